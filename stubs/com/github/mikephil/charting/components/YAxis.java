/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: a vertical axis. The label position and zero line are kept; this
 * chart draws the left axis' labels outside the content.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

  private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
  private float spaceTop = 10f;
  private boolean drawZeroLine;

  public void setPosition(YAxisLabelPosition position) {
    this.position = position;
  }

  /** Room above the highest value, in percent of the range, when no maximum is set. */
  public void setSpaceTop(float percent) {
    spaceTop = percent;
  }

  public float getSpaceTop() {
    return spaceTop;
  }

  public void setDrawZeroLine(boolean enabled) {
    drawZeroLine = enabled;
  }
}
