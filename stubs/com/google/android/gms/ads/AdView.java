/*
 * Stand-in for the Google Mobile Ads banner view (the ad service is not rebuilt here): an empty
 * FrameLayout. No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
