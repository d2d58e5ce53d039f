/*
 * Stand-in for the Google Mobile Ads listener (the ad service is not rebuilt here): the stand-in
 * ads never load, so these callbacks are never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClosed() {
  }

  public void onAdLoaded() {
  }
}
