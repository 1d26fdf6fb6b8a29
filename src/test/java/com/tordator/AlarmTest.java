/*
 * Robolectric tests of the daily alert alarms, run on AppTest's application. The first test checks
 * that opening home schedules three daily alarms, that opening it again schedules nothing once
 * they are cancelled, and that a boot broadcast starts AlarmStarterService, which schedules them
 * again. The others run AlarmService directly for one slot and check either the notification it
 * posts or that a disabled slot and disabled alerts post none.
 */
package com.tordator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tordator.alarm.AlarmService;
import com.tordator.alarm.AlarmStarterService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class AlarmTest extends AppTest {

    @Test
    public void homeSchedulesTheThreeDailyAlarmsOnceAndBootSchedulesThemAgain() {
        startHome();
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        // The first open must leave exactly the three slots described by assertAlarmsAt.
        assertAlarmsAt(shadowOf(alarms).getScheduledAlarms());

        // Every alarm is cancelled so that anything the second startHome schedules would show up
        // in the count of zero.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
        startHome();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        // Cleared so the next started service is the one caused by the boot broadcast.
        shadowOf(mApp).clearStartedServices();
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Gives the boot receiver time to run before the started services are read.
        pause(100);
        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(AlarmStarterService.class.getName(), started.getComponent().getClassName());
        // Only the service's create is run, so the alarms must already be scheduled by the end of
        // it.
        Robolectric.buildService(AlarmStarterService.class, started).create();
        assertAlarmsAt(shadowOf(alarms).getScheduledAlarms());
    }

    /**
     * One daily alarm for each slot, at its hour, for AlarmService, all in the future.
     */
    private static void assertAlarmsAt(List<ShadowAlarmManager.ScheduledAlarm> scheduled) {
        // A TreeMap sorts by slot name, which gives toString the fixed order evening, morning,
        // noon.
        Map<String, Integer> slots = new TreeMap<String, Integer>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Intent service = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Each alarm must fire on the hour, repeat once a day and lie in the future.
            assertEquals(0, at.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            // Keyed by the same alarm extra that runAlarm sets, with the hour of day in the
            // device's time zone.
            slots.put(service.getStringExtra("alarm"), at.get(Calendar.HOUR_OF_DAY));
        }
        assertEquals(3, scheduled.size());
        // For example, the noon slot must trigger at 12:00, so its entry reads noon=12.
        assertEquals("{evening=20, morning=8, noon=12}", slots.toString());
    }

    @Test
    public void anEnabledSlotPostsTheTopArticle() {
        runAlarm("noon");
        final NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is polled for rather than checked at once, and there must be exactly
        // one.
        waitUntil("the notification", new Callable<Boolean>() {
            @Override public Boolean call() {
                return shadowOf(notifications).getAllNotifications().size() == 1;
            }
        });
        // The device's country is the United States: its most popular article.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("City braces for winter storm", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aDisabledSlotOrAlertsOffPostNothing() {
        // Settings are stored as strings, as Utils.savePrefs writes them; "false" turns off only
        // the evening slot.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("evening_alarm", "false").commit();
        runAlarm("evening");
        // Turns off alerts as a whole, which must also keep the morning slot from posting.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("isAlertActive", "false").commit();
        runAlarm("morning");
        // Nothing is expected, so there is no condition to poll; the fixed wait gives a wrongly
        // posted notification time to appear.
        pause(1500);
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private void runAlarm(String slot) {
        Intent intent = new Intent(mApp, AlarmService.class).putExtra("alarm", slot);
        // Builds the intent service and calls handleIntent directly with the slot in the alarm
        // extra, the extra that assertAlarmsAt reads from scheduled alarms.
        Robolectric.buildIntentService(AlarmService.class, intent).create().handleIntent();
    }
}
