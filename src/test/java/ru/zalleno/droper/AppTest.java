package ru.zalleno.droper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Prefs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it: App, then MainActivity from its launcher intent, behind the licence
 * check unless a test stores "legal" itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected ActivityController<MainActivity> controller;

    @Before
    public void setUpApp() {
        context = RuntimeEnvironment.getApplication();
        // The first start also reposts everything for the new version; tests start after it.
        Prefs.putString(context, "app_version", "1.0");
    }

    @After
    public void tearDownApp() {
        com.google.android.vending.licensing.d.applicationError = 0;
    }

    protected void legal() {
        Prefs.putBoolean(context, "legal", true);
    }

    protected MainActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger from (x0, y0) to (x1, y1) on the view, in steps. */
    protected static void touch(View target, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            target.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Types into the field as a keyboard does, one piece at a time. */
    protected static void type(EditText field, String... pieces) {
        for (String piece : pieces) {
            field.getText().insert(field.getSelectionEnd(), piece);
            idle();
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    protected ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    protected EditText footer(Activity activity) {
        return view(activity, R.id.contentEditText);
    }
}
