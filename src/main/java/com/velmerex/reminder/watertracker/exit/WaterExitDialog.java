/*
 * Untitled dialog that just shows the exit layout; it holds no state and handles no keys itself.
 */
package com.velmerex.reminder.watertracker.exit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.activity.MainActivity;

/**
 * Shown by MainActivity on the third back press on the home tab. It only tells that back again
 * exits; MainActivity's key listener does the exiting.
 */
public class WaterExitDialog extends Dialog {

    public WaterExitDialog(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested inside onCreate, before setContentView, because window features cannot be
        // changed after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
    }
}
