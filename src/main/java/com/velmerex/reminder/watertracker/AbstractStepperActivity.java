/*
 * Runs a step-by-step setup flow inside a StepperLayout and hands off to MainActivity once setup
 * is done. onCreate styles the window and jumps straight to MainActivity when the stored
 * completion flag is set. It then inflates the subclass layout, binds mStepperLayout and attaches
 * SetupStepAdapter at the restored or first step. Steps report validity through
 * onVerificationChanged, which blocks or unblocks the next and complete buttons, and onCompleted
 * starts MainActivity once and finishes this activity along with those below it that share its
 * affinity.
 */
package com.velmerex.reminder.watertracker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.StepperLayout;
import com.velmerex.reminder.Message;
import com.velmerex.reminder.watertracker.activity.MainActivity;
import com.velmerex.reminder.watertracker.adapter.SetupStepAdapter;

import lib.prefs.shared.store.GenderPrefs;

public abstract class AbstractStepperActivity extends AppCompatActivity implements StepperLayout.StepperListener,
        VerificationListener {
    protected StepperLayout mStepperLayout;
    /**
     * Set on the first onCompleted call, so repeated complete-button events start MainActivity
     * only once per instance.
     */
    private boolean completed;

    /**
     * Called from onCreate before setContentView, which requestFeature requires. API 21 and up get
     * a white navigation bar and a blue status bar, while 19 to 20 get a translucent status bar.
     * Any exception is swallowed, so styling problems never stop onCreate.
     */
    private void setupWindow() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.ms_white));
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = this.getWindow().getDecorView();
                // Clearing the light-status-bar flag keeps the status bar icons light against the
                // blue bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewGroup contentView = findViewById(android.R.id.content);
            int len = contentView.getChildCount();
            for (int i = 0; i < len; i++) {
                View v = contentView.getChildAt(i);
                if (v instanceof ViewGroup) {
                    v.setFitsSystemWindows(true);
                    ((ViewGroup) v).setClipToPadding(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStepSelected(int newStepPosition) {
    }

    @Override
    public void onError(Message error) {
        Toast.makeText(this, "onError! -> " + error.getText(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVerificationChanged(boolean verified) {
        // A step that turns unverified marks both buttons as failed, so whichever of next or
        // complete is showing follows the same state.
        mStepperLayout.setNextButtonVerificationFailed(!verified);
        mStepperLayout.setCompleteButtonVerificationFailed(!verified);
    }

    @Override
    public void onReturn() {
        finish();
    }

    protected abstract int getLayoutId();

    @Override
    public void onBackPressed() {
        // From step 2 this goes to step 1, while at step 0 the whole activity closes instead.
        if (mStepperLayout.getCurrentStepPosition() > 0) {
            mStepperLayout.onBackClicked();
        } else {
            finish();
        }
    }

    @Override
    public void onCompleted(View completeButton) {
        if (completed) return;
        completed = true;
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // COMPLETE_KEY is written by AppUtils.saveDailyGoal. finishAffinity only schedules
        // finishing, so the rest of onCreate still runs and the stepper is still set up.
        if (GenderPrefs.getBoolean("COMPLETE_KEY", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Restores the step saved under "position" in onSaveInstanceState, so an activity
        // recreated while on step 2 resumes on step 2, and a fresh start uses 0.
        int startingStepPosition = savedInstanceState != null ? savedInstanceState.getInt("position") : 0;
        mStepperLayout.setAdapter(new SetupStepAdapter(getSupportFragmentManager(), this), startingStepPosition);
        mStepperLayout.setListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", mStepperLayout.getCurrentStepPosition());
        super.onSaveInstanceState(outState);
    }
}
