/*
 * Checks the History tab's FragmentStats: the month bar chart of each day's intake as a share of
 * the goal, month paging, the average and frequency lines, and the week row of icons. Each test
 * starts from freshApp. openHistory then runs completeSetup(70), inserts drinks given as flat
 * (date, volume) pairs, opens MainActivity, selects tab 1, and waits until the chart, the week row
 * and the frequency text have all loaded. Dates are built by at and month from the device's
 * Calendar, so every test works relative to the current month and week. One test holds up
 * AppExecutors' networkIO threads to check that a month load finishing after the activity is
 * destroyed throws nothing.
 */
package com.velmerex.reminder.watertracker.activity;

import static com.velmerex.reminder.watertracker.TestSupport.completeSetup;
import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.idle;
import static com.velmerex.reminder.watertracker.TestSupport.onIo;
import static com.velmerex.reminder.watertracker.TestSupport.openMain;
import static com.velmerex.reminder.watertracker.TestSupport.tab;
import static com.velmerex.reminder.watertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lib.prefs.shared.store.GenderPrefs;

@RunWith(RobolectricTestRunner.class)
public class StatsTabTest {
    /** The daily goal MainActivity saves for the user's weight of 70 kg. */
    private static final int GOAL = 3042;

    private Context context;
    private FragmentStats stats;
    private ActivityController<MainActivity> main;

    @Before
    public void resetDatabase() throws Exception {
        context = freshApp();
    }

    /** Writes the user row the setup would and drinks given as (date, volume) pairs, then opens History. */
    private void openHistory(long... drinks) throws Exception {
        completeSetup(70);
        onIo(() -> {
            UserDatabase db = UserDatabase.getInstance(context);
            // Entries alternate date and volume, so each record takes two slots; the volume is
            // narrowed to int.
            for (int i = 0; i < drinks.length; i += 2) {
                DrinkRecord record = new DrinkRecord();
                record.setDate(drinks[i]);
                record.setVolume((int) drinks[i + 1]);
                record.setUnit("ml");
                record.setDrinkPresetIcon("_250");
                db.drinkRecordDao().insert(record);
            }
            return null;
        });
        main = openMain();
        MainActivity activity = main.get();
        activity.tabLayout.getTabAt(1).select();
        stats = tab(activity, FragmentStats.class);
        // Chart data, the week row up to its last icon and the frequency text are filled
        // separately, so all three must be present before a test reads any of them.
        waitFor(() -> stats.barChart.getData() != null && stats.satImg.getDrawable() != null
                && !stats.drinkFrequencyTv.getText().toString().isEmpty());
        assertEquals(GOAL, GenderPrefs.getInt("WATER_ML", 0));
    }

    /** The time hour:00 on a day of the month monthOffset months from the current one. */
    private static long at(int monthOffset, int day, int hour) {
        Calendar cal = month(monthOffset);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        return cal.getTimeInMillis();
    }

