package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial, which no registry here serves. Ad services are
 * not rebuilt: this one never delivers an ad.
 */
public abstract class InterstitialAd {

    /**
     * Returns the loaded ad, or null when none is delivered, which is always here.
     */
    public static InterstitialAd load(Context context) {
        return null;
    }

    public abstract void show(Activity activity);
}
