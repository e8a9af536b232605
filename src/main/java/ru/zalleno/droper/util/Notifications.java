package ru.zalleno.droper.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;

import ru.zalleno.droper.App;
import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.receivers.DeleteNotificationEventReceiver;

/**
 * Notification ids -1 and -2 are reserved for the placeholder and the group summary. Note
 * notifications use the note id.
 */
public class Notifications {

    /**
     * With grouping on, the summary is rebuilt from all stored notes. With grouping off, any
     * summary is removed.
     */
    public static void refreshAll(Context context) {
        if (isGroupingEnabled(context)){
            ArrayList<Note> notes =
                    App.getInstance().getStore().getActiveNotes();
            postGroup(context, notes);
        }else {
            cancelNotification(context, -2);
        }
    }

    public static void dismissAndRefresh(Context context, int noteID){
        Notifications.cancelNotification(context, noteID);
        Notifications.refreshAll(context);
    }

    /**
     * A summary is posted only for two or more notes. An empty list removes it.
     */
    private static void postGroup(Context context, ArrayList<Note> notes){

        if (!notes.isEmpty()) {

            int color = 3;
            boolean isOngoing = false;

            if (notes.size() > 1) {

                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                // summary notification, shown when there are two or more
                for (int i = notes.size() - 1; i >= 0; i--) {

                    // The loop walks from last to first, so the summary color ends as
                    // notes.get(0)'s color. The summary is ongoing if any note is.
                    Note note = notes.get(i);

                    inboxStyle.addLine(note.getListSummary());

                    if (isOngoing || note.isOngoing()) {
                        isOngoing = true;
                    }

                    color = note.getColor();
                }

                // Uses the max channel and the same "starredGroup" string as postNote.
                Notification summary =
                        new NotificationCompat.Builder(context, "ru.zalleno.droper.pro.max")
                                .setPriority(Notification.PRIORITY_MAX)
                                .setSmallIcon(R.drawable.ic_group_left_vector)
                                .setGroup("starredGroup")
                                .setGroupSummary(true)
                                .setOngoing(isOngoing)
                                .setSubText(String.valueOf(notes.size()))
                                .setStyle(inboxStyle)
                                .build();

                summary.color = ColorPalette.getInstance().resolveColor(context, color);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                notificationManager.notify(-2, summary);
            }

        } else {
            Notifications.cancelNotification(context, -2);
        }
    }

    /**
     * The summary is refreshed first, then this note is posted.
     */
    public static void showNote(Context context, Note note){
        Notifications.refreshAll(context);
        Notifications.postNote(context, note, false);
    }

    public static void postNote(Context context, Note note, boolean fromAlarm) {

        int id = note.getId();
        String title = note.getTitle();
        boolean isOngoing = note.isOngoing();
        boolean isPriority = note.isPriority();
        int color = note.getColor();
        long timestamp = note.getTimestamp();
        String iconName = note.getIcon();

        int priority;

        if (isPriority) {
            priority = Notification.PRIORITY_MAX;
        }else {
            priority = Notification.PRIORITY_DEFAULT;
        }

        String text = note.getListSummary();

        //--- swipe to dismiss ---
        Intent deleteNotificationIntent =
                new Intent(context, DeleteNotificationEventReceiver.class);
        deleteNotificationIntent.putExtra("notification_id", id);

        // Both PendingIntents use the note id as request code, so each note keeps its own.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same note is posted again.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), id,
                deleteNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        //-- end swipe --

        //--- On click ---
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, id,
                createOpenIntent(context, note), PendingIntent.FLAG_UPDATE_CURRENT);
        //--- end click ---

        NotificationCompat.Style style = note.buildNotification();

        // On Android 8 and up, channels must exist before posting. Recreating an existing channel
        // keeps the user's settings.
        createChannels(context);

        String channelId;

        // Alarm-triggered posts always go to the reminder channel, even for starred notes.
        if (fromAlarm) {
            channelId = "ru.zalleno.droper.pro.rem";
        }else if(isPriority) {
            channelId = "ru.zalleno.droper.pro.max";
        }else {
            channelId = "ru.zalleno.droper.pro.def";
        }

        Notification noteNotification =
                new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(isOngoing)
                .setPriority(priority)
                .setWhen(timestamp)
                .setSmallIcon(IconResolver.getInstance(context).getIconRes(iconName))
                .setContentIntent(resultPendingIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(false)
                .setGroup("starredGroup")
                .setStyle(style)
                .build();// end Notification

        // Before Android 8 there are no channels, so alarm posts request sound, vibration and
        // lights directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && fromAlarm) {
            noteNotification.defaults |= Notification.DEFAULT_SOUND;
            noteNotification.defaults |= Notification.DEFAULT_VIBRATE;
            noteNotification.defaults |= Notification.DEFAULT_LIGHTS;
        }

