/*
 * Stand-in for the Google Mobile Ads request (the ad service is not rebuilt here): it only holds
 * the test device ids it was built with; nothing is ever sent.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
  private final List<String> testDevices;

  private AdRequest(List<String> testDevices) {
    this.testDevices = testDevices;
  }

  public static class Builder {
    private final List<String> testDevices = new ArrayList<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(new ArrayList<>(testDevices));
    }
  }
}
