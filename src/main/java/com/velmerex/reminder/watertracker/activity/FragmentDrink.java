/*
 * Runs the water tracker's home tab. When the view is created it shows the saved cup and sound
 * state, then initDrinkData reads the user row and today's records in the background and posts
 * them back to fill the adapter, the header and the intake. Adding a drink, changing the wake-up
 * or sleep time and picking an interval follow the same pattern: a background write, then a
 * main-thread update of the views. The time and interval changes also reschedule the reminders
 * with REPLACE and call MainActivity.requestSettingsRefresh. The time pickers read user, so they
 * depend on initDrinkData having finished.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.cat.CountAnimationTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.progress.progressview.ProgressView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.alarm.WorkUtility;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.Calendar;
import java.util.List;

import lib.prefs.shared.store.GenderPrefs;

/**
 * Home tab: today's intake against the goal, the cup that a tap adds, today's drinks, and the
 * reminder controls (sound, wake-up and sleep time, interval). Database work runs on networkIO;
 * views are touched on the main thread.
 */
public class FragmentDrink extends Fragment {

    /** Preference keys of the cup that a tap on the cup adds (chosen in GlassActivity). */
    static final String CUP_VOLUME_ML = "CUP_VOLUME_ML";
    static final String CUP_ICON = "CUP_ICON";
    /** Minutes offered for the reminder interval (preference "DRD"). */
    static final int[] REMINDER_INTERVALS = {30, 45, 60, 90, 120};
    /**
     * Matched in onActivityResult to pick out GlassActivity's result.
     */
    private static final int REQUEST_CUP = 1;

    View lottieCupLayout;
    ProgressView progressView;
    CountAnimationTextView intakeTvToday;
    TextView intakeTvTotal;
    AppCompatImageView dropDownArrow;
    TextView hiddenTv;
    LottieAnimationView lottieHappy;
    RecyclerView drinkRv;
    TextView drinkTrackerHeaderVolume;
    public View drinkTrackerHeaderBelowIv;
    TextView drinkTrackerHeaderTime;
    TextView drinkTrackerHeaderNextTime;
    TextView intakeTvVolume;
    View headerLayoutText;
    View bubbleLayout;
    View bottomLayout;
    AppCompatImageView audioOnOff;
    View fabAudio;
    LottieAnimationView lottieAd;
    View lottieAdLayout;
    TextView tvTopWakeup;
    TextView tvTopNotifDuration;
    TextView tvToSleep;
    View centerLayoutTop;
    View confirmIv;
    AdView adView;

    private DrinkAdapter drinkAdapter;
    /**
     * The row set by initDrinkData and replaced by saveTime; the wake-up and sleep pickers start
     * from it.
     */
    private User user;
    /** The total the count animation last went to. */
    private int shownTotal;
    /**
     * Read from the arguments in onCreate.
     */
    private boolean fromNotification;

    /**
     * fromNotification tells that the app was opened from a drink reminder.
     */
    public static FragmentDrink newInstance(boolean fromNotification) {
        // The flag travels in the arguments Bundle, which the system restores when it recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putBoolean("fromNotification", fromNotification);
        FragmentDrink fragment = new FragmentDrink();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments count as false.
        fromNotification = getArguments() != null && getArguments().getBoolean("fromNotification");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drink, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adView.loadAd(new AdRequest.Builder().build());
        intakeTvToday.setAnimationDuration(800);
        drinkRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        showCupVolume();
        // Sound counts as on while AUDIO_ENABLED was never stored, the same default
        // onClickAudioOnOff toggles from.
        showAudioState(GenderPrefs.getBoolean("AUDIO_ENABLED", true));
        // The activity itself is passed; the background task uses it to open the database and
        // build the adapter.
        initDrinkData(getActivity());
    }

