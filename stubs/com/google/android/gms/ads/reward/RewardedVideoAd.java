// Stand-in for Mobile Ads' rewarded video ad, which no registry here serves; no ad service is
// reached. A load makes the ad loaded; showing a loaded ad rewards its listener and leaves it
// unloaded.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads at once; real loads are asynchronous.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onRewarded(new RewardItem() {});
    }
}