        // color is a palette index from 0 to 7, not a color value.
        noteNotification.color = ColorPalette.getInstance().resolveColor(context, color);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(id, noteNotification);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a running MainActivity instead of stacking a new one. The
     * note travels in the "extras" bundle, without its timestamp.
     */
    public static Intent createOpenIntent(Context context, Note note){
        Bundle bundle = new Bundle();

        bundle.putInt("id", note.getId());
        bundle.putString("title", note.getTitle());
        bundle.putString("type", note.getType().toString());
        bundle.putString("simpleText", note.getText());
        bundle.putParcelableArrayList("itemsList", note.getItems());
        bundle.putBoolean("ongoing", note.isOngoing());
        bundle.putBoolean("priority", note.isPriority());
        bundle.putInt("color", note.getColor());
        bundle.putLong("alarm", note.getAlarm());
        bundle.putString("icon", note.getIcon());


        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("extras", bundle);

        return intent;
    }

    public static void cancelAll(Context context){
        NotificationManagerCompat.from(context).cancelAll();
    }

    private static void cancelNotification(Context context, int id){
        NotificationManagerCompat.from(context).cancel(id);
    }

    /**
     * Stored Prefs values override the title and text. Otherwise the app name and the
     * tap-to-create text are used.
     */
    public static void postPlaceholder(Context context){

        String title =
                Prefs.getString(context, "fakeTitle", context.getString(R.string.app_name));

        String text =
                Prefs.getString(context, "fakeContent", context.getString(R.string.tap_to_create));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);

        int color = 0;

        // Request code -1 keeps this intent apart from note intents, which use note ids.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, -1,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        createChannels(context);

        Notification placeholderNotification =
                new NotificationCompat.Builder(context, "ru.zalleno.droper.pro.min")
                        .setContentTitle(title)
                        .setContentText(text)
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setSmallIcon(R.drawable.ic_droper_icon_vector)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(false)
                        .setShowWhen(false)
                        .setGroup("empty_note_group")
                        .setStyle(style)
                        .build();// end Notification

        placeholderNotification.color = ColorPalette.getInstance().resolveColor(context, color);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Posting under id -1 lets cancelPlaceholder remove it without touching notes.
        notificationManager.notify(-1, placeholderNotification);
    }

    public static void cancelPlaceholder(Context context){
        NotificationManagerCompat.from(context).cancel(-1);
    }

    /**
     * Grouping needs the "groupNotes" preference (on by default) and Android 7.0 or later.
     */
    private static boolean isGroupingEnabled(Context context){
        return Prefs.getBoolean(context, "groupNotes", true)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * There are four channels: max for starred notes, def for the rest, rem for alarms and min for
     * the placeholder. Importance is fixed once a channel exists, so changes here reach only new
     * installs.
     */
    private static void createChannels(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel androidChannel1 = new NotificationChannel("ru.zalleno.droper.pro.max",
                    context.getString(R.string.starred_channel),  NotificationManager.IMPORTANCE_DEFAULT);
            androidChannel1.enableVibration(false);
            androidChannel1.enableLights(false);
            androidChannel1.setLightColor(Color.BLUE);
            androidChannel1.setShowBadge(false);
            androidChannel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationChannel androidChannel2 = new NotificationChannel("ru.zalleno.droper.pro.def",
                    context.getString(R.string.not_starred_channel),  NotificationManager.IMPORTANCE_LOW);
            androidChannel2.enableVibration(false);
            androidChannel2.setLightColor(Color.BLUE);
            androidChannel2.enableLights(false);
            androidChannel2.setShowBadge(false);
            androidChannel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationChannel androidChannel3 = new NotificationChannel("ru.zalleno.droper.pro.rem",
                    context.getString(R.string.reminders),  NotificationManager.IMPORTANCE_HIGH);
            androidChannel3.enableVibration(true);
            androidChannel3.enableLights(true);
            androidChannel3.setLightColor(Color.BLUE);
            androidChannel3.setShowBadge(true);
            androidChannel3.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationChannel androidChannel4 = new NotificationChannel("ru.zalleno.droper.pro.min",
                    context.getString(R.string.tap_to_create_channel),  NotificationManager.IMPORTANCE_MIN);
            androidChannel4.setLightColor(Color.BLUE);
            androidChannel4.enableVibration(false);
            androidChannel4.enableLights(false);
            androidChannel4.setShowBadge(false);
            // SECRET hides the placeholder on the lock screen.
            androidChannel4.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            mNotificationManager.createNotificationChannel(androidChannel1);
            mNotificationManager.createNotificationChannel(androidChannel2);
            mNotificationManager.createNotificationChannel(androidChannel3);
            mNotificationManager.createNotificationChannel(androidChannel4);
        }
    }
}
