// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button,
// showing a plain placeholder drawer icon (one solid bar) described by the open text, opens and
// closes the drawer, and the drawer's open and close reach onDrawerOpened and onDrawerClosed.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openText;
    private final ShapeDrawable icon = new ShapeDrawable(new RectShape());
    private boolean indicator = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openText, int closeText) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openText = openText;
        float dp = activity.getResources().getDisplayMetrics().density;
        icon.getPaint().setColor(Color.WHITE);
        icon.setIntrinsicWidth((int) (18 * dp));
        icon.setIntrinsicHeight((int) (12 * dp));
    }

    public void syncState() {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(openText);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!indicator) return;
                if (drawer.isOpen()) drawer.closeDrawers(); else drawer.open();
            }
        });
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        indicator = enabled;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
