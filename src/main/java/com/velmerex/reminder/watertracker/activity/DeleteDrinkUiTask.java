package com.velmerex.reminder.watertracker.activity;

import android.view.View;

/**
 * Removes the deleted row and refreshes today's intake; must run on the main thread.
 */
class DeleteDrinkUiTask implements Runnable {
    final DeleteDrinkTask task;
    final int todayTotal;

    DeleteDrinkUiTask(DeleteDrinkTask task, int volume) {
        this.task = task;
        todayTotal = volume;
    }

    @Override
    public void run() {
        // update drinks list; the row is found now, as an earlier delete may have moved it
        int position = task.adapter.drinks.indexOf(task.record);
        task.adapter.drinks.remove(position);
        // notify adapter
        task.adapter.notifyItemRemoved(position);
        // show/hide masked area
        task.adapter.fragment.drinkTrackerHeaderBelowIv.setVisibility(task.adapter.drinks.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // reload intake progress
        task.adapter.fragment.updateIntakeToday(todayTotal);
    }
}
