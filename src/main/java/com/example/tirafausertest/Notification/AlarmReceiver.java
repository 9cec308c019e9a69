/*
 * Posts the end-of-work reminder when the alarm set in MyService fires. onReceive hands a fixed
 * title to createNotification, which gets the notification manager, builds a notification that
 * opens AcSplashScreen when tapped, and posts it. Before Android O, the sound, vibration and high
 * priority come from the builder itself. From O on they come from the "default_channel_id"
 * channel, which is created with high importance on first use and reused afterwards.
 */
package com.example.tirafausertest.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.example.tirafausertest.Splash.AcSplashScreen;

import static android.content.ContentValues.TAG;

public class AlarmReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive:AlarmReceiver ");
        createNotification("پایان ساعت کاری گذشته است" , context);
    }
    public void createNotification(String msg , Context context) {
        Log.e(TAG, "createNotification: " );
        // The manager is looked up once per receiver instance and kept in the field for later
        // calls on that instance.
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification notification;
        // Build the notification
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "default_channel_id");
            Intent intentM = new Intent(context, AcSplashScreen.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing splash screen to the front and clears
            // the activities above it, rather than stacking a new copy.
            intentM.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With request code 0 and no flags, an equal pending intent the system already holds
            // is reused as it is.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentM,0);
            // The vibration pattern alternates off and on durations in milliseconds, starting with
            // a 100 ms pause.
            builder.setContentTitle(msg)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder) // required
                    .setContentText("لطفا خروج خود را اعلام کنید") // required
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    .setPriority(Notification.PRIORITY_HIGH);
            notification = builder.build();
        } else {
            // The channel is created only when it is missing. An existing channel keeps the
            // settings it was created with, since the platform does not let an app change its
            // importance or vibration afterwards.
            if (notificationManager.getNotificationChannel("default_channel_id") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("default_channel_id", "لطفا خروج خود را اعلام کنید", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "default_channel_id");
            Intent intentM = new Intent(context, AcSplashScreen.class);
            intentM.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentM,0);
            // No priority is set here; on O and later the channel's high importance decides how
            // prominently the notification appears.
            builder.setContentTitle(msg)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder) // required
                    .setContentText("لطفا خروج خود را اعلام کنید") // required
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notification = builder.build();
        }
        // The same id 0 is used each time, so a new reminder replaces one still showing instead of
        // adding another.
        notificationManager.notify(0, notification);
    }
}
