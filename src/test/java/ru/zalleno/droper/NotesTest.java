package ru.zalleno.droper;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;
import ru.zalleno.droper.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalleno.droper.EditorTest.texts;

/** Notes saved, opened, deleted; their notifications, reminders and receivers (jobs 7 to 12, 19). */
public class NotesTest extends AppTest {

    @Before
    public void start() {
        legal();
    }

    private List<Note> active() {
        return App.getInstance().getStore().getActiveNotes();
    }

    private List<Note> recents() {
        return App.getInstance().getStore().getArchivedNotes();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** Writes a list note on the main screen and drops it; with a reminder an hour ahead if asked. */
    private MainActivity drop(String title, boolean reminder, String... items) {
        MainActivity activity = launch();
        type((EditText) view(activity, R.id.titleEditText), title);
        for (String item : items) type(footer(activity), item, "\n");
        if (reminder) {
            click(view(activity, R.id.alarmButton));
            press(DialogInterface.BUTTON_POSITIVE);
        }
        click(view(activity, R.id.dropButton));
        return activity;
    }

    private Note note(String title) {
        for (Note note : active()) if (note.getTitle().equals(title)) return note;
        return null;
    }

    private MainActivity open(Note note) {
        controller = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                Notifications.createOpenIntent(context, note)).setup();
        idle();
        return controller.get();
    }

