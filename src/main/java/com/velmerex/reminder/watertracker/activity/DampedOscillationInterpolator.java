/*
 * Maps animation progress t to 1 − e^(−t/decay)·cos(frequency·t). The curve starts at 0 and swings
 * around 1 with shrinking overshoot.
 */
package com.velmerex.reminder.watertracker.activity;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {
   double decay     = 1.0;
   double frequency = 10.0;

   public DampedOscillationInterpolator(double decay, double frequency) {
      this.decay     = decay;
      this.frequency = frequency;
   }

   @Override
   public float getInterpolation(float t) {
      // With decay 1 and frequency 10, t = 0 gives 0 and t = 1 gives 1 − 0.368·(−0.839) ≈ 1.309,
      // so the end value can overshoot 1.
      return (float) (-1.0 * Math.pow(Math.E, -t / this.decay) * Math.cos(this.frequency * t) + 1.0);
   }
}
