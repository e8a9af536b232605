// Stand-in for the support library's drawer toggle: the toolbar's navigation button opens and
// closes the drawer, and the drawer's open and close reach a(View) and b(View).
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class b implements DrawerLayout.Listener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private boolean indicator = true;

    public b(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openText, int closeText) {
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    /** Syncs the navigation button with the drawer. */
    public void a() {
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
