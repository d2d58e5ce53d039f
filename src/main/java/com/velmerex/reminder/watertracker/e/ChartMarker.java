/*
 * Chart marker that, when a bar is highlighted, writes that bar's value into the marker layout's
 * text view before the marker is drawn.
 */
package com.velmerex.reminder.watertracker.e;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.velmerex.drink.reminder.water.alarm.hydration.watertracker.R;

/**
 * The stats chart's marker: shows the selected bar's value, through the given formatter or as a
 * whole number when there is none.
 */
public class ChartMarker extends MarkerView {
  private final ValueFormatter formatter;
  private final TextView valueText;

  public ChartMarker(Context context, ValueFormatter formatter) {
    super(context, R.layout.chart_marker);
    this.formatter = formatter;
    valueText = findViewById(R.id.markerText);
  }

  @Override public void refreshContent(Entry e, Highlight highlight) {
    // Without a formatter the value is rounded, so 2.6 shows as 3.
    valueText.setText(formatter != null ? formatter.getFormattedValue(e.getY())
        : String.valueOf(Math.round(e.getY())));
    // Called after the text is set so the base class measures the marker with the new text.
    super.refreshContent(e, highlight);
  }
}
