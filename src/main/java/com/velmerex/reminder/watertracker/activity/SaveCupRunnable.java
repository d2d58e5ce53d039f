/*
 * Worker-thread save of an edited cup: updates the preset row through the DAO, then posts
 * DismissAndRefreshRunnable to the main thread to close the dialog and redraw one row.
 */
package com.velmerex.reminder.watertracker.activity;

import android.app.Dialog;

import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkPreset;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

class SaveCupRunnable implements Runnable {
   final GlassAdapter adapter;
   final DrinkPreset cup;
   final Dialog dialog;
   /**
    * Row index taken when the popup menu opened, used only for the redraw after the save.
    */
   final int position;

   SaveCupRunnable(GlassAdapter adapter, DrinkPreset cup, Dialog dialog, int position) {
      this.adapter = adapter;
      this.cup = cup;
      this.dialog = dialog;
      this.position = position;
   }

   @Override
   public void run() {
      // Runs on the networkIO executor, as queued by saveVolume; the UI work is posted back below.
      UserDatabase.getInstance(adapter.activity).presetDao().update(cup);
      UserDatabase.getInstance(adapter.activity).presetDao().getAll();
      AppExecutors.getInstance().mainThread().execute(new DismissAndRefreshRunnable(this));
   }
}