    @Test
    public void dropSavesPostsAndSchedules() {
        MainActivity activity = drop("Shop", true, "milk", "bread");
        assertTrue(activity.isFinishing());
        Note note = note("Shop");
        assertEquals(Arrays.asList("milk", "bread"), Arrays.asList(
                note.getItems().get(0).getAsString("text"), note.getItems().get(1).getAsString("text")));

        Notification posted = notifications().getNotification(note.getId());
        assertEquals("Shop", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("milk, bread", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("ru.zalleno.droper.pro.def", posted.getChannelId());
        assertEquals(context.getColor(R.color.notifications_wet_asphalt), posted.color);
        assertEquals(Notification.InboxStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(notifications().getNotification(-2));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(note.getAlarm(), alarm.triggerAtTime);

        drop("Work", false, "call");
        Notification group = notifications().getNotification(-2);
        assertEquals("2", group.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals(2, active().size());
    }

    @Test
    public void dropKeepsOrDropsCheckedItemsAsSet() {
        Prefs.putBoolean(context, "moveItemsDownAfterDrop", true);
        MainActivity activity = launch();
        for (String item : new String[]{"a", "b", "c", "d"}) type(footer(activity), item, "\n");
        EditorTest.check(activity, 0);
        EditorTest.check(activity, 2);
        type((EditText) view(activity, R.id.titleEditText), "Sorted");
        type(footer(activity), "e");
        click(view(activity, R.id.dropButton));
        assertEquals("b, d, e", note("Sorted").getListSummary());
        assertEquals("a", note("Sorted").getItems().get(3).getAsString("text"));

        Prefs.putBoolean(context, "deleteAllCheckedItems", true);
        activity = open(note("Sorted"));
        click(view(activity, R.id.dropButton));
        assertEquals(3, note("Sorted").getItems().size());
    }

    @Test
    public void textNoteIsPostedAsBigText() {
        MainActivity activity = launch();
        click(view(activity, R.id.textRadioButton));
        type(footer(activity), "line 1\nline 2");
        click(view(activity, R.id.dropButton));
        Note note = active().get(0);
        assertEquals(Note.NoteType.TEXT, note.getType());
        Notification posted = notifications().getNotification(note.getId());
        assertEquals("line 1\nline 2", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.BigTextStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void openedNoteIsUpdatedAndLongPressSavesACopy() {
        drop("Shop", true, "milk");
        MainActivity activity = launch();
        Notification posted = notifications().getNotification(note("Shop").getId());
        controller.newIntent(shadowOf(posted.contentIntent).getSavedIntent());
        idle();
        assertEquals("Shop", ((EditText) view(activity, R.id.titleEditText)).getText().toString());
        assertEquals(Arrays.asList("milk"), texts(activity));
        android.app.Fragment shown = activity.getFragmentManager().findFragmentByTag("MainFragment");

        type(footer(activity), "tea", "\n");
        controller.newIntent(shadowOf(posted.contentIntent).getSavedIntent());
        idle();
        assertSame(shown, activity.getFragmentManager().findFragmentByTag("MainFragment"));
        assertEquals(Arrays.asList("milk", "tea"), texts(activity));

        click(view(activity, R.id.dropButton));
        assertEquals(1, active().size());
        Note note = note("Shop");
        assertEquals("milk, tea", note.getListSummary());

        // A finger held on drop: the long press stores the copy, the release drops nothing more.
        activity = open(note);
        View drop = view(activity, R.id.dropButton);
        long down = SystemClock.uptimeMillis();
        drop.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        later(1000);
        assertEquals(2, active().size());
        int copy = active().get(0).getId() == note.getId() ? active().get(1).getId() : active().get(0).getId();
        long postedAt = postTime(copy);
        later(1000);
        drop.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals(postedAt, postTime(copy));
        assertEquals(2, active().size());
        assertEquals(2, alarms().getScheduledAlarms().size());
    }

    private long postTime(int id) {
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            if (posted.getId() == id) return posted.getPostTime();
        }
        return -1;
    }

    @Test
    public void twoTapsDeleteAnOpenedNote() {
        drop("Shop", true, "milk");
        Note note = note("Shop");
        MainActivity activity = open(note);
        click(view(activity, R.id.delButton));
        later(1000);
        assertEquals("Tap twice to delete", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        click(view(activity, R.id.delButton));
        click(view(activity, R.id.delButton));
        assertTrue(activity.isFinishing());
        assertTrue(active().isEmpty());
        assertEquals("Shop", recents().get(0).getTitle());
        assertNull(notifications().getNotification(note.getId()));
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void deletedNoteIsGoneWithoutRecents() {
        Prefs.putBoolean(context, "enableRecents", false);
        drop("Shop", false, "milk");
        MainActivity activity = open(note("Shop"));
        click(view(activity, R.id.delButton));
        click(view(activity, R.id.delButton));
        assertTrue(active().isEmpty());
        assertTrue(recents().isEmpty());
    }

    @Test
    public void swipedNotificationRemovesItsNote() throws Exception {
        drop("Shop", true, "milk");
        drop("Work", false, "call");
        Note shop = note("Shop");
        MainActivity activity = launch();
        ScreensTest.openDrawer(activity);
        notifications().getNotification(shop.getId()).deleteIntent.send();
        idle();
        assertEquals(Arrays.asList("Active", "Work", "Recents", "Shop"), ScreensTest.drawer(activity));
        assertEquals(1, active().size());
        assertEquals("Shop", recents().get(0).getTitle());
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void reminderPostsOnTheRemindersChannel() throws Exception {
        drop("Shop", true, "milk");
        Note before = note("Shop");
        long dropped = before.getTimestamp();
        Notifications.cancelAll(context);
        PendingIntent operation = alarms().getNextScheduledAlarm().operation;
        Thread.sleep(3);
        operation.send();
        idle();
        Notification posted = notifications().getNotification(before.getId());
        assertEquals("ru.zalleno.droper.pro.rem", posted.getChannelId());
        assertTrue(note("Shop").getTimestamp() > dropped);
    }

    @Test
    public void bootRepostsNotesRemindersAndPlaceholder() {
        drop("Shop", true, "milk");
        drop("Work", false, "call");
        Notifications.cancelAll(context);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().getNextScheduledAlarm().operation);
        Prefs.putBoolean(context, "showFakeNotif", true);

        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        idle();
        assertNotNull(notifications().getNotification(note("Shop").getId()));
        assertNotNull(notifications().getNotification(note("Work").getId()));
        assertNotNull(notifications().getNotification(-2));
        assertEquals(note("Shop").getAlarm(), alarms().getNextScheduledAlarm().triggerAtTime);

        Notification placeholder = notifications().getNotification(-1);
        assertEquals("Tap to create a note", placeholder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(placeholder.contentIntent).getSavedIntent();
        controller = org.robolectric.Robolectric.buildActivity(MainActivity.class, tap).setup();
        idle();
        assertEquals("", ((EditText) view(controller.get(), R.id.titleEditText)).getText().toString());
        assertTrue(texts(controller.get()).isEmpty());
    }

    @Test
    public void newVersionRepostsAtStart() {
        drop("Shop", false, "milk");
        Notifications.cancelAll(context);
        Prefs.putString(context, "app_version", "0.9");
        launch();
        assertNotNull(notifications().getNotification(note("Shop").getId()));
        assertEquals("1.0", Prefs.getString(context, "app_version", null));
    }
}
