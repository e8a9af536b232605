/*
 * Caches active and archived notes in memory over NoteDao and rebuilds a list from the database
 * only after a write has marked it stale. Rows become Note objects by parsing their JSON and
 * copying in the row id and time. The constructor loads the active list at once.
 */
package ru.zalleno.droper.database;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;
import java.util.ArrayList;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Prefs;

public class NoteRepository {

    private boolean archivedLoaded;
    private ArrayList<Note> activeNotes = new ArrayList<>();
    private ArrayList<Note> archivedNotes = new ArrayList<>();
    private NoteDao dao;
    private boolean notesLoaded;

    public NoteRepository(NoteDao dao) {
        this.dao = dao;
        getActiveNotes();
    }

    /**
     * A row whose JSON cannot be parsed is skipped with a printed stack trace, and the remaining
     * rows are still converted.
     */
    private ArrayList<Note> toNotes(ArrayList<ContentValues> result) {
        ArrayList<Note> todos = new ArrayList<>();
        JsonFactory jsonFactory = new JsonFactory();
        for (ContentValues noteJson : result) {
            try {
                int id = noteJson.getAsInteger(BaseColumns._ID);
                String json = noteJson.getAsString("note");
                DroperLog.error("Id: " + id + ", json: " + json);
                Note note = Note.fromJson(jsonFactory, json);
                note.setId(id);
                note.setTimestamp(noteJson.getAsLong("time"));
                todos.add(note);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return todos;
    }

    public int updateNote(int id, Note note) {
        // An update can reactivate an archived note, so both caches are invalidated.
        notesLoaded = false;
        archivedLoaded = false;
        return dao.updateNote(id, note.toJson());
    }

    public int insertNote(Note note) {
        // A new row is always active, so the archived cache stays valid.
        notesLoaded = false;
        return dao.insertNote(note.toJson());
    }

    public void clearArchived() {
        // The list is emptied in place and archivedLoaded is not reset, so the cache stays marked
        // as loaded and empty.
        archivedNotes.clear();
        dao.deleteInactive();
    }

    public void removeNote(int taskId) {
        notesLoaded = false;
        archivedLoaded = false;
        // With recents enabled, a removed note is archived rather than deleted.
        if (Prefs.isRecentsEnabled(dao.getContext())) {
            dao.setNoteInactive(taskId);
        } else {
            dao.deleteNote(taskId);
        }
    }

    public ArrayList<Note> getActiveNotes() {
        if (!notesLoaded) {
            notesLoaded = true;
            activeNotes = toNotes(dao.queryActiveNotes());
        }
        return activeNotes;
    }

    public ArrayList<Note> getArchivedNotes() {
        if (!archivedLoaded) {
            archivedLoaded = true;
            archivedNotes = toNotes(dao.queryInactiveNotes());
        }
        return archivedNotes;
    }
}
