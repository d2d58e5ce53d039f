/*
 * Stand-in for the Google Mobile Ads entry point (the ad service is not rebuilt here):
 * initialize does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context, String applicationId) {
  }
}
