// Stand-in for the support library's notification manager, on the framework's NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class ac {
    private final NotificationManager manager;

    private ac(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ac a(Context context) {
        return new ac(context);
    }

    /** Posts a notification. */
    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }

    /** Cancels one notification. */
    public void a(int id) {
        manager.cancel(id);
    }

    /** Cancels all. */
    public void a() {
        manager.cancelAll();
    }
}
