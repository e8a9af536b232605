// Stand-in for the support library's AppCompatActivity: a framework Activity whose toolbar
// becomes the action bar.
package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
