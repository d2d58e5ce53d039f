/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: a labelled list of bars drawn in one colour.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
  private final List<BarEntry> entries;
  private final String label;
  private int color = Color.rgb(140, 234, 255);
  private boolean drawValues = true;
  private boolean drawIcons = true;

  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries;
    this.label = label;
  }

  public List<BarEntry> getEntries() {
    return entries;
  }

  public String getLabel() {
    return label;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  public void setDrawIcons(boolean enabled) {
    drawIcons = enabled;
  }

  public boolean isDrawIconsEnabled() {
    return drawIcons;
  }
}
