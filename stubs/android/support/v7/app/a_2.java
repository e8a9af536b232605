// Stand-in for the support library's action bar, on the framework's ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Home shown as up. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** The app icon shown. */
    public void b(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** Home button enabled. */
    public void c(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
