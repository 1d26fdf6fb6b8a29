/*
 * Handles broadcasts by either scheduling the three daily alarms itself or starting
 * AlarmStarterService. The custom action goes through scheduleAlarms, which sets the alarms only
 * while the "alarmisset" preference is not "true". Any other action starts the service, which
 * reschedules without checking that flag.
 */
package com.tordator.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tordator.util.Utils;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String ALARM_ACTION_NAME = "com.tordator.android.action.broadcast";

    @Override
    public void onReceive(Context ctxt, Intent i) {

        if (ALARM_ACTION_NAME.equals(i.getAction())) {
            scheduleAlarms(ctxt);
        } else {
            Intent serviceIntent = new Intent(ctxt, AlarmStarterService.class);
            ctxt.startService(serviceIntent);

        }
    }

    public static void scheduleAlarms(Context ctx) {
        // The flag is stored as a string; a missing value defaults to "false", so the first call
        // schedules.
        boolean isAlarmNotSet = Utils.getPrefValue(ctx, "alarmisset", "false")
                .equals("false");


        if (isAlarmNotSet){
            Log.d("scheduleAlarms", "Init scheduling Alarms");
            setAlarmMorning(ctx);
            setAlarmNoon(ctx);
            setAlarmEvening(ctx);
        }
        // Written whether or not alarms were set just now, so every later call skips scheduling.
        Utils.savePrefs(ctx, "alarmisset", "true");
    }


    private static void setAlarm(Context ctx,String alarmType,int requestCode,int alarmHour){
        AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctx, AlarmService.class);
        i.putExtra("alarm", alarmType);
        // Extras do not make PendingIntents distinct, so each alarm type needs its own request
        // code or the three would share one.
        PendingIntent pi = PendingIntent.getService(ctx,requestCode, i, 0);
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();


        // Example: at 14:30 with alarmHour 12, calSet is 12:00 today, which is not after now, so
        // it moves to 12:00 tomorrow; with 20 it stays at 20:00 today.
        calSet.set(Calendar.HOUR_OF_DAY,alarmHour );
        calSet.set(Calendar.MINUTE, 0);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);

        // The time has already passed today, so start tomorrow
        if (calSet.compareTo(calNow) <= 0) {
            calSet.add(Calendar.DATE, 1);
        }


        // Wakes the device at the first trigger and repeats every day after that.
        mgr.setRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }


    private static void setAlarmMorning(Context ctx) {
           setAlarm(ctx,"morning",0,8);
    }

    private static void setAlarmNoon(Context ctx) {
        setAlarm(ctx,"noon",1,12);
    }

    private static void setAlarmEvening(Context ctx) {
        setAlarm(ctx,"evening",2,20);
    }
}
