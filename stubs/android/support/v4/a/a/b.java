// Stand-in for the support library's resources helper.
package android.support.v4.a.a;

import android.content.res.Resources;

public class b {
    /** A colour resource's value. */
    public static int b(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
