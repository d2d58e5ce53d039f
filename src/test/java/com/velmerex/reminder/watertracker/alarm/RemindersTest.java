/*
 * Robolectric tests of the reminder chain. They check the unique WorkManager works the app queues
 * (DRINK_RECORD_WORK_3, DRINK_RECORD_WORK_ONE, DRINK_RECORD_WORK_TRACKER, DTR), the alarm booked
 * with action com.dst.intent.action.ALARM, and notification 34. Each test sets state through
 * GenderPrefs and the Room UserDatabase, then triggers MainActivity or enqueues a worker, and
 * polls with waitFor because the work runs on background executors. Delays are read from
 * WorkManager's own WorkSpec table via onIo. Expected delays are computed from the live clock at
 * about the same moment the code under test runs, which is why several asserts allow a tolerance.
 */
package com.velmerex.reminder.watertracker.alarm;

import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.activity.MainActivity;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import lib.prefs.shared.store.GenderPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The reminder jobs, run through WorkManager, AlarmManager and the notification
 * manager as the app uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * One minute in milliseconds, the unit of WorkSpec initial delays and alarm times.
     */
    private static final long MINUTE = 60_000L;

    private Context context;

    @Before
    public void startWorkManager() throws Exception {
        context = freshApp();
    }

    @Test
    public void mainActivityQueuesEachSlotOfTheDayAndTheMidnightWorker() throws Exception {
        // Waking at 00:00 and sleeping at 23:59 puts the whole day inside the reminder window.
        saveUser(0, 0, 23, 59);
        // Read before the activity starts so the expected delays match what the scheduling code
        // computes. The 10_000 ms tolerance below absorbs the gap between the two readings.
        int minuteNow = minuteOfDay();
        long toOneTomorrow = untilOneTomorrow();

        Robolectric.buildActivity(MainActivity.class).create();
        waitFor("midnight worker", () -> !work("DRINK_RECORD_WORK_3").isEmpty());

        WorkInfo midnight = work("DRINK_RECORD_WORK_3").get(0);
        assertTrue(midnight.getTags().contains(MidnightWorker.class.getName()));
        assertEquals(toOneTomorrow, delayOf(midnight), 10_000);

        // Default DRD is 90 minutes: 00:00, 01:30 ... 22:30, the ones already past skipped.
        List<Long> delays = new ArrayList<>();
        for (WorkInfo info : work("DRINK_RECORD_WORK_ONE")) {
            assertTrue(info.getTags().contains(NotificationWorker.class.getName()));
            delays.add(delayOf(info));
        }
        // For example, at 10:00 (minute 600) the slots 630, 720 … 1350 remain, so nine reminders
        // are expected.
        assertEquals(slotsLeftToday(minuteNow), delays.size());
        Collections.sort(delays);
        for (int i = 1; i < delays.size(); i++) {
            assertEquals(90 * MINUTE, delays.get(i) - delays.get(i - 1));
        }
        if (!delays.isEmpty()) {
            // The earliest queued reminder is the next slot, so its delay is under one slot
            // length.
            assertTrue(delays.get(0) >= 0 && delays.get(0) < 90 * MINUTE);
        }
    }

    @Test
    public void reminderShowsAnotherMessageThatOpensTheApp() throws Exception {
        // "LRGb" holds the last message number shown; starting it at 3 lets the test check that
        // the new message differs.
        GenderPrefs.putInt("LRGb", 3);
        GenderPrefs.putInt("RD1231", 2);

        assertTrue(remind());

        Notification notification = shadowOf(notificationManager()).getNotification(34);
        // contentView is a RemoteViews; applying it inflates real views so their texts can be
        // read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals(context.getString(R.string.app_name),
                ((TextView) view.findViewById(R.id.title)).getText().toString());
        int shown = GenderPrefs.getInt("LRGb", 3);
        assertTrue(shown >= 1 && shown <= 10 && shown != 3);
        // The message is found by resource name; for example, shown 7 looks up string
        // notification_msg_7.
        String message = context.getResources().getString(context.getResources()
                .getIdentifier("notification_msg_" + shown, "string", context.getPackageName()));
        assertEquals(message, ((TextView) view.findViewById(R.id.text)).getText().toString());

        // Mode 2: vibration without sound, on a channel named after the tone and the mode.
        NotificationChannel channel = notificationManager().getNotificationChannel(notification.getChannelId());
        assertEquals("Drink Notification2131755019-2", channel.getName().toString());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());

        // getSavedIntent returns the Intent wrapped by the PendingIntent, which must target
        // MainActivity and carry "N_S".
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasExtra("N_S"));
    }

    @Test
    public void reminderIsHeldBackWhenMutedOrWhenTodaysDrinksReachTheGoal() throws Exception {
        GenderPrefs.putBoolean("AUDIO_ENABLED", false);
        assertFalse(remind());
        GenderPrefs.putBoolean("AUDIO_ENABLED", true);
        // With "RD1231" at 4 no notification is shown; it is reset to 1 for the goal checks.
        GenderPrefs.putInt("RD1231", 4);
        assertFalse(remind());
        GenderPrefs.putInt("RD1231", 1);

        // Midnight at the start of today, local time; drinks are counted from this instant.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Earlier tests may have left drink records, so the table is emptied before counting.
        onIo(() -> {
            UserDatabase.getInstance(context).drinkRecordDao().deleteAll();
            return null;
        });
        // Yesterday's drinks do not count towards today's goal (2440 ml by default).
        addDrink(3000, day.getTimeInMillis() - 1);
        assertTrue(remind());
        // Exactly 2440 ml at midnight counts for today and equals the goal, which is enough to
        // hold the reminder back.
        addDrink(2440, day.getTimeInMillis());
        assertFalse(remind());
        // With "FRDR" true the reminder shows even though the goal is reached.
        GenderPrefs.putBoolean("FRDR", true);
        assertTrue(remind());
    }

    @Test
    public void theNextDayIsQueuedAgain() throws Exception {
        saveUser(0, 0, 23, 59);
        long toOneTomorrow = untilOneTomorrow();
        // A NotificationWorker run queues the next day under DRINK_RECORD_WORK_3, tagged
        // NotificationWorker, due at 01:00 tomorrow.
        run(NotificationWorker.class);
        waitFor("next day", () -> !work("DRINK_RECORD_WORK_3").isEmpty());
        WorkInfo nextDay = work("DRINK_RECORD_WORK_3").get(0);
        assertTrue(nextDay.getTags().contains(NotificationWorker.class.getName()));
        assertEquals(toOneTomorrow, delayOf(nextDay), 10_000);

        run(MidnightWorker.class);
        waitFor("tracker", () -> !work("DRINK_RECORD_WORK_TRACKER").isEmpty());
        WorkInfo tracker = work("DRINK_RECORD_WORK_TRACKER").get(0);
        // A MidnightWorker run queues the tracker work with a fixed 16-minute delay.
        assertEquals(16 * MINUTE, delayOf(tracker));

        run(TrackerWorker.class);
        // One-element array, because the lambda can only assign through an effectively final
        // reference.
        final WorkInfo[] requeued = new WorkInfo[1];
        waitFor("tracker again", () -> {
            for (WorkInfo info : work("DRINK_RECORD_WORK_TRACKER")) {
                // The first tracker is excluded by id, so only a new enqueued copy made by
                // TrackerWorker counts.
                if (info.getState() == WorkInfo.State.ENQUEUED && !info.getId().equals(tracker.getId())) {
                    requeued[0] = info;
                }
            }
            return requeued[0] != null;
        });
        assertEquals(16 * MINUTE, delayOf(requeued[0]));

        // Each night WorkManager runs the pending MidnightWorker, which must leave the next one.
        String ranLast = null;
        for (int night = 1; night <= 12; night++) {
            final String ran = ranLast;
            waitFor("night " + night, () -> {
                List<WorkInfo> next = pending("DRINK_RECORD_WORK_3");
                // Waits for exactly one enqueued MidnightWorker whose id differs from the one just
                // started. Each run must therefore have replaced itself. On the first night ran is
                // null.
                return next.size() == 1 && !next.get(0).getId().toString().equals(ran);
            });
            WorkInfo midnight = pending("DRINK_RECORD_WORK_3").get(0);
            assertTrue(midnight.getTags().contains(MidnightWorker.class.getName()));
            // Recomputed each night because the clock does not advance a day; each run schedules
            // from the current time.
            assertEquals(untilOneTomorrow(), delayOf(midnight), 10_000);
            List<WorkInfo> reminders = pending("DRINK_RECORD_WORK_ONE");
            assertEquals(slotsLeftToday(minuteOfDay()), reminders.size());
            for (WorkInfo info : reminders) {
                assertTrue(info.getTags().contains(NotificationWorker.class.getName()));
            }
            ranLast = midnight.getId().toString();
            // Starts the queued MidnightWorker by id at once, without waiting out its delay of
            // almost a day.
            WorkManagerImpl.getInstance(context).startWork(ranLast);
        }
    }

    @Test
    public void mainActivityStartsTheAlarmChain() throws Exception {
        saveUser(0, 0, 23, 59);
        // The alarm must be booked for immediate firing, between this instant and the check.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).create();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = appAlarm(alarmManager);
        assertTrue(alarm.triggerAtTime >= before && alarm.triggerAtTime <= System.currentTimeMillis());

        shadowOf(alarmManager).fireAlarm(alarm);
        // Idling the main looper delivers the broadcast sent by the fired alarm.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("dummy work", () -> !work("DTR").isEmpty());
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The firing is checked by its effects: a DTR unique work and a pending job with id 1000.
        assertNotNull(jobs.getPendingJob(1000));

        AlarmJobIntentService service = Robolectric.buildService(AlarmJobIntentService.class).create().get();
        long handled = System.currentTimeMillis();
        // Calling onHandleWork directly with the alarm's own intent must book the next alarm about
        // 5 minutes later, within 5 s.
        service.onHandleWork(shadowOf(alarm.operation).getSavedIntent());
        assertEquals(handled + 5 * MINUTE, appAlarm(alarmManager).triggerAtTime, 5_000);
        // The activity's reminder scheduling ends before the next test's WorkManager starts.
        waitFor("reminders", () -> !work("DRINK_RECORD_WORK_3").isEmpty());
    }

    /** Runs one reminder through WorkManager and tells whether notification 34 was shown. */
    private boolean remind() throws Exception {
        // Clears notifications first, so a notification 34 left by an earlier call is not mistaken
        // for a new one.
        notificationManager().cancelAll();
        run(NotificationWorker.class);
        return shadowOf(notificationManager()).getNotification(34) != null;
    }

    private void run(Class<? extends ListenableWorker> worker) throws Exception {
        // A plain, not unique, request. A worker that ends FAILED never reaches SUCCEEDED, so the
        // wait times out rather than failing at once.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager.getInstance(context).enqueue(request);
        waitFor(worker.getSimpleName(), () -> {
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
            return info != null && info.getState() == WorkInfo.State.SUCCEEDED;
        });
    }

    private List<WorkInfo> work(String name) throws Exception {
        // Lists every work under the unique name, finished ones included; pending keeps only the
        // ENQUEUED ones.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
    }

    private List<WorkInfo> pending(String name) throws Exception {
        List<WorkInfo> pending = new ArrayList<>();
        for (WorkInfo info : work(name)) {
            if (info.getState() == WorkInfo.State.ENQUEUED) pending.add(info);
        }
        return pending;
    }

    private long delayOf(final WorkInfo info) throws Exception {
        // Reads the initial delay from the stored WorkSpec in WorkManager's database, on the IO
        // path given by onIo.
        return onIo(() -> WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao()
                .getWorkSpec(info.getId().toString()).initialDelay);
    }

    private ScheduledAlarm appAlarm(AlarmManager alarmManager) {
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Only the app's own alarm action counts; the first match is returned.
            if ("com.dst.intent.action.ALARM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        // Raised when the app has booked no alarm with that action.
        throw new AssertionError("no alarm booked");
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void saveUser(final int wakeupHr, final int wakeupMin, final int sleepHr, final int sleepMin) throws Exception {
        onIo(() -> {
            // Updates the stored user if there is one and inserts one otherwise, so repeated calls
            // never add a second user. The weight is always 70.
            User user = UserDatabase.getInstance(context).userDao().getUser();
            boolean isNew = user == null;
            if (isNew) user = new User();
            user.setWakeupHr(wakeupHr);
            user.setWakeupMin(wakeupMin);
            user.setSleepHr(sleepHr);
            user.setSleepMin(sleepMin);
            user.setWeight(70);
            if (isNew) {
                UserDatabase.getInstance(context).userDao().insertUser(user);
            } else {
                UserDatabase.getInstance(context).userDao().updateUser(user);
            }
            return null;
        });
    }

    private void addDrink(final int volume, final long date) throws Exception {
        onIo(() -> {
            DrinkRecord record = new DrinkRecord();
            record.setVolume(volume);
            record.setDate(date);
            return UserDatabase.getInstance(context).drinkRecordDao().insert(record);
        });
    }

    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; for example, 13:45 gives 825.
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /** The default 90-minute slots from 00:00 to 23:59 that are not past at minuteNow. */
    private static int slotsLeftToday(int minuteNow) {
        int left = 0;
        // Slots run 0, 90 … 1350, sixteen in all; 1440 is past the 23:59 limit.
        for (int slot = 0; slot <= 23 * 60 + 59; slot += 90) {
            if (slot >= minuteNow) left++;
        }
        return left;
    }

    private static long untilOneTomorrow() {
        // Seconds and milliseconds of now are kept, so the result is whole minutes. At 22:00:30
        // the target is 01:00:30, giving exactly 3 hours; at 00:30 it is still tomorrow, giving
        // 24.5 hours.
        Calendar next = Calendar.getInstance();
        long now = next.getTimeInMillis();
        next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        return next.getTimeInMillis() - now;
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Up to 300 polls 20 ms apart, about 6 s of sleep. The main looper is idled before each
        // check so main-thread callbacks run.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
