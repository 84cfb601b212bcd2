/*
 * Adapts the FiveAdListener callbacks of one ad into calls on FiveAdCocos2dxPlugin's static
 * methods, keyed by the objId fixed at construction. Every callback drops its FiveAdInterstitial
 * argument and passes only objId, plus the error code for onFiveAdError. The native side therefore
 * tells ads apart by that id alone.
 */
package com.elvovia.ad.cocos2dx;

import com.elvovia.ad.FiveAdInterstitial;
import com.elvovia.ad.FiveAdListener;

/**
 * Forwards the events of the ad registered under objId to the plugin's native callbacks.
 */
public class FiveAdCocos2dxListener implements FiveAdListener {
    /**
     * Key under which the native side registered this ad; it is the only ad identity the plugin
     * callbacks receive, so one listener serves exactly one id.
     */
    private final long objId;

    public FiveAdCocos2dxListener(long objId) {
        this.objId = objId;
    }

    @Override
    public void onFiveAdLoad(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdLoad(objId);
    }

    @Override
    public void onFiveAdError(FiveAdInterstitial ad, int errorCode) {
        FiveAdCocos2dxPlugin.onFiveAdError(objId, errorCode);
    }

    @Override
    public void onFiveAdStart(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdStart(objId);
    }

    @Override
    public void onFiveAdViewThrough(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdViewThrough(objId);
    }

    @Override
    public void onFiveAdClick(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdClick(objId);
    }

    @Override
    public void onFiveAdPause(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdPause(objId);
    }

    @Override
    public void onFiveAdResume(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdResume(objId);
    }

    @Override
    public void onFiveAdClose(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdClose(objId);
    }

    @Override
    public void onFiveAdReplay(FiveAdInterstitial ad) {
        FiveAdCocos2dxPlugin.onFiveAdReplay(objId);
    }
}
