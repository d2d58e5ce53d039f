/*
 * Moves alarm handling off the broadcast receiver: each enqueued work item re-arms the receiver's
 * alarm five minutes ahead, which keeps the alarm cycle going.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class AlarmJobIntentService extends JobIntentService {

    public static void enqueueAlarmWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, AlarmJobIntentService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AlarmManagerTaskBroadCastReceiver.scheduleAlarm(getApplicationContext(), false);
    }
}
