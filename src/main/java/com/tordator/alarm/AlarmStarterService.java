/*
 * A started service that schedules the three daily alarms to AlarmService (8:00, 12:00, 20:00) as
 * soon as it is created and then stops itself. Its scheduleAlarms does not check the "alarmisset"
 * preference; it always sets the alarms and then sets that flag to "true".
 */
package com.tordator.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tordator.util.Utils;

import java.util.Calendar;

public class AlarmStarterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("alarmstarter", "I ran!");
        // The work runs in onCreate, so it happens once each time the service is created.
        scheduleAlarms(getApplicationContext());
        stopSelf();
    }

    public static void scheduleAlarms(Context ctxt) {

        setAlarmMorning(ctxt);
        setAlarmNoon(ctxt);
        setAlarmEvening(ctxt);
        Log.d("alarmiko", "kuruldu");
        Utils.savePrefs(ctxt, "alarmisset", "true");
        Log.d("alarmiko", "standart");
    }

    public static void setAlarmMorning(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctxt, AlarmService.class);
        i.putExtra("alarm", "morning");
        // Request codes 0, 1 and 2 match AlarmReceiver's morning, noon and evening alarms, so
        // rescheduling replaces an existing alarm through the equal PendingIntent instead of
        // adding a second one.
        PendingIntent pi = PendingIntent.getService(ctxt, 0, i, 0);
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        // Example: at 09:15, 8:00 today has passed, so the first morning alarm is at 8:00
        // tomorrow.
        calSet.set(Calendar.HOUR_OF_DAY, 8);
        calSet.set(Calendar.MINUTE, 0);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        if (calSet.compareTo(calNow) <= 0) {
            // Today Set time passed, count to tomorrow
            calSet.add(Calendar.DATE, 1);
        }


        // Wakes the device at the first trigger time and repeats every day.
        mgr.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    public static void setAlarmNoon(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctxt, AlarmService.class);
        i.putExtra("alarm", "noon");
        // Request code 1 keeps the noon PendingIntent distinct from morning and evening, since the
        // extras alone do not.
        PendingIntent pi = PendingIntent.getService(ctxt, 1, i, 0);
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        // Example: at 11:00, the first noon alarm is at 12:00 today; at 12:00 exactly, compareTo
        // returns 0, so it moves to tomorrow.
        calSet.set(Calendar.HOUR_OF_DAY, 12);
        calSet.set(Calendar.MINUTE, 0);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        if (calSet.compareTo(calNow) <= 0) {
            // Today Set time passed, count to tomorrow
            calSet.add(Calendar.DATE, 1);
        }


        mgr.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    public static void setAlarmEvening(Context ctxt) {
        AlarmManager mgr = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctxt, AlarmService.class);
        i.putExtra("alarm", "evening");
        // Request code 2 keeps the evening PendingIntent distinct from morning and noon.
        PendingIntent pi = PendingIntent.getService(ctxt, 2, i, 0);
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();

        calSet.set(Calendar.HOUR_OF_DAY, 20);
        calSet.set(Calendar.MINUTE, 0);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        if (calSet.compareTo(calNow) <= 0) {
            // Today Set time passed, count to tomorrow
            calSet.add(Calendar.DATE, 1);
        }


        mgr.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }
}
