/*
 * Drives the main screen under Robolectric after a completed setup for a 70 kg user. It checks the
 * tab bar's texts and tints, that the home and settings tabs reload only after a refresh is
 * requested, the back-press sequence that ends in the exit dialog, and the two ad calls. Each test
 * gets a fresh app from freshApp, then completeSetup(70), then the opened MainActivity, whose tab
 * layout and pager are kept in fields. The main looper is advanced 300 ms before any test runs, so
 * views the activity posts after its tabs already exist.
 */
package com.velmerex.reminder.watertracker.activity;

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

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.exit.WaterExitDialog;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.time.Duration;
import java.util.Calendar;

import lib.prefs.shared.store.GenderPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Context context;
    private MainActivity activity;
    private TabLayout tabs;
    private ViewPager pager;

    @Before
    public void openMainScreen() throws Exception {
        context = freshApp();
        completeSetup(70);
        activity = openMain().get();
        tabs = activity.findViewById(R.id.tabLayout);
        pager = activity.findViewById(R.id.viewPager);
        // The exit dialog and the interstitial helper come 200 ms after the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Builds the filter that tab icons are compared against: one color with SRC_IN mode.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void revealsThreeTabsAndStoresTheWeightGoal() {
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.home), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.history), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.settings), tabs.getTabAt(2).getText().toString());
        // The selected tab's icon must carry plain white and every other icon the 40 percent white
        // color; selecting tab 1 must swap both tints, not only set the new one.
        int faded = context.getColor(R.color.ms_white_40_opacity);
        assertEquals(tint(Color.WHITE), tabs.getTabAt(0).getIcon().getColorFilter());
        assertEquals(tint(faded), tabs.getTabAt(1).getIcon().getColorFilter());

        tabs.getTabAt(1).select();
        assertEquals(tint(Color.WHITE), tabs.getTabAt(1).getIcon().getColorFilter());
        assertEquals(tint(faded), tabs.getTabAt(0).getIcon().getColorFilter());
        // 70 kg gives 3042 ml, and setup counts as done.
        assertEquals(3042, GenderPrefs.getInt("WATER_ML", 0));
        assertTrue(GenderPrefs.getBoolean("COMPLETE_KEY", false));
    }

    @Test
    public void requestedRefreshesRunWhenTheirTabIsSelected() throws Exception {
        FragmentDrink home = tab(activity, FragmentDrink.class);
        FragmentSettings settings = tab(activity, FragmentSettings.class);
        // Waiting for the adapter lets the home tab's first load land before the drink is written,
        // so that load cannot pick up the new row and make the "no refresh" check meaningless.
        waitFor(() -> home.drinkRv.getAdapter() != null);
        DrinkRecord drink = new DrinkRecord();
        drink.setVolume(300);
        drink.setUnit("ml");
        drink.setDate(System.currentTimeMillis());
        drink.setDrinkPresetIcon("_300");
        // The drink row and the weight in file "2" both change without any refresh being
        // requested, so switching tabs alone must not show either of them.
        onIo(() -> UserDatabase.getInstance(context).drinkRecordDao().insert(drink));
        AppUtils.writeCacheFile(context, "2", "80 kg");

        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        // A second of looper time lets any refresh the tab switches might start finish before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no refresh was asked for", 0, home.drinkRv.getAdapter().getItemCount());

        // Only after both requests does selecting a tab reload it: settings then reads "80 kg"
        // from file "2", and home lists the one inserted drink.
        activity.requestDrinkRefresh();
        activity.requestSettingsRefresh();
        tabs.getTabAt(2).select();
        waitFor(() -> "80 kg".equals(settings.weightLabel.getText().toString()));
        tabs.getTabAt(0).select();
        waitFor(() -> home.drinkRv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void backReturnsHomeThenCountsThenAsksToExit() throws InterruptedException {
        // From any tab but home, back moves the pager to tab 0 and leaves the activity open.
        pager.setCurrentItem(2);
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // The third press on home (stored count 2) resets the count and shows the exit dialog.
        GenderPrefs.putInt("DM_0o1", 2);
        activity.onBackPressed();
        assertEquals(0, GenderPrefs.getInt("DM_0o1", -1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaterExitDialog);
        assertTrue(dialog.isShowing());

        // The same up event is sent every time; the first shows the double_back toast without
        // finishing.
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        dialog.dispatchKeyEvent(backUp);
        assertEquals(activity.getString(R.string.double_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second back later than 800 ms only shows the toast again; one within 800 ms exits.
        Thread.sleep(850);
        dialog.dispatchKeyEvent(backUp);
        assertFalse(activity.isFinishing());
        dialog.dispatchKeyEvent(backUp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstBackPressesOnHomeLeaveAsUsual() {
        // With no stored count, a back press on home stores 1 and lets the activity finish, with
        // no exit dialog.
        activity.onBackPressed();
        assertEquals(1, GenderPrefs.getInt("DM_0o1", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsRunOnTheStandInAndTheSlotShowsWhenAskedFor() {
        FragmentDrink home = tab(activity, FragmentDrink.class);
        // showInterstitialAd must leave the activity running, and the home tab's lottieAdLayout
        // stays GONE until showLottieAd makes it VISIBLE.
        activity.showInterstitialAd();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, home.lottieAdLayout.getVisibility());
        activity.showLottieAd();
        assertEquals(View.VISIBLE, home.lottieAdLayout.getVisibility());
    }
}
