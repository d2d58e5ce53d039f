/*
 * Keeps one interstitial ad for MainActivity. The constructor creates it, requests the first load
 * and installs a listener that reloads after each close and calls showLottieAd after each
 * successful load. showAd displays the ad only when a load has finished and the activity is not
 * finishing. Every ad exception is swallowed, so an ad failure only leaves the ad unshown.
 */
package com.velmerex.reminder.watertracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velmerex.reminder.watertracker.activity.MainActivity;

public class InterstitialAdHelper {
    private MainActivity activity;
    private InterstitialAd interstitialAd;

    public InterstitialAdHelper(final MainActivity activity) {
        this.activity = activity;
        try {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            loadAd();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                }

                @Override
                public void onAdLoaded() {
                    // Fires again after each reload triggered by onAdClosed, so the Lottie prompt
                    // comes back after every ad.
                    activity.showLottieAd();
                    super.onAdLoaded();
                }
            });
        } catch (Exception e) {
        }
    }

    private void loadAd() {
        try {
            final AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                    .build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public void showAd() {
        try {
            if (activity.isFinishing())
                return;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }
}
