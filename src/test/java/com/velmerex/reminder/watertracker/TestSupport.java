/*
 * Shared helpers for the Robolectric tests. freshApp clears static state that would leak from one
 * test into the next, and completeSetup followed by openMain brings the app to its main screen as
 * a finished setup would. Database work always goes through onIo on its own thread, while idle,
 * click and waitFor advance the main looper from the test thread. A test calls freshApp first,
 * then completeSetup before openMain when it needs the main screen.
 */
package com.velmerex.reminder.watertracker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.activity.MainActivity;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import lib.prefs.shared.store.GenderPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: a fresh app as a phone starts it, and waiting for its background work. */
public final class TestSupport {

    /**
     * Call first in each test: Robolectric makes a new application per test, but the database
     * singleton and ButterKnife's debounce flag would outlive it. It also starts WorkManager's
     * initializer provider, which a phone starts from the manifest.
     */
    public static Context freshApp() throws Exception {
        Field database = UserDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        // Closes the previous test's database before the field is cleared, so the singleton no
        // longer holds a handle opened for an old application.
        if (database.get(null) != null) ((UserDatabase) database.get(null)).close();
        database.set(null, null);
        // Puts the debounce flag back to true, so the first click of a test is not swallowed by a
        // flag a previous test left false.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        WorkManagerImpl.setDelegate(null);
        // Both the delegate and the default instance are cleared, so WorkManager can be
        // initialized again by the provider below, this time for the new application.
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        return RuntimeEnvironment.getApplication();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField throws NoSuchFieldException if a library renames the field, which fails
        // every test at its first line.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stores what a completed setup leaves: the user row and COMPLETE_KEY. */
    public static User completeSetup(int weight) throws Exception {
        User user = new User();
        user.setWeight(weight);
        // Wake at 9:00 and sleep at 20:00, with the minutes left at their defaults; HomeTabTest
        // expects these times on the home tab.
        user.setWakeupHr(9);
        user.setSleepHr(20);
        // The insert blocks until it finishes, so the user row exists before the completion flag
        // is set below.
        onIo(() -> {
            UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().insertUser(user);
            return null;
        });
        GenderPrefs.putBoolean("COMPLETE_KEY", true);
        return user;
    }

    /** Starts the main screen and waits until its tabs are revealed. */
    public static ActivityController<MainActivity> openMain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A visible mainLayout is the sign that the tabs are revealed; if it never shows, waitFor
        // fails the test after 10 s.
        waitFor(() -> main.get().findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The tab's fragment of that type, or null while the pager has not added it yet. */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        // getFragments lists only fragments currently added, and the first fragment of the type
        // wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Clicks a view, then lets ButterKnife's debouncing take the next click. */
    public static void click(View view) {
        view.performClick();
        // Idling runs ButterKnife's posted re-enable; a second performClick with no idle in
        // between would be dropped.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room refuses the main thread, so database work in a test runs on a thread of its own. */
    public static <T> T onIo(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        // get() blocks the test thread until the work ends and rethrows any failure wrapped in an
        // ExecutionException.
        return task.get();
    }

    /** Runs the main looper, delayed posts included, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms of looper time, so 10 s of simulated time; the condition is
        // checked after each round, so even a condition already true costs one round.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            // The real 30 ms pause gives background threads such as Room's executors wall-clock
            // time to finish and post their results.
            Thread.sleep(30);
        }
        fail("condition not met in time");
    }
}
