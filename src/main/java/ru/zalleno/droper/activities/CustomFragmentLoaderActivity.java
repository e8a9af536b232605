/*
 * Hosts a single fragment whose class comes from the launching intent's "fragment" extra. It sits
 * under a toolbar with an up button. The fragment receives all intent extras as its arguments and
 * can put text on the toolbar through showMessage.
 */
package ru.zalleno.droper.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ru.zalleno.droper.callback.MessageListener;
import ru.zalleno.droper.pro.R;

public class CustomFragmentLoaderActivity extends BaseActivity implements MessageListener {

    private Fragment fragment;
    private Toolbar toolbar;

    @Override
    public void showMessage(String message) {
        // The TextView is looked up inside the toolbar on every call, so onCreate must have set
        // toolbar first.
        TextView textView = (TextView) toolbar.findViewById(R.id.textView);
        textView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_toolbar);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Class cls = (Class) getIntent().getSerializableExtra("fragment");

        // Without a class extra there is nothing to show, so the activity closes at once.
        if (cls == null) {
            finish();
            return;
        }

        final FragmentManager fragmentManager = getFragmentManager();
        // After recreation the restored fragment keeps its tag, the class's simple name, so it is
        // reused rather than added a second time.
        fragment = fragmentManager.findFragmentByTag(cls.getSimpleName());

        if (fragment == null) {
            try {
                // This needs a public no-argument constructor, and the class must be an
                // android.app.Fragment for the cast.
                fragment = (Fragment) cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            fragment.setArguments(getIntent().getExtras());

            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }
}
