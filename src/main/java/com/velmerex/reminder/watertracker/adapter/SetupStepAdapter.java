/*
 * Supplies the setup wizard's step fragments by position and hands over the FragmentManager they
 * go into. getCount and createStep must agree: positions 0 to 3 each map to one step fragment
 * built with its own layout.
 */
package com.velmerex.reminder.watertracker.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.step.fragment.FirstStepFragment;
import com.velmerex.reminder.watertracker.step.fragment.FourthStepFragment;
import com.velmerex.reminder.watertracker.step.fragment.SecondStepFragment;
import com.velmerex.reminder.watertracker.step.fragment.ThirdStepFragment;

/**
 * The setup's four steps in order: gender, weight, wake-up time and sleep time. The StepperLayout
 * adds the fragments made here into the given FragmentManager.
 */
public class SetupStepAdapter {
    private final FragmentManager fragmentManager;

    public SetupStepAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Fixed at four; raising it without adding a case to createStep would give extra copies of the
     * sleep step.
     */
    public int getCount() {
        return 4;
    }

    /**
     * Builds a new fragment on every call; nothing here caches or reuses them.
     */
    public Fragment createStep(int position) {
        switch (position) {
            case 0:
                return FirstStepFragment.newInstance(R.layout.fragment_step_gender);
            case 1:
                return SecondStepFragment.newInstance(R.layout.fragment_step_weight);
            case 2:
                return ThirdStepFragment.newInstance(R.layout.fragment_step_wakeup);
            // Position 3 and any out-of-range position land here, so a bad position yields a sleep
            // step rather than an error.
            default:
                return FourthStepFragment.newInstance(R.layout.fragment_step_sleep);
        }
    }
}
