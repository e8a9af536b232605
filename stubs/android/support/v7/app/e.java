// Stand-in for the support library's compat activity base: a framework Activity whose toolbar
// becomes the action bar.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class e extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a_2 g() {
        return new a_2(getActionBar());
    }

    /** Rebuilds the options menu. */
    public void d() {
        invalidateOptionsMenu();
    }
}
