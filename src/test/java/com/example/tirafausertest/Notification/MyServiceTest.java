/*
 * Drives MyService with start intents and checks the alarm it sets for the end of a shift and the
 * notification that alarm posts. The test reads shiftLogoutTime from a presence answer and starts
 * the service with the "noti" command and that time. It then inspects Robolectric's shadow
 * AlarmManager, which must hold an RTC_WAKEUP alarm five minutes after the parsed time. Firing
 * that alarm and idling the main looper must post one notification that opens AcSplashScreen. A
 * later "cancel_noti", or "noti" with a missing or impossible time, must leave no alarm scheduled.
 */
package com.example.tirafausertest.Notification;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.tirafausertest.Backend;
import com.example.tirafausertest.Splash.AcSplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a new service each time and runs only onCreate and onStartCommand, with flags 0 and
     * start id 1. Instance fields therefore never carry over between calls; only the shadow system
     * services keep the alarms and notifications.
     */
    private static void startService(String command, String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyService.class)
                .putExtra("test", command).putExtra("time", time);
        Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void reminderFiresFiveMinutesAfterShiftEndUntilCancelled() throws Exception {
        String token = Backend.logIn(Backend.LOCATION_USER);
        String shiftEnd = Backend.post("presence", "token", token, "lat", "35.7", "lng", "51.4")
                .getAsJsonObject("data").getAsJsonObject("presence").get("shiftLogoutTime").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        startService("noti", shiftEnd);
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so fireAlarm
        // below can still send it.
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Parses shiftEnd with the pattern dd.MM.yyyy, HH:mm:ss in the default time zone, so the
        // server's time must have that shape. The expected trigger adds 5 * 60 * 1000 ms: a parsed
        // end of T must give T + 300000.
        long end = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.ENGLISH).parse(shiftEnd).getTime();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(end + 5 * 60 * 1000, alarm.getTriggerAtMs());

        // fireAlarm sends the alarm's PendingIntent, and idling the main looper lets the work it
        // starts finish before the notifications are read.
        alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is allowed, so firing once must not post duplicates.
        assertEquals(1, posted.size());
        assertEquals("پایان ساعت کاری گذشته است", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap target is checked through the Intent that the shadow PendingIntent saved, and it
        // must name AcSplashScreen.
        assertEquals(AcSplashScreen.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // Schedules again so that cancel_noti has a pending alarm to remove, whatever firing left
        // behind.
        startService("noti", shiftEnd);
        startService("cancel_noti", null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // a missing or malformed time sets no alarm
        startService("noti", null);
        // Month 13 and hour 25 are out of range, and SimpleDateFormat is lenient by default, so it
        // would roll them into a later date. The assertion requires that this time, like null,
        // still produces no alarm.
        startService("noti", "31.13.2024, 25:00:00");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
