/*
 * Schedules a repeating alarm that broadcasts to UpdateReceiver about once a day. Work is queued
 * through enqueue under job id 1. onHandleWork then sets a start time twelve hours from now and
 * registers the alarm with AlarmManager.
 */
package com.obbemex.vemaybay.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import java.util.Calendar;

public class NotificationService extends JobIntentService {
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, NotificationService.class, 1, work);
    }

    public void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR adds twelve hours to the current time, so the first broadcast comes about
        // half a day after the work runs and then repeats every INTERVAL_DAY.
        calendar.add(Calendar.HOUR, 12);
        calendar.add(Calendar.MINUTE, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UpdateReceiver.class);

        // Request code 0 and no flags give an equal PendingIntent on every call, so rescheduling
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion < android.os.Build.VERSION_CODES.KITKAT) {
            // RTC_WAKEUP: wall-clock time that wakes the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleWork(Intent intent) {
        scheduleDailyAlarm(getApplicationContext());
    }
}
