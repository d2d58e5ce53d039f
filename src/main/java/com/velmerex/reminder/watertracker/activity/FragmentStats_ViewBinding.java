package com.velmerex.reminder.watertracker.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

/**
 * Assigns every view field that FragmentStats reads and wires the month arrows to their click
 * handlers. It runs against the inflated fragment_stats view.
 */
public class FragmentStats_ViewBinding implements Unbinder {
  public FragmentStats_ViewBinding(final FragmentStats target, View source) {
    target.barChart =
        butterknife.b.c_2.b(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.sunText =
        butterknife.b.c_2.b(source, R.id.sunText, "field 'sunText'", TextView.class);
    target.monText =
        butterknife.b.c_2.b(source, R.id.monText, "field 'monText'", TextView.class);
    target.tueText =
        butterknife.b.c_2.b(source, R.id.tueText, "field 'tueText'", TextView.class);
    target.wedText =
        butterknife.b.c_2.b(source, R.id.wedText, "field 'wedText'", TextView.class);
    target.thuText =
        butterknife.b.c_2.b(source, R.id.thuText, "field 'thuText'", TextView.class);
    target.friText =
        butterknife.b.c_2.b(source, R.id.friText, "field 'friText'", TextView.class);
    target.satText =
        butterknife.b.c_2.b(source, R.id.satText, "field 'satText'", TextView.class);
    target.weeklyAverageTv = butterknife.b.c_2.b(source, R.id.weeklyAverageTv, "field 'weeklyAverageTv'",
            TextView.class);
    target.dailyAverageTv = butterknife.b.c_2.b(source, R.id.dailyAverageTv, "field 'dailyAverageTv'",
            TextView.class);
    target.drinkFrequencyTv = butterknife.b.c_2.b(source, R.id.drinkFrequencyTv, "field 'drinkFrequencyTv'",
            TextView.class);
    // The icons are bound to the ids sun through sat; loadWeekStatus depends on them being listed
    // in Sunday-first order.
    target.sunImg = butterknife.b.c_2.b(source, R.id.sun, "field 'sunImg'", AppCompatImageView.class);
    target.monImg = butterknife.b.c_2.b(source, R.id.mon, "field 'monImg'", AppCompatImageView.class);
    target.tueImg = butterknife.b.c_2.b(source, R.id.tue, "field 'tueImg'", AppCompatImageView.class);
    target.wedImg = butterknife.b.c_2.b(source, R.id.wed, "field 'wedImg'", AppCompatImageView.class);
    target.thuImg = butterknife.b.c_2.b(source, R.id.thu, "field 'thuImg'", AppCompatImageView.class);
    target.friImg = butterknife.b.c_2.b(source, R.id.fri, "field 'friImg'", AppCompatImageView.class);
    target.satImg = butterknife.b.c_2.b(source, R.id.sat, "field 'satImg'", AppCompatImageView.class);
    target.adView = butterknife.b.c_2.b(source, R.id.adView, "field 'adView'", AdView.class);
    target.monthTv = butterknife.b.c_2.b(source, R.id.monthTv, "field 'monthTv'", TextView.class);
    View view;
    // A click here calls onClickNext, which may hide this same view when it reaches the current
    // month.
    view = butterknife.b.c_2.a(source, R.id.monthNext, "field 'monthNext' and method 'onClickNext'");
    target.monthNext = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override public void a(View clickedView) {
        target.onClickNext(clickedView);
      }
    });
    view = butterknife.b.c_2.a(source, R.id.monthPrev, "field 'monthPrev' and method 'onClickPrevious'");
    target.monthPrev = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override public void a(View clickedView) {
        target.onClickPrevious(clickedView);
      }
    });
    target.report =
        butterknife.b.c_2.b(source, R.id.report, "field 'report'", TextView.class);
  }

  /**
   * Nothing is cleared here; the fields keep their views after this method runs.
   */
  @Override
  public void a() {
  }
}
