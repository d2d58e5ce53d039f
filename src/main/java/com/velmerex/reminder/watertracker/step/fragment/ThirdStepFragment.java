/*
 * Shows an hour and a minute picker for a wake-up time, animates them in when its step becomes
 * current, and saves the chosen time. The view fields are filled during
 * BaseLayoutFragment.onCreateView, so they are usable from onViewCreated on. Picker changes keep
 * hourLabel and minuteLabel current; saveSelection passes those labels as "hour:minute" to
 * AppUtils.writeCacheFile under "3" and queues the raw picker values onto the user row on the
 * disk-IO executor. onViewCreated and onStepChanged both refresh the labels and then report a save
 * to the host activity, when that host implements VerificationListener.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.reminder.Message;
import com.velmerex.reminder.StepController;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.VerificationListener;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.User;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

public class ThirdStepFragment extends BaseLayoutFragment implements StepController {

    /**
     * Assigned by ThirdStepFragment_ViewBinding, which is why these fields are package-private;
     * they stay null until onCreateView has run.
     */
    NumberPicker numberPickerHour;

    NumberPicker numberPickerMin;

    View centerColon;

    View animationViewLayout;

    LottieAnimationView animationView;


    /**
     * Formatted text of the current picker values, set in onViewCreated, onStepChanged and the
     * change listeners, and read only by saveSelection.
     */
    private String hourLabel;
    private String minuteLabel;

    /**
     * Stays null when the host does not implement VerificationListener, in which case
     * notifyListener does nothing.
     */
    private VerificationListener listener;

    /**
     * Carried across recreation through the "clicks" entry of the saved state and used only in
     * verifyStep's message.
     */
    private int clickCount = 0;

    /**
     * The layout id goes into the arguments rather than a field, so getLayoutId can still read it
     * after the system recreates the fragment from its saved arguments.
     */
    public static ThirdStepFragment newInstance(int layoutId) {
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", layoutId);
        ThirdStepFragment instance = new ThirdStepFragment();
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Precondition: the fragment must come from newInstance, since without arguments
     * getArguments() is null and this throws.
     */
    @Override
    protected int getLayoutId() {
        // the layout resource is passed in the arguments
        return getArguments().getInt("layoutId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof VerificationListener) {
            listener = (VerificationListener)context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so it lands in the same bundle that onViewCreated later reads back.
        outState.putInt("clicks", clickCount);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on the single-thread diskIO executor, after the saves asked for before it, so it stays
     * off the main thread. If no user row exists yet, nothing is written.
     */
    private void saveTime(int hour, int min) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(getActivity());
                User user = db.userDao().getUser();
                if(user != null) {
                    user.setWakeupHr(hour);
                    user.setWakeupMin(min);
                    db.userDao().updateUser(user);
                }
            }
        });
    }

    private void setupPickers() {
    }

    /**
     * Example: labels "7" and "30" are written as "7:30". The database update is only queued, so
     * the true result does not wait for it.
     */
    private boolean saveSelection() {
        AppUtils.writeCacheFile(getContext(), "3", hourLabel+":"+minuteLabel);
        saveTime(numberPickerHour.getValue(),numberPickerMin.getValue());
        return true;
    }

    /**
     * Besides notifying, this performs a save, so each call writes the current selection.
     */
    private void notifyListener() {
        if(listener != null) {
            listener.onVerificationChanged(saveSelection());
        }
    }

    @Override
    public void onError(Message message) {
    }

    /**
     * Saves the latest picker values on every check and returns null when saveSelection reports
     * true; otherwise the message is built from clickCount.
     */
    @Override
    public Message verifyStep() {
        boolean verified = saveSelection();
        if(verified)
            return null;

        return new Message("Click " + (2-clickCount) + " more times!");
    }

    /**
     * Views are set to alpha 0 first so every animation starts from hidden. The animation layout
     * slides in from the left while the hour picker slides in from the right, both over 500 ms;
     * the minute picker and colon follow after 150 ms, and the Lottie animation starts only when
     * the layout's slide ends.
     */
    @Override
    public void onStepChanged() {
        numberPickerHour.setAlpha(0);
        numberPickerMin.setAlpha(0);
        centerColon.setAlpha(0);
        animationViewLayout.setAlpha(0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(animationViewLayout, "translationX", -100, 0),
                ObjectAnimator.ofFloat(animationViewLayout, "alpha", 0, 1));
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationView.playAnimation();
            }
        });
        animatorSet.start();


        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(
                ObjectAnimator.ofFloat(numberPickerHour, "translationX", 100, 0),
                ObjectAnimator.ofFloat(numberPickerHour, "alpha", 0, 1));
        animatorSet1.setDuration(500);
        animatorSet1.start();

        // Both delayed tasks use 150 ms with 350 ms animations, so the minute picker and colon
        // finish at 500 ms, together with the hour picker.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() uses the calling thread's looper; this inner post moves the
                // animation onto the main looper's queue, where view animations must run.
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playTogether(
                                ObjectAnimator.ofFloat(numberPickerMin, "translationX", 100, 0),
                                ObjectAnimator.ofFloat(numberPickerMin, "alpha", 0, 1));
                        animatorSet2.setDuration(350);
                        animatorSet2.start();
                    }
                });
            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet animatorSet3 = new AnimatorSet();
                        animatorSet3.playTogether(
                                ObjectAnimator.ofFloat(centerColon, "translationY", 70, 0),
                                ObjectAnimator.ofFloat(centerColon, "alpha", 0, 1));
                        animatorSet3.setDuration(350);
                        animatorSet3.start();
                    }
                });
            }
        }, 150);

        // The listeners fire only on a change, so the labels are read from the current values here
        // before the save in notifyListener.
        hourLabel = numberPickerHour.getFormatter().format(numberPickerHour.getValue());
        minuteLabel = numberPickerMin.getFormatter().format(numberPickerMin.getValue());

        notifyListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a recreated fragment restores the count; on first creation it stays 0.
        if(savedInstanceState != null) {
            this.clickCount = savedInstanceState.getInt("clicks");
        }

        // Only the label changes here; nothing is saved until the next notifyListener or
        // verifyStep.
        numberPickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hourLabel = numberPickerHour.getFormatter().format(newVal);
            }
        });

        numberPickerMin.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minuteLabel = numberPickerMin.getFormatter().format(newVal);
            }
        });

        setupPickers();

        // The labels start from the pickers' values, so the save on creation writes a real time.
        hourLabel = numberPickerHour.getFormatter().format(numberPickerHour.getValue());
        minuteLabel = numberPickerMin.getFormatter().format(numberPickerMin.getValue());
        notifyListener();
    }
}
