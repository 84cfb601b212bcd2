/*
 * Stand-in for the Chartboost SDK (no ad service here): onCreate initializes it; a rewarded video cached
 * for a location shows through to its reward and close, and is used up. Nothing stays on screen, so
 * a back press is never taken.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    /** The reward per video, as set on the ad network's side. */
    static final int REWARD = 10;

    private static final String TAG = "Chartboost";
    private static final Set<String> cachedRewardedVideos = new HashSet<String>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId " + appId + " " + appSignature);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        Log.d(TAG, "cacheRewardedVideo " + location);
        cachedRewardedVideos.add(location);
    }

    public static void showRewardedVideo(String location) {
        if (!cachedRewardedVideos.remove(location)) {
            return;
        }
        delegate.willDisplayVideo(location);
        delegate.didCompleteRewardedVideo(location, REWARD);
        delegate.didCloseRewardedVideo(location);
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
        delegate.didInitialize();
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
