/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: a part of the chart that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
  private boolean enabled = true;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
