/*
 * Connects FragmentStats to its inflated layout. The constructor finds each view by id and assigns
 * it to the fragment's package-private fields. It also wires the next-month and previous-month
 * views to onClickNext and onClickPrevious. ButterKnife.bind in FragmentStats.onCreateView creates
 * it, and the fragment's handlers depend on every field having been set here. unbind releases
 * nothing.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

public class FragmentStats_ViewBinding implements Unbinder {
  /**
   * Each required lookup fails if its id is missing from the view or has another type, so the
   * layout and this field list must stay in step. The quoted text names the field in that failure.
   */
  public FragmentStats_ViewBinding(final FragmentStats target, View source) {
    target.barChart =
        Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.sunText =
        Utils.findRequiredViewAsType(source, R.id.sunText, "field 'sunText'", TextView.class);
    target.monText =
        Utils.findRequiredViewAsType(source, R.id.monText, "field 'monText'", TextView.class);
    target.tueText =
        Utils.findRequiredViewAsType(source, R.id.tueText, "field 'tueText'", TextView.class);
    target.wedText =
        Utils.findRequiredViewAsType(source, R.id.wedText, "field 'wedText'", TextView.class);
    target.thuText =
        Utils.findRequiredViewAsType(source, R.id.thuText, "field 'thuText'", TextView.class);
    target.friText =
        Utils.findRequiredViewAsType(source, R.id.friText, "field 'friText'", TextView.class);
    target.satText =
        Utils.findRequiredViewAsType(source, R.id.satText, "field 'satText'", TextView.class);
    target.weeklyAverageTv = Utils.findRequiredViewAsType(source, R.id.weeklyAverageTv, "field 'weeklyAverageTv'",
            TextView.class);
    target.dailyAverageTv = Utils.findRequiredViewAsType(source, R.id.dailyAverageTv, "field 'dailyAverageTv'",
            TextView.class);
    target.drinkFrequencyTv = Utils.findRequiredViewAsType(source, R.id.drinkFrequencyTv, "field 'drinkFrequencyTv'",
            TextView.class);
    target.sunImg = Utils.findRequiredViewAsType(source, R.id.sun, "field 'sunImg'", AppCompatImageView.class);
    target.monImg = Utils.findRequiredViewAsType(source, R.id.mon, "field 'monImg'", AppCompatImageView.class);
    target.tueImg = Utils.findRequiredViewAsType(source, R.id.tue, "field 'tueImg'", AppCompatImageView.class);
    target.wedImg = Utils.findRequiredViewAsType(source, R.id.wed, "field 'wedImg'", AppCompatImageView.class);
    target.thuImg = Utils.findRequiredViewAsType(source, R.id.thu, "field 'thuImg'", AppCompatImageView.class);
    target.friImg = Utils.findRequiredViewAsType(source, R.id.fri, "field 'friImg'", AppCompatImageView.class);
    target.satImg = Utils.findRequiredViewAsType(source, R.id.sat, "field 'satImg'", AppCompatImageView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
    View view;
    // monthNext is stored as a field and is also a click target. The debounced listener keeps a
    // quick double tap from moving forward twice.
    view = Utils.findRequiredView(source, R.id.monthNext, "field 'monthNext' and method 'onClickNext'");
    target.monthNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickNext(clickedView);
      }
    });
    // Same wiring for monthPrev, leading to onClickPrevious.
    view = Utils.findRequiredView(source, R.id.monthPrev, "field 'monthPrev' and method 'onClickPrevious'");
    target.monthPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickPrevious(clickedView);
      }
    });
    target.report =
        Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
  }

  /**
   * The fields and listeners are left in place, and nothing is cleared.
   */
  @Override
  public void unbind() {
  }
}
