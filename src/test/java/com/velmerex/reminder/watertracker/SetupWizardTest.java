/*
 * Drives the setup wizard's launcher activity under Robolectric by clicking the real step views.
 * Each test then checks the stored User row, the first lines of the cache files named "1" to "4",
 * and GenderPrefs. The steps read and save on background executors, so every action that can start
 * work is followed by settle, and database reads go through onIo. The tests cover the choices and
 * their storage, the defaults by gender, quick navigation racing the saves, recreation,
 * verification blocking the buttons, and completing into MainActivity.
 */
package com.velmerex.reminder.watertracker;

import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.onIo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.CacheFiles;
import com.velmerex.reminder.StepperLayout;
import com.velmerex.reminder.watertracker.activity.MainActivity;
import com.velmerex.reminder.watertracker.activity.StyledTabsActivity;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import lib.prefs.shared.store.GenderPrefs;

/** The setup wizard from the launcher, through the real step fragments and the StepperLayout. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {
    private Context context;
    /**
     * Kept so that tests can recreate the activity after launch; each launch replaces it.
     */
    private ActivityController<StyledTabsActivity> controller;

    @Before
    public void resetDatabase() throws Exception {
        // Each test starts from the context freshApp returns, and every later storage read uses
        // it.
        context = freshApp();
    }

    private StyledTabsActivity launch() throws Exception {
        // setup() takes the activity through create, start and resume, so the first step and its
        // background read have begun before settle.
        controller = Robolectric.buildActivity(StyledTabsActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Waits for the steps' work on networkIO (all three threads meet once the queue is done), their
     * saves on diskIO and the 500 ms animations.
     */
    private static void settle() throws Exception {
        // Two rounds, because the main-thread callbacks run by the idle at the end of a round can
        // queue more background work, which the second round waits out.
        for (int round = 0; round < 2; round++) {
            CountDownLatch meeting = new CountDownLatch(3);
            // Each task counts down and then waits. All three can meet only once three networkIO
            // threads are free together, meaning the tasks queued earlier have finished; if they
            // never meet, the wait times out after 5 s and the assert fails.
            for (int i = 0; i < 3; i++) {
                AppExecutors.getInstance().networkIO().execute(() -> {
                    meeting.countDown();
                    try {
                        meeting.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            assertTrue("background work did not finish", meeting.await(5, TimeUnit.SECONDS));
            CountDownLatch saved = new CountDownLatch(1);
            // A countdown queued behind the pending saves, which runs only when diskIO reaches it.
            AppExecutors.getInstance().diskIO().execute(saved::countDown);
            assertTrue("saves did not finish", saved.await(5, TimeUnit.SECONDS));
            // Advances the main looper by one second of virtual time, running everything due by
            // then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private void click(StyledTabsActivity activity, int id) throws Exception {
        // performClick runs the listener at once, and settle then waits for the work it started.
        activity.findViewById(id).performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T stepView(StyledTabsActivity activity, int step, int id) {
        // Step fragments are found by the tag "ms_step_" plus their position. All four have views
        // from launch, since the tests read step 2 and step 3 views before reaching those steps; a
        // fragment without a view would throw here.
        return (T) activity.getSupportFragmentManager().findFragmentByTag("ms_step_" + step).getView().findViewById(id);
    }

    private static int position(StyledTabsActivity activity) {
        // The current step: 0 for gender through 3 for sleep.
        return ((StepperLayout) activity.findViewById(R.id.stepperLayout)).getCurrentStepPosition();
    }

    /** Sets the picker's value as a scroll does, telling the step. */
    private static void scroll(NumberPicker picker, int value) throws Exception {
        // setValueInternal is private, so it is reached by reflection; the true argument is what
        // makes it notify the listener.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(picker, value, true);
    }

    private User storedUser() throws Exception {
        // Room by default rejects queries on the main thread, so the read runs through onIo.
        return onIo(() -> UserDatabase.getInstance(context).userDao().getUser());
    }

    @Test
    public void genderStepHighlightsAndStoresTheChoice() throws Exception {
        StyledTabsActivity activity = launch();
        View boy = activity.findViewById(R.id.boyLayout);
        View girl = activity.findViewById(R.id.girlLayout);
        // Right after launch, boy is selected at full alpha and girl is dimmed to 0.3, matching
        // gender 0 in the row that launch alone created with weight 70, wake-up 9 and sleep 20.
        assertEquals(1f, boy.getAlpha(), 0.01f);
        assertEquals(0.3f, girl.getAlpha(), 0.01f);
        User created = storedUser();
        assertEquals(0, created.getGender());
        assertEquals(70, created.getWeight());
        assertEquals(9, created.getWakeupHr());
        assertEquals(20, created.getSleepHr());

        click(activity, R.id.girlLayout);
        assertEquals(1f, girl.getAlpha(), 0.01f);
        assertEquals(0.3f, boy.getAlpha(), 0.01f);
        // Selecting a choice also recolours the labels: the chosen one blue, the other grey.
        assertEquals(ContextCompat.getColor(context, R.color.blue), ((TextView) activity.findViewById(R.id.girlTv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.ms_material_grey_400), ((TextView) activity.findViewById(R.id.boyTv)).getCurrentTextColor());
        assertEquals(1, storedUser().getGender());
        // The choice is written three ways: the row's gender, cache file "1" with the localized
        // word, and GenderPrefs key "1".
        assertEquals(context.getString(R.string.female), CacheFiles.readFirstLine(context, "1"));
        assertEquals(1, GenderPrefs.getInt("1", -1));

        // Switching back must overwrite all three stores, not only the row.
        click(activity, R.id.boyLayout);
        assertEquals(1f, boy.getAlpha(), 0.01f);
        assertEquals(0, storedUser().getGender());
        assertEquals(context.getString(R.string.male), CacheFiles.readFirstLine(context, "1"));
        assertEquals(0, GenderPrefs.getInt("1", -1));
    }

    /** A choice made stays when the step's view is made again. */
    @Test
    public void genderChoiceSurvivesRecreation() throws Exception {
        // The choice is made and settled before recreating, so the new activity must rebuild its
        // highlight from the stored value.
        click(launch(), R.id.girlLayout);
        controller.recreate();
        settle();
        assertEquals(1, storedUser().getGender());
        assertEquals(context.getString(R.string.female), CacheFiles.readFirstLine(context, "1"));
        assertEquals(1f, controller.get().findViewById(R.id.girlLayout).getAlpha(), 0.01f);
    }

    /** The first step reads the row on networkIO while it saves on diskIO: both get one database. */
    @Test
    public void threadsOpeningTheDatabaseAtOnceShareIt() throws Exception {
        // The private static singleton field is cleared by reflection each round, so both threads
        // race to create it.
        Field instance = UserDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Twenty rounds, because a single run may not hit the race.
        for (int round = 0; round < 20; round++) {
            instance.set(null, null);
            // The barrier releases both callers together, one on a new thread and one on the IO
            // executor through onIo.
            CyclicBarrier start = new CyclicBarrier(2);
            Callable<UserDatabase> open = () -> {
                start.await();
                return UserDatabase.getInstance(context);
            };
            FutureTask<UserDatabase> other = new FutureTask<>(open);
            new Thread(other).start();
            // Both must get the very same object, not merely equal ones.
            assertSame("round " + round, onIo(open), other.get());
        }
    }

    @Test
    public void weightStepOpensByGenderAndStoresTheWeight() throws Exception {
        StyledTabsActivity activity = launch();
        click(activity, R.id.ms_stepNextButton);
        // With male, the default, the weight picker opens at 70.
        assertEquals(70, ((NumberPicker) stepView(activity, 1, R.id.numberPickerWeight)).getValue());

        click(activity, R.id.ms_stepPrevButton);
        click(activity, R.id.girlLayout);
        click(activity, R.id.ms_stepNextButton);
        // After choosing female, the picker opens at 60.
        assertEquals(60, ((NumberPicker) stepView(activity, 1, R.id.numberPickerWeight)).getValue());
        // Leaving the step stores the weight in the row and as "60 kg" in cache file "2".
        click(activity, R.id.ms_stepNextButton);
        assertEquals(60, storedUser().getWeight());
        assertEquals("60 kg", CacheFiles.readFirstLine(context, "2"));
    }

    /**
     * Each Next saves the step it leaves and the default of the step it shows, and a quick user
     * asks for the next saves before these have run: none may undo another.
     */
    @Test
    public void quickNextAndBackKeepEveryChoice() throws Exception {
        StyledTabsActivity activity = launch();
        click(activity, R.id.ms_stepNextButton);
        NumberPicker weight = stepView(activity, 1, R.id.numberPickerWeight);
        NumberPicker hour = stepView(activity, 2, R.id.numberPickerHour);
        View next = activity.findViewById(R.id.ms_stepNextButton);
        View back = activity.findViewById(R.id.ms_stepPrevButton);
        // Each round scrolls the weight to 70 plus the round, presses Next without waiting, sets
        // the wake-up hour, presses Next and waits, then goes back twice without waiting. Weights
        // run from 71 to 130, and rounds 24 and 48 set hour 0, so midnight is covered.
        for (int round = 1; round <= 60; round++) {
            scroll(weight, 70 + round);
            // No settle here, so the weight save and the wake-up default save are still queued
            // when the next click asks for more.
            next.performClick();
            // Plain setValue, so the stored hour must come from the picker when the step is left.
            hour.setValue(round % 24);
            click(activity, R.id.ms_stepNextButton);
            User user = storedUser();
            assertEquals("weight, round " + round, 70 + round, user.getWeight());
            assertEquals("wake-up hour, round " + round, round % 24, user.getWakeupHr());
            // Two unsettled Back presses return to the weight step while saves may still be queued
            // for the next round.
            back.performClick();
            back.performClick();
        }
    }

    @Test
    public void wakeUpStepStoresTheTimeWithTwoDigitLabels() throws Exception {
        StyledTabsActivity activity = launch();
        ((NumberPicker) stepView(activity, 2, R.id.numberPickerHour)).setValue(6);
        ((NumberPicker) stepView(activity, 2, R.id.numberPickerMin)).setValue(5);
        // Three Next presses reach the sleep step. Leaving the wake-up step stores 6 and 5, and
        // cache file "3" pads both to two digits.
        click(activity, R.id.ms_stepNextButton);
        click(activity, R.id.ms_stepNextButton);
        click(activity, R.id.ms_stepNextButton);
        User user = storedUser();
        assertEquals(6, user.getWakeupHr());
        assertEquals(5, user.getWakeupMin());
        assertEquals("06:05", CacheFiles.readFirstLine(context, "3"));
    }

    @Test
    public void sleepStepStoresTheTime() throws Exception {
        StyledTabsActivity activity = launch();
        ((NumberPicker) stepView(activity, 3, R.id.numberPickerHour)).setValue(22);
        ((NumberPicker) stepView(activity, 3, R.id.numberPickerMin)).setValue(7);
        // The sleep step is only shown, never left, yet its picker values are saved when Next
        // brings it up.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.ms_stepNextButton);
        }
        User user = storedUser();
        assertEquals(22, user.getSleepHr());
        assertEquals(7, user.getSleepMin());
        assertEquals("22:07", CacheFiles.readFirstLine(context, "4"));
    }

    @Test
    public void nextAndBackMoveOneStepAndBackClosesOnTheFirst() throws Exception {
        StyledTabsActivity activity = launch();
        click(activity, R.id.ms_stepNextButton);
        NumberPicker weight = stepView(activity, 1, R.id.numberPickerWeight);
        assertEquals(1, position(activity));
        assertTrue(weight.isShown());
        assertFalse(activity.findViewById(R.id.boyLayout).isShown());

        // A weight the user picked stays when the step is shown again.
        scroll(weight, 100);
        // Next then Prev leaves the weight step and returns to it; the picker keeps 100, and
        // leaving the step stored it.
        click(activity, R.id.ms_stepNextButton);
        click(activity, R.id.ms_stepPrevButton);
        assertEquals(1, position(activity));
        assertEquals(100, weight.getValue());
        assertEquals(100, storedUser().getWeight());

        // Back on the weight step moves back one position instead of closing.
        activity.onBackPressed();
        settle();
        assertEquals(0, position(activity));
        assertFalse(activity.isFinishing());
        // Prev on the first step closes the activity, and so does Back on a fresh launch.
        click(activity, R.id.ms_stepPrevButton);
        assertTrue(activity.isFinishing());
        StyledTabsActivity again = launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void stepSurvivesRecreationAndFailedVerificationBlocksItsButton() throws Exception {
        StyledTabsActivity activity = launch();
        click(activity, R.id.ms_stepNextButton);
        click(activity, R.id.ms_stepNextButton);
        // Recreating on step 2 must restore that position and its fragment.
        controller.recreate();
        settle();
        activity = controller.get();
        assertEquals(2, position(activity));
        assertTrue(stepView(activity, 2, R.id.numberPickerHour).isShown());

        // With verification false, Next does nothing; setting it to true lets Next move on.
        activity.onVerificationChanged(false);
        click(activity, R.id.ms_stepNextButton);
        assertEquals(2, position(activity));
        activity.onVerificationChanged(true);
        click(activity, R.id.ms_stepNextButton);
        assertEquals(3, position(activity));

        // False also blocks Complete: no activity starts and the wizard stays open.
        activity.onVerificationChanged(false);
        click(activity, R.id.ms_stepCompleteButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void completeOpensMainOnceWhichStoresTheGoal() throws Exception {
        StyledTabsActivity activity = launch();
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.ms_stepNextButton);
        }
        click(activity, R.id.ms_stepCompleteButton);
        // A second Complete must not start MainActivity again: only one intent is queued.
        click(activity, R.id.ms_stepCompleteButton);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // MainActivity started from that intent stores the goal for the default answers, 3042, and
        // marks setup complete.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        settle();
        assertEquals(3042, GenderPrefs.getInt("WATER_ML", 0));
        assertTrue(GenderPrefs.getBoolean("COMPLETE_KEY", false));

        // With setup complete, the launcher forwards straight to MainActivity and finishes.
        StyledTabsActivity next = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }
}
