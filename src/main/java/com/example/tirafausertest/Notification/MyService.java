/*
 * Schedules or cancels the end-of-work alarm on command. onStartCommand reads the "test" extra:
 * "noti" parses the "time" extra and sets an alarm through setAlarm, "cancel_noti" calls
 * cancelAlarm, and anything else only logs. Both methods build the same broadcast PendingIntent
 * for AlarmReceiver with request code 1. That way a cancel matches the alarm that was set, and a
 * new set replaces the earlier one.
 */
package com.example.tirafausertest.Notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static android.content.ContentValues.TAG;

public class MyService extends Service {
    public MyService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null){
            if (intent.getStringExtra("test").equals("noti")){
                String time = intent.getStringExtra("time");
                Log.e(TAG, "onStartCommand: " + time );
                setAlarm(getApplicationContext() , time);
            } else if(intent.getStringExtra("test").equals("cancel_noti")){
                cancelAlarm(getApplicationContext());
            }   else {
                Log.e(TAG, "onStartCommand: not test " );
            }
        }
        // With NOT_STICKY, a service the system kills is not restarted unless new commands arrive.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void setAlarm(Context context ,String dateTime){
        String pattern = "dd.MM.yyyy, HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Non-lenient parsing rejects out-of-range fields, such as hour 25, instead of rolling
        // them into the next day.
        sdf.setLenient(false);
        Date parsed = null;
        try {
            parsed = sdf.parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            // A missing or malformed time sets no alarm.
            e.printStackTrace();
            return;
        }
        long curTime = parsed.getTime();
        Log.e(TAG, "setAlarm:curTime " + curTime) ;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);

        // Calendar months count from 0, so the logged month is one less than the parsed one. These
        // strings are only logged.
        String date = calendar.get(Calendar.DAY_OF_MONTH) + ":" +
                calendar.get(Calendar.MONTH) + ":" + calendar.get(Calendar.YEAR);
        String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE)
                + ":" + calendar.get(Calendar.SECOND);


        Log.e(TAG, "setAlarm:Date OLD " + date) ;
        Log.e(TAG, "setAlarm:Time OLD" + time) ;

        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // 5 * 60 * 1000 = 300000 ms is added to the parsed time, so a time of 17:00:00 fires at
        // 17:05:00. RTC_WAKEUP wakes the device, and on newer platforms set may deliver the alarm
        // somewhat late.
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fire five minutes after the given time
        manager.set(AlarmManager.RTC_WAKEUP, curTime + (5 * 60 * 1000)  , alarmIntent);

    }

    public void cancelAlarm(Context context){
        Log.e(TAG, "cancelAlarm: ");
        // Rebuilding the same component and request code yields a PendingIntent equal to the one
        // made in setAlarm, which is what lets cancel find the alarm.
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(alarmIntent);
    }

}
