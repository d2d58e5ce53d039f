/*
 * Hosts the main screen: home, history and settings tabs in a view pager, plus ad setup, reminder
 * scheduling and a back-press flow that sometimes shows an exit dialog. onCreate styles the window
 * and schedules the alarm. On the background executor it then saves the daily goal, reads the
 * notification flag and builds the pager adapter. After a 500 ms pause it returns to the main
 * thread to attach the pager and fade the layout in. Callers can ask for a tab refresh with
 * requestDrinkRefresh or requestSettingsRefresh; the flag is consumed the next time that tab is
 * selected.
 */
package com.velmerex.reminder.watertracker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.InterstitialAdHelper;
import com.velmerex.reminder.watertracker.alarm.AlarmManagerTaskBroadCastReceiver;
import com.velmerex.reminder.watertracker.alarm.WorkUtility;
import com.velmerex.reminder.watertracker.exit.WaterExitDialog;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.concurrent.TimeUnit;

import lib.prefs.shared.store.GenderPrefs;

public class MainActivity extends AppCompatActivity {

    TabLayout tabLayout;

    ViewPager viewPager;

    protected ViewGroup mainLayout;

    protected ViewGroup mainParent;

    /**
     * Indexed by tab position, so their order must match the fragment order in createPagerAdapter.
     */
    private int[] tabIcons = {
            R.drawable.ic_water_drop,
            R.drawable.ic_history_white_24dp,
            R.drawable.ic_settings_black_24dp
    };
    private InterstitialAdHelper interstitialAdHelper;
    private WaterExitDialog exitDialog;
    /**
     * Time of the last back release inside the exit dialog; because it starts at 0, the first
     * press there always shows the toast instead of exiting.
     */
    long lastBackPressTime;
    private Toast toast;
    /**
     * Kept so that tab selection and showLottieAd can call into these fragments; they are assigned
     * on the background thread in onCreate and are null until then.
     */
    private FragmentDrink drinkFragment;
    private FragmentSettings settingsFragment;
    private boolean fromNotification;
    /**
     * Set by requestDrinkRefresh or requestSettingsRefresh and cleared when tab 0 or tab 2 is next
     * selected, so each refresh runs once and only when the user opens that tab.
     */
    private boolean drinkRefreshPending;
    private boolean settingsRefreshPending;
    public boolean initialized;

