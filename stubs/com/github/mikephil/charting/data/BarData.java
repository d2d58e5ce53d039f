/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: the data sets a BarChart shows, with the width of each bar in x units.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
  private final List<BarDataSet> dataSets;
  private float barWidth = 0.85f;
  private float valueTextSize = 10f;

  public BarData(List<BarDataSet> dataSets) {
    this.dataSets = dataSets;
  }

  public List<BarDataSet> getDataSets() {
    return dataSets;
  }

  public float getBarWidth() {
    return barWidth;
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  public void setValueTextSize(float size) {
    // Only stores the size, whereas MPAndroidChart passes it on to every data set.
    valueTextSize = size;
  }
}
