// Stand-in for the crash-report kit and its builder (a_3); it reports nothing.
package com.a.a;

import com.a.a.c.i;

public class a_2 {
    public static class a_3 {
        /** The core kit. */
        public a_3 a(i core) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