    private static Calendar month(int monthOffset) {
        // Returns midnight on the 1st of the month monthOffset away from now; at then sets the day
        // and hour, and daysIn and monthName read the month from it.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, monthOffset);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static int daysIn(int monthOffset) {
        // getActualMaximum gives the month's own length, from 28 to 31.
        return month(monthOffset).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String monthName(int monthOffset) {
        // Uses the default locale's full month name, the same text that the chart label, legend
        // and month title are compared against.
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(month(monthOffset).getTime());
    }

    private BarDataSet bars() {
        return stats.barChart.getData().getDataSets().get(0);
    }

    private static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void monthChartShowsEachDaysShareOfTheGoal() throws Exception {
        // GOAL / 2 is 1521 ml, a 50 percent bar; GOAL gives 100 with a star icon; 2 × GOAL is
        // capped at 100. at(0, 1, 0) - 1 is the last millisecond of the month before and at(1, 1,
        // 0) the first of the next, so neither may reach a bar.
        openHistory(at(0, 1, 9), GOAL / 2, at(0, 2, 9), GOAL, at(0, 3, 9), 2 * GOAL,
                at(0, 1, 0) - 1, GOAL, at(1, 1, 0), GOAL);

        // There is one bar per day of the month, and a day's entry sits at index day - 1.
        List<BarEntry> entries = bars().getEntries();
        assertEquals(daysIn(0), entries.size());
        assertEquals(50f, entries.get(0).getY(), 0f);
        assertNull(entries.get(0).getIcon());
        assertEquals(100f, entries.get(1).getY(), 0f);
        assertEquals(R.drawable.star, shadowOf(entries.get(1).getIcon()).getCreatedFromResId());
        assertEquals(100f, entries.get(2).getY(), 0f);
        for (int day = 3; day < entries.size(); day++) {
            assertEquals("day " + (day + 1), 0f, entries.get(day).getY(), 0f);
        }
        assertEquals(monthName(0), bars().getLabel());
        assertEquals(monthName(0), stats.barChart.getLegend().getEntries()[0].label);
    }

    @Test
    public void monthPagingMovesLabelReportAndChart() throws Exception {
        openHistory(at(-1, 5, 12), GOAL);
        // The current month is the latest one, so the next arrow stays hidden until the user pages
        // back.
        assertEquals(View.INVISIBLE, stats.monthNext.getVisibility());

        stats.monthPrev.performClick();
        String previous = monthName(-1);
        // Paging loads on a background thread, so the test waits for the bar label to change
        // before it checks the title, report text, legend and arrows.
        waitFor(() -> previous.equals(bars().getLabel()));
        assertEquals(previous, stats.monthTv.getText().toString());
        assertEquals(context.getString(R.string.consumption_report, previous), stats.report.getText().toString());
        assertEquals(previous, stats.barChart.getLegend().getEntries()[0].label);
        assertEquals(View.VISIBLE, stats.monthNext.getVisibility());
        assertEquals(daysIn(-1), bars().getEntries().size());
        // Index 4 is day 5, where last month's single GOAL drink lands; back on the current month
        // the same bar is 0.
        assertEquals(100f, bars().getEntries().get(4).getY(), 0f);

        stats.monthNext.performClick();
        String current = monthName(0);
        waitFor(() -> current.equals(bars().getLabel()));
        assertEquals(current, stats.monthTv.getText().toString());
        assertEquals(View.INVISIBLE, stats.monthNext.getVisibility());
        assertEquals(0f, bars().getEntries().get(4).getY(), 0f);
    }

    @Test
    public void averagesOfTheShownMonth() throws Exception {
        int days = daysIn(0);
        // 1234 ml on every day of the month, the last one too, and a drink of the month before.
        long[] drinks = new long[2 * days + 2];
        for (int day = 1; day <= days; day++) {
            drinks[2 * day - 2] = at(0, day, 12);
            drinks[2 * day - 1] = 1234;
        }
        // The last millisecond of the month before, with a volume large enough that counting it
        // would shift every figure.
        drinks[2 * days] = at(0, 1, 0) - 1;
        drinks[2 * days + 1] = 50000;
        openHistory(drinks);

        // Worked: 1234 ml a day shows as "1.23L"; seven days make 8638 ml, shown as "8.64L"; one
        // drink a day gives "1 glasses / day".
        assertEquals("1.23L / day", stats.dailyAverageTv.getText().toString());
        assertEquals("8.64L / week", stats.weeklyAverageTv.getText().toString());
        assertEquals("1 glasses / day", stats.drinkFrequencyTv.getText().toString());
    }

    /** A past month's drinks per day divide by its own days, not by today's date. */
    @Test
    public void drinkFrequencyOfAPastMonth() throws Exception {
        int days = daysIn(-1);
        // days - 1 drinks a day: any other divisor gives another figure.
        long[] drinks = new long[2 * days * (days - 1)];
        for (int i = 0; i < drinks.length; i += 2) {
            // i / 2 % days + 1 cycles through days 1..days, so each day gets days - 1 drinks of
            // 100 ml. For example, a 30-day month gets 870 drinks, 29 a day, and only a divisor of
            // 30 turns the total back into 29.
            drinks[i] = at(-1, i / 2 % days + 1, 12);
            drinks[i + 1] = 100;
        }
        openHistory(drinks);
        stats.monthPrev.performClick();
        String expected = (days - 1) + " glasses / day";
        waitFor(() -> expected.equals(stats.drinkFrequencyTv.getText().toString()));
    }

    @Test
    public void thisWeekMarksReachedMissedAndComingDays() throws Exception {
        // DAY_OF_WEEK - 1 makes Sunday 0 and Saturday 6, which matches the sunImg to satImg order
        // below.
        int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Sunday reaches the goal, the later days up to today fall one millilitre short.
        long[] drinks = new long[2 * (todayIndex + 1)];
        for (int i = 0; i <= todayIndex; i++) {
            Calendar day = Calendar.getInstance();
            // i - todayIndex days from today runs from this week's Sunday to today; on a Wednesday
            // (index 3), i = 0 lands three days back.
            day.add(Calendar.DAY_OF_MONTH, i - todayIndex);
            day.set(Calendar.HOUR_OF_DAY, 10);
            drinks[2 * i] = day.getTimeInMillis();
            drinks[2 * i + 1] = i == 0 ? GOAL : GOAL - 1;
        }
        openHistory(drinks);

        ImageView[] icons = {stats.sunImg, stats.monImg, stats.tueImg, stats.wedImg, stats.thuImg,
            stats.friImg, stats.satImg};
        for (int i = 0; i < 7; i++) {
            // Expected icons: happy_icon where the goal was reached, sad_icon for a day up to
            // today that fell short by even 1 ml, and fade_place for days after today.
            int expected = i == 0 ? R.drawable.happy_icon
                    : i <= todayIndex ? R.drawable.sad_icon : R.drawable.fade_place;
            assertEquals("day " + i, expected, resourceOf(icons[i]));
        }
    }

    /** The pager takes the page's view down and makes it again, as FragmentPagerAdapter does. */
    @Test
    public void weekRowIsFilledAgainWhenTheViewIsMadeAgain() throws Exception {
        // With no drinks, Sunday is below the goal, and since the week starts on Sunday it is
        // never after today, so sad_icon is expected in any week.
        openHistory();
        FragmentManager pages = stats.getParentFragmentManager();
        // Detaching and attaching with commitNow destroys and recreates the fragment's view at
        // once; the wait then shows the week row was filled on the new view.
        pages.beginTransaction().detach(stats).commitNow();
        pages.beginTransaction().attach(stats).commitNow();
        waitFor(() -> stats.sunImg.getDrawable() != null && stats.satImg.getDrawable() != null);
        assertEquals(R.drawable.sad_icon, resourceOf(stats.sunImg));
    }

    /** Leaving the screen while a month loads: its late results find no screen, and nothing crashes. */
    @Test
    public void leavingWhileAMonthLoadsDoesNotCrash() throws Exception {
        openHistory(at(-1, 5, 12), GOAL);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread, the executor's included, are collected in crashes;
        // the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CountDownLatch release = new CountDownLatch(1);
        try {
            CountDownLatch busy = new CountDownLatch(3);
            // All three networkIO threads are held until release, so the month load that monthPrev
            // queues can run only after the activity is destroyed.
            occupyNetworkIO(busy, release);
            // Waiting until all three tasks have started makes sure no thread is free when the
            // click happens.
            await(busy);
            stats.monthPrev.performClick();
            main.pause().stop().destroy();
            release.countDown();
            // Three tasks meet only once the queued loads have run.
            CountDownLatch meeting = new CountDownLatch(3);
            // meeting is passed as both latches: each task counts down and then waits for the
            // other two, which needs all three threads free at the same time.
            occupyNetworkIO(meeting, meeting);
            await(meeting);
            idle();
        } finally {
            // Counting down again here frees the held threads even when the test fails early; a
            // latch already at zero is not affected.
            release.countDown();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list makes a failure print the collected throwables.
        assertEquals(Collections.emptyList(), crashes);
    }

    /** Puts a task on each of networkIO's three threads: it counts started down, then waits for until. */
    private static void occupyNetworkIO(CountDownLatch started, CountDownLatch until) {
        for (int i = 0; i < 3; i++) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                started.countDown();
                await(until);
            });
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            // Each wait is bounded by five seconds: a timeout fails the assertion, and an
            // interrupt becomes an AssertionError, so a stuck executor fails the test instead of
            // hanging it.
            assertTrue(latch.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The month's last day gets its bar and counts in the averages; the chart still names the month. */
    @Test
    public void lastDayOfMonthCountsInChartAndAverage() throws Exception {
        int days = daysIn(0);
        openHistory(at(0, days, 12), GOAL);

        List<BarEntry> entries = bars().getEntries();
        assertEquals(days, entries.size());
        assertEquals(100f, entries.get(days - 1).getY(), 0f);
        assertEquals(monthName(0), bars().getLabel());
        // Worked: GOAL / days uses integer division, for example 3042 / 31 = 98 and 3042 / 30 =
        // 101, followed by the "ml / day" suffix.
        assertEquals(GOAL / days + "ml / day", stats.dailyAverageTv.getText().toString());
    }
}
