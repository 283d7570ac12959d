// Part of the Mobile Ads stand-in (see RewardedVideoAd): the reward given for watching an ad.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
