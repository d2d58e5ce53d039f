/*
 * Runs the settings tab. Each row's handler writes its change to the stores the rest of the app
 * reads: cache files through AppUtils.writeCacheFile, GenderPrefs keys, and the user row through
 * updateUser, which applies a UserChange in the background. loadSettings fills every label from
 * those stores each time the view is created, while onResume refreshes only the tone, which
 * TonesActivity changes. Changes that move reminder times reschedule the drink reminders with
 * REPLACE, and changes that alter the goal, times or interval call
 * MainActivity.requestDrinkRefresh.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.work.ExistingWorkPolicy;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.CacheFiles;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.alarm.WorkUtility;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.Locale;

import lib.prefs.shared.store.GenderPrefs;

/**
 * Settings tab. Gender, weight, wake-up and sleep show the cache files the setup writes ("1" to
 * "4") and are changed the way the setup changes them; the other rows show and change the
 * preferences the reminders read: WATER_ML (goal in ml), RD1231 (1 sound, 2 vibrate only,
 * 3 silent, 4 off), DRD (interval in minutes), NTNop (tone name) and FRDR (remind past the goal).
 */
public class FragmentSettings extends Fragment {

    /**
     * The reminder intervals offered, in minutes; 90 is the default of DRD.
     */
    private static final int[] INTERVALS = {30, 45, 60, 90, 120, 180, 240};

    TextView genderLabel;

    TextView weightLabel;

    TextView wakeupLabel;

    TextView sleepLabel;

    TextView intakeLabel;

    TextView reminderModeLabel;

    TextView reminderDurationLabel;

    TextView reminderSoundSelected;

    SwitchCompat reminderFurtherSwitch;

    View reminderSoundLayout;

    AdView adView;

    /**
     * One edit to the user row, run on the background thread inside updateUser; an implementation
     * only sets fields and leaves the saving to updateUser.
     */
    private interface UserChange {
        void apply(User user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        adView.loadAd(new AdRequest.Builder().build());
        // Runs on every view creation, so coming back to the tab reads all the stores again.
        loadSettings();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from TonesActivity: show the tone chosen there.
        reminderSoundSelected.setText(GenderPrefs.getString("NTNop", TonesActivity.TONE_NAMES[1]));
    }

    public void loadSettings() {
        Context context = getContext();
        // Each label shows the first line of its cache file as written, e.g. "70 kg" or "07:30";
        // the weight and time pickers parse these texts back.
        genderLabel.setText(CacheFiles.readFirstLine(context, "1"));
        weightLabel.setText(CacheFiles.readFirstLine(context, "2"));
        wakeupLabel.setText(CacheFiles.readFirstLine(context, "3"));
        sleepLabel.setText(CacheFiles.readFirstLine(context, "4"));
        // 2440 ml is the fallback, the same one the home tab uses.
        intakeLabel.setText(getString(R.string.settings_intake_value, GenderPrefs.getInt("WATER_ML", 2440)));
        String[] modes = getResources().getStringArray(R.array.settings_reminder_modes);
        // RD1231 is stored 1-based and the array is 0-based, so mode 1 shows modes[0].
        reminderModeLabel.setText(modes[GenderPrefs.getInt("RD1231", 1) - 1]);
        reminderDurationLabel.setText(AppUtils.formatDuration(GenderPrefs.getInt("DRD", 90)));
        reminderSoundSelected.setText(GenderPrefs.getString("NTNop", TonesActivity.TONE_NAMES[1]));
        reminderFurtherSwitch.setChecked(GenderPrefs.getBoolean("FRDR", false));
    }

