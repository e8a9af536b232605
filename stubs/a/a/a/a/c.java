// Stand-in for the crash-report service's start: it takes the kits and reports nothing.
package a.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, Object... kits) {
    }
}
