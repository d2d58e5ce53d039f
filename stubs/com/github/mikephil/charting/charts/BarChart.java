/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: a View that draws its BarData's bars against the left axis' minimum
 * and maximum, the left and x axes (lines, grid, labels through their ValueFormatter), the
 * entries' icons above their bars and the legend's custom entries. The right axis, description,
 * marker and listener are kept but not drawn or called: this chart does not scroll, zoom or select.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Legend legend = new Legend();
  private final Description description = new Description();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private BarData data;
  private MarkerView marker;
  private OnChartValueSelectedListener listener;

  public BarChart(Context context) {
    super(context);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public Legend getLegend() {
    return legend;
  }

  public Description getDescription() {
    return description;
  }

  public void setData(BarData data) {
    this.data = data;
    invalidate();
  }

  public BarData getData() {
    return data;
  }

  /** Removes the data; nothing is drawn until new data is set. */
  public void clear() {
    data = null;
    invalidate();
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    this.listener = listener;
  }

  // Touch, zoom, shadows, value placement, grid background and markers: nothing here acts on them.
  public void setHardwareAccelerationEnabled(boolean enabled) {
  }

  public void setDrawBarShadow(boolean enabled) {
  }

  public void setDrawValueAboveBar(boolean enabled) {
  }

  public void setClipValuesToContent(boolean enabled) {
  }

  public void setPinchZoom(boolean enabled) {
  }

  public void setDrawGridBackground(boolean enabled) {
  }

  public void setTouchEnabled(boolean enabled) {
  }

  public void setDoubleTapToZoomEnabled(boolean enabled) {
  }

  public void setDrawMarkers(boolean enabled) {
  }

  public void setScaleXEnabled(boolean enabled) {
  }

  public void setScaleYEnabled(boolean enabled) {
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With no data, MPAndroidChart's BarChart paints its no-data message; this stub draws nothing
    // at all.
    if (data == null) {
      return;
    }
    float dp = getResources().getDisplayMetrics().density;
    float half = data.getBarWidth() / 2f;
    float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMax = 0f, dataYMin = 0f;
    for (BarDataSet set : data.getDataSets()) {
      for (BarEntry e : set.getEntries()) {
        dataXMin = Math.min(dataXMin, e.getX() - half);
        dataXMax = Math.max(dataXMax, e.getX() + half);
        dataYMin = Math.min(dataYMin, e.getY());
        dataYMax = Math.max(dataYMax, e.getY());
      }
    }
    if (dataXMin > dataXMax) {
      dataXMin = 0f;
      dataXMax = 1f;
    }
    float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataYMin : axisLeft.getAxisMinimum();
    float yMax = Float.isNaN(axisLeft.getAxisMaximum())
        ? dataYMax + (dataYMax - yMin) * axisLeft.getSpaceTop() / 100f : axisLeft.getAxisMaximum();
    float xMin = Float.isNaN(xAxis.getAxisMinimum()) ? dataXMin : xAxis.getAxisMinimum();
    float xMax = Float.isNaN(xAxis.getAxisMaximum()) ? dataXMax : xAxis.getAxisMaximum();
    // A flat range is widened by 1 above the minimum only, whereas MPAndroidChart's axes widen it
    // by 1 on each side.
    yMax = yMax > yMin ? yMax : yMin + 1f;
    xMax = xMax > xMin ? xMax : xMin + 1f;

    paint.setTextSize(10f * dp);
    float textHeight = paint.getFontSpacing();
    float[] yLabels = labelValues(axisLeft, yMin, yMax);
    boolean drawYLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
    boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
    LegendEntry[] legendEntries = legend.isEnabled() ? legend.getEntries() : new LegendEntry[0];
    float labelWidth = 0f;
    for (float v : yLabels) {
      labelWidth = drawYLabels ? Math.max(labelWidth, paint.measureText(axisLeft.getFormattedLabel(v)) + 4f * dp) : 0f;
    }
    float left = getPaddingLeft() + labelWidth;
    float right = getWidth() - getPaddingRight() - 8f * dp;
    float top = getPaddingTop() + textHeight;
    float bottom = getHeight() - getPaddingBottom() - (drawXLabels ? textHeight + 4f * dp : 0f)
        - (legendEntries.length > 0 ? textHeight + 8f * dp : 0f);
    float xScale = (right - left) / (xMax - xMin);
    float yScale = (bottom - top) / (yMax - yMin);

    // left axis: grid, labels, line
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.LTGRAY);
    paint.setStrokeWidth(dp);
    paint.setPathEffect(axisLeft.getGridDashPathEffect());
    for (float v : yLabels) {
      float y = bottom - (v - yMin) * yScale;
      if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
        canvas.drawLine(left, y, right, y, paint);
      }
    }
    paint.setPathEffect(null);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.DKGRAY);
    paint.setTextAlign(Paint.Align.RIGHT);
    for (float v : yLabels) {
      if (drawYLabels) {
        canvas.drawText(axisLeft.getFormattedLabel(v), left - 4f * dp,
            bottom - (v - yMin) * yScale + textHeight / 3f, paint);
      }
    }
    drawAxisLine(canvas, axisLeft, left, top, left, bottom, dp);

    // x axis: grid, labels, line
    float[] xLabels = labelValues(xAxis, xMin, xMax);
    paint.setTextAlign(Paint.Align.CENTER);
    for (float v : xLabels) {
      float x = left + (v - xMin) * xScale;
      if (drawXLabels) {
        paint.setColor(Color.DKGRAY);
        canvas.drawText(xAxis.getFormattedLabel(v), x, bottom + textHeight, paint);
      }
      if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x, top, x, bottom, paint);
      }
    }
    drawAxisLine(canvas, xAxis, left, bottom, right, bottom, dp);

    // bars, from zero (kept inside the axis range) to their value, then their icons on top
    float base = bottom - (Math.max(yMin, Math.min(yMax, 0f)) - yMin) * yScale;
    canvas.save();
    canvas.clipRect(left, top, right, bottom);
    for (BarDataSet set : data.getDataSets()) {
      paint.setColor(set.getColor());
      for (BarEntry e : set.getEntries()) {
        float barLeft = left + (e.getX() - half - xMin) * xScale;
        float barRight = left + (e.getX() + half - xMin) * xScale;
        float barTop = bottom - (Math.max(yMin, Math.min(yMax, e.getY())) - yMin) * yScale;
        canvas.drawRect(barLeft, Math.min(barTop, base), barRight, Math.max(barTop, base), paint);
        Drawable icon = e.getIcon();
        if (set.isDrawIconsEnabled() && icon != null) {
          float size = Math.min(barRight - barLeft, 16f * dp);
          float centre = (barLeft + barRight) / 2f;
          icon.setBounds((int) (centre - size / 2f), (int) (barTop - size - 2f * dp),
              (int) (centre + size / 2f), (int) (barTop - 2f * dp));
          icon.draw(canvas);
        }
      }
    }
    canvas.restore();

    // legend: one row of forms and labels below the x axis labels
    float x = getPaddingLeft();
    float y = getHeight() - getPaddingBottom() - 4f * dp - textHeight / 3f;
    paint.setTextAlign(Paint.Align.LEFT);
    for (LegendEntry entry : legendEntries) {
      float size = entry.formSize * dp;
      paint.setColor(entry.formColor);
      if (entry.form == Legend.LegendForm.CIRCLE) {
        canvas.drawCircle(x + size / 2f, y - textHeight / 3f, size / 2f, paint);
      } else {
        canvas.drawRect(x, y - textHeight / 3f - size / 2f, x + size, y - textHeight / 3f + size / 2f, paint);
      }
      x += size + 4f * dp;
      paint.setColor(Color.DKGRAY);
      canvas.drawText(entry.label, x, y, paint);
      x += paint.measureText(entry.label) + 8f * dp;
    }
  }

  private void drawAxisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2,
      float dp) {
    if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
      paint.setColor(axis.getAxisLineColor());
      paint.setStrokeWidth(axis.getAxisLineWidth() * dp);
      canvas.drawLine(x1, y1, x2, y2, paint);
      paint.setStrokeWidth(dp);
    }
  }

  /**
   * The values the axis labels stand at: labelCount of them spread evenly over the range, or, with
   * granularity enabled and labels not forced, steps of at least the granularity.
   */
  private static float[] labelValues(AxisBase axis, float min, float max) {
    // Labels are spread evenly from min to max. MPAndroidChart's axis renderer instead rounds the
    // interval to a significant figure and places labels on multiples of it unless labels are
    // forced, so label positions and counts can differ from the library.
    int count = Math.max(2, axis.getLabelCount());
    float step = (max - min) / (count - 1);
    if (!axis.isForceLabelsEnabled() && axis.isGranularityEnabled() && step < axis.getGranularity()) {
      step = axis.getGranularity();
      count = (int) ((max - min) / step) + 1;
    }
    float[] values = new float[count];
    for (int i = 0; i < count; i++) {
      values[i] = min + i * step;
    }
    return values;
  }
}
