/*
 * Handles the popup's favourite option: it queues ToggleFavoriteRunnable on the networkIO executor
 * to mark the cup, then closes the popup.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkPreset;

class FavoriteClickListener implements View.OnClickListener {
   final GlassAdapter adapter;
   final DrinkPreset cup;
   final PopupWindow popupWindow;

   FavoriteClickListener(GlassAdapter adapter, DrinkPreset cup, PopupWindow popupWindow) {
      this.adapter = adapter;
      this.cup = cup;
      this.popupWindow = popupWindow;
   }

   @Override
   public void onClick(View v) {
      AppExecutors.getInstance().networkIO().execute(new ToggleFavoriteRunnable(this));
      // The popup closes without waiting for the save; the grid reorders only later, when
      // RefreshListRunnable runs on the main thread.
      popupWindow.dismiss();
   }
}
