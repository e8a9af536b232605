/*
 * Stores notes in the notes table as JSON strings with an active flag and a timestamp. Removing a
 * note either deletes the row or marks it inactive. The static cursor helpers copy rows into
 * ContentValues and close the cursor, so callers get plain lists. Before reading inactive notes,
 * queryInactiveNotes prunes the older ones.
 */
package ru.zalleno.droper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.util.DateUtils;

public class NoteDao {
    private NotesDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;
    /**
     * Run once in the constructor; SQLite enables foreign keys per connection, so the setting
     * applies to this object's database handle.
     */
    private final String pragmaForeignKeys = "PRAGMA foreign_keys=ON";

    public NoteDao(Context context) {
        this.context = context;
        dbHelper = new NotesDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        database.execSQL(pragmaForeignKeys);
    }

    /**
     * Copies every row from first to last and then closes the cursor; a null or empty cursor gives
     * an empty list.
     */
    public static ArrayList<ContentValues> readAll(Cursor cursor) {
        ArrayList<ContentValues> items = new ArrayList<>();
        if (moveToFirstIfNotEmpty(cursor)) {
            while (!cursor.isAfterLast()) {
                ContentValues cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, cv);
                items.add(cv);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return items;
    }

    /**
     * Inserts and updates both mark the note active and refresh its time, so updating an archived
     * note makes it active again.
     */
    private ContentValues createValues(String json) {
        ContentValues cv = new ContentValues();
        cv.put("note", json);
        cv.put("active", "1");
        cv.put("time", DateUtils.now());
        return cv;
    }

    /**
     * Closes a null or empty cursor and returns false; otherwise it moves to the first row.
     */
    public static boolean moveToFirstIfNotEmpty(Cursor c) {
        boolean empty = isCursorEmpty(c);
        if (empty) {
            closeCursor(c);
            return false;
        }
        return c.moveToFirst();
    }

    public static boolean isCursorEmpty(Cursor cursor) {
        return cursor == null || cursor.getCount() == 0;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    // Keeps only the ten most recent inactive notes
    private void trimInactive() {
        final ArrayList<ContentValues> contentValues = readAll(
                database.query(
                        "notes",
                        new String[]{BaseColumns._ID},
                        "active = ?", new String[]{"0"},
                        null, null,
                        "time DESC"
                )
        );

        // Rows arrive newest first, and those at index 10 and beyond are deleted. Example: 13
        // inactive notes lose the three oldest, at indexes 10 to 12.
        for (int i = 10; i < contentValues.size(); i++) {
            deleteNote(contentValues.get(i).getAsInteger(BaseColumns._ID));
        }
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this id.
     */
    int updateNote(int id, String note) {
        return database.update(
                "notes",
                createValues(note),
                BaseColumns._ID + " = ?", new String[]{String.valueOf(id)}
        );
    }

    int insertNote(String json) {
        // Returns the new row id as an int, or -1 if SQLite rejects the insert.
        return (int) database.insert(
                "notes",
                null,
                createValues(json)
        );
    }

    ArrayList<ContentValues> queryActiveNotes() {
        return readAll(
                database.query(
                        "notes",
                        null,
                        "active = ?", new String[]{"1"},
                        null, null,
                        "time DESC"
                )
        );
    }

    /**
     * Stamping the time makes the inactive list sort notes by when they were removed.
     */
    void setNoteInactive(int id) {
        ContentValues values = new ContentValues();
        values.put("active", 0);
        values.put("time", DateUtils.now());
        int rowsAffected = database.update(
                "notes",
                values,
                BaseColumns._ID + " = ?", new String[]{String.valueOf(id)});
        DroperLog.error("Set Not Active Note id: " + id + ", rows updated: " + rowsAffected);
    }

    ArrayList<ContentValues> queryInactiveNotes() {
        // Pruning runs before the read, so the result holds at most ten rows.
        trimInactive();
        return readAll(
                database.query(
                        "notes",
                        null,
                        "active = ?", new String[]{"0"},
                        null, null,
                        "time DESC"
                )
        );
    }

    void deleteNote(int id) {
        int rowsAffected = database.delete("notes", BaseColumns._ID + " = " + id, null);
        DroperLog.error("Delete id: " + id + ", Deleted rows from DB: " + rowsAffected);
    }

    void deleteInactive() {
        database.delete(
                "notes",
                "active = ?",
                new String[]{"0"});
    }

    public Context getContext() {
        return context;
    }
}
