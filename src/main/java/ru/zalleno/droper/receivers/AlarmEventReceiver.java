/*
 * When an alarm broadcast arrives, it finds the active note whose id matches the intent's "id"
 * extra. It stamps that note with the current time, saves it in the store and posts its
 * notification. A missing extra reads as -1, and if no active note has the id, nothing happens.
 */
package ru.zalleno.droper.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import ru.zalleno.droper.App;
import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.util.DateUtils;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;

public class AlarmEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        DroperLog.error("AlarmEventReceiver onReceive(): " + intent.getIntExtra("id", -1));

        int id = intent.getIntExtra("id", -1);
        ArrayList<Note> items = App.getInstance().getStore().getActiveNotes();

        for (int j = 0; j < items.size(); ++j) {
            Note n = items.get(j);
            // Only the first note with a matching id is updated, because the loop breaks after it.
            if (n.getId() == id) {

                n.setTimestamp(DateUtils.now());
                App.getInstance().getStore().updateNote(id, n);

                Notifications.postNote(context, n, true);
                DroperLog.error("Alarm Notification Dropped: " + id);

                break;
            }
        }

    }
}
