/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: one bar, at x, of height y.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
  public BarEntry(float x, float y) {
    super(x, y);
  }

  public BarEntry(float x, float y, Drawable icon) {
    super(x, y, icon);
  }
}
