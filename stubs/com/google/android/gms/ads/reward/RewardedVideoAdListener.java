// Part of the Mobile Ads stand-in (see RewardedVideoAd): hears the reward.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);
}
