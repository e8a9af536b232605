// Stand-in for the support library's notification compat: builder (c) and styles (d inbox,
// b big text, e base), on the framework's Notification.Builder and styles.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class z {

    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Title. */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Sub text. */
        public c c(CharSequence text) {
            builder.setSubText(text);
            return this;
        }

        /** Group key. */
        public c a(String group) {
            builder.setGroup(group);
            return this;
        }

        /** Ongoing. */
        public c b(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        /** Cancelled by a tap. */
        public c c(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** The time shown. */
        public c a(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return this;
        }

        /** Group summary. */
        public c d(boolean summary) {
            builder.setGroupSummary(summary);
            return this;
        }

        /** Priority. */
        public c b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Time. */
        public c a(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Content intent. */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Delete intent. */
        public c b(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public c a(e style) {
            builder.setStyle(style.style);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }

    public abstract static class e {
        final Notification.Style style;

        e(Notification.Style style) {
            this.style = style;
        }
    }

    /** Inbox style. */
    public static class d extends e {
        public d() {
            super(new Notification.InboxStyle());
        }

        /** Adds a line. */
        public d b(CharSequence line) {
            ((Notification.InboxStyle) style).addLine(line);
            return this;
        }

        /** Summary line. */
        public d a(CharSequence text) {
            ((Notification.InboxStyle) style).setSummaryText(text);
            return this;
        }
    }

    /** Big text style. */
    public static class b extends e {
        public b() {
            super(new Notification.BigTextStyle());
        }

        public b b(CharSequence text) {
            ((Notification.BigTextStyle) style).bigText(text);
            return this;
        }

        /** Summary line. */
        public b a(CharSequence text) {
            ((Notification.BigTextStyle) style).setSummaryText(text);
            return this;
        }
    }
}
