// Stand-in for the support library's ResourcesCompat.
package android.support.v4.content.res;

import android.content.res.Resources;

public class ResourcesCompat {
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
