/*
 * Binds the sleep-time step's views by id into FourthStepFragment's package-private fields. A
 * missing id throws an exception naming the field, and the typed lookups check each view's class,
 * including NumberPicker.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class FourthStepFragment_ViewBinding implements Unbinder {
    public FourthStepFragment_ViewBinding(FourthStepFragment fourthStepFragment, View view) {
        fourthStepFragment.numberPickerHour = Utils.findRequiredViewAsType(view, R.id.numberPickerHour, "field 'numberPickerHour'", NumberPicker.class);
        fourthStepFragment.numberPickerMin = Utils.findRequiredViewAsType(view, R.id.numberPickerMin, "field 'numberPickerMin'", NumberPicker.class);
        fourthStepFragment.centerColon = Utils.findRequiredView(view, R.id.centerColon, "field 'centerColon'");
        fourthStepFragment.animationViewLayout = Utils.findRequiredView(view, R.id.animationViewLayout, "field 'animationViewLayout'");
        fourthStepFragment.animationView = Utils.findRequiredViewAsType(view, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }

    /**
     * Empty, so the fragment's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {}
}
