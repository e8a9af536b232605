package ru.zalleno.droper.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.receivers.AlarmEventReceiver;

public class AlarmScheduler {


    /**
     * The request code is the note id, so each note holds one alarm, and scheduling the same id
     * again replaces the earlier time. A null noteId fails on unboxing.
     */
    public static void schedule(Context context, long alarmTime, Integer noteId) {

        DroperLog.error("Setting Alarm for id: " + noteId + " to time: "
                + DateUtils.format(alarmTime, "d MMM - HH:mm"));

        AlarmManager alarmManager_time =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent alarmReceiverPendingIntent =
                createPendingIntent(context, noteId);


        // Without an AlarmManager nothing is scheduled and no error is raised.
        if(alarmManager_time != null){
            // On API 23 and up, the allow-while-idle variant lets the alarm fire during Doze.
            // Older versions use plain exact alarms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager_time.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        alarmTime, alarmReceiverPendingIntent);
            } else {
                alarmManager_time.setExact(AlarmManager.RTC_WAKEUP,
                        alarmTime, alarmReceiverPendingIntent);
            }
        }
    }

    public static void cancel(Context context, Integer noteId) {

        DroperLog.error("Delete alarm for id: " + noteId);

        AlarmManager alarmManager_time =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel matches on the PendingIntent rebuilt with the same note id. Extras play no part
        // in that match.
        if(alarmManager_time != null) {
            alarmManager_time.cancel(createPendingIntent(context, noteId));
        }
    }

    private static PendingIntent createPendingIntent(Context context, Integer noteId){

        Intent notifyIntent = new Intent(context, AlarmEventReceiver.class);
        notifyIntent.putExtra("id", noteId);

        return PendingIntent.getBroadcast(context, noteId,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
