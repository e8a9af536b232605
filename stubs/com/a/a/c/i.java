// Stand-in for the crash-report core kit and its builder (a_2); it reports nothing.
package com.a.a.c;

public class i {
    public static class a_2 {
        /** Disabled or not. */
        public a_2 a(boolean disabled) {
            return this;
        }

        public i a() {
            return new i();
        }
    }
}
