/*
 * Runs the body-weight step with a number picker whose value is kept as text in weightText. The
 * weight is written with a " kg" suffix to the cache file under key "2" and saved as the weight of
 * the existing Room user row. onStepChanged fades in the picker and the animation, fills a default
 * of 70 when GenderPrefs key "1" holds 0 and 60 otherwise, unless the user already moved the
 * picker, and then saves. Every save goes through submitWeight, which returns true, so the host is
 * told the step is valid.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.velmerex.reminder.StepController;
import com.velmerex.reminder.Message;
import com.velmerex.reminder.watertracker.VerificationListener;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;
import com.velmerex.reminder.watertracker.step.room.User;

import lib.prefs.shared.store.GenderPrefs;

public class SecondStepFragment extends BaseLayoutFragment implements StepController {

    NumberPicker numberPickerWeight;

    View animationViewLayout;

    LottieAnimationView animationView;
    private String weightText;

    private VerificationListener listener;
    private int clicks = 0;
    /**
     * Set by the first picker change and never cleared here, so later returns to this step keep
     * the user's value instead of refilling the default.
     */
    private boolean weightPicked;

    public static SecondStepFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        SecondStepFragment fragment = new SecondStepFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onError(Message message) {
    }

    @Override
    public Message verifyStep() {

        // submitWeight returns true, so this call writes the weight and verifyStep returns null.
        if (!submitWeight()) {
            int more = 2 - clicks;
            return new Message("Click " + more + " more times!");
        } else {
            return null;
        }
    }

    /**
     * Only updates a row that exists; the row is inserted by FirstStepFragment's gender save.
     */
    private void saveWeight(final int weight) {

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(getActivity());

                User user = db.userDao().getUser();
                if (user != null) {
                    user.setWeight(weight);
                    db.userDao().updateUser(user);
                }
            }
        });
    }

    /**
     * For weightText "70" this writes "70 kg" and saves 70; while weightText is still null the
     * database write is skipped.
     */
    private boolean submitWeight() {
        AppUtils.writeCacheFile(getContext(), "2", weightText + " kg");
        if (weightText != null) {
            saveWeight(Integer.parseInt(weightText));
        }
        return true;
    }

    @Override
    public void onStepChanged() {
        numberPickerWeight.setAlpha(0f);
        animationViewLayout.setAlpha(0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(ObjectAnimator.ofFloat(animationViewLayout, "translationX", -100, 0),
                ObjectAnimator.ofFloat(animationViewLayout, "alpha", 0, 1));
        animatorSet2.setDuration(500);
        // Once the slide-in ends, the Lottie animation plays only frames 0 to 24.
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationView.setMinAndMaxFrame(0, 24);
                animationView.playAnimation();
            }
        });
        animatorSet2.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(numberPickerWeight, "translationX", 100, 0),
                ObjectAnimator.ofFloat(numberPickerWeight, "alpha", 0, 1));
        animatorSet.setDuration(500);
        animatorSet.start();
//        fill the value in number picker, unless the user has picked a weight already
        if (!weightPicked) {
            if (GenderPrefs.getInt("1", 0) == 0) {
                // weightText is set next to the picker value, so submitWeight saves the same
                // number the picker shows.
                weightText = "70";
                numberPickerWeight.setValue(70);
            } else {
                weightText = "60";
                numberPickerWeight.setValue(60);
            }
        }
        // Notifying saves the shown weight at once, so the row holds a weight even if the picker
        // is never moved.
        notifyListener();
    }

    @Override
    protected int getLayoutId() {
        return getArguments().getInt("layoutId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerificationListener) {
            listener = (VerificationListener) context;
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onVerificationChanged(submitWeight());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Only clicks survives recreation; weightText and weightPicked start over.
        outState.putInt("clicks", clicks);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            clicks = savedInstanceState.getInt("clicks");
        }
        // Picker changes only update weightText and keep it from the defaults; the database write
        // waits for the next submitWeight call.
        numberPickerWeight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                weightText = String.valueOf(newVal);
                weightPicked = true;
            }
        });
        // At creation weightText is null unless a picker change has set it, so this call reports
        // valid but writes no weight to the database.
        notifyListener();
    }

}
