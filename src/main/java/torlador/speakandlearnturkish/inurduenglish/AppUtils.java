package torlador.speakandlearnturkish.inurduenglish;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Calendar;

import torlador.speakandlearnturkish.inurduenglish.helper.AlarmReceiver;

public class AppUtils {

    /**
     * Scheduling and cancelling must use the same request code and receiver, or cancel will not
     * match the scheduled PendingIntent.
     */
    public static int alarmRequestCode = 1010;
    public static int notificationId = 1212;
    public static String appName = "Speak Turkish";
    public static String notificationText = "Learn and Speak Turkish !";
    public static String notificationTitle = "Daily Notification";
    public static String selectedCategory = "";


    /**
     * Cancels both the alarm and the PendingIntent itself.
     */
    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);

        // Must match the PendingIntent used when scheduling the alarm
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, AppUtils.alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String label, String text) {
        // A null context returns quietly, with no toast.
        if (context == null) return;
        String result = "Error. Please try again!";
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            result = "Copied";

        }
        showToast(context, result);
    }

    /**
     * Returns false when the service is missing or there is no connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void scheduleDailyAlarm(Context context) {
        Calendar c = getNextAlarmTime();

        Intent notificationIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Repeat once a day, starting at the next alarm time
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Because the same PendingIntent is used, scheduling again replaces the earlier alarm
        // rather than adding one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static Calendar getNextAlarmTime() {
        // 11:30 AM today, or tomorrow if that time has already passed
        Calendar c = Calendar.getInstance();
        // HOUR is the 12-hour field, so with AM_PM set to AM this means 11:30. For example, at
        // 14:00 that time has passed, so a day is added, giving 11:30 the next day.
        c.set(Calendar.HOUR, 11);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.AM_PM, Calendar.AM);
        if (System.currentTimeMillis() > c.getTimeInMillis()) {
            c.setTimeInMillis(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY); //tomorrow
        }
        return c;
    }

    /**
     * The toast is shown centred on screen, for the short duration.
     */
    public static void showToast(Context context, String msg) {

        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
