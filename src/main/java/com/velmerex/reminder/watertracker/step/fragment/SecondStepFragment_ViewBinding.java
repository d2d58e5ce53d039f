/*
 * Binds the weight step's picker, animation layout and Lottie view by id into SecondStepFragment's
 * package-private fields, throwing an exception that names the field when the layout lacks an id.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class SecondStepFragment_ViewBinding implements Unbinder {
    public SecondStepFragment_ViewBinding(SecondStepFragment secondStepFragment, View view) {
        secondStepFragment.numberPickerWeight = Utils.findRequiredViewAsType(view, R.id.numberPickerWeight, "field 'numberPickerWeight'", NumberPicker.class);
        secondStepFragment.animationViewLayout = Utils.findRequiredView(view, R.id.animationViewLayout, "field 'animationViewLayout'");
        secondStepFragment.animationView = Utils.findRequiredViewAsType(view, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }

    /**
     * Empty, so the bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {}
}
