/*
 * Runs the sleep-time step, with an hour picker and a minute picker whose formatted values are
 * mirrored into hourText and minuteText. The time is written as "hour:minute" to the cache file
 * under key "4" and saved as sleepHr and sleepMin of the existing Room user row. onViewCreated
 * seeds the texts and saves once; onStepChanged staggers the fade-in of the pickers, colon and
 * animation layout, refreshes the texts and saves again. Every save goes through submitTime, which
 * returns true, so the host is told the step is valid.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

public class FourthStepFragment extends BaseLayoutFragment implements StepController {

    NumberPicker numberPickerHour;
    NumberPicker numberPickerMin;

    View centerColon;

    View animationViewLayout;

    LottieAnimationView animationView;

    private VerificationListener listener;
    /**
     * Restored from and written to the saved instance state under "clicks"; the message in
     * verifyStep subtracts it from 2.
     */
    private int clicks = 0;
    private String hourText;
    private String minuteText;

    public static FourthStepFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        FourthStepFragment fragment = new FourthStepFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onError(Message message) {
    }

    @Override
    public Message verifyStep() {
        // submitTime writes the cache and starts the database save before its result is checked;
        // since it returns true, this method returns null.
        if (!submitTime()) {
            int more = 2 - clicks;
            return new Message("Click " + more + " more times!");
        } else {
            return null;
        }
    }

    @Override
    public void onStepChanged() {
        numberPickerHour.setAlpha(0f);
        numberPickerMin.setAlpha(0f);
        centerColon.setAlpha(0f);
        animationViewLayout.setAlpha(0f);
        // The layout slides in from the left and the hour picker from the right over 500 ms; the
        // minute picker and colon wait 150 ms and run for 350 ms, with the colon rising from 70 px
        // below.
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(ObjectAnimator.ofFloat(animationViewLayout, "translationX", -100, 0),
                ObjectAnimator.ofFloat(animationViewLayout, "alpha", 0, 1));
        animatorSet2.setDuration(500);
        animatorSet2.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(numberPickerHour, "translationX", 100, 0),
                ObjectAnimator.ofFloat(numberPickerHour, "alpha", 0, 1));
        animatorSet.setDuration(500);
        animatorSet.start();

        // The Handler is bound to the calling thread's looper, and its runnable then posts again
        // to the main-thread executor before animating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet animatorSet3 = new AnimatorSet();
                        animatorSet3.playTogether(ObjectAnimator.ofFloat(numberPickerMin, "translationX", 100, 0),
                                ObjectAnimator.ofFloat(numberPickerMin, "alpha", 0, 1));
                        animatorSet3.setDuration(350);
                        animatorSet3.start();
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
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(centerColon, "translationY", 70, 0),
                                ObjectAnimator.ofFloat(centerColon, "alpha", 0, 1));
                        animatorSet.setDuration(350);
                        animatorSet.start();
                    }
                });

            }
        }, 150);

        // Recomputes the texts from the current picker values so the cache file matches what is
        // shown; for texts "22" and "30" the stored value is "22:30".
        hourText = numberPickerHour.getFormatter().format(numberPickerHour.getValue());
        minuteText = numberPickerMin.getFormatter().format(numberPickerMin.getValue());
        AppUtils.writeCacheFile(getContext(), "4", hourText + ":" + minuteText);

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

    /**
     * Only updates an existing row; with no row, for instance if the gender step never saved, the
     * time is dropped.
     */
    private void saveTime(final int hour, final int minute) {

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(getActivity());

                User user = db.userDao().getUser();
                if (user != null) {
                    user.setSleepHr(hour);
                    user.setSleepMin(minute);
                    db.userDao().updateUser(user);
                }
            }
        });
    }

    /**
     * Writes the formatted texts to the cache but saves the raw picker values, so the database
     * gets plain integers whatever the formatter outputs.
     */
    private boolean submitTime() {
        AppUtils.writeCacheFile(getContext(), "4", hourText + ":" + minuteText);
        saveTime(numberPickerHour.getValue(), numberPickerMin.getValue());
        return true;
    }

    private void notifyListener() {
        if (listener != null) {

            // The verification result comes from submitTime, so each notification also saves the
            // current time.
            listener.onVerificationChanged(submitTime());

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // clicks is the only value saved here; the picker texts are rebuilt from the pickers in
        // onViewCreated.
        outState.putInt("clicks", clicks);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            clicks = savedInstanceState.getInt("clicks");
        }
        // These listeners only refresh the texts; the database sees a change on the next
        // submitTime call.
        numberPickerHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                hourText = numberPickerHour.getFormatter().format(newVal);
            }
        });

        numberPickerMin.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                minuteText = numberPickerMin.getFormatter().format(newVal);

            }
        });

        // The texts start from the pickers' values, so the save on creation writes a real time.
        hourText = numberPickerHour.getFormatter().format(numberPickerHour.getValue());
        minuteText = numberPickerMin.getFormatter().format(numberPickerMin.getValue());
        notifyListener();
    }

}