    /**
     * Adds the home, history and settings fragments in that order; setupTabs checks positions 0
     * and 2 for the drink and settings refreshes. fromNotification must already be set, because it
     * is passed to the drink fragment here.
     */
    private TabPagerAdapter createPagerAdapter(ViewPager viewPager) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        drinkFragment = FragmentDrink.newInstance(fromNotification);
        settingsFragment = new FragmentSettings();
        pagerAdapter.addFragment(drinkFragment, getString(R.string.home));
        pagerAdapter.addFragment(new FragmentStats(), getString(R.string.history));
        pagerAdapter.addFragment(settingsFragment, getString(R.string.settings));
        return pagerAdapter;
    }

    /**
     * Cancels the previous toast first so repeated back presses replace the message instead of
     * queueing copies.
     */
    private void showToast(final int resId) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);

        toast.show();
    }

    /**
     * Same styling as in GlassActivity except that the status bar starts white; onCreate turns it
     * blue once the pager is shown.
     */
    private void applyImmersiveWindow() {
        try {

            Window window = getWindow();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ms_white));
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.ms_white));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewGroup contentViewGroup = findViewById(android.R.id.content);
            for (int i = 0, count = contentViewGroup.getChildCount(); i < count; i++) {
                View nextChild = contentViewGroup.getChildAt(i);
                if (nextChild instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) nextChild;
                    vg.setFitsSystemWindows(true);
                    vg.setClipToPadding(true);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Needs the tabs created by setupWithViewPager, so it runs right after that call, and it
     * assumes exactly three tabs. The selected icon is tinted white and the others 40 % white,
     * starting with tab 0 selected.
     */
    private void setupTabs() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.ms_white_40_opacity), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(getResources().getColor(R.color.ms_white_40_opacity), PorterDuff.Mode.SRC_IN);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (drinkRefreshPending && tab.getPosition() == 0) {
                    drinkRefreshPending = false;
                    // Refresh errors are swallowed so a failing fragment cannot break tab
                    // switching; the flag is already cleared, so the refresh is not retried.
                    try {
                        drinkFragment.initDrinkData(MainActivity.this);
                    } catch (Exception ignored) {

                    }
                }
                if (settingsRefreshPending && tab.getPosition() == 2) {
                    settingsRefreshPending = false;
                    try {
                        settingsFragment.loadSettings();
                    } catch (Exception ignored) {

                    }
                }
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(getResources().getColor(R.color.ms_white_40_opacity), PorterDuff.Mode.SRC_IN);
                }
            }
        });
    }

    public void requestDrinkRefresh() {
        this.drinkRefreshPending = true;
    }

    public void requestSettingsRefresh() {
        this.settingsRefreshPending = true;
    }

    /**
     * Before drinkFragment is assigned, the call throws a NullPointerException that is swallowed,
     * so it does nothing.
     */
    public void showLottieAd() {
        try {
            drinkFragment.showLottieAd();
        } catch (Exception ignored) {

        }
    }

    /**
     * interstitialAdHelper is created 200 ms after the pager is shown. Before then this call does
     * nothing.
     */
    public void showInterstitialAd() {
        try {
            interstitialAdHelper.showAd();
        } catch (Exception ignored) {

        }
    }

    /**
     * Back on any other tab returns to tab 0. On tab 0, a counter kept in GenderPrefs across
     * launches picks the path. With stored counts 0 and 1 the press goes to super. On the third
     * press (count 2) the counter resets to 0 and the exit dialog shows instead. If exitDialog is
     * still null, that press only resets the counter.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            int count = GenderPrefs.getInt("DM_0o1", 0);
            GenderPrefs.putInt("DM_0o1", count + 1);
            if (count > 1) {
                GenderPrefs.putInt("DM_0o1", 0);
                if (exitDialog != null) {
                    exitDialog.show();
                    exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // The dialog consumes every key by returning true. A back release
                            // within 800 ms of the previous one dismisses it and calls
                            // finishAffinity, closing this and the activities below it with the
                            // same affinity. Otherwise the toast asks for a second press and the
                            // time is recorded: releases at 1000 and 1500 ms exit, but releases at
                            // 1000 and 2000 ms do not.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    if (lastBackPressTime + 800 > System.currentTimeMillis()) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ignored) {

                                        }
                                        finishAffinity();
                                        return true;
                                    }
                                    showToast(R.string.double_back);
                                    lastBackPressTime = System.currentTimeMillis();
                                }
                            }
                            return true;
                        }
                    });
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Ad SDK startup failures are swallowed so the screen still opens.
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        } catch (Exception ignored) {

        }

        applyImmersiveWindow();
        AlarmManagerTaskBroadCastReceiver.scheduleAlarm(getApplicationContext(), true);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The database read and pager construction run on the background executor; the layout
        // stays hidden until the main-thread block below makes mainLayout visible.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                AppUtils.saveDailyGoal(UserDatabase.getInstance(MainActivity.this).userDao().getUser().getWeight());

                Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null) {
                    // A launch carrying the N_S extra sets fromNotification, which
                    // createPagerAdapter then passes to the drink fragment.
                    if (intent.getExtras().containsKey("N_S")) {
                        fromNotification = true;
                    }
                }

                initialized = false;
                final TabPagerAdapter pagerAdapter = createPagerAdapter(viewPager);
                // ExistingWorkPolicy.KEEP is WorkManager's policy of keeping already queued unique
                // work of the same name instead of replacing it.
                WorkUtility.scheduleDrinkReminders(MainActivity.this.getApplicationContext(), androidx.work.ExistingWorkPolicy.KEEP);

                try {
                    // Waits 500 ms on the background thread before the pager is shown; an
                    // interrupt only shortens the wait.
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException ignored) {
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Created 200 ms after this block runs, so until then onBackPressed skips
                        // the dialog and showInterstitialAd does nothing.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitDialog = new WaterExitDialog(MainActivity.this);
                                interstitialAdHelper = new InterstitialAdHelper(MainActivity.this);
                            }
                        }, 200);
                        // An offscreen limit of 3 covers all three pages, so the drink and
                        // settings fragments stay created and their kept references remain usable.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        setupTabs();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.blue));
                        }
                        // A 400 ms AutoTransition targeted at mainLayout animates it into view
                        // when its visibility changes below.
                        Transition transition = new AutoTransition();
                        transition.setDuration(400);
                        transition.addTarget(R.id.mainLayout);
                        TransitionManager.beginDelayedTransition(mainParent, transition);

                        mainLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });


    }
}
