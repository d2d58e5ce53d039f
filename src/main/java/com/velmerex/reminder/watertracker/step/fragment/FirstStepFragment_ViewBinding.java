/*
 * Binds the gender step's views by id into FirstStepFragment's package-private fields. Each lookup
 * fails with an exception naming the field if the inflated view lacks that id, and the typed
 * lookups also check the view's class.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class FirstStepFragment_ViewBinding implements Unbinder {
    public FirstStepFragment_ViewBinding(FirstStepFragment firstStepFragment, View view) {
        firstStepFragment.girlTv = Utils.findRequiredViewAsType(view, R.id.girlTv, "field 'girlTv'", TextView.class);
        firstStepFragment.girlLayout = Utils.findRequiredView(view, R.id.girlLayout, "field 'girlLayout'");
        firstStepFragment.boyTv = Utils.findRequiredViewAsType(view, R.id.boyTv, "field 'boyTv'", TextView.class);
        firstStepFragment.boyLayout = Utils.findRequiredView(view, R.id.boyLayout, "field 'boyLayout'");
        firstStepFragment.animationViewGirl = Utils.findRequiredViewAsType(view, R.id.animationViewGirl, "field 'animationViewGirl'", LottieAnimationView.class);
        firstStepFragment.animationViewBoy = Utils.findRequiredViewAsType(view, R.id.animationViewBoy, "field 'animationViewBoy'", LottieAnimationView.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {}
}
