/*
 * Hosts the game in a single Activity. On creation it publishes itself through two static fields
 * and wires crClass's rewarded and interstitial ads, so that a reward or a closed interstitial is
 * reported back through crClass's callbacks with "true". Each resume lays a full-screen splash
 * image over the content for SPLASH_MILLIS unless crClass.bIgnoreSplash is set. It then clears
 * that flag, so a skip covers only the one resume that follows.
 */
package cr.logics.runfishrun2;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.api.GoogleApiClient;

public class RunFishRun2 extends Activity {
    public static RunFishRun2 oThis;
    public static RunFishRun2 activity;
    public static GoogleApiClient apiClient;

    /**
     * How long the splash stays, in milliseconds; tests advance the main looper by exactly this
     * much to see it removed.
     */
    static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oThis = this;
        activity = this;

        crClass.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        crClass.mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public void onRewarded(RewardItem reward) {
                crClass.callBackAdWatch("true");
            }
        });

        crClass.mInterstitialAd = new InterstitialAd(this);
        crClass.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                crClass.callBackAdShown("true");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!crClass.bIgnoreSplash) {
            final ImageView splash = new ImageView(this);
            splash.setImageResource(R.drawable.splash);
            splash.setScaleType(ImageView.ScaleType.FIT_XY);
            addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Posted on the splash view itself, so removal runs on the main thread 2000 ms later;
            // getParent gives the content frame that addContentView put it in.
            splash.postDelayed(new Runnable() {
                public void run() {
                    ((ViewGroup) splash.getParent()).removeView(splash);
                }
            }, SPLASH_MILLIS);
        }
        crClass.bIgnoreSplash = false;
    }
}
