/*
 * Main screen: a navigation drawer bound to the toolbar, with a MainFragment in content_frame. The
 * fragment takes its arguments from the "extras" bundle nested in the intent's extras, both at
 * first creation and on each new intent, including those the menu hands over through launchIntent.
 * A new intent with extras replaces the fragment unless it already shows the same note id, and the
 * drawer then closes. Back may open a rating dialog instead of leaving.
 */
package ru.zalleno.droper.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.dialogs.RateDialog;
import ru.zalleno.droper.fragments.BaseFragment;
import ru.zalleno.droper.fragments.MainFragment;
import ru.zalleno.droper.fragments.MenuFragment;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Prefs;

public class MainActivity extends BaseActivity implements MenuFragment.IntentLauncher {

    /**
     * With nothing focused, a View created here supplies the window token passed to the input
     * method manager.
     */
    public static void hideKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        if (focusedView == null) {
            focusedView = new View(activity);
        }

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * It is created in onCreate, which onConfigurationChanged and onPostCreate rely on.
     */
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private MainFragment mainFragment;

    /**
     * Only the nested "extras" bundle becomes the fragment's arguments; without it the fragment's
     * arguments are left unchanged.
     */
    private void applyExtras(Fragment fragment, Bundle args) {
        if (args != null && args.getBundle("extras") != null) {
            fragment.setArguments(args.getBundle("extras"));
        }
    }

    /**
     * Always builds a new MainFragment, even if one is already shown; the replace removes the old
     * one.
     */
    private void showMainFragment(Bundle args) {
        mainFragment = new MainFragment();
        applyExtras(mainFragment, args);
        replaceFragment(mainFragment);
    }

    private void replaceFragment(BaseFragment baseFragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The screen name becomes the tag, and onCreate and isSameNote look up the tag
        // "MainFragment", so they find this fragment only when getScreenName returns that string.
        ft.replace(R.id.content_frame, baseFragment, baseFragment.getScreenName());
        ft.commit();
    }

    private boolean hasExtras(Bundle intentParameters) {
        return intentParameters != null && intentParameters.getBundle("extras") != null;
    }

    // True when the shown main fragment already displays the note with the requested id
    private boolean isSameNote(Bundle intentParameters) {
        boolean bool = false;
        if (intentParameters != null && intentParameters.getBundle("extras") != null) {
            // A missing id reads as 0, so a request without an id matches a shown note without
            // one. Example: requested id 5 and shown arguments with id 5 give true.
            int id = intentParameters.getBundle("extras").getInt("id");
            MainFragment old = (MainFragment) getFragmentManager().findFragmentByTag("MainFragment");
            if (old != null && old.getArguments() != null) {
                bool = old.getArguments().getInt("id") == id;
            }
        }
        return bool;
    }

    private void closeDrawerDelayed() {
        // Posting defers the close to a later pass of this thread's message queue, after the
        // current intent handling has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
            }
        });
    }

    @Override
    public void launchIntent(Intent intent) {
        // The menu's intent is handled in place, as if it had been delivered to this running
        // activity, and it becomes the current intent.
        onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // While the "show_rate_dialog" preference is true, its default, back only shows the dialog
        // and the activity stays.
        if (Prefs.getBoolean(this, "show_rate_dialog", true)) {
            RateDialog rateDialog = RateDialog.newInstance();
            rateDialog.show(getFragmentManager(), rateDialog.getLogTag());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DroperLog.error("MainActivity on onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.app_name));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The options menu is rebuilt on every open and close, and opening also hides the
                // keyboard.
                MainActivity.this.supportInvalidateOptionsMenu();
                hideKeyboard(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                MainActivity.this.supportInvalidateOptionsMenu();
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
        // This is synced again in onPostCreate, after restored state is applied, so the indicator
        // matches the drawer.
        drawerToggle.syncState();
        mainFragment = (MainFragment) getFragmentManager().findFragmentByTag("MainFragment");
        // After recreation the fragment manager restores the fragment, so a new one is built only
        // on the first start.
        if (mainFragment == null) {
            showMainFragment(getIntent().getExtras());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DroperLog.error("MainActivity onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        // Intents without the nested extras leave the screen and the drawer as they are.
        if (hasExtras(intent.getExtras())) {
            if (!isSameNote(intent.getExtras()))
                showMainFragment(intent.getExtras());

            closeDrawerDelayed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }
}
