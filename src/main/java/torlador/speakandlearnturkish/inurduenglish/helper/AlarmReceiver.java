/*
 * Turns each alarm broadcast into one reminder notification. It makes sure the notification
 * channel exists, wraps an intent for MainActivity in a PendingIntent, and posts the notification
 * through the same manager. The channel id, the builder's channel and the notify id all come from
 * AppUtils, so they must agree for the notification to land in that channel and replace the one
 * before it.
 */
package torlador.speakandlearnturkish.inurduenglish.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import torlador.speakandlearnturkish.inurduenglish.AppUtils;
import torlador.speakandlearnturkish.inurduenglish.MainActivity;

/**
 * Receives the daily alarm that AppUtils schedules and posts the reminder notification, whose tap
 * opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one with an id that is already registered
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(AppUtils.appName,
                    AppUtils.appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent openIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP closes
        // screens stacked above an existing MainActivity.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, AppUtils.notificationId,
                openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppUtils.appName)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(AppUtils.notificationTitle)
                .setContentText(AppUtils.notificationText)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Reusing notificationId replaces an earlier reminder that is still showing instead of
        // adding another.
        manager.notify(AppUtils.notificationId, builder.build());
    }
}
