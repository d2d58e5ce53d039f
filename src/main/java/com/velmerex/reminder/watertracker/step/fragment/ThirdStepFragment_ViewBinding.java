/*
 * Looks up five views by id in the inflated layout and stores them directly into
 * ThirdStepFragment's package-private fields, checking the pickers and the Lottie view against
 * their expected classes. ButterKnife.bind in BaseLayoutFragment.onCreateView builds this object,
 * so a missing or wrongly typed view makes that bind call throw instead of failing at first use.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class ThirdStepFragment_ViewBinding implements Unbinder {
    public ThirdStepFragment_ViewBinding(ThirdStepFragment target, View source) {
        target.numberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'numberPickerHour'", NumberPicker.class);
        target.numberPickerMin = Utils.findRequiredViewAsType(source, R.id.numberPickerMin, "field 'numberPickerMin'", NumberPicker.class);
        target.centerColon = Utils.findRequiredView(source, R.id.centerColon, "field 'centerColon'");
        target.animationViewLayout = Utils.findRequiredView(source, R.id.animationViewLayout, "field 'animationViewLayout'");
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}
