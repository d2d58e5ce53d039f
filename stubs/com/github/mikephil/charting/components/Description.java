/*
 * Part of a small replacement of the MPAndroidChart library (not served by a registry), written
 * for this app's chart only: the chart's description label. This chart draws no description, so
 * only its switch is kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
