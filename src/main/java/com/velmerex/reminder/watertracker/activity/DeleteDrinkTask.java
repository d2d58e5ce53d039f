/*
 * Removes one drink record from the database on a background executor, then sums today's stored
 * volumes and hands that total to DeleteDrinkUiTask on the main thread. That task takes the row
 * out of the adapter list and refreshes the fragment's intake display, so database work stays off
 * the UI thread and list changes happen on it.
 */
package com.velmerex.reminder.watertracker.activity;

import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.Calendar;

class DeleteDrinkTask implements Runnable {
    final DrinkAdapter adapter;
    final DrinkRecord record;
    final int position;

    DeleteDrinkTask(DrinkAdapter adapter, DrinkRecord drinkRecord, int position) {
        this.adapter = adapter;
        record = drinkRecord;
        this.position = position;
    }

    @Override
    public void run() {
        // delete drink
        final UserDatabase database = UserDatabase.getInstance(adapter.activity);
        // The delete runs before the sum, so today's total no longer includes this drink.
        database.drinkRecordDao().delete(record);
        Calendar calendar = Calendar.getInstance();
        // compute total volume for today
        final int volume = database.drinkRecordDao().sumVolume(AppUtils.setStartOfDay(calendar),
                AppUtils.setEndOfDay(calendar));
        // execute on main ui thread
        AppExecutors.getInstance().mainThread().execute(new DeleteDrinkUiTask(this, volume));
    }
}
