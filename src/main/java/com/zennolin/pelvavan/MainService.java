/*
 * Posts one notification when started, and tapping it brings the menu activity forward.
 * Menu.scheduleReminder starts it through a repeating alarm. On Android 8.0 and later it first
 * registers the "default_channel" channel, using the app name and promotion strings, and then the
 * builder posts into that same channel ID. It does no other work and asks the system not to
 * restart it if the process is killed.
 */
package com.zennolin.pelvavan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Started-only service: onBind throws, so any attempt to bind to it fails.
 */
public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) { throw new UnsupportedOperationException("Not yet implemented"); }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A tap opens the menu. REORDER_TO_FRONT brings an existing instance forward instead of
        // stacking a new one.
        Intent menuIntent = new Intent(this, Menu.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // FLAG_IMMUTABLE meets the Android 12 rule that every PendingIntent declares its
        // mutability. FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and refreshes
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, menuIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from API 26. Creating one whose ID is already registered updates its
        // name and description instead of adding a duplicate, so repeating this on each start is
        // fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String notificationTitle = this.getString(R.string.app_name);

            String notificationDescription = this.getString(R.string.notification_promotion);

            String channelID = "default_channel";

            NotificationChannel defaultChannel = new NotificationChannel(channelID, notificationTitle, NotificationManager.IMPORTANCE_DEFAULT);

            defaultChannel.setDescription(notificationDescription);

            notificationManager.createNotificationChannel(defaultChannel);

        }

        // The channel ID must equal channelID above. Below API 26 NotificationCompat ignores it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel")
                .setAutoCancel(true)
                .setTicker(this.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(this.getString(R.string.notification_promotion))
                .setContentTitle(this.getString(R.string.app_name))
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // The fixed ID 0 makes each start replace the previous notification rather than adding
        // another.
        notificationManager.notify(0, notification);

        // If the process is killed, the service is not recreated until the next explicit start,
        // such as the next alarm.
        return Service.START_NOT_STICKY;

    }

}
