/*
 * Self-renewing tracker heartbeat: each run asks scheduleTrackerWork to enqueue a fresh request 16
 * minutes ahead under a fixed unique name, and any exception makes WorkManager retry the run.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TrackerWorker extends Worker {

    public TrackerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            WorkUtility.scheduleTrackerWork(getApplicationContext());
            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        }
    }
}
