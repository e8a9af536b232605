package ru.zalleno.droper;

import android.app.Notification;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.zalleno.droper.database.NoteDao;
import ru.zalleno.droper.database.NoteRepository;
import ru.zalleno.droper.util.DateUtils;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Notes as JSON, the database and its upgrade, recents, notification lines and dates (job 18). */
public class StorageTest extends AppTest {

    private static ArrayList<ContentValues> items(Object... textAndChecked) {
        ArrayList<ContentValues> items = new ArrayList<>();
        for (int i = 0; i < textAndChecked.length; i += 2) {
            ContentValues item = new ContentValues();
            item.put("text", (String) textAndChecked[i]);
            item.put("checkBox", (Boolean) textAndChecked[i + 1]);
            items.add(item);
        }
        return items;
    }

    @Test
    public void noteJsonRoundTrip() throws Exception {
        Note note = new Note();
        note.setTitle("Shop \"now\"");
        note.setItems(items("milk", false, "bread", true));
        note.setOngoing(true);
        note.setColor(5);
        note.setAlarm(1234567890123L);
        note.setIcon("Star");
        Note back = Note.fromJson(new com.fasterxml.jackson.core.JsonFactory(), note.toJson());
        assertEquals("Shop \"now\"", back.getTitle());
        assertEquals(Note.NoteType.LIST, back.getType());
        assertEquals(note.getItems(), back.getItems());
        assertTrue(back.isOngoing());
        assertFalse(back.isPriority());
        assertEquals(5, back.getColor());
        assertEquals(1234567890123L, back.getAlarm());
        assertEquals("Star", back.getIcon());
        assertEquals("milk", back.getListSummary());

        note.setType(Note.NoteType.TEXT);
        note.setText("line 1\nline 2");
        note.setIcon(null);
        back = Note.fromJson(new com.fasterxml.jackson.core.JsonFactory(), note.toJson());
        assertEquals("line 1\nline 2", back.getListSummary());
        assertNull(back.getIcon());

        back = Note.fromJson(new com.fasterxml.jackson.core.JsonFactory(), "{\"content\":[{\"x\":1,\"text\":\"a\",\"checked\":true}],\"title\":\"t\"}");
        assertEquals("t", back.getTitle());
        assertEquals(-1, back.getAlarm());
        assertEquals(items("a", true), back.getItems());
    }

    @Test
    public void databaseIsUpgradedFromVersionOne() throws Exception {
        context.deleteDatabase("droper.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("droper.db"), null);
        old.execSQL("CREATE TABLE notes (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, note TEXT NOT NULL);");
        Note note = new Note();
        note.setTitle("old");
        ContentValues row = new ContentValues();
        row.put("note", note.toJson());
        old.insert("notes", null, row);
        old.setVersion(1);
        old.close();

        NoteRepository repository = new NoteRepository(new NoteDao(context));
        List<Note> active = repository.getActiveNotes();
        assertEquals(1, active.size());
        assertEquals("old", active.get(0).getTitle());
        assertEquals(0, active.get(0).getTimestamp());
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(context.getDatabasePath("droper.db").getPath(), null, 0);
        assertEquals(2, upgraded.getVersion());
        upgraded.close();
    }

    @Test
    public void recentsAreTheTenLatestAndUpdatesReactivate() throws Exception {
        NoteRepository store = App.getInstance().getStore();
        int first = 0;
        for (int i = 0; i < 13; i++) {
            Note note = new Note();
            note.setTitle("n" + i);
            int id = store.insertNote(note);
            if (i == 0) first = id;
            store.removeNote(id);
            Thread.sleep(3);
        }
        List<Note> recents = store.getArchivedNotes();
        assertEquals(10, recents.size());
        assertEquals("n12", recents.get(0).getTitle());
        assertEquals("n3", recents.get(9).getTitle());

        Note again = recents.get(0);
        assertEquals(1, store.updateNote(again.getId(), again));
        assertEquals(Arrays.asList("n12"), Arrays.asList(store.getActiveNotes().get(0).getTitle()));
        assertEquals(9, store.getArchivedNotes().size());
        assertEquals(0, store.updateNote(first, again));
    }

    private CharSequence[] lines(Note note) {
        Notifications.postNote(context, note, false);
        Notification posted = notifications().getNotification(note.getId());
        CharSequence[] lines = posted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        CharSequence summary = posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
        CharSequence[] all = Arrays.copyOf(lines, lines.length + 1);
        all[lines.length] = summary == null ? null : summary.toString();
        for (int i = 0; i < lines.length; i++) all[i] = lines[i].toString();
        return all;
    }

    @Test
    public void notificationShowsSevenOpenItemsThenTheRestAndTheReminder() {
        Note note = new Note();
        note.setId(7);
        note.setItems(items("a", false, "b", true, "c", false, "d", false, "e", false, "f", false,
                "g", false, "h", false, "i", false, "j", false));
        assertArrayEquals(new CharSequence[]{"• a", "• c", "• d", "• e", "• f", "• g", "• h", "+3 more"}, lines(note));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 2);
        note.setAlarm(tomorrow.getTimeInMillis());
        note.setItems(items("a", false, "b", true));
        String due = DateUtils.formatDueTime(context, tomorrow.getTimeInMillis());
        assertArrayEquals(new CharSequence[]{"• a", due}, lines(note));
    }

    @Test
    public void datesAreFormatted() {
        Calendar due = Calendar.getInstance();
        due.set(2030, Calendar.JANUARY, 2, 9, 5);
        assertEquals("2 Jan Wed - 09:05", DateUtils.formatDueTime(context, due.getTimeInMillis()));
        assertEquals("2 January, Wed", DateUtils.formatFullDate(due.getTimeInMillis()));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 18);
        today.set(Calendar.MINUTE, 30);
        assertEquals("Today - 18:30", DateUtils.formatDueTime(context, today.getTimeInMillis()));

        assertEquals("1d 1h 1m 2s", DateUtils.formatDuration(context, 0, 90_062_000L));
        assertTrue(DateUtils.isPast(-1));
        assertEquals("07", DateUtils.padTwoDigits(7));
    }
}
