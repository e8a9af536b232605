/*
 * Rebuilds notifications and alarms for every active note. It runs on boot and on package update,
 * and SettingsFragment also calls it directly with a null intent, which the code never reads. It
 * first refreshes the notifications, posts each note, and re-arms its alarm. Finally it posts the
 * placeholder again if that setting is on.
 */
package ru.zalleno.droper.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import ru.zalleno.droper.App;
import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.util.AlarmScheduler;
import ru.zalleno.droper.util.DateUtils;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;
import ru.zalleno.droper.util.Prefs;

public class RebootAndUpdateEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        DroperLog.error("BOOT_COMPLETED or MY_PACKAGE_REPLACED onReceive");

        ArrayList<Note> items = App.getInstance().getStore().getActiveNotes();
        Notifications.refreshAll(context);
        // Notes are posted in reverse store order, from last to first.
        for (int j = items.size() - 1; j >= 0; --j) { // last to first
            Notifications.postNote(context, items.get(j), false);
            Note n = items.get(j);

            // The note's alarm is always cancelled first, so a note whose time has passed ends up
            // with no alarm, and a future one gets exactly one new schedule.
            AlarmScheduler.cancel(context, Integer.valueOf(n.getId()));
            if (!DateUtils.isPast(n.getAlarm())) {
                AlarmScheduler.schedule(context, n.getAlarm(), Integer.valueOf(n.getId()));
            }
        }

        if (Prefs.getBoolean(context, "showFakeNotif", false)) {
            Notifications.postPlaceholder(context);
        }
    }
}
