/*
 * Main-thread step after a cup is saved: closes the edit dialog and redraws only that cup's row.
 */
package com.velmerex.reminder.watertracker.activity;

class DismissAndRefreshRunnable implements Runnable {
   final SaveCupRunnable saveRunnable;

   DismissAndRefreshRunnable(SaveCupRunnable saveRunnable) {
      this.saveRunnable = saveRunnable;
   }

   @Override
   public void run() {
      saveRunnable.dialog.dismiss();
      // Position was captured when the popup menu opened.
      saveRunnable.adapter.notifyItemChanged(saveRunnable.position);
   }
}
