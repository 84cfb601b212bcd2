/*
 * Stand-in for the AppLovin SDK (no ad service here): a rewarded interstitial; preload readies an ad at
 * once, and show plays it through to its reward and hides it.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    /** The reward per video, as set on the ad network's side. */
    static final String REWARD_AMOUNT = "10";

    private AppLovinAd readyAd = null;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        Log.d("AppLovin", "preload");
        readyAd = new AppLovinAd() {
        };
    }

    public boolean isAdReadyToDisplay() {
        return readyAd != null;
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = readyAd;
        if (ad == null) {
            return;
        }
        readyAd = null;
        Log.d("AppLovin", "show");
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        Map<String, String> response = new HashMap<String, String>();
        response.put("amount", REWARD_AMOUNT);
        rewardListener.userRewardVerified(ad, response);
        playbackListener.videoPlaybackEnded(ad, 100, true);
        displayListener.adHidden(ad);
    }
}
