/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: the horizontal axis. This chart draws it at the bottom; the position
 * is kept.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition { TOP, BOTTOM }

  private XAxisPosition position = XAxisPosition.TOP;

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
