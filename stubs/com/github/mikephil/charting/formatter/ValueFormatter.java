/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: turns a chart value into the text of an axis label or marker.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
  public String getFormattedValue(float value) {
    return String.valueOf(value);
  }
}
