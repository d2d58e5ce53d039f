/*
 * Shows a month of water intake as a bar chart of each day's share of the daily goal, along with a
 * Sunday-to-Saturday icon row for the current week and monthly daily, weekly and frequency
 * averages. Database reads run as tasks on the AppExecutors network executor, and each task posts
 * its view updates back to the main-thread executor. selectedMonth is the shared state: the
 * previous and next handlers move it by way of currentMonth, refresh the header, and then rerun
 * the chart and average loads, each on its own Calendar copy. onCreateView must run first, because
 * it binds the views, sets up the number format and creates selectedMonth.
 */
package com.velmerex.reminder.watertracker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;
import com.velmerex.reminder.watertracker.AppUtils;
import com.velmerex.reminder.watertracker.e.ChartMarker;
import com.velmerex.reminder.watertracker.e.SuffixFormatter;
import com.velmerex.reminder.watertracker.step.room.AppExecutors;
import com.velmerex.reminder.watertracker.step.room.DrinkRecordDao;
import com.velmerex.reminder.watertracker.step.room.UserDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.prefs.shared.store.GenderPrefs;
import org.threeten.bp.LocalDate;

/**
 * Only the bar chart registers this object as a listener, and every listener callback here is
 * empty.
 */
public class FragmentStats extends Fragment implements SeekBar.OnSeekBarChangeListener,
    OnChartValueSelectedListener {
  /**
   * Indexed like weekIcons, with 0 for Sunday, so an index is Calendar.DAY_OF_WEEK minus one.
   */
  private static final String[] dayNames = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

  /**
   * These views are assigned by FragmentStats_ViewBinding when ButterKnife.bind runs in
   * onCreateView, so they are null before that.
   */
  BarChart barChart;
  TextView sunText;
  TextView monText;
  TextView tueText;
  TextView wedText;
  TextView thuText;
  TextView friText;
  TextView satText;
  TextView weeklyAverageTv;
  TextView dailyAverageTv;
  TextView drinkFrequencyTv;
  AppCompatImageView sunImg;
  AppCompatImageView monImg;
  AppCompatImageView tueImg;
  AppCompatImageView wedImg;
  AppCompatImageView thuImg;
  AppCompatImageView friImg;
  AppCompatImageView satImg;
  AdView adView;
  TextView monthTv;

  /**
   * Moves forward one month, brings selectedMonth in line with it and reloads everything. The next
   * arrow is hidden once the current month is reached.
   */
  void onClickNext(View view) {
    // plusMonths clamps the day to the end of the new month, so January 31 becomes the last day of
    // February.
    currentMonth = currentMonth.plusMonths(1L);

    selectedMonth.set(Calendar.YEAR, currentMonth.getYear());
    // Calendar months count from 0 and LocalDate months from 1, so March is 3 here and is stored
    // as 2.
    selectedMonth.set(Calendar.MONTH, currentMonth.getMonthValue() - 1);

    selectedMonth.set(Calendar.DAY_OF_MONTH, currentMonth.getDayOfMonth());

    updateMonthHeader();

    final Calendar cal = Calendar.getInstance();
    // loadMonthChart's worker advances this calendar day by day, so it gets a copy and
    // selectedMonth itself is left unchanged.
    cal.setTimeInMillis(selectedMonth.getTimeInMillis());

    loadMonthChart(cal);

    Calendar now = Calendar.getInstance();
    // Only the year and month are compared, so any day of the current month hides the arrow.
    if (selectedMonth.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        && selectedMonth.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
      monthNext.setVisibility(View.INVISIBLE);
    }

    loadAverages();
  }

  View monthPrev;
  TextView report;

  /**
   * The month on screen. It is changed in place by navigation and is copied before any background
   * task reads it.
   */
  private Calendar selectedMonth;
  /**
   * Holds the seven week icons, with index 0 for Sunday. It is rebuilt by loadWeekStatus.
   */
  private List<AppCompatImageView> weekIcons = new ArrayList<>(7);
  View monthNext;
  int accentColor;
  /**
   * Shared by the average texts, and limited to two fraction digits in onCreateView.
   */
  private DecimalFormat decimalFormat = new DecimalFormat();

  /**
   * Tracks navigation in whole months. The day part follows the clamping of plusMonths.
   */
  private LocalDate currentMonth = LocalDate.now();

  /**
   * Going back always leaves a past month on screen, so the next arrow is always shown again.
   */
  void onClickPrevious(View view) {
    currentMonth = currentMonth.plusMonths(-1L);

    selectedMonth.set(Calendar.YEAR, currentMonth.getYear());
    selectedMonth.set(Calendar.MONTH, currentMonth.getMonthValue() - 1);

    selectedMonth.set(Calendar.DAY_OF_MONTH, currentMonth.getDayOfMonth());

    updateMonthHeader();

    final Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(selectedMonth.getTimeInMillis());

    loadMonthChart(cal);

    monthNext.setVisibility(View.VISIBLE);

    loadAverages();
  }

  /**
   * Axes, legend and marker are set up on the calling thread. The label and day count come from
   * selectedMonth, not cal. A worker then computes one bar per day, and the main thread installs
   * the data. cal must be a copy that no one else uses.
   */
  private void loadMonthChart(final Calendar cal) {
    final String label = formatMonth(selectedMonth);
    final int daysInMonth = selectedMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

    final SuffixFormatter percentSuffix = new SuffixFormatter("%");
    final SuffixFormatter emptySuffix = new SuffixFormatter("");

    XAxis xAxis = barChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawLabels(true);
    xAxis.setDrawGridLines(false);
    xAxis.setLabelCount(5);
    xAxis.setValueFormatter(emptySuffix);

    // Bars sit at x = 0 to daysInMonth - 1, so the axis ends one step past the last bar. For a
    // 30-day month the bars are at 0–29 and the maximum is 30.
    xAxis.setAxisMaximum(daysInMonth);
    xAxis.setLabelCount(5, true);
    xAxis.setGranularity(1f);
    xAxis.setGranularityEnabled(true);

    xAxis.setDrawAxisLine(true);
    xAxis.setAxisLineWidth(1f);
    xAxis.setAxisLineColor(Color.parseColor("#15000000"));

    YAxis leftAxis = barChart.getAxisLeft();
    // Seven forced labels over 0–120 give steps of 20 (0, 20, …, 120), each shown with a "%"
    // suffix.
    leftAxis.setLabelCount(7, true);
    leftAxis.setValueFormatter(percentSuffix);
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setSpaceTop(15f);
    leftAxis.setGranularityEnabled(true);
    // After the cap no bar goes above 100, so a top of 120 leaves space above the tallest bar.
    leftAxis.setAxisMaximum(120f);
    leftAxis.setAxisMinimum(0f);
    leftAxis.setGranularity(25f);
    leftAxis.enableGridDashedLine(10f, 10f, 2f);
    leftAxis.setDrawAxisLine(true);
    leftAxis.setAxisLineWidth(1f);
    leftAxis.setAxisLineColor(Color.parseColor("#BDBDBD"));

    YAxis rightAxis = barChart.getAxisRight();
    rightAxis.setDrawLabels(false);
    rightAxis.setDrawZeroLine(false);
    rightAxis.setDrawAxisLine(false);
    rightAxis.setDrawGridLines(false);
    rightAxis.setEnabled(false);

    Legend legend = barChart.getLegend();
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    legend.setDrawInside(false);

    // The legend shows the month name in the accent color, and updateMonthHeader replaces it when
    // the month changes.
    LegendEntry legendEntry = new LegendEntry(label, Legend.LegendForm.CIRCLE, 10f, 2f, null, accentColor);

    legend.setCustom(new LegendEntry[] {legendEntry});

    MarkerView marker = new ChartMarker(getActivity(), null);
    marker.setChartView(barChart);

    barChart.setMarker(marker);

    // Filled on the worker thread and read only by the main-thread task posted after the loop
    // ends.
    final ArrayList<BarEntry> entries = new ArrayList<>();

    // Daily goal in ml, the divisor for every bar.
    final int goal = GenderPrefs.getInt("WATER_ML", 2440);

    AppExecutors.getInstance().networkIO().execute(new Runnable() {
      @Override public void run() {
        DrinkRecordDao db = UserDatabase.getInstance(getActivity()).drinkRecordDao();
        //set day of month to first day

        cal.set(Calendar.DAY_OF_MONTH, 1);
        // i is a zero-based day index for day i + 1. The add is skipped on the first pass, so day
        // 1 itself is read.
        for (int i = 0; i < daysInMonth; i++) {
          if (i > 0) cal.add(Calendar.DAY_OF_MONTH, 1);
          // share of the daily goal in percent, capped at 100
          float fill = 100f * db.sumVolume(
              AppUtils.setStartOfDay(cal),
              AppUtils.setEndOfDay(cal)) / goal;

          if (fill > 100f) {
            fill = 100f;
          }

          // Only days at or above the goal reach exactly 100. With a goal of 2440, 3000 ml gives
          // 122.95, which is capped to 100 and drawn as a star bar, while 1830 ml gives 75 and a
          // plain bar.
          if (fill == 100f) {
            // The int cast drops the fraction, so 74.9 becomes a bar of 74.
            entries.add(new BarEntry(i, (int) fill, barChart.getResources().getDrawable(R.drawable.star)));
          } else {
            entries.add(new BarEntry(i, (int) fill));
          }
        }

        // The chart is changed only on the main thread.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
          @Override public void run() {
            // By now cal is at the last day of the same month, so the name matches the month that
            // was loaded.
            String label = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            BarDataSet set =
                new BarDataSet(entries, label);
            set.setDrawValues(false);
            set.setDrawIcons(true);
            set.setColor(Color.parseColor("#61b3ff"));

            ArrayList<BarDataSet> dataSets = new ArrayList<>();

            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextSize(16f);
            data.setBarWidth(0.6f);
            barChart.setData(data);
            barChart.invalidate();
          }
        });
      }
    });
  }

  /**
   * Month totals are divided by the full month length, which includes days still to come in the
   * current month. The results are formatted on the main thread.
   */
  private void loadAverages() {
    AppExecutors.getInstance().networkIO().execute(new Runnable() {
      @Override public void run() {
        UserDatabase userDatabase = UserDatabase.getInstance(getActivity());

        final Calendar calendar = Calendar.getInstance();
        // This is a copy, so the range can be set up without changing selectedMonth.
        calendar.setTimeInMillis(selectedMonth.getTimeInMillis());
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        long startMonth = AppUtils.setStartOfDay(calendar);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
        // The range runs from the start of day 1 to the end of the last day.
        long endMonth = AppUtils.setEndOfDay(calendar);
        // Integer division by the month length. For example, 61000 ml in a 30-day month gives
        // 2033, and 90 drinks give 3 a day.
        final int dailyAverage =
            userDatabase.drinkRecordDao().sumVolume(startMonth, endMonth) / daysInMonth;
        final int frequency =
            userDatabase.drinkRecordDao().countBetween(startMonth, endMonth) / daysInMonth;

        AppExecutors.getInstance().mainThread().execute(new Runnable() {
          @Override public void run() {
            // The texts need the fragment's context: once the screen is left there is none.
            if (!isAdded()) return;
            // Below 1000 the value is shown in ml. Otherwise it is shown in litres, so 2033
            // becomes "2.03L".
            if (dailyAverage < 1000) {
              dailyAverageTv.setText(dailyAverage + "ml / " + getString(R.string.day));
            } else {
              dailyAverageTv.setText(
                  decimalFormat.format((float) dailyAverage / 1000) + "L / " + getString(R.string.day));
            }
            // The weekly figure is the daily average times 7, in litres. For example, 2033 gives
            // 14231, which is 14.231 and shows as "14.23L".
            weeklyAverageTv.setText(decimalFormat.format(dailyAverage * 7 / 1000f) + "L / " + getString(R.string.week));
            drinkFrequencyTv.setText(frequency + " " + getString(R.string.glasses) + " / " + getString(R.string.day));
          }
        });
      }
    });
  }

  /**
   * Fills the week row. Each call refills weekIcons with the current view's icons, and indices 0
   * to 6 follow the Sunday-to-Saturday order of dayNames.
   */
  private void loadWeekStatus() {
    // Clearing first means repeated calls don't append a second set of icons.
    weekIcons.clear();
    weekIcons.add(sunImg);
    weekIcons.add(monImg);
    weekIcons.add(tueImg);
    weekIcons.add(wedImg);
    weekIcons.add(thuImg);
    weekIcons.add(friImg);
    weekIcons.add(satImg);

    sunText.setText(dayNames[0]);
    monText.setText(dayNames[1]);
    tueText.setText(dayNames[2]);
    wedText.setText(dayNames[3]);
    thuText.setText(dayNames[4]);
    friText.setText(dayNames[5]);
    satText.setText(dayNames[6]);

    AppExecutors.getInstance().networkIO().execute(new Runnable() {
      @Override public void run() {

        final UserDatabase db = UserDatabase.getInstance(getActivity());
        final int goal = GenderPrefs.getInt("WATER_ML", 2440);

        final Calendar cal = Calendar.getInstance();
        // With Sunday as the first day of the week, the move below lands on this week's Sunday.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTime(new Date());

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so it is also the count of days
        // from Sunday through today. Wednesday gives 4.
        final int dayCount = cal.get(Calendar.DAY_OF_WEEK);

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
          @Override public void run() {
            // Moves back to the Sunday of the current week, keeping the time of day.
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
            for (int i = 0; i < dayCount; i++) {
              if (i > 0) cal.add(Calendar.DAY_OF_WEEK, 1);

              // Same share of the goal as the chart bars use.
              float fill = 100f * db.drinkRecordDao().sumVolume(
                  AppUtils.setStartOfDay(cal),
                  AppUtils.setEndOfDay(cal)) / goal;

              final int percent = (int) fill;
              // The loop index is copied into a final local so the main-thread task can use it.
              final int index = i;
              AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override public void run() {
                  int fill = percent;

                  // At or above the goal shows the happy icon. Any lower share shows the sad one.
                  if (fill > 100) fill = 100;
                  if (fill == 100) {
                    weekIcons.get(index).setImageResource(R.drawable.happy_icon);
                  } else {
                    weekIcons.get(index).setImageResource(R.drawable.sad_icon);
                  }
                }
              });
            }

            // days of the week still to come
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
              @Override public void run() {
                // Indices dayCount to 6 are the days after today, so on Wednesday indices 4–6
                // (Thursday to Saturday) get the faded placeholder. They never overlap the indices
                // set above.
                for (int i = dayCount; i < weekIcons.size(); i++) {
                  weekIcons.get(i).setImageResource(R.drawable.fade_place);
                }
              }
            });
          }
        });
      }
    });
  }

  /**
   * Full month name in the default locale, for example "March" in English.
   */
  public String formatMonth(Calendar month) {
    return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
  }

  /**
   * The order matters: views are bound first, then the format and selectedMonth are set, and only
   * then are the loads started that read them.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_stats, container, false);
    ButterKnife.bind(this, view);

    // This must be set before the main-thread task in loadAverages formats its values.
    decimalFormat.setMaximumFractionDigits(2);

    accentColor = ContextCompat.getColor(getContext(), R.color.blue);

    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("823DB0DA87C2E979ADA330DAD5A17755");
    builder.addTestDevice("4FD301BA118AC0FAAEA47E4D9A6B485F");
    adView.loadAd(builder.build());

    // Starts on the current month, and the arrows move it from there.
    selectedMonth = Calendar.getInstance();

    String label = formatMonth(selectedMonth);
    monthTv.setText(label);

    report.setText(getString(R.string.consumption_report, label));

    loadWeekStatus();

    loadAverages();

    barChart.setOnChartValueSelectedListener(this);

    barChart.setHardwareAccelerationEnabled(true);

    // draw shadows for each bar that shows the maximum value
    barChart.setDrawBarShadow(false);

    barChart.setDrawValueAboveBar(true);
    barChart.setClipValuesToContent(true);

    barChart.getDescription().setEnabled(false);

    // scaling can now only be done on x- and y-axis separately
    barChart.setPinchZoom(false);

    barChart.setDrawGridBackground(false);

    // With touch and markers off, the chart never selects a value, so the selection callbacks
    // below are never reached through touch.
    barChart.setTouchEnabled(false);
    barChart.setDoubleTapToZoomEnabled(false);
    barChart.setDrawMarkers(false);
    barChart.setScaleXEnabled(false);
    barChart.setScaleYEnabled(false);

    // Removes any earlier data before loadMonthChart installs new data.
    barChart.clear();

    // The chart load moves its calendar day by day on a worker thread, so it gets a copy, as in
    // onClickNext. loadAverages, queued just before, takes its own copy.
    selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
    final Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(selectedMonth.getTimeInMillis());
    loadMonthChart(cal);

    return view;
  }

  /**
   * Selection is not handled.
   */
  @Override public void onValueSelected(Entry entry, Highlight highlight) {

  }

  @Override public void onNothingSelected() {

  }

  /**
   * The seek-bar callbacks have no behaviour.
   */
  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onDestroy() {
    // Any exception from the ad view is discarded so that super.onDestroy still runs. onPause and
    // onResume below follow the same pattern.
    try {
      adView.destroy();
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  @Override public void onPause() {
    try {
      adView.pause();
    } catch (Exception e) {
    }
    super.onPause();
  }

  @Override public void onResume() {
    try {
      adView.resume();
    } catch (Exception e) {
    }
    super.onResume();
  }

  /**
   * Refreshes the title, the report text and the chart legend from selectedMonth, so the caller
   * must update selectedMonth before calling it.
   */
  private void updateMonthHeader() {
    String label = formatMonth(selectedMonth);
    monthTv.setText(label);
    report.setText(getString(R.string.consumption_report, label));

    LegendEntry legendEntry = new LegendEntry(label, Legend.LegendForm.CIRCLE, 10f, 2f, null, accentColor);
    barChart.getLegend()
        .setCustom(new LegendEntry[] {legendEntry});
  }
}
