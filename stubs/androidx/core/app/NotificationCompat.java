// Stand-in for androidx core's NotificationCompat (shrunk builder names): hands on to
// android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Auto-cancel. */
        public Builder e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Ticker. */
        public Builder q(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Small icon. */
        public Builder o(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content text. */
        public Builder h(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Content title. */
        public Builder i(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Content intent. */
        public Builder g(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Build. */
        public Notification b() {
            return builder.build();
        }
    }
}
