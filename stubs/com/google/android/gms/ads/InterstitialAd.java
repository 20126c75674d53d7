package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here. No ad is ever
 * loaded, so a() always answers false and b() has nothing to show.
 */
public class InterstitialAd {

    /**
     * Whether an ad is loaded and ready to show.
     */
    public boolean a() {
        return false;
    }

    /**
     * Shows the loaded ad.
     */
    public void b() {
    }
}
