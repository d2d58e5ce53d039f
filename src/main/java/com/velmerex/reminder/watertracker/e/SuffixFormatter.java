/*
 * Turns chart values into text by rounding them and appending a fixed suffix.
 */
package com.velmerex.reminder.watertracker.e;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Chart value formatter: the value rounded to a whole number, followed by the suffix, so 75 with
 * "%" reads "75%".
 */
public class SuffixFormatter extends ValueFormatter {
  private final String suffix;

  public SuffixFormatter(String suffix) {
    this.suffix = suffix;
  }

  @Override public String getFormattedValue(float value) {
    // Math.round rounds halves up, so 74.5 with "%" reads "75%" and -0.5 reads "0%".
    return Math.round(value) + suffix;
  }
}
