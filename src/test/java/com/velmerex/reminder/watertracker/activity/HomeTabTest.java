/*
 * Drives the main screen's home tab, FragmentDrink, through Robolectric. Each test starts from
 * freshApp, writes a finished setup and today's drink records through onIo, opens MainActivity and
 * waits for the tab to fill. It then clicks the tab's views and compares shown texts and progress
 * with rows read back from Room and values in GenderPrefs. Every test also stores one record dated
 * just before today, so the day filter is checked each time; dialogs and popups are read back
 * through Robolectric's shadows.
 */
package com.velmerex.reminder.watertracker.activity;

import static com.velmerex.reminder.watertracker.TestSupport.click;
import static com.velmerex.reminder.watertracker.TestSupport.completeSetup;
import static com.velmerex.reminder.watertracker.TestSupport.freshApp;
import static com.velmerex.reminder.watertracker.TestSupport.onIo;
import static com.velmerex.reminder.watertracker.TestSupport.openMain;
import static com.velmerex.reminder.watertracker.TestSupport.tab;
import static com.velmerex.reminder.watertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import lib.prefs.shared.store.GenderPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by startFreshApp and openHome; home is the FragmentDrink instance that the main screen's
     * pager added.
     */
    private Context context;
    private MainActivity activity;
    private FragmentDrink home;

    @Before
    public void startFreshApp() throws Exception {
        context = freshApp();
    }

    /** Writes the rows the setup would (weight 70 gives the goal 3042), then opens the home tab. */
    private void openHome(int... volumesToday) throws Exception {
        completeSetup(70);
        onIo(() -> {
            UserDatabase db = UserDatabase.getInstance(context);
            for (int i = 0; i < volumesToday.length; i++) {
                // Dating records at the start of today plus the index keeps each one inside today
                // with distinct, rising dates.
                db.drinkRecordDao().insert(record(volumesToday[i], startOfToday() + i));
            }
            // Yesterday's drink stays out of today's list and total.
            db.drinkRecordDao().insert(record(1000, startOfToday() - 1));
            return null;
        });
        activity = openMain().get();
        home = tab(activity, FragmentDrink.class);
        // An empty goal text means the tab has not yet loaded the user.
        waitFor(() -> home.drinkRv.getAdapter() != null && !home.intakeTvTotal.getText().toString().isEmpty());
    }

    private static DrinkRecord record(int volume, long date) {
        DrinkRecord record = new DrinkRecord();
        record.setVolume(volume);
        record.setUnit("ml");
        record.setDate(date);
        // Every seeded record carries the "_250" icon.
        record.setDrinkPresetIcon("_250");
        return record;
    }

    private static long startOfToday() {
        // Uses the app's own day boundary, so the seeded dates and the range query agree on what
        // today is.
        return AppUtils.setStartOfDay(Calendar.getInstance());
    }

    private List<DrinkRecord> todayRecords() throws Exception {
        // Reads only records from today's start to its end, so the record stored before today
        // never appears.
        return onIo(() -> UserDatabase.getInstance(context).drinkRecordDao()
                .getRecordsBetween(startOfToday(), AppUtils.setEndOfDay(Calendar.getInstance())));
    }

    private User storedUser() throws Exception {
        return onIo(() -> UserDatabase.getInstance(context).userDao().getUser());
    }

    private String intakeText() {
        return home.intakeTvToday.getText().toString();
    }

    /** Lays the list out so its rows exist, then taps the first row's menu entry. */
    private View openRowMenu(int entryId) {
        // The list is measured and laid out by hand at 480 by 800 pixels, so
        // findViewHolderForAdapterPosition(0) returns a bound row rather than null.
        home.drinkRv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.drinkRv.layout(0, 0, 480, 800);
        // Tapping the row opens a popup window, whose entry is found through the application's
        // shadow.
        home.drinkRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        View entry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entryId);
        click(entry);
        return entry;
    }

    @Test
    public void showsTodaysIntakeListTimesAndInterval() throws Exception {
        openHome(300, 200);
        // 300 + 200 = 500; the 1000 ml record from before today is not counted.
        waitFor(() -> intakeText().equals("500"));
        assertEquals(2, home.drinkRv.getAdapter().getItemCount());
        // Position 0 holds 200 ml, the later-dated record, so the list shows the newest drink
        // first.
        assertEquals(200, ((DrinkAdapter) home.drinkRv.getAdapter()).getDrinks().get(0).getVolume());
        assertEquals(View.VISIBLE, home.drinkTrackerHeaderBelowIv.getVisibility());
        assertEquals(context.getString(R.string.home_goal, 3042), home.intakeTvTotal.getText().toString());
        // Progress is intake over goal: 500 / 3042 ≈ 0.164.
        assertEquals(500 / 3042f, home.progressView.getProgress(), 0.001f);
        assertEquals(AppUtils.formatClockTime(9, 0), home.tvTopWakeup.getText().toString());
        assertEquals(AppUtils.formatClockTime(20, 0), home.tvToSleep.getText().toString());
        // The interval shows "1.5h" when no interval has been chosen.
        assertEquals("1.5h", home.tvTopNotifDuration.getText().toString());
    }

    @Test
    public void tapOnCupAddsDrinkAndShowsHappyAtGoal() throws Exception {
        openHome(2900);
        assertEquals(View.GONE, home.lottieHappy.getVisibility());
        click(home.lottieCupLayout);
        // 2900 + 250 from the default cup = 3150, above the goal of 3042.
        waitFor(() -> intakeText().equals("3150"));
        DrinkRecord added = ((DrinkAdapter) home.drinkRv.getAdapter()).getDrinks().get(0);
        assertEquals(250, added.getVolume());
        assertEquals("_250", added.getDrinkPresetIcon());
        assertEquals(2, todayRecords().size());
        // 3150 / 3042 is above 1, yet progress stays at exactly 1, and reaching the goal reveals
        // the happy animation.
        assertEquals(1f, home.progressView.getProgress(), 0f);
        assertEquals(View.VISIBLE, home.lottieHappy.getVisibility());
    }

    @Test
    public void cupChosenInGlassActivityIsAddedFromThenOn() throws Exception {
        openHome();
        // Tapping the card starts GlassActivity for a result; the test then feeds back a result
        // with code 42 and the same extra keys that GlassActivity sets.
        click(activity.findViewById(R.id.aboveCardView));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GlassActivity.class.getName(), request.getComponent().getClassName());
        Intent result = new Intent().putExtra("AW19", 400).putExtra("AW109", 13.5f).putExtra("AW190", "_400");
        shadowOf(activity).receiveResult(request, 42, result);
        // The volume label changes at once from the result, before any drink is added.
        assertEquals("400 ml", home.intakeTvVolume.getText().toString());
        click(home.lottieCupLayout);
        waitFor(() -> intakeText().equals("400"));
        // The record added afterwards stores the icon chosen in GlassActivity.
        assertEquals("_400", todayRecords().get(0).getDrinkPresetIcon());
    }

    @Test
    public void editValidatesThenSavesVolume() throws Exception {
        openHome(300);
        waitFor(() -> intakeText().equals("300"));
        openRowMenu(R.id.updateLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText volumeEt = dialog.findViewById(R.id.volumeEt);
        TextView label = dialog.findViewById(R.id.labelValidation);
        // Empty, zero and 20001 are each rejected with the volume_validation text while the dialog
        // stays open.
        for (String invalid : new String[]{"", "0", "20001"}) {
            volumeEt.setText(invalid);
            dialog.findViewById(R.id.btnOk).performClick();
            assertEquals(View.VISIBLE, label.getVisibility());
            assertEquals(context.getString(R.string.volume_validation), label.getText().toString());
            assertTrue(dialog.isShowing());
        }
        // The record still holds 300 after the rejected attempts.
        assertEquals(300, todayRecords().get(0).getVolume());
        volumeEt.setText("500");
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(() -> intakeText().equals("500") && !dialog.isShowing());
        DrinkRecord saved = todayRecords().get(0);
        assertEquals(500, saved.getVolume());
        // A saved edit replaces the record's "_250" icon with "_custom".
        assertEquals("_custom", saved.getDrinkPresetIcon());
    }

    @Test
    public void deleteRemovesRecordRowAndVolume() throws Exception {
        openHome(250);
        waitFor(() -> intakeText().equals("250"));
        openRowMenu(R.id.deleteLayout);
        waitFor(() -> intakeText().equals("0"));
        assertEquals(0, home.drinkRv.getAdapter().getItemCount());
        // With the only row gone, intake reads 0, the list is empty and the header image becomes
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.drinkTrackerHeaderBelowIv.getVisibility());
        assertTrue(todayRecords().isEmpty());
    }

    @Test
    public void audioButtonTogglesReminderSound() throws Exception {
        openHome();
        assertEquals(R.drawable.ic_audio_on, shadowOf(home.audioOnOff.getDrawable()).getCreatedFromResId());
        click(home.fabAudio);
        // Each read passes the opposite default, so a key never written fails the check; the first
        // tap stores false, the second true.
        assertFalse(GenderPrefs.getBoolean("AUDIO_ENABLED", true));
        assertEquals(R.drawable.ic_audio_off, shadowOf(home.audioOnOff.getDrawable()).getCreatedFromResId());
        click(home.fabAudio);
        assertTrue(GenderPrefs.getBoolean("AUDIO_ENABLED", false));
    }

    @Test
    public void wakeupAndSleepTimesAreStoredAndShown() throws Exception {
        openHome();
        click(home.tvTopWakeup);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // The time is set and confirmed with the positive button, as a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the label, which updates only after the choice is handled.
        waitFor(() -> home.tvTopWakeup.getText().toString().equals(AppUtils.formatClockTime(7, 30)));
        click(home.tvToSleep);
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> home.tvToSleep.getText().toString().equals(AppUtils.formatClockTime(22, 5)));
        User user = storedUser();
        assertEquals(7, user.getWakeupHr());
        assertEquals(30, user.getWakeupMin());
        assertEquals(22, user.getSleepHr());
        assertEquals(5, user.getSleepMin());
        // The times are also written as zero-padded hour:minute text to files "3" and "4" in the
        // cache directory.
        assertEquals("07:30", new String(Files.readAllBytes(new File(context.getCacheDir(), "3").toPath())));
        assertEquals("22:05", new String(Files.readAllBytes(new File(context.getCacheDir(), "4").toPath())));
    }

    @Test
    public void intervalChoiceIsStoredAndShown() throws Exception {
        openHome();
        click(home.tvTopNotifDuration);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 stores 30 under "DRD" and shows "30m"; the default 90 in the read makes a missing
        // key fail.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(30, GenderPrefs.getInt("DRD", 90));
        assertEquals("30m", home.tvTopNotifDuration.getText().toString());
    }

    @Test
    public void adSlotShowsOnRequestAndTapAsksForInterstitial() throws Exception {
        openHome();
        assertEquals(View.GONE, home.lottieAdLayout.getVisibility());
        activity.showLottieAd();
        // The ad slot stays hidden until the activity's showLottieAd is called.
        assertEquals(View.VISIBLE, home.lottieAdLayout.getVisibility());
        // The interstitial is a stand-in that never loads: the tap must pass without failing.
        click(home.lottieAdLayout);
        // The activity stays open after the tap.
        assertFalse(activity.isFinishing());
    }
}
