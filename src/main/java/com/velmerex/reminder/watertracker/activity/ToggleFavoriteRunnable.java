/*
 * Worker-thread half of marking a favourite: sets the bookmark flag to 1, writes it through the
 * DAO, and posts RefreshListRunnable so the grid reorders on the main thread.
 */
package com.velmerex.reminder.watertracker.activity;

import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

class ToggleFavoriteRunnable implements Runnable {
   final FavoriteClickListener listener;

   ToggleFavoriteRunnable(FavoriteClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // The flag is set on the shared cup object, so the promoted row shows its badge when
      // redrawn.
      listener.cup.setBookmarked(1);
      UserDatabase.getInstance(listener.adapter.activity).presetDao().update(listener.cup);
      AppExecutors.getInstance().mainThread().execute(new RefreshListRunnable(this));
   }
}
