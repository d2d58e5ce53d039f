/*
 * Binds TonesActivity's views and click handlers in ButterKnife's binding form. The constructor
 * looks up each required view by id and stores it in the activity's package-private fields, then
 * gives the four bundled-tone rows click listeners that call the matching onClickTone handler. A
 * missing id makes findRequiredView throw, so a bad layout fails at bind time rather than on first
 * use. DebouncingOnClickListener ignores a click that follows too closely on the previous one.
 * unbind does nothing, so the fields and listeners stay set.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class TonesActivity_ViewBinding implements Unbinder {
  public TonesActivity_ViewBinding(TonesActivity target, View source) {
    target.tone1 = Utils.findRequiredView(source, R.id.tone1, "field 'tone1'");
    target.tone2 = Utils.findRequiredView(source, R.id.tone2, "field 'tone2'");
    target.tone3 = Utils.findRequiredView(source, R.id.tone3, "field 'tone3'");
    target.tone4 = Utils.findRequiredView(source, R.id.tone4, "field 'tone4'");
    target.toneRv = Utils.findRequiredViewAsType(source, R.id.toneRv, "field 'toneRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tone1Layout, "method 'onClickTone1Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTone1Layout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone2Layout, "method 'onClickTone2Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTone2Layout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone3Layout, "method 'onClickTone3Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTone3Layout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tone4Layout, "method 'onClickTone4Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTone4Layout(v);
      }
    });
  }

  @Override
  public void unbind() {}
}