    /**
     * Loads the user row and today's drinks, newest first, then shows them with the intake, the
     * wake-up and sleep times and the reminder interval.
     */
    public void initDrinkData(final Activity activity) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(activity);
                final User loaded = db.userDao().getUser();
                Calendar calendar = Calendar.getInstance();
                // Both bounds come from the same Calendar and are used for the list and for the
                // sum alike.
                long start = AppUtils.setStartOfDay(calendar);
                long end = AppUtils.setEndOfDay(calendar);
                final List<DrinkRecord> records = db.drinkRecordDao().getRecordsBetween(start, end);
                // The total is a separate query rather than a sum over records.
                final int total = db.drinkRecordDao().sumVolume(start, end);
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // user is assigned here, on the main thread, where the pickers read it.
                        user = loaded;
                        drinkAdapter = new DrinkAdapter(activity, records, FragmentDrink.this);
                        drinkRv.setAdapter(drinkAdapter);
                        // The dash under the header shows only when today has at least one drink.
                        drinkTrackerHeaderBelowIv.setVisibility(records.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                        tvTopWakeup.setText(AppUtils.formatClockTime(loaded.getWakeupHr(), loaded.getWakeupMin()));
                        tvToSleep.setText(AppUtils.formatClockTime(loaded.getSleepHr(), loaded.getSleepMin()));
                        // DRD falls back to 90 minutes, the same default the settings tab uses.
                        tvTopNotifDuration.setText(AppUtils.formatDuration(GenderPrefs.getInt("DRD", 90)));
                        updateIntakeToday(total);
                    }
                });
            }
        });
    }

    /**
     * Counts the intake text to today's total and fills the progress against the goal; the happy
     * animation shows while the goal is reached.
     */
    public void updateIntakeToday(int todayTotal) {
        // The goal defaults to 2440 ml. Progress is clamped to 1, so 1220 ml of 2440 gives 0.5 and
        // 3000 ml gives 1.0.
        int goal = GenderPrefs.getInt("WATER_ML", 2440);
        // The count starts from the last shown total, so adding 250 ml to 1000 animates 1000 to
        // 1250. The first call starts from 0.
        intakeTvToday.countAnimation(shownTotal, todayTotal);
        shownTotal = todayTotal;
        intakeTvTotal.setText(getString(R.string.home_goal, goal));
        progressView.setProgress(Math.min(1f, todayTotal / (float) goal));
        if (todayTotal >= goal) {
            lottieHappy.setVisibility(View.VISIBLE);
            lottieHappy.playAnimation();
        } else {
            lottieHappy.setVisibility(View.GONE);
        }
    }

    /**
     * todayTotal still counts the old volume of the edited drink.
     */
    public void updateIntakeProgress(int newVolume, int oldVolume, int todayTotal) {
        // Example: a total of 1500 with a 250 ml drink edited to 400 gives 1500 - 250 + 400 =
        // 1650.
        updateIntakeToday(todayTotal - oldVolume + newVolume);
    }

    public void showLottieAd() {
        lottieAdLayout.setVisibility(View.VISIBLE);
        lottieAd.playAnimation();
    }

    void onClickAddDrinkRecord(View view) {
        // Taken before going to the background, where getActivity() could be null once the
        // fragment is detached.
        final Context context = getActivity().getApplicationContext();
        final DrinkRecord record = new DrinkRecord();
        // Volume and icon come from the cup chosen in GlassActivity, 250 ml and "_250" by default.
        record.setVolume(GenderPrefs.getInt(CUP_VOLUME_ML, 250));
        record.setUnit("ml");
        // Stamped with the current time, so the record falls inside today's bounds that the sum
        // below uses.
        record.setDate(System.currentTimeMillis());
        record.setDrinkPresetIcon(GenderPrefs.getString(CUP_ICON, "_250"));
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(context);
                // insert returns the new row id, which is stored on the record narrowed to int.
                record.setId((int) db.drinkRecordDao().insert(record));
                Calendar calendar = Calendar.getInstance();
                // The sum is read again after the insert, so it includes the new drink.
                final int total = db.drinkRecordDao().sumVolume(AppUtils.setStartOfDay(calendar),
                        AppUtils.setEndOfDay(calendar));
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Before initDrinkData has set an adapter, only the header and the intake
                        // are updated.
                        if (drinkAdapter != null) {
                            // Index 0 keeps the list newest first.
                            drinkAdapter.getDrinks().add(0, record);
                            // Every row is rebound, as the first row alone hides its lower dash.
                            drinkAdapter.notifyDataSetChanged();
                            drinkRv.scrollToPosition(0);
                        }
                        // There is now at least one drink today, so the dash shows.
                        drinkTrackerHeaderBelowIv.setVisibility(View.VISIBLE);
                        updateIntakeToday(total);
                    }
                });
            }
        });
    }

    void onClickAboveCardView() {
        startActivityForResult(new Intent(getActivity(), GlassActivity.class), REQUEST_CUP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, result code or missing data leaves the cup as it was.
        if (requestCode == REQUEST_CUP && resultCode == 42 && data != null) {
            // A missing volume extra falls back to 250 ml.
            GenderPrefs.putInt(CUP_VOLUME_ML, data.getIntExtra("AW19", 250));
            GenderPrefs.putString(CUP_ICON, data.getStringExtra("AW190"));
            showCupVolume();
        }
    }

    void onClickAudioOnOff(View view) {
        // The stored value flips from its default of on, so the first tap ever turns sound off.
        boolean enabled = !GenderPrefs.getBoolean("AUDIO_ENABLED", true);
        GenderPrefs.putBoolean("AUDIO_ENABLED", enabled);
        showAudioState(enabled);
    }

    void onClickLottieAd(View view) {
        ((MainActivity) getActivity()).showInterstitialAd();
    }

    void onClickWakeupTime(View view) {
        // Opens at the loaded wake-up time in 12-hour mode.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                saveTime(true, hour, minute);
            }
        }, user.getWakeupHr(), user.getWakeupMin(), false).show();
    }

    void onClickSleepTime(View view) {
        // Opens at the loaded sleep time in 12-hour mode.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                saveTime(false, hour, minute);
            }
        }, user.getSleepHr(), user.getSleepMin(), false).show();
    }

    void onClickNotifDuration(View view) {
        // Labels follow REMINDER_INTERVALS in order, so which indexes both arrays.
        String[] labels = new String[REMINDER_INTERVALS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = AppUtils.formatDuration(REMINDER_INTERVALS[i]);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.home_interval_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The interval is stored first; then the queued reminder work is replaced
                        // and the other tab is told through requestSettingsRefresh.
                        GenderPrefs.putInt("DRD", REMINDER_INTERVALS[which]);
                        tvTopNotifDuration.setText(AppUtils.formatDuration(REMINDER_INTERVALS[which]));
                        WorkUtility.scheduleDrinkReminders(getActivity().getApplicationContext(), ExistingWorkPolicy.REPLACE);
                        ((MainActivity) getActivity()).requestSettingsRefresh();
                    }
                })
                .show();
    }

    /**
     * Stores the wake-up (or sleep) time in the user row and in cache file "3" (or "4") as the
     * setup steps do, then shows it and schedules the reminders again.
     */
    private void saveTime(final boolean wakeup, final int hour, final int minute) {
        final Context context = getActivity().getApplicationContext();
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(context);
                // The row is read again from the database instead of using the field, so the
                // update starts from what is stored.
                final User saved = db.userDao().getUser();
                if (wakeup) {
                    saved.setWakeupHr(hour);
                    saved.setWakeupMin(minute);
                } else {
                    saved.setSleepHr(hour);
                    saved.setSleepMin(minute);
                }
                db.userDao().updateUser(saved);
                // %02d pads both parts, e.g. 7 and 5 give "07:05", the "HH:mm" form that the
                // settings tab parses back in pickTime.
                AppUtils.writeCacheFile(context, wakeup ? "3" : "4", String.format("%02d:%02d", hour, minute));
                // Rescheduling comes after the row and the file are written.
                WorkUtility.scheduleDrinkReminders(context, ExistingWorkPolicy.REPLACE);
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        user = saved;
                        (wakeup ? tvTopWakeup : tvToSleep).setText(AppUtils.formatClockTime(hour, minute));
                        ((MainActivity) getActivity()).requestSettingsRefresh();
                    }
                });
            }
        });
    }

    private void showCupVolume() {
        // e.g. 330 gives "330 ml", set on both volume texts.
        String volume = GenderPrefs.getInt(CUP_VOLUME_ML, 250) + " ml";
        intakeTvVolume.setText(volume);
        drinkTrackerHeaderVolume.setText(volume);
    }

    private void showAudioState(boolean enabled) {
        audioOnOff.setImageResource(enabled ? R.drawable.ic_audio_on : R.drawable.ic_audio_off);
    }
}
