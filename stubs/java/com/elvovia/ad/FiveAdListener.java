/*
 * Stand-in for the FiveAd SDK (no ad service here): told of one ad's events.
 */
package com.elvovia.ad;

public interface FiveAdListener {
    void onFiveAdLoad(FiveAdInterstitial ad);

    void onFiveAdError(FiveAdInterstitial ad, int errorCode);

    void onFiveAdStart(FiveAdInterstitial ad);

    void onFiveAdViewThrough(FiveAdInterstitial ad);

    void onFiveAdClick(FiveAdInterstitial ad);

    void onFiveAdPause(FiveAdInterstitial ad);

    void onFiveAdResume(FiveAdInterstitial ad);

    void onFiveAdClose(FiveAdInterstitial ad);

    void onFiveAdReplay(FiveAdInterstitial ad);
}
