/*
 * Finishes an edit on the main thread. It closes the edit dialog, passes the new volume, the old
 * volume and the pre-update day total to the fragment, and rebinds the edited row at the position
 * captured when the dialog opened.
 */
package com.velmerex.reminder.watertracker.activity;

class UpdateDrinkUiTask implements Runnable {
    final UpdateDrinkTask task;
    final int oldVolume;
    final int todayTotal;

    UpdateDrinkUiTask(UpdateDrinkTask task, int oldVolume, int todayTotal) {
        this.task = task;
        this.oldVolume = oldVolume;
        this.todayTotal = todayTotal;
    }

    @Override
    public void run() {
        // dismiss dialog
        task.dialog.dismiss();
        // update intake progress
        task.adapter.fragment.updateIntakeProgress(task.record.getVolume(), oldVolume, this.todayTotal);
        // notify adapter
        task.adapter.notifyItemChanged(task.position);
    }
}
