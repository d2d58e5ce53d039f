/*
 * Runs the gender step of a step flow. Two tappable layouts pick male or female, and each choice
 * is kept in three places: a cache file under key "1" holding the localized label, GenderPrefs key
 * "1" holding 0 for male or 1 for female, and the gender column of the single Room user row.
 * onViewCreated stores male unless GenderPrefs already holds 1, then wires the taps. onStepChanged
 * reads the stored row off the main thread and fades the layouts in, with the chosen one fully
 * opaque. The view fields must be filled by FirstStepFragment_ViewBinding before either method
 * touches them.
 */
package com.velmerex.reminder.watertracker.step.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.StepController;
import com.velmerex.reminder.Message;
import com.velmerex.reminder.watertracker.VerificationListener;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;
import com.velmerex.reminder.watertracker.step.room.User;

import lib.prefs.shared.store.GenderPrefs;

public class FirstStepFragment extends BaseLayoutFragment implements StepController {

    /**
     * Package-private so FirstStepFragment_ViewBinding can assign it; this and the other view
     * fields stay null until that binding runs.
     */
    TextView girlTv;

    View girlLayout;

    TextView boyTv;

    View boyLayout;

    LottieAnimationView animationViewGirl;

    LottieAnimationView animationViewBoy;

    private String gender;
    private VerificationListener listener;
    private boolean boyHighlighted;

    /**
     * This is the way shown to supply the layout id; getLayoutId reads it back from these
     * arguments, so a fragment built directly has no "layoutId" to read.
     */
    public static FirstStepFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        FirstStepFragment fragment = new FirstStepFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onError(Message message) {
    }

    @Override
    public Message verifyStep() {
        return null;
    }

    @Override
    public void onStepChanged() {

        // Both layouts start invisible, so the fade below begins from zero each time the step is
        // shown again.
        boyLayout.setAlpha(0f);
        girlLayout.setAlpha(0f);
        // The Room query runs on the networkIO executor rather than the UI thread; boyHighlighted
        // is written there and read in the main-thread animation posted right after it.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                User user = loadUser();
                // The boy is highlighted when no user is stored yet or the stored gender is 0
                if (user == null || user.getGender() == 0) {
                    boyHighlighted = true;
                }else {
                    boyHighlighted = false;
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorSet animatorSet = new AnimatorSet();
                        // The boy slides in from 100 px left and the girl from 100 px right over
                        // 500 ms; the chosen side ends at alpha 1 and the other at 0.3, so a
                        // stored gender 1 gives boy 0.3 and girl 1.
                        animatorSet.playTogether(ObjectAnimator.ofFloat(boyLayout, "translationX", -100, 0),
                                ObjectAnimator.ofFloat(boyLayout, "alpha", 0, boyHighlighted?1:0.3f));
                        animatorSet.setDuration(500);
                        animatorSet.start();
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playTogether(ObjectAnimator.ofFloat(girlLayout, "translationX", 100, 0),
                                ObjectAnimator.ofFloat(girlLayout, "alpha", 0, boyHighlighted?0.3f:1));
                        animatorSet2.setDuration(500);
                        animatorSet2.start();
                    }
                });

            }
        });
        // Runs at once without waiting for the background load, since isValid does not depend on
        // it.
        notifyListener();
    }

    @Override
    protected int getLayoutId() {
        return getArguments().getInt("layoutId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement VerificationListener leave listener null, and notifyListener
        // then does nothing.
        if (context instanceof VerificationListener) {
            listener = (VerificationListener) context;
        }
    }

    /**
     * Runs on the diskIO executor. It updates the gender on the existing user row, or, when none
     * exists, inserts one with weight 70, wake-up 9:00 and sleep 20:00. The other steps only
     * update an existing row, so this insert is what creates it.
     */
    private void saveGender(final int gender) {

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserDatabase db = UserDatabase.getInstance(getActivity());

                User user = db.userDao().getUser();
                if (user != null) {
                    user.setGender(gender);
                    db.userDao().updateUser(user);
                } else {
                    User newUser = new User();
                    newUser.setGender(gender);
                    newUser.setWeight(70);
                    newUser.setWakeupHr(9);
                    newUser.setWakeupMin(0);
                    newUser.setSleepHr(20);
                    newUser.setSleepMin(0);
                    db.userDao().insertUser(newUser);
                }
            }
        });
    }

    private User loadUser() {
        return UserDatabase.getInstance(getActivity()).userDao().getUser();
    }

    /**
     * The step is always valid because onViewCreated already stores a default gender or keeps the
     * stored choice.
     */
    private boolean isValid() {
        return true;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onVerificationChanged(isValid());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animationViewBoy.playAnimation();


        // Every time the view is created with no girl choice stored, male is written and saved, so
        // a gender is stored even if nothing is tapped, and a choice made before is kept.
        if (GenderPrefs.getInt("1", 0) == 0) {
            AppUtils.writeCacheFile(getContext(), "1", getString(R.string.male));
            saveGender(0);
        }


        girlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap writes the label, the GenderPrefs code and the database in that order,
                // then dims the other side to 0.3 and colors this label blue and the other grey.
                gender = getString(R.string.female);
                AppUtils.writeCacheFile(getContext(), "1", gender);
                GenderPrefs.putInt("1", 1);
                saveGender(1);
                boyLayout.setAlpha(0.3f);
                girlLayout.setAlpha(1.0f);
                animationViewGirl.playAnimation();


                girlTv.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                boyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ms_material_grey_400));

            }
        });

        boyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the girl handler with code 0; SecondStepFragment reads this GenderPrefs
                // value to pick its 70 kg default.
                gender = getString(R.string.male);
                AppUtils.writeCacheFile(getContext(), "1", gender);
                GenderPrefs.putInt("1", 0);
                saveGender(0);
                boyLayout.setAlpha(1f);
                girlLayout.setAlpha(0.3f);
                animationViewBoy.playAnimation();

                boyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                girlTv.setTextColor(ContextCompat.getColor(getContext(), R.color.ms_material_grey_400));

            }
        });


        // Reports the step valid at creation, so the host can move on even if nothing is tapped.
        notifyListener();
    }

}
