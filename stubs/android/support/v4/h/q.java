// Stand-in for the support library's view helper.
package android.support.v4.h;

import android.view.View;

public class q {
    /** Translation x. */
    public static float i(View view) {
        return view.getTranslationX();
    }

    /** Translation y. */
    public static float j(View view) {
        return view.getTranslationY();
    }
}
