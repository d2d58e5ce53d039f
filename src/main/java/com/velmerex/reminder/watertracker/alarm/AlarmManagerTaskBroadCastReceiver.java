/*
 * Keeps a repeating exact wakeup alarm alive. scheduleAlarm clears the pending broadcast and sets
 * a new one. Each firing enqueues a placeholder worker and hands off to AlarmJobIntentService,
 * which calls scheduleAlarm again five minutes out. Cancel and schedule act on the same alarm
 * because both build it through createAlarmPendingIntent.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmManagerTaskBroadCastReceiver extends BroadcastReceiver {

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(createAlarmPendingIntent(context));
        }
    }

    public static void scheduleAlarm(Context context, boolean instantly) {
        cancelAlarm(context);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAtMillis;
        if (instantly) {
            triggerAtMillis = System.currentTimeMillis();
        } else {
            // 1000 * 60 * 5 is 300,000 ms; the product fits in an int before it is widened to
            // long.
            triggerAtMillis = System.currentTimeMillis() + 1000 * 60 * 5; // 5 minutes
        }

        if (alarmManager != null) {
            // The API level picks the strongest call available: setExact from KitKat on, and
            // setExactAndAllowWhileIdle from M so the alarm also fires during Doze.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, createAlarmPendingIntent(context));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, createAlarmPendingIntent(context));
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, createAlarmPendingIntent(context));
            }
        }
    }

    private static PendingIntent createAlarmPendingIntent(Context context) {
        Intent intent = new Intent(context, AlarmManagerTaskBroadCastReceiver.class);
        intent.setAction("com.dst.intent.action.ALARM");

        // The same class, action and request code 0 give the same PendingIntent identity, so
        // cancel finds the one that was scheduled.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkUtility.scheduleDummyWork(context);
        AlarmJobIntentService.enqueueAlarmWork(context, intent);
    }
}
