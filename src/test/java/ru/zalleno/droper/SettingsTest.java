package ru.zalleno.droper;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

import ru.zalleno.droper.activities.CustomFragmentLoaderActivity;
import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.fragments.SettingsFragment;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: each control stores its setting and does what it says (job 14). */
public class SettingsTest extends AppTest {
    private CustomFragmentLoaderActivity settings;

    @Before
    public void open() {
        legal();
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsFragment.class, next.getSerializableExtra("fragment"));
        settings = Robolectric.buildActivity(CustomFragmentLoaderActivity.class, next).setup().get();
        idle();
    }

    private boolean pref(String key) {
        return Prefs.getBoolean(context, key, false);
    }

    @Test
    public void checkBoxesAndRadioButtonsStoreTheirSettings() {
        assertEquals("Settings", ((TextView) view(settings, R.id.textView)).getText().toString());
        click(view(settings, R.id.moveToBottomAfterCheckCheckBox));
        click(view(settings, R.id.strikeThroughCheckBox));
        click(view(settings, R.id.colorStatusBarSwitch));
        assertTrue(pref("moveItemsDownAfterCheck") && pref("strikeThrough"));
        assertFalse(Prefs.getBoolean(context, "colorStatusBar", true));

        assertEquals("001", dropChoice());
        click(view(settings, R.id.moveToBottomAfterDropRadioButton));
        assertTrue(pref("moveItemsDownAfterDrop"));
        open();
        assertEquals("100", dropChoice());
        click(view(settings, R.id.deleteAfterDropRadioButton));
        assertTrue(pref("deleteAllCheckedItems") && !pref("moveItemsDownAfterDrop"));
        click(view(settings, R.id.nothingAfterDropRadioButton));
        assertFalse(pref("deleteAllCheckedItems") || pref("moveItemsDownAfterDrop"));
        open();
        assertEquals("001", dropChoice());
    }

    /** The "On drop" radio buttons as shown, 1 for selected: move down, delete, leave. */
    private String dropChoice() {
        String shown = "";
        for (int id : new int[]{R.id.moveToBottomAfterDropRadioButton, R.id.deleteAfterDropRadioButton, R.id.nothingAfterDropRadioButton}) {
            shown += ((RadioButton) view(settings, id)).isChecked() ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void recentsOffAsksToClearThem() {
        Note note = new Note();
        App.getInstance().getStore().removeNote(App.getInstance().getStore().insertNote(note));
        assertEquals(1, App.getInstance().getStore().getArchivedNotes().size());
        click(view(settings, R.id.enableRecentsSwitch));
        assertFalse(Prefs.isRecentsEnabled(context));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(App.getInstance().getStore().getArchivedNotes().isEmpty());
    }

    @Test
    public void placeholderIsPostedWithTheTextSavedOnBack() {
        assertEquals(View.GONE, view(settings, R.id.emptyLayout).getVisibility());
        click(view(settings, R.id.createFakeNotifModeSwitch));
        assertEquals(View.VISIBLE, view(settings, R.id.emptyLayout).getVisibility());
        assertEquals("Droper", notifications().getNotification(-1).extras.getString(Notification.EXTRA_TITLE));

        ((EditText) view(settings, R.id.fakeTitleEditText)).setText(" Groceries ");
        settings.onBackPressed();
        idle();
        assertEquals("Groceries", Prefs.getString(context, "fakeTitle", null));
        assertEquals("Groceries", notifications().getNotification(-1).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(settings.isFinishing());

        click(view(settings, R.id.createFakeNotifModeSwitch));
        assertNull(notifications().getNotification(-1));
    }

    @Test
    public void groupingOffAndOnReposts() {
        for (String title : new String[]{"a", "b"}) {
            Note note = new Note();
            note.setTitle(title);
            note.setId(App.getInstance().getStore().insertNote(note));
        }
        click(view(settings, R.id.groupNotificationsSwitch));
        assertFalse(Prefs.getBoolean(context, "groupNotes", true));
        assertNull(notifications().getNotification(-2));
        assertEquals(2, notifications().getAllNotifications().size());
        click(view(settings, R.id.groupNotificationsSwitch));
        assertNotNull(notifications().getNotification(-2));
    }

    @Test
    public void nightModeStoresTheThemeAndRestarts() {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(view(settings, R.id.nightModeSwitch));
            fail("the app did not restart");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(1, Prefs.getInt(context, "theme", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
