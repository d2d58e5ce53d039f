/*
 * Wires FragmentSettings' value labels, reminder switch, sound row and banner AdView, and connects
 * thirteen tappable views to their handlers. The labels are typed lookups with no listener. The
 * switch and sound row are both stored and clickable, while the remaining eleven rows are looked
 * up only to attach a click handler and are not kept. Lookups run in order and throw at the first
 * missing or wrongly typed id, naming the field or method, and every listener is a
 * DebouncingOnClickListener, so a double tap on a row runs its handler once.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class FragmentSettings_ViewBinding implements Unbinder {

    public FragmentSettings_ViewBinding(final FragmentSettings target, View source) {
        View view;
        // Eight TextViews that show current setting values; none of them receives clicks here.
        target.genderLabel = Utils.findRequiredViewAsType(source, R.id.genderLabel, "field 'genderLabel'", TextView.class);
        target.weightLabel = Utils.findRequiredViewAsType(source, R.id.weightLabel, "field 'weightLabel'", TextView.class);
        target.wakeupLabel = Utils.findRequiredViewAsType(source, R.id.wakeupLabel, "field 'wakeupLabel'", TextView.class);
        target.sleepLabel = Utils.findRequiredViewAsType(source, R.id.sleepLabel, "field 'sleepLabel'", TextView.class);
        target.intakeLabel = Utils.findRequiredViewAsType(source, R.id.intakeLabel, "field 'intakeLabel'", TextView.class);
        target.reminderModeLabel = Utils.findRequiredViewAsType(source, R.id.reminderModeLabel, "field 'reminderModeLabel'", TextView.class);
        target.reminderDurationLabel = Utils.findRequiredViewAsType(source, R.id.reminderDurationLabel, "field 'reminderDurationLabel'", TextView.class);
        target.reminderSoundSelected = Utils.findRequiredViewAsType(source, R.id.reminderSoundSelected, "field 'reminderSoundSelected'", TextView.class);
        // Uses a click listener rather than a checked-change listener. A SwitchCompat toggles its
        // checked state before notifying click listeners, so onClickReminderFurtherSwitch sees the
        // new state, and setChecked calls made in code do not reach it.
        view = Utils.findRequiredView(source, R.id.reminderFurtherSwitch, "field 'reminderFurtherSwitch' and method 'onClickReminderFurtherSwitch'");
        target.reminderFurtherSwitch = Utils.castView(view, R.id.reminderFurtherSwitch, "field 'reminderFurtherSwitch'", SwitchCompat.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReminderFurtherSwitch(v);
            }
        });
        // The sound row is kept as a plain View field as well as being the click target.
        view = Utils.findRequiredView(source, R.id.reminderSoundLayout, "field 'reminderSoundLayout' and method 'onClickReminderSoundLayout'");
        target.reminderSoundLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReminderSoundLayout(v);
            }
        });
        // Banner slot, bound as an AdView, so a view of another type with this id fails here.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // From here each row is found only to attach its handler, and the view passed to each
        // handler is the tapped row.
        view = Utils.findRequiredView(source, R.id.genderLayout, "method 'onClickGenderLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGenderLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weightLayout, "method 'onClickWeightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeightLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wakeupLayout, "method 'onClickWakeupLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWakeupLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleepLayout, "method 'onClickSleepLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSleepLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intakeLayout, "method 'onClickIntakeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIntakeLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reminderDurationLayout, "method 'onClickReminderDurationLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReminderDurationLayout(v);
            }
        });
        // This row has its own handler, separate from onClickReminderFurtherSwitch on the switch
        // bound above.
        view = Utils.findRequiredView(source, R.id.reminderFurtherLayout, "method 'onClickReminderFurtherLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReminderFurtherLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reminderModeLayout, "method 'onClickReminderModeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickReminderModeLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.doesNotWorkLayout, "method 'onClickDoesNotWorkLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDoesNotWorkLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetDataLayout, "method 'onClickResetDataLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickResetDataLayout(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyLayout, "method 'onClickPrivacyLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrivacyLayout(v);
            }
        });
    }

    /**
     * Empty, so unbinding leaves every field and listener in place.
     */
    @Override
    public void unbind() {}
}
