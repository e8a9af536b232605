/*
 * Base for the app's activities: each creation enables vector drawables from resources and applies
 * the theme, and back reaches the superclass only while ActiveItemStack reports isFirstActive as
 * false.
 */
package ru.zalleno.droper.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import ru.zalleno.droper.util.ActiveItemStack;
import ru.zalleno.droper.util.ThemeUtils;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        if (!ActiveItemStack.getInstance().isFirstActive()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ThemeUtils.applyTheme(this);
    }
}
