/*
 * Worker that does no work and reports success at once; the alarm receiver enqueues it on every
 * firing under the unique name DTR.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class DummyWorker extends Worker {

    public DummyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Do nothing
        return Result.success();
    }
}