    /**
     * Changes the stored user row on networkIO (with no row nothing is written); with reschedule
     * the reminders are then queued again from the changed row.
     */
    private void updateUser(final UserChange change, final boolean reschedule) {
        // Taken on the calling thread, where requireContext throws if the fragment is detached.
        final Context context = requireContext().getApplicationContext();
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(context);
                User user = db.userDao().getUser();
                if (user != null) {
                    change.apply(user);
                    db.userDao().updateUser(user);
                }
                // Rescheduling runs in the same task after the update, so it sees the new values,
                // and it runs even when there was no row.
                if (reschedule) {
                    WorkUtility.scheduleDrinkReminders(context, ExistingWorkPolicy.REPLACE);
                }
            }
        });
    }

    /**
     * 0 is male and 1 female, in the user row and under preference "1", as the gender step saves.
     */
    void onClickGenderLayout(View view) {
        // The item index is the stored gender code, so which is saved as it is.
        final String[] genders = {getString(R.string.male), getString(R.string.female)};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_gender)
                .setSingleChoiceItems(genders, GenderPrefs.getInt("1", 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // Three stores change: the cache file the label reads, the preference and
                        // the row, with no rescheduling because no time changes.
                        AppUtils.writeCacheFile(getContext(), "1", genders[which]);
                        GenderPrefs.putInt("1", which);
                        genderLabel.setText(genders[which]);
                        updateUser(new UserChange() {
                            @Override
                            public void apply(User user) {
                                user.setGender(which);
                            }
                        }, false);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A new weight gives a new daily goal (AppUtils.saveDailyGoal), which the home tab shows.
     */
    void onClickWeightLayout(View view) {
        final NumberPicker picker = new NumberPicker(requireContext());
        // The weight picker offers 20 to 200 kg.
        picker.setMinValue(20);
        picker.setMaxValue(200);
        int weight = 70;
        try {
            // A label such as "72 kg" gives 72 once " kg" is removed; any text that does not parse
            // keeps 70.
            weight = Integer.parseInt(weightLabel.getText().toString().replace(" kg", ""));
        } catch (NumberFormatException ignored) {
            // no weight saved yet: the setup's default
        }
        picker.setValue(weight);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_weight)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value is read only on OK; Cancel discards it.
                        final int weight = picker.getValue();
                        AppUtils.writeCacheFile(getContext(), "2", weight + " kg");
                        weightLabel.setText(weight + " kg");
                        updateUser(new UserChange() {
                            @Override
                            public void apply(User user) {
                                user.setWeight(weight);
                            }
                        }, false);
                        // saveDailyGoal returns the goal derived from the new weight, which the
                        // intake row shows at once.
                        int goal = AppUtils.saveDailyGoal(weight);
                        intakeLabel.setText(getString(R.string.settings_intake_value, goal));
                        ((MainActivity) getActivity()).requestDrinkRefresh();
                    }
                })
                .show();
    }

    void onClickWakeupLayout(View view) {
        // Wake-up opens at 9:00 and sleep, below, at 20:00 when no time is saved.
        pickTime("3", wakeupLabel, true, 9);
    }

    void onClickSleepLayout(View view) {
        pickTime("4", sleepLabel, false, 20);
    }

    /**
     * Starts from the label's "HH:mm" (else the setup's default hour) and saves the chosen time as
     * the setup does: "HH:mm" under cacheName and the hour and minute in the user row.
     */
    private void pickTime(final String cacheName, final TextView label, final boolean wakeup, int hour) {
        // If parsing stops after the hour, e.g. a label "8" with no colon, hour stays 8 and the
        // minute stays 0, because the missing second part throws into the catch.
        int startMinute = 0;
        try {
            String[] parts = label.getText().toString().split(":");
            hour = Integer.parseInt(parts[0]);
            startMinute = Integer.parseInt(parts[1]);
        } catch (RuntimeException ignored) {
            // no time saved yet
        }
        new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, final int hourOfDay, final int minute) {
                // Locale.US keeps ASCII digits; 6 and 5 give "06:05", the form parsed back above.
                String text = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                AppUtils.writeCacheFile(getContext(), cacheName, text);
                label.setText(text);
                // true: reschedules after the row update, in the same background task, so the new
                // time is used.
                updateUser(new UserChange() {
                    @Override
                    public void apply(User user) {
                        if (wakeup) {
                            user.setWakeupHr(hourOfDay);
                            user.setWakeupMin(minute);
                        } else {
                            user.setSleepHr(hourOfDay);
                            user.setSleepMin(minute);
                        }
                    }
                }, true);
                ((MainActivity) getActivity()).requestDrinkRefresh();
            }
        }, hour, startMinute, true).show();
    }

    void onClickIntakeLayout(View view) {
        final EditText input = new EditText(requireContext());
        // Only digits can be typed. A number too large for int also fails to parse and changes
        // nothing.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(GenderPrefs.getInt("WATER_ML", 2440)));
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_intake)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            int goal = Integer.parseInt(input.getText().toString());
                            // Zero is not stored, so the home tab's todayTotal / goal always has a
                            // positive divisor.
                            if (goal > 0) {
                                GenderPrefs.putInt("WATER_ML", goal);
                                intakeLabel.setText(getString(R.string.settings_intake_value, goal));
                                ((MainActivity) getActivity()).requestDrinkRefresh();
                            }
                        } catch (NumberFormatException ignored) {
                            // an empty input changes nothing
                        }
                    }
                })
                .show();
    }

    void onClickReminderModeLayout(View view) {
        final String[] modes = getResources().getStringArray(R.array.settings_reminder_modes);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_reminder_mode)
                .setSingleChoiceItems(modes, GenderPrefs.getInt("RD1231", 1) - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored 1-based: the third item is saved as 3.
                        GenderPrefs.putInt("RD1231", which + 1);
                        reminderModeLabel.setText(modes[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void onClickReminderDurationLayout(View view) {
        final String[] labels = new String[INTERVALS.length];
        // Stays -1, so nothing is preselected, when DRD holds a value that is not in INTERVALS.
        int checked = -1;
        for (int i = 0; i < INTERVALS.length; i++) {
            labels[i] = AppUtils.formatDuration(INTERVALS[i]);
            // DRD is read on every pass, 90 when unset.
            if (INTERVALS[i] == GenderPrefs.getInt("DRD", 90)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_reminder_interval)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The interval is stored before the reminders are rescheduled and the home
                        // tab is refreshed.
                        GenderPrefs.putInt("DRD", INTERVALS[which]);
                        reminderDurationLabel.setText(labels[which]);
                        WorkUtility.scheduleDrinkReminders(requireContext().getApplicationContext(), ExistingWorkPolicy.REPLACE);
                        ((MainActivity) getActivity()).requestDrinkRefresh();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The switch has already toggled itself when this runs.
     */
    void onClickReminderFurtherSwitch(View view) {
        // The row click below toggles the switch itself and then saves it the same way.
        GenderPrefs.putBoolean("FRDR", reminderFurtherSwitch.isChecked());
    }

    void onClickReminderFurtherLayout(View view) {
        // The switch is toggled first, so isChecked already holds the new state when it is saved.
        reminderFurtherSwitch.setChecked(!reminderFurtherSwitch.isChecked());
        GenderPrefs.putBoolean("FRDR", reminderFurtherSwitch.isChecked());
    }

    void onClickReminderSoundLayout(View view) {
        // The choice comes back through onResume, which reads NTNop again.
        startActivity(new Intent(getActivity(), TonesActivity.class));
    }

    void onClickDoesNotWorkLayout(View view) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_does_not_work)
                .setMessage(R.string.settings_does_not_work_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    void onClickPrivacyLayout(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_privacy_url))));
        } catch (ActivityNotFoundException ignored) {
            // no browser
        }
    }

    /**
     * After a confirmation, deletes every drink record, then starts the main screen again.
     */
    void onClickResetDataLayout(View view) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_reset_data)
                .setMessage(R.string.settings_reset_data_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is captured now; the background task later uses it to open
                        // the database and to start and finish the screen on the main thread.
                        final MainActivity activity = (MainActivity) getActivity();
                        AppExecutors.getInstance().networkIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Only drink records are deleted; the user row, the cache files
                                // and the preferences stay.
                                UserDatabase.getInstance(activity).drinkRecordDao().deleteAll();
                                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A new main screen loads the home and history tabs again.
                                        activity.startActivity(new Intent(activity, MainActivity.class));
                                        // Finishing the old screen leaves only the new one.
                                        activity.finish();
                                    }
                                });
                            }
                        });
                    }
                })
                .show();
    }
}
