// Stand-in for the support library's context helper.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** A colour resource's value. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }

    /** A drawable resource. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
