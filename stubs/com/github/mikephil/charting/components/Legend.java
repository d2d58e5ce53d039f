/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: the legend, showing the custom entries it is given. This chart draws
 * them in one row below the x axis labels; the alignment, orientation and inside flag are kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
  public enum LegendForm { SQUARE, CIRCLE }

  public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

  public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

  public enum LegendOrientation { HORIZONTAL, VERTICAL }

  private LegendEntry[] entries = new LegendEntry[0];
  private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
  private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
  private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
  private boolean drawInside;

  public void setCustom(LegendEntry[] entries) {
    this.entries = entries;
  }

  public LegendEntry[] getEntries() {
    return entries;
  }

  public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    verticalAlignment = alignment;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    horizontalAlignment = alignment;
  }

  public void setOrientation(LegendOrientation orientation) {
    this.orientation = orientation;
  }

  public void setDrawInside(boolean enabled) {
    drawInside = enabled;
  }
}
