/*
 * Builds the WorkManager schedule for the alarm package. scheduleDrinkReminders reads the user's
 * wakeup and sleep times and enqueues one delayed NotificationWorker per remaining slot of the day
 * under a single unique name. It then enqueues MidnightWorker for 01:00 tomorrow, which calls it
 * again with REPLACE to start the next day. scheduleTrackerWork and scheduleDummyWork each keep
 * one request under their own name by replacing the previous one.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import lib.prefs.shared.store.GenderPrefs;

import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WorkUtility {

    /**
     * REPLACE keeps at most one DTR request, because each call cancels the one before it.
     */
    public static void scheduleDummyWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(DummyWorker.class)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("DTR", ExistingWorkPolicy.REPLACE, workRequest);
    }

    public static void scheduleDrinkReminders(final Context context,
                                       final ExistingWorkPolicy policy) {
        // The database reads and enqueues run on an executor, so the method returns before any
        // work is scheduled.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Current time
                Calendar now = Calendar.getInstance();
                now.setTime(new Date());

                // Every delay below is measured from this one instant, so slots stay aligned even
                // if the loop takes time.
                long initialTime = now.getTimeInMillis();

                // Wakeup and sleep times
                User user = UserDatabase.getInstance(context)
                        .userDao().getUser();

                int wakeupHr = user.getWakeupHr();
                int wakeupMin = user.getWakeupMin();

                int sleepHr = user.getSleepHr();
                int sleepMin = user.getSleepMin();

                long remainingTime = 0L;

                Calendar wakeupCal = Calendar.getInstance();
                wakeupCal.setTime(new Date());
                wakeupCal.set(Calendar.HOUR_OF_DAY, wakeupHr);
                wakeupCal.set(Calendar.MINUTE, wakeupMin);

                Calendar sleepCal = Calendar.getInstance();
                sleepCal.setTime(new Date());
                sleepCal.set(Calendar.HOUR_OF_DAY, sleepHr);
                sleepCal.set(Calendar.MINUTE, sleepMin);

                // Gap between reminders in minutes, 90 when DRD is unset.
                int gap = GenderPrefs.getInt("DRD", 90);
                int cnt = 0;

                List<OneTimeWorkRequest> requests = new ArrayList<>();

                // Walks from wakeup toward sleep in gap steps, with wakeup itself as the first
                // slot; slots already past are skipped, and a slot equal to the sleep time is
                // still kept. With wakeup 07:00, sleep 22:00 and gap 90, this yields 11 slots,
                // 07:00 through 22:00. If sleep is not later than wakeup on the same day, nothing
                // is enqueued.
                while (wakeupCal.before(sleepCal)) {
                    if (cnt > 0) {
                        wakeupCal.add(Calendar.MINUTE, gap);
                    }
                    cnt++;

                    if (wakeupCal.before(now)) {
                        continue;
                    }

                    if (wakeupCal.after(sleepCal)) {
                        break;
                    }

                    // Delay from now to the slot; an 08:30 slot computed at 07:45 gives 2,700,000
                    // ms.
                    remainingTime = wakeupCal.getTimeInMillis() - initialTime;

                    Constraints constraints = new Constraints.Builder()
                            .build();

                    OneTimeWorkRequest workRequest =
                            new OneTimeWorkRequest.Builder(NotificationWorker.class)
                                    .setInitialDelay(remainingTime, TimeUnit.MILLISECONDS)
                                    .setConstraints(constraints)
                                    .build();

                    requests.add(workRequest);

                    Log.d("** WorkUtility **", "Hr: " + wakeupCal.get(Calendar.HOUR_OF_DAY) + ", Min: " + wakeupCal.get(Calendar.MINUTE));
                }

                if (!requests.isEmpty()) {
                    // The list forms one unique work group: KEEP leaves an existing group
                    // untouched, while REPLACE cancels it and installs this day's slots. When no
                    // slot remains, nothing is enqueued and any existing group is left as it is.
                    WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("DRINK_RECORD_WORK_ONE", policy, requests);
                }

                // The target is 01:00 tomorrow; for example, from 22:30 the offset is 9,000,000
                // ms. With the caller's KEEP an already pending request under this name stays; with
                // REPLACE this one takes its place, even while the calling MidnightWorker runs.
                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.setTime(new Date());
                nextCalendar.add(Calendar.DATE, 1);
                nextCalendar.set(Calendar.HOUR_OF_DAY, 1);
                nextCalendar.set(Calendar.MINUTE, 0);
                remainingTime = nextCalendar.getTimeInMillis() - initialTime;

                Constraints constraints = new Constraints.Builder().build();

                OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(MidnightWorker.class)
                                .setInitialDelay(remainingTime, TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .build();

                WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("DRINK_RECORD_WORK_3", policy, workRequest);
            }
        });
    }

    /**
     * Each call restarts a 16-minute countdown: REPLACE cancels any TrackerWorker still pending
     * under this name.
     */
    public static void scheduleTrackerWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(TrackerWorker.class)
                        .setInitialDelay(16, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("DRINK_RECORD_WORK_TRACKER", ExistingWorkPolicy.REPLACE, workRequest);
    }
}
