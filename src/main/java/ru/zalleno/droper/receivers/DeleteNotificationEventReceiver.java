/*
 * When a notification is dismissed, it removes the note named by the "notification_id" extra from
 * the store and cancels its alarm. It then tells the receiver hub's listener about the change and
 * refreshes every notification so they match the store.
 */
package ru.zalleno.droper.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.zalleno.droper.App;
import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.util.AlarmScheduler;
import ru.zalleno.droper.util.Notifications;

public class DeleteNotificationEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DroperLog.error("DeleteNotificationEventReceiver onReceive!");

        Bundle bundle = intent.getExtras();
        int noteId = bundle.getInt("notification_id");

        DroperLog.error("Not active note: " + noteId);

        App.getInstance().getStore().removeNote(noteId);
        AlarmScheduler.cancel(context, Integer.valueOf(noteId));
        App.getInstance().getReceiverHub().notifyListener();

        Notifications.refreshAll(context);
    }
}
