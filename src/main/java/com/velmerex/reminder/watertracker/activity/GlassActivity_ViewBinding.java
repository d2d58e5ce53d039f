/*
 * Connects GlassActivity's recycler, toolbar and ad view fields to views in the inflated layout
 * when ButterKnife.bind runs.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class GlassActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field, so a
   * layout change fails at bind time rather than as a later null.
   */
  public GlassActivity_ViewBinding(GlassActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
