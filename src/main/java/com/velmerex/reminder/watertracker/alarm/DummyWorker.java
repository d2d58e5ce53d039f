package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class DummyWorker extends Worker {

    public DummyWorker(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * This worker has no body; scheduleDummyWork queues it under "DTR", replacing any pending
     * copy.
     */
    @androidx.annotation.NonNull
    @Override
    public Result doWork() {
        // Do nothing
        return Result.success();
    }
}
