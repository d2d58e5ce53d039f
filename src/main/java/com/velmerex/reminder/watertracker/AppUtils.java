/*
 * Static helpers for calendar day bounds, duration and clock text, a single reusable toast,
 * cache-file writing, tinting a TextView's left drawable, and computing the daily water goal. The
 * only shared state is the last toast shown. saveDailyGoal also writes preferences, including the
 * completion flag that AbstractStepperActivity checks to skip setup.
 */
package com.velmerex.reminder.watertracker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lib.prefs.shared.store.GenderPrefs;

public final class AppUtils {
    /**
     * Holds the most recent toast so showToast can cancel it, which makes toasts replace each
     * other instead of queueing.
     */
    private static Toast toast;

    /**
     * Mutates the passed calendar in place and returns its new time; the date and time zone are
     * kept and only the time of day moves.
     */
    public static long setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23); // set hour to last hour
        calendar.set(Calendar.MINUTE, 59); // set minutes to last minute
        calendar.set(Calendar.SECOND, 59); // set seconds to last second
        calendar.set(Calendar.MILLISECOND, 999); // set milliseconds to last millisecond
        return calendar.getTimeInMillis();
    }

    public static long setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0); // set hour to zero
        calendar.set(Calendar.MINUTE, 0); // set minutes to zero
        calendar.set(Calendar.SECOND, 0); // set seconds to zero
        calendar.set(Calendar.MILLISECOND, 0); // set milliseconds to zero
        return calendar.getTimeInMillis();
    }

    /**
     * Under an hour it shows whole minutes, otherwise hours with at most one decimal: 45 gives
     * "45m", 90 gives 1.5 and "1.5h", 120 gives "2h", and 100 gives 1.666… rounded to "1.7h".
     */
    public static String formatDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "m";
        } else {
            float duration = minutes / 60f;
            String result = new DecimalFormat("0.#").format(duration);
            return result + "h";
        }
    }

    /**
     * Builds "H:M" text, parses it as 24-hour time and reformats it as 12-hour with a lowercased
     * marker, so 14 and 5 give "14:5" and then "02:05 pm" in an English locale.
     */
    public static String formatClockTime(int hour, int minute) {
        String parsed = null;
        try {
            String time24 = hour + ":" + minute;
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date date = dateFormat.parse(time24);

            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
            parsed = outputFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parsed != null ? parsed.toLowerCase() : (hour + ":" + hour);
    }

    /**
     * Uses a dot separator, so half past seven in the morning reads "07.30 am" in an English
     * locale.
     */
    public static String formatMillisTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh.mm aa");
        Date date = new Date();
        date.setTime(timeMillis);
        return sdf.format(date).toLowerCase();
    }

    public static void showToast(Context context, String message) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Null content leaves any existing file untouched. An existing file is deleted before writing,
     * IO failures are printed and swallowed, and the finally block closes the writer if the
     * buffered close never ran.
     */
    public static void writeCacheFile(Context context, String fileName, String content) {
        if (content == null)
            return;
        FileWriter wr = null;
        try {
            File file = new File(context.getCacheDir(), fileName);
            if (file.exists())
                deleteCacheFile(file, context);
            wr = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(wr);
            bw.write(content);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (wr != null) {
                try {
                    wr.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only index 0 of getCompoundDrawables, the left drawable, is tinted. mutate gives it its own
     * state so the tint does not spread to other users of the same drawable.
     */
    public static void tintCompoundDrawable(TextView tv, int color) {
        try {
            Drawable[] drawables = tv.getCompoundDrawables();
            if (drawables[0] != null) {
                Drawable wrapped = DrawableCompat.wrap(drawables[0]);
                DrawableCompat.setTint(wrapped.mutate(), color);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries three deletions in turn and stops as soon as the file is gone: the plain path, then
     * the canonical path, then Context.deleteFile with the bare name.
     */
    private static void deleteCacheFile(File file, Context context) {
        File copy = new File(file.getPath());
        copy.delete();
        try {
            if (!copy.exists()) {
                return;
            }
            File canonicalFile = copy.getCanonicalFile();
            canonicalFile.delete();
            if (!copy.exists()) {
                return;
            }
            String name = copy.getName();
            context = context.getApplicationContext();
            context.deleteFile(name);
            return;
        } catch (IOException ex) {

        } catch (Exception e) {

        }
    }

    public static int saveDailyGoal(int weightValue) {
        // kilograms to pounds, two thirds of an ounce per pound, ounces to millilitres
        int dailyGoal = (int) (weightValue * 2.2046225F * 2.0F / 3.0F * 29.57F);
        GenderPrefs.putInt("WATER_ML", dailyGoal);
        GenderPrefs.putBoolean("COMPLETE_KEY", true);
        return dailyGoal;
    }
}
