/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: what an axis draws (line, grid, labels) and its range. A minimum or
 * maximum left unset (NaN) is taken from the data.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
  private boolean drawLabels = true;
  private boolean drawGridLines = true;
  private boolean drawAxisLine = true;
  private int labelCount = 6;
  private boolean forceLabels;
  private ValueFormatter valueFormatter;
  private float axisMinimum = Float.NaN;
  private float axisMaximum = Float.NaN;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private float axisLineWidth = 1f;
  private int axisLineColor = Color.GRAY;
  private DashPathEffect gridDashPathEffect;

  public void setDrawLabels(boolean enabled) {
    drawLabels = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return drawLabels;
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  /**
   * Stores count as given, whereas MPAndroidChart clamps it to the range 2 to 25.
   */
  public void setLabelCount(int count) {
    labelCount = count;
  }

  /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
  public void setLabelCount(int count, boolean force) {
    // Count is not clamped here either.
    labelCount = count;
    forceLabels = force;
  }

  public int getLabelCount() {
    return labelCount;
  }

  public boolean isForceLabelsEnabled() {
    return forceLabels;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }

  /** The text of a label at this value: through the formatter, else the plain number. */
  public String getFormattedLabel(float value) {
    return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }

  public float getAxisMinimum() {
    return axisMinimum;
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }

  public float getAxisMaximum() {
    return axisMaximum;
  }

  /** The least step between two labels, when granularity is enabled and labels are not forced. */
  public void setGranularity(float granularity) {
    // Unlike MPAndroidChart, setting a granularity does not enable it here, so
    // setGranularityEnabled(true) must also be called.
    this.granularity = granularity;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularityEnabled(boolean enabled) {
    granularityEnabled = enabled;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  /** Width in dp. */
  public void setAxisLineWidth(float width) {
    axisLineWidth = width;
  }

  public float getAxisLineWidth() {
    return axisLineWidth;
  }

  public void setAxisLineColor(int color) {
    axisLineColor = color;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  /** Grid lines drawn as dashes of lineLength dp with gaps of spaceLength dp. */
  public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public DashPathEffect getGridDashPathEffect() {
    return gridDashPathEffect;
  }
}
