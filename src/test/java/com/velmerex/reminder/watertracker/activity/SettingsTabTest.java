/*
 * Exercises each row of MainActivity's Settings tab: what its dialog or switch writes to the cache
 * files, GenderPrefs and the Room user row, and how the home tab and the WorkManager reminder
 * schedule follow. openSettings writes what setup would (the user row, one 250 ml drink, cache
 * files "1" to "4" and COMPLETE_KEY), builds the activity and selects tab 2. The helpers follow
 * each click, list choice and positive button with idle(), so a step's posted work is done before
 * the next step. Database and WorkManager reads go through onIo, and waitFor polls for results
 * that are written on background threads.
 */
package com.velmerex.reminder.watertracker.activity;

import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.idle;
import static com.velmerex.reminder.watertracker.TestSupport.tab;
import static com.velmerex.reminder.watertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.CacheFiles;
import com.velmerex.reminder.watertracker.TestSupport;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import lib.prefs.shared.store.GenderPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private Context context;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentDrink home;
    private FragmentSettings settings;

    /** Writes what the setup writes (user row, cache files "1".."4"), then opens the Settings tab. */
    @Before
    public void openSettings() throws Exception {
        context = freshApp();
        GenderPrefs.putBoolean("COMPLETE_KEY", true);
        // The user row and the drink are inserted through onIo, which returns the callable's
        // result, so both exist before the activity is built below.
        onIo(() -> {
            User user = new User();
            user.setWeight(70);
            user.setWakeupHr(7);
            user.setWakeupMin(30);
            user.setSleepHr(22);
            UserDatabase.getInstance(context).userDao().insertUser(user);
            DrinkRecord record = new DrinkRecord();
            record.setVolume(250);
            record.setUnit("ml");
            record.setDate(System.currentTimeMillis());
            record.setDrinkPresetIcon("_250");
            UserDatabase.getInstance(context).drinkRecordDao().insert(record);
            return null;
        });
        AppUtils.writeCacheFile(context, "1", "Male");
        AppUtils.writeCacheFile(context, "2", "70 kg");
        AppUtils.writeCacheFile(context, "3", "07:30");
        AppUtils.writeCacheFile(context, "4", "22:00");
        // setup() takes the activity through create, start and resume; waiting for genderLabel
        // makes sure the settings view is inflated before the fragments are fetched.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.genderLabel) != null);
        home = tab(activity, FragmentDrink.class);
        settings = tab(activity, FragmentSettings.class);
        selectTab(2);
    }

    /**
     * Selecting a tab is followed by idle(), so the tab's posted loading has run before a test
     * reads its views.
     */
    private void selectTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    private User storedUser() {
        // Reads the single user row through the DAO; tests poll it with waitFor because settings
        // changes reach the database later than the labels.
        return onIo(() -> UserDatabase.getInstance(context).userDao().getUser());
    }

    /** TestSupport.onIo, unchecked for the conditions of waitFor. */
    private static <T> T onIo(Callable<T> work) {
        try {
            return TestSupport.onIo(work);
        } catch (Exception e) {
            // Any failure inside the work, including one from a WorkManager future, surfaces as
            // the test's own error.
            throw new RuntimeException(e);
        }
    }

    /** Clicks a row, idling after it so the next click is not taken for a double tap. */
    private void click(int id) {
        TestSupport.click(activity.findViewById(id));
    }

    private void chooseItem(int index) {
        // Picks item index in the latest AlertDialog, so it must come right after the click that
        // opened that dialog; the idle lets the choice's writes and label update run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    private void confirm(AlertDialog dialog) {
        // Presses the positive button of the dialog that is passed in, not of whichever dialog
        // happens to be latest.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The midnight request that every scheduling run enqueues; cancelled here to see the next run. */
    private boolean remindersScheduled() {
        for (WorkInfo info : onIo(() -> WorkManager.getInstance(context).getWorkInfosForUniqueWork("DRINK_RECORD_WORK_3").get())) {
            // Only ENQUEUED counts: work under this unique name that has been cancelled or has
            // already run does not make the result true.
            if (info.getState() == WorkInfo.State.ENQUEUED) return true;
        }
        return false;
    }

    private void cancelReminders() throws InterruptedException {
        waitFor(this::remindersScheduled); // the tab's own first scheduling has landed
        // Cancelling all work and waiting for the cancel result clears that first run, so a later
        // true from remindersScheduled can only come from a new scheduling run that the test
        // itself set off.
        onIo(() -> WorkManager.getInstance(context).cancelAllWork().getResult().get());
        assertFalse(remindersScheduled());
    }

    private void assertHomeShowsGoal(int goal) throws InterruptedException {
        selectTab(0);
        // Home shows the goal through the home_goal format string; the wait covers the new goal
        // reaching home after the tab switch.
        waitFor(() -> home.intakeTvTotal.getText().toString().equals(context.getString(R.string.home_goal, goal)));
    }

    @Test
    public void loadSettingsShowsCacheFilesAndPreferences() throws Exception {
        // Each value is written after the tab's first load, so it shows only because
        // requestSettingsRefresh was called and the tab was selected again.
        AppUtils.writeCacheFile(context, "1", "Female");
        GenderPrefs.putInt("WATER_ML", 2000);
        GenderPrefs.putInt("RD1231", 2);
        GenderPrefs.putInt("DRD", 120);
        GenderPrefs.putString("NTNop", "Wave");
        GenderPrefs.putBoolean("FRDR", true);
        activity.requestSettingsRefresh();
        selectTab(0);
        selectTab(2);
        assertEquals("Female", settings.genderLabel.getText().toString());
        assertEquals("70 kg", settings.weightLabel.getText().toString());
        assertEquals("07:30", settings.wakeupLabel.getText().toString());
        assertEquals("22:00", settings.sleepLabel.getText().toString());
        assertEquals("2000 ml", settings.intakeLabel.getText().toString());
        // Mode 2 is shown as "Vibrate only", and an interval of 120 minutes is shown as "2h".
        assertEquals("Vibrate only", settings.reminderModeLabel.getText().toString());
        assertEquals("2h", settings.reminderDurationLabel.getText().toString());
        assertEquals("Wave", settings.reminderSoundSelected.getText().toString());
        assertTrue(settings.reminderFurtherSwitch.isChecked());
    }

    @Test
    public void genderIsSavedAsTheSetupSavesIt() throws Exception {
        click(R.id.genderLayout);
        // Item 1 of the gender list is Female. The label, the first line of cache file "1" and the
        // pref "1" change at once, while the user row's gender follows later.
        chooseItem(1);
        assertEquals("Female", settings.genderLabel.getText().toString());
        assertEquals("Female", CacheFiles.readFirstLine(context, "1"));
        assertEquals(1, GenderPrefs.getInt("1", 0));
        waitFor(() -> storedUser().getGender() == 1);
    }

    @Test
    public void weightSetsGoalAndHomeFollows() throws Exception {
        click(R.id.weightLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(80);
        confirm(dialog);
        assertEquals("80 kg", CacheFiles.readFirstLine(context, "2"));
        assertEquals("80 kg", settings.weightLabel.getText().toString());
        // Worked: 80 kg is 176.37 lb, two thirds of that is 117.58, and times 29.57 that is about
        // 3476.8, which the cast truncates to 3476 ml. The same steps give 3042 for setup's 70 kg.
        int goal = (int) (80 * 2.2046225F * 2.0F / 3.0F * 29.57F);
        assertEquals(goal, GenderPrefs.getInt("WATER_ML", 0));
        assertEquals(goal + " ml", settings.intakeLabel.getText().toString());
        waitFor(() -> storedUser().getWeight() == 80);
        assertHomeShowsGoal(goal);
    }

    @Test
    public void wakeupAndSleepAreSavedAndRemindersScheduledAgain() throws Exception {
        // Reminders are cleared first, so the remindersScheduled in the final wait proves the time
        // change itself scheduled them again.
        cancelReminders();
        click(R.id.wakeupLayout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle after the first confirm lets its writes finish before the sleep row is clicked.
        idle();
        click(R.id.sleepLayout);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both cache files and labels are written at once, as zero-padded "HH:mm". The user row
        // and the schedule follow later, so the test waits on the sleep minute, the last value
        // set.
        assertEquals("06:05", CacheFiles.readFirstLine(context, "3"));
        assertEquals("23:15", CacheFiles.readFirstLine(context, "4"));
        assertEquals("06:05", settings.wakeupLabel.getText().toString());
        assertEquals("23:15", settings.sleepLabel.getText().toString());
        waitFor(() -> storedUser().getSleepMin() == 15 && remindersScheduled());
        User user = storedUser();
        assertEquals(6, user.getWakeupHr());
        assertEquals(5, user.getWakeupMin());
        assertEquals(23, user.getSleepHr());
        selectTab(0);
        // The home tab's wake-up text is compared against AppUtils.formatClockTime(6, 5), not
        // against the cache file's "06:05".
        waitFor(() -> home.tvTopWakeup.getText().toString().equals(AppUtils.formatClockTime(6, 5)));
    }

    @Test
    public void intakeSetsDailyGoalAndHomeFollows() throws Exception {
        click(R.id.intakeLayout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("2500");
        confirm(dialog);
        assertEquals(2500, GenderPrefs.getInt("WATER_ML", 0));
        assertEquals("2500 ml", settings.intakeLabel.getText().toString());
        assertHomeShowsGoal(2500);
    }

    @Test
    public void modeAndIntervalChoicesAreStoredAndHomeShowsTheInterval() throws Exception {
        click(R.id.reminderModeLayout);
        // List item 3 stores mode 4, shown as "Off".
        chooseItem(3);
        assertEquals(4, GenderPrefs.getInt("RD1231", 1));
        assertEquals("Off", settings.reminderModeLabel.getText().toString());
        cancelReminders();
        // No interval has been chosen yet, so home shows "1.5h", the 90 minutes the test uses as
        // the default when reading DRD.
        waitFor(() -> home.tvTopNotifDuration.getText().toString().equals("1.5h"));
        click(R.id.reminderDurationLayout);
        // Item 0 is 30 minutes. Choosing it schedules the reminder work again even though the mode
        // is stored as 4.
        chooseItem(0);
        assertEquals(30, GenderPrefs.getInt("DRD", 90));
        assertEquals("30m", settings.reminderDurationLabel.getText().toString());
        waitFor(this::remindersScheduled);
        selectTab(0);
        waitFor(() -> home.tvTopNotifDuration.getText().toString().equals("30m"));
    }

    @Test
    public void rowAndSwitchBothSetFurtherReminders() {
        // The row and the switch toggle the same FRDR pref: the row turns it on, then the switch
        // turns it off. The click helper's idle keeps the second click from being taken for a
        // double tap.
        click(R.id.reminderFurtherLayout);
        assertTrue(settings.reminderFurtherSwitch.isChecked());
        assertTrue(GenderPrefs.getBoolean("FRDR", false));
        click(R.id.reminderFurtherSwitch);
        assertFalse(settings.reminderFurtherSwitch.isChecked());
        assertFalse(GenderPrefs.getBoolean("FRDR", true));
    }

    @Test
    public void soundRowOpensTonesAndLabelFollowsTheChoice() {
        // With no tone stored, the label shows TONE_NAMES[1].
        assertEquals(TonesActivity.TONE_NAMES[1], settings.reminderSoundSelected.getText().toString());
        click(R.id.reminderSoundLayout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TonesActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is launched by hand, because Robolectric records started activities
        // without running them. The label shows TONE_NAMES[2] only after the main activity is
        // paused and resumed.
        TonesActivity tones = Robolectric.buildActivity(TonesActivity.class, intent).setup().get();
        TestSupport.click(tones.findViewById(R.id.tone3Layout));
        controller.pause().resume();
        assertEquals(TonesActivity.TONE_NAMES[2], settings.reminderSoundSelected.getText().toString());
    }

    @Test
    public void helpPrivacyAndResetData() throws Exception {
        // The one drink from openSettings must show on home first, so that the empty list at the
        // end proves the reset cleared it.
        waitFor(() -> home.drinkRv.getAdapter() != null && home.drinkRv.getAdapter().getItemCount() == 1);
        click(R.id.doesNotWorkLayout);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertEquals(context.getString(R.string.settings_does_not_work_message), shadowOf(help).getMessage().toString());
        help.dismiss();

        click(R.id.privacyLayout);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(context.getString(R.string.settings_privacy_url)), view.getData());

        click(R.id.resetDataLayout);
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(activity::isFinishing);
        // countBetween from 0 to Long.MAX_VALUE covers every record date, so 0 means no drink
        // survived the reset.
        assertEquals(0, (int) onIo(() -> UserDatabase.getInstance(context).drinkRecordDao().countBetween(0, Long.MAX_VALUE)));
        // The main screen starts again, and its home and history tabs show no drink.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The reset starts MainActivity again; that intent is built and set up here, and the test
        // waits for mainLayout to become visible before reading the tabs.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        waitFor(() -> fresh.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        waitFor(() -> tab(fresh, FragmentDrink.class).drinkRv.getAdapter() != null
                && tab(fresh, FragmentStats.class).barChart.getData() != null);
        assertEquals(0, tab(fresh, FragmentDrink.class).drinkRv.getAdapter().getItemCount());
        // Every bar in the new History chart must be 0, so no drink from before the reset shows in
        // any tab.
        for (BarEntry bar : tab(fresh, FragmentStats.class).barChart.getData().getDataSets().get(0).getEntries()) {
            assertEquals(0f, bar.getY(), 0f);
        }
    }
}
