// Part of the Mobile Ads stand-in (see InterstitialAd): hears an interstitial ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
