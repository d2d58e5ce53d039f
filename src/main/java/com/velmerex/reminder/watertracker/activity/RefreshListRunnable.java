/*
 * Main-thread step after a cup is marked as a favourite: moves it into the favourite block and
 * redraws the whole grid.
 */
package com.velmerex.reminder.watertracker.activity;

class RefreshListRunnable implements Runnable {
   final ToggleFavoriteRunnable runnable;

   RefreshListRunnable(ToggleFavoriteRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void run() {
      runnable.listener.adapter.promoteFavorite(runnable.listener.cup);
      runnable.listener.adapter.notifyDataSetChanged();
   }
}
