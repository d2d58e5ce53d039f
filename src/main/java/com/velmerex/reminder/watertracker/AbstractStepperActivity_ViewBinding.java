/*
 * Assigns the activity's mStepperLayout from the stepperLayout view, throwing with the field name
 * if it is missing or not a StepperLayout; unbind clears nothing.
 */
package com.velmerex.reminder.watertracker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.StepperLayout;

public class AbstractStepperActivity_ViewBinding implements Unbinder {
  public AbstractStepperActivity_ViewBinding(AbstractStepperActivity target, View source) {
    target.mStepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'mStepperLayout'", StepperLayout.class);
  }

  @Override
  public void unbind() {}
}
