/*
 * Plain dialog whose whole content comes from the layout id passed in.
 */
package com.velmerex.reminder.watertracker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Untitled dialog showing the given layout (dialog_add_new_cup). Its callers look up and wire the
 * views themselves: the cup icons, the volume field and the OK and Cancel buttons.
 */
public class AddCupDialog extends Dialog {

    public AddCupDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
