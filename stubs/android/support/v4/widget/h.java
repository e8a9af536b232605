// Stand-in for the support library's image view helper.
package android.support.v4.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public class h {
    /** Tints the image. */
    public static void a(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
