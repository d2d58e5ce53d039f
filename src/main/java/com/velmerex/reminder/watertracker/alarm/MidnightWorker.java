/*
 * Daily rollover job that rebuilds the reminder schedule with REPLACE, so the new day's requests
 * supersede any still pending, and then restarts the tracker job.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MidnightWorker extends Worker {

    public MidnightWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            WorkUtility.scheduleDrinkReminders(getApplicationContext(), ExistingWorkPolicy.REPLACE);
            WorkUtility.scheduleTrackerWork(getApplicationContext());
            return Result.success();
        } catch (Exception e) {
            // Any exception makes WorkManager rerun the whole job later.
            return Result.retry();
        }
    }
}
