/*
 * Shows one drink reminder per run and plans a follow-up run. doWork first enqueues a
 * NotificationWorker for 01:00 tomorrow. Then, unless AUDIO_ENABLED is off, showNotification uses
 * shared preferences and today's drink total to decide whether to post. It picks a message that
 * differs from the last one and builds a notification whose channel encodes the chosen sound and
 * mode. The last message index lives in preferences, so the no-repeat rule holds across runs.
 */
package com.velmerex.reminder.watertracker.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import lib.prefs.shared.store.GenderPrefs;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.activity.MainActivity;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NotificationWorker extends Worker {

    /**
     * Per-worker generator; the previous pick is read from preferences, not from this object.
     */
    private Random random = new Random();

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private static String getStringByName(Context context, String name) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(name, "string", context.getPackageName());

        // An unknown name gives resId 0, and getString then throws, which the caller catches to
        // fall back to message 1.
        return resources.getString(resId);
    }

    /**
     * Any exception while reading the segment yields the current time in ms instead, so a channel
     * id can still be built.
     */
    private String getUriLastSegment(Uri uri) {
        try {
            return uri.getLastPathSegment();
        } catch (Exception e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    private PendingIntent createContentIntent() {
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // The N_S extra plus SINGLE_TOP | CLEAR_TOP reuse an existing MainActivity at the top
        // rather than stacking a new one; request code 32 with UPDATE_CURRENT keeps one
        // PendingIntent whose extras are refreshed.
        notificationIntent.putExtra("N_S", "N_S");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(getApplicationContext(), 32, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showNotification() {
        final int reminderSound = GenderPrefs.getInt("RD1231", 1);
        // Mode 4 posts nothing; modes 1 to 3 choose sound, vibration and lights below, with 1 as
        // the default.
        if (reminderSound == 4) {
            return;
        }
        // When FRDR is unset or false, reminders stop for the day once the summed volume between
        // today's start and end reaches the goal.
        if (!GenderPrefs.getBoolean("FRDR", false)) {
            // Get total drank for today.
            Calendar calendar = Calendar.getInstance();
            final long start = AppUtils.setStartOfDay(calendar);
            final long end = AppUtils.setEndOfDay(calendar);
            final int totalForToday = UserDatabase.getInstance(getApplicationContext())
                    .drinkRecordDao().sumVolume(start, end);

            // The goal falls back to 2440 when WATER_ML is unset; for example, a total of 2500
            // suppresses the reminder.
            final int waterGoal = GenderPrefs.getInt("WATER_ML", 2440);
            if (totalForToday >= waterGoal) {
                return;
            }
        }

        // Draws 1 to 10 and redraws until the draw differs from the stored last index, so two runs
        // in a row never show the same message; with last index 1, a draw of 1 loops again.
        int nextIndex = random.nextInt(10) + 1;
        int lastIndex = GenderPrefs.getInt("LRGb", 1);
        while (lastIndex == nextIndex) {
            nextIndex = random.nextInt(10) + 1;
        }
        GenderPrefs.putInt("LRGb", nextIndex);

        String text;
        try {
            text = getStringByName(getApplicationContext(), "notification_msg_" + nextIndex);
        } catch (Exception e) {
            text = getStringByName(getApplicationContext(), "notification_msg_" + 1);
        }

        // The default tone is the bundled raw resource URI; NTPol, when set, overrides it.
        String path = "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.tone_water_fill;

        Uri alarmSound = Uri.parse(GenderPrefs.getString("NTPol", path));
        // A channel's sound and vibration cannot be changed once it is created, so the id embeds
        // the tone's last path segment and the mode; picking a new tone or mode creates a fresh
        // channel instead.
        String channelId = "Drink Notification" + getUriLastSegment(alarmSound) + "-" + reminderSound;

        RemoteViews notificationLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout);
        notificationLayout.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        notificationLayout.setTextViewText(R.id.title, getApplicationContext().getString(R.string.app_name));
        notificationLayout.setTextViewText(R.id.text, text);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        builder.setSmallIcon(R.drawable.water_notif);
        builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(true);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
        builder.setContentIntent(createContentIntent());
        builder.setPriority(8);
        builder.setCustomContentView(notificationLayout);
        builder.setChannelId(channelId);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }

        // From Oreo on, the channel carries sound, vibration and lights; earlier versions take the
        // sound from the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Mode 1 plays the tone with lights and vibration, mode 2 vibrates silently, and mode
            // 3 is silent with no lights or vibration.
            if (reminderSound == 1) {
                channel.setSound(alarmSound, att);
                channel.enableLights(true);
                channel.enableVibration(true);
            } else if (reminderSound == 2) {
                channel.setSound(null, null);
                channel.enableVibration(true);
                channel.enableLights(false);
            } else if (reminderSound == 3) {
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
            }

            notificationManager.createNotificationChannel(channel);
        } else {
            if (reminderSound == 1) {
                builder.setSound(alarmSound);
            } else if (reminderSound == 2 || reminderSound == 3) {
                builder.setSound(null);
            }
        }

        Notification notification = builder.build();

        // The fixed id 34 means each reminder replaces the previous one that is still showing.
        notificationManager.notify(34, notification);
    }

    private void scheduleNextDay() {
        Calendar nextCalendar = Calendar.getInstance();
        nextCalendar.setTime(new Date());
        nextCalendar.add(Calendar.DATE, 1);
        nextCalendar.set(Calendar.HOUR_OF_DAY, 1);
        nextCalendar.set(Calendar.MINUTE, 0);
        // The target is 01:00 tomorrow with the current seconds kept; from 23:15:00 the delay is
        // 6,300,000 ms.
        long remainingTime = nextCalendar.getTimeInMillis() - System.currentTimeMillis();

        Constraints constraints = new Constraints.Builder().build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(NotificationWorker.class)
                        .setInitialDelay(remainingTime, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build();

        // KEEP applies to the name WorkUtility uses for MidnightWorker: if work under
        // DRINK_RECORD_WORK_3 is already pending or running, this request is dropped.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("DRINK_RECORD_WORK_3", ExistingWorkPolicy.KEEP, workRequest);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // Scheduling errors are swallowed so they never stop the notification below.
            scheduleNextDay();
        } catch (Exception e) {
            // Do nothing
        }

        // With "AUDIO_ENABLED" off the run still returns Result.success() but shows nothing.
        if (!GenderPrefs.getBoolean("AUDIO_ENABLED", true)) {
            return Result.success();
        } else {
            try {
                showNotification();
                return Result.success();
            } catch (Exception e) {
                // A retry reruns doWork, including scheduleNextDay, whose KEEP policy stops a
                // duplicate next-day request.
                return Result.retry();
            }
        }
    }
}
