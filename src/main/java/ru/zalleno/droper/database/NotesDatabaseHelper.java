/*
 * Creates or migrates the notes table in droper.db at schema version 2. Fresh installs run the
 * create statements, and older databases are altered in onUpgrade.
 */
package ru.zalleno.droper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ru.zalleno.droper.DroperLog;

public class NotesDatabaseHelper extends SQLiteOpenHelper {

    /**
     * IF NOT EXISTS makes the statement do nothing on a database that already has the table.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS notes (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, note TEXT NOT NULL, active INTEGER NOT NULL DEFAULT 1, time INTEGER NOT NULL);"
    };

    NotesDatabaseHelper(Context context) {
        super(context, "droper.db", null, 2);
    }

    private void createTables(SQLiteDatabase db) {
        for (String s : CREATE_STATEMENTS) {
            db.execSQL(s);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DroperLog.warn("Create Database");
        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Version 2 added the active and time columns
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DroperLog.error("onUpgrade");
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE notes ADD COLUMN active INTEGER NOT NULL DEFAULT 1;");
            // Existing rows take active 1 and time 0 by default, which keeps the old notes in the
            // active list.
            db.execSQL("ALTER TABLE notes ADD COLUMN time INTEGER NOT NULL DEFAULT 0;");
        }
    }
}
