package ru.zalleno.droper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zalleno.droper.activities.CustomFragmentLoaderActivity;
import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The licence dialogs, the drawer, back and rate, about and the theme (jobs 2, 13, 15 to 17). */
public class ScreensTest extends AppTest {

    private String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void unlicensedCopyIsRefusedRetriedAndQuit() {
        MainActivity activity = launch();
        assertTrue(dialog().isShowing());
        assertEquals("This copy of the app is not licensed.", message());
        assertFalse(Prefs.getBoolean(context, "legal", false));

        android.app.Dialog refused = dialog();
        ((android.app.AlertDialog) refused).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Before the second refusal arrives, the wait message shows.
        for (int i = 0; i < 10 && activity.getFragmentManager().findFragmentByTag("MessageDialog") == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        android.app.DialogFragment wait = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("MessageDialog");
        assertEquals("Please wait…", ((TextView) wait.getDialog().findViewById(android.R.id.message)).getText().toString());
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("MessageDialog"));
        assertTrue(dialog() != refused && dialog().isShowing());
        assertEquals("This copy of the app is not licensed.", message());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licenceErrorOffersRetryAndQuit() {
        com.google.android.vending.licensing.d.applicationError = 0x101;
        MainActivity activity = launch();
        assertEquals("Licence check error: ERROR_CONTACTING_SERVER\nPlease contact the developer.", message());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("ErrorDialog"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    static void openDrawer(Activity activity) {
        Toolbar toolbar = view(activity, R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        idle();
    }

    static List<String> drawer(Activity activity) {
        ListView list = view(activity, R.id.notesListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    private Note store(String title, long alarm) {
        Note note = new Note();
        note.setTitle(title);
        note.setAlarm(alarm);
        note.setId(App.getInstance().getStore().insertNote(note));
        return note;
    }

    @Test
    public void drawerListsActiveAndRecentNotesAndOpensThem() {
        legal();
        long tomorrow = System.currentTimeMillis() + 86_400_000L;
        store("Shop", tomorrow);
        App.getInstance().getStore().removeNote(store("Old", tomorrow).getId());
        MainActivity activity = launch();
        openDrawer(activity);
        assertEquals(View.VISIBLE, ((View) view(activity, R.id.notesListView).getParent()).getVisibility());
        assertEquals(Arrays.asList("Active", "Shop", "Recents", "Old"), drawer(activity));
        ListView list = view(activity, R.id.notesListView);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.alarmImageView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.alarmImageView).getVisibility());

        shadowOf(list).performItemClick(3);
        idle();
        assertEquals("Old", ((EditText) view(activity, R.id.titleEditText)).getText().toString());
        assertEquals(View.GONE, view(activity, R.id.delButton).getVisibility());
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());

        openDrawer(activity);
        shadowOf(list).performItemClick(1);
        idle();
        EditText title = view(activity, R.id.titleEditText);
        assertEquals("Shop", title.getText().toString());
        assertEquals(View.VISIBLE, view(activity, R.id.delButton).getVisibility());

        // A tap beside the open drawer closes it and leaves the title field under it alone.
        openDrawer(activity);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        float x = title.getRight() - 5, y = at[1] + title.getHeight() / 2f;
        touch(activity.getWindow().getDecorView(), x, y, x, y);
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
        assertFalse(title.hasFocus());
    }

    @Test
    public void drawerHeadersClearRecentsAndRepost() {
        legal();
        MainActivity activity = launch();
        openDrawer(activity);
        assertEquals(Arrays.asList("Active", "Recents"), drawer(activity));

        store("Shop", -1);
        App.getInstance().getStore().removeNote(store("Old", -1).getId());
        ListView list = view(activity, R.id.notesListView);
        shadowOf(list).performItemClick(0);
        idle();
        assertNotNull(notifications().getNotification(1));

        shadowOf(list).performItemClick(1);
        later(1000);
        assertEquals("Tap twice to delete", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.getInstance().getStore().getArchivedNotes().size());
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(1);
        idle();
        assertTrue(App.getInstance().getStore().getArchivedNotes().isEmpty());
        assertEquals(Arrays.asList("Active", "Shop"), drawer(activity));
    }

    @Test
    public void backAsksForARatingOnce() {
        legal();
        MainActivity activity = launch();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Prefs.getBoolean(context, "show_rate_dialog", true));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ru.zalleno.droper.pro", store.getDataString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private CustomFragmentLoaderActivity menu(int item) {
        legal();
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(item);
        Intent next = shadowOf(activity).getNextStartedActivity();
        CustomFragmentLoaderActivity screen = Robolectric.buildActivity(CustomFragmentLoaderActivity.class, next).setup().get();
        idle();
        return screen;
    }

    @Test
    public void aboutShowsVersionFeedbackAndRate() {
        CustomFragmentLoaderActivity about = menu(R.id.action_about);
        assertEquals("About", ((TextView) view(about, R.id.textView)).getText().toString());
        assertEquals("Version 1.0", ((TextView) view(about, R.id.program_version_tv)).getText().toString());
        click(view(about, R.id.feedbackButton));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Droper app feedback (1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(view(about, R.id.rateOnGooglePlayButton));
        assertEquals("market://details?id=ru.zalleno.droper.pro", shadowOf(about).getNextStartedActivity().getDataString());

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackWithoutMailClientShowsToast() {
        CustomFragmentLoaderActivity about = menu(R.id.action_about);
        shadowOf(about.getApplication()).checkActivities(true);
        click(view(about, R.id.feedbackButton));
        assertEquals("No email clients installed", ShadowToast.getTextOfLatestToast());
    }

    private int primary(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themeIsLightOrDark() {
        legal();
        assertEquals(context.getColor(R.color.notifications_wet_asphalt), primary(launch()));
        Prefs.putInt(context, "theme", 1);
        assertEquals(context.getColor(R.color.notifications_blue_grey), primary(launch()));
    }
}
