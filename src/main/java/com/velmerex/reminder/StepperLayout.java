/*
 * Steps through a setup flow one step at a time. setAdapter must run before any button is used,
 * because it fills steps and currentStepPosition, which every handler indexes into. Next and
 * Complete each check their own verification-failed flag and then ask the current step through
 * verifyCurrentStep, so a step can block moving on either in advance through the setters or when
 * it is asked. Back goes through onBackClicked. showStep swaps the visible fragment in one
 * committed transaction, then updates the buttons and notifies the step and the listener, in that
 * order.
 */
package com.velmerex.reminder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmerex.reminder.watertracker.adapter.SetupStepAdapter;

/**
 * Shows the adapter's steps one at a time above a bar with Back, Next and Complete. Each step
 * fragment is added once into the ms_stepPager container and then only shown or hidden, so every
 * step keeps its view while the stepper lives; steps change only through the buttons.
 */
public class StepperLayout extends LinearLayout {

    /**
     * Callbacks to the host; each call is skipped while no listener has been set.
     */
    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(Message message);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final Button nextButton;
    private final Button completeButton;
    private SetupStepAdapter adapter;
    private Fragment[] steps;
    private StepperListener listener;
    private int currentStepPosition;
    /**
     * Set only through setNextButtonVerificationFailed; while true, a Next click does nothing and
     * the step is not even asked.
     */
    private boolean nextButtonVerificationFailed;
    private boolean completeButtonVerificationFailed;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The inflated layout must hold the three buttons and the ms_stepPager container, since
        // the buttons found here are used without null checks.
        inflate(context, R.layout.ms_stepper_layout, this);
        nextButton = findViewById(R.id.ms_stepNextButton);
        completeButton = findViewById(R.id.ms_stepCompleteButton);
        findViewById(R.id.ms_stepPrevButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClicked();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is checked first, so a step marked failed gets no verifyStep or onError
                // call. Next is hidden on the last step by updateButtons, which keeps
                // currentStepPosition + 1 in range.
                if (!nextButtonVerificationFailed && verifyCurrentStep()) {
                    showStep(currentStepPosition + 1);
                }
            }
        });
        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complete only reaches the listener; the stepper itself stays on the last step.
                if (!completeButtonVerificationFailed && verifyCurrentStep() && listener != null) {
                    listener.onCompleted(completeButton);
                }
            }
        });
    }

    /**
     * Adds the steps the FragmentManager does not hold yet (after a recreation it still holds
     * them) and shows the one at startPosition, which gets onStepChanged once it is on screen.
     */
    public void setAdapter(SetupStepAdapter adapter, int startPosition) {
        this.adapter = adapter;
        FragmentManager fragmentManager = adapter.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        steps = new Fragment[adapter.getCount()];
        for (int i = 0; i < steps.length; i++) {
            // The tag is the index appended, e.g. "ms_step_2" for the third step, so a step the
            // FragmentManager already holds is found again instead of being added a second time.
            String tag = "ms_step_" + i;
            steps[i] = fragmentManager.findFragmentByTag(tag);
            if (steps[i] == null) {
                steps[i] = adapter.createStep(i);
                transaction.add(R.id.ms_stepPager, steps[i], tag);
            }
            // Every step, old or new, is shown or hidden explicitly, so exactly one is visible
            // after the commit.
            if (i == startPosition) {
                transaction.show(steps[i]);
            } else {
                transaction.hide(steps[i]);
            }
        }
        // commitNow runs the transaction before returning, so the fragments are attached before
        // the position and buttons are set.
        transaction.commitNow();
        currentStepPosition = startPosition;
        updateButtons();
        // Posted so onStepChanged runs after this layout pass; it reads currentStepPosition only
        // when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                ((StepController) steps[currentStepPosition]).onStepChanged();
            }
        });
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    /**
     * The button is disabled as well, so its look matches the flag.
     */
    public void setNextButtonVerificationFailed(boolean verificationFailed) {
        nextButtonVerificationFailed = verificationFailed;
        nextButton.setEnabled(!verificationFailed);
    }

    public void setCompleteButtonVerificationFailed(boolean verificationFailed) {
        completeButtonVerificationFailed = verificationFailed;
        completeButton.setEnabled(!verificationFailed);
    }

    /**
     * Goes one step back, or tells the listener to return when the first step is shown.
     */
    public void onBackClicked() {
        // At position 0 with no listener, nothing happens.
        if (currentStepPosition > 0) {
            showStep(currentStepPosition - 1);
        } else if (listener != null) {
            listener.onReturn();
        }
    }

    /**
     * Asks the current step; a Message goes back to the step and to the listener's onError.
     */
    private boolean verifyCurrentStep() {
        StepController step = (StepController) steps[currentStepPosition];
        // A null Message means the step passed.
        Message message = step.verifyStep();
        if (message == null) {
            return true;
        }
        // The step hears of the error before the listener does.
        step.onError(message);
        if (listener != null) {
            listener.onError(message);
        }
        return false;
    }

    private void showStep(int position) {
        adapter.getFragmentManager().beginTransaction()
                .hide(steps[currentStepPosition])
                .show(steps[position])
                .commitNow();
        // The position and buttons change before onStepChanged and onStepSelected, so both
        // callbacks already see the new step as current.
        currentStepPosition = position;
        updateButtons();
        ((StepController) steps[position]).onStepChanged();
        if (listener != null) {
            listener.onStepSelected(position);
        }
    }

    private void updateButtons() {
        // With a single step, position 0 is also the last, so only Complete shows.
        boolean last = currentStepPosition == steps.length - 1;
        nextButton.setVisibility(last ? GONE : VISIBLE);
        completeButton.setVisibility(last ? VISIBLE : GONE);
    }
}
