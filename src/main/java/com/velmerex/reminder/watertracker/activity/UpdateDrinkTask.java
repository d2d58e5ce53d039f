/*
 * Applies an edited volume to a drink record on a background executor, then passes the result to
 * UpdateDrinkUiTask on the main thread. The record is the same object bound in the adapter's list,
 * so its new volume and icon name appear in that row once it is rebound.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Dialog;

import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecord;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.util.Calendar;

class UpdateDrinkTask implements Runnable {
    final DrinkAdapter adapter;
    final DrinkRecord record;
    final String volumeText;
    final Dialog dialog;
    final int position;

    UpdateDrinkTask(DrinkAdapter adapter, DrinkRecord drinkRecord, String volumeText, Dialog dialog, int position) {
        this.adapter = adapter;
        record = drinkRecord;
        this.volumeText = volumeText;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        // get old volume
        int oldVolume = record.getVolume();
        // update drink volume
        int newVolume = Integer.parseInt(volumeText);
        // volumeText has already passed validateAndSave, so it parses to a value in 1..20000.
        record.setVolume(newVolume);
        // update icon
        record.setDrinkPresetIcon("_custom");
        final UserDatabase database = UserDatabase.getInstance(adapter.activity);
        // compute total volume for today
        Calendar calendar = Calendar.getInstance();
        // The total is read before the update is written, so it still counts the old volume; e.g.
        // if today stands at 1500 and this drink goes from 250 to 400, the UI task gets 400, 250
        // and 1500.
        final int todayTotal = database.drinkRecordDao().sumVolume(AppUtils.setStartOfDay(calendar),
                AppUtils.setEndOfDay(calendar));
        // update drink
        database.drinkRecordDao().update(record);
        // execute on main ui thread
        AppExecutors.getInstance().mainThread().execute(new UpdateDrinkUiTask(this,
                oldVolume,
                todayTotal));
    }
}
