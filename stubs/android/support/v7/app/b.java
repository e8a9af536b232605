// Stand-in for the support library's drawer toggle: the toolbar's navigation button, showing a
// plain placeholder drawer icon (one solid bar) described by the open text, opens and closes the
// drawer, and the drawer's open and close reach a(View) and b(View).
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class b implements DrawerLayout.Listener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openText;
    private final ShapeDrawable icon = new ShapeDrawable(new RectShape());
    private boolean indicator = true;

    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openText, int closeText) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openText = openText;
        float dp = activity.getResources().getDisplayMetrics().density;
        icon.getPaint().setColor(Color.WHITE);
        icon.setIntrinsicWidth((int) (18 * dp));
        icon.setIntrinsicHeight((int) (12 * dp));
    }

    /** Syncs the navigation button with the drawer. */
    public void a() {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(openText);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!indicator) return;
                if (drawer.isOpen()) drawer.b(); else drawer.open();
            }
        });
    }

    /** The drawer indicator shown on the navigation button. */
    public void a(boolean enabled) {
        indicator = enabled;
    }

    public void a(Configuration newConfig) {
        a();
    }

    /** The drawer opened. */
    @Override
    public void a(View drawerView) {
    }

    /** The drawer closed. */
    @Override
    public void b(View drawerView) {
    }
}
