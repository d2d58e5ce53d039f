/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: the position of a selected value.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
  private final float x;
  private final float y;

  public Highlight(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
