/*
 * Drives Chartboost rewarded videos for the single location "Home Screen". onCreate starts the SDK
 * with the app id and signature from string resources and installs the delegate. The remaining
 * lifecycle methods pass the activity from StarsMainActivity.getContext() to the matching SDK
 * hooks, so they must be called from that activity's own lifecycle. The delegate turns SDK events
 * into native callbacks. isReady and show request caching whenever no video is available.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import jp.co.zenrerix.galaxy.R;
import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdChartboostAdaptor {

    /**
     * Does nothing; SDK setup happens in onCreate.
     */
    public static void init() {
    }

    private static ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            // Automatic caching is switched off once the SDK is initialized, so the first video is
            // requested here and later ones from isReady and show.
            Chartboost.setAutoCacheAds(false);
            if (!Chartboost.hasRewardedVideo("Home Screen")) {
                Chartboost.cacheRewardedVideo("Home Screen");
            }
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            callbackAdMovieClose();
        }

        @Override
        public void didCompleteRewardedVideo(String location, int count) {
            // Completion sends end and then reward, using the count the SDK reports; close arrives
            // separately through didCloseRewardedVideo.
            callbackAdMovieEnd();
            callbackAdMovieReward(count);
        }

        @Override
        public void willDisplayVideo(String location) {
            callbackAdMovieStart();
        }
    };

    public static void onCreate() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.startWithAppId(
                activity,
                activity.getString(R.string.ad_chartboost_app_id),
                activity.getString(R.string.ad_chartboost_app_signature)
        );
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(activity);
    }

    public static void onStart() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.onStart(activity);
    }

    public static void onResume() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.onResume(activity);
    }

    public static void onPause() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.onPause(activity);
    }

    public static void onStop() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.onStop(activity);
    }

    public static void onDestroy() {
        Activity activity = (Activity) StarsMainActivity.getContext();
        Chartboost.onDestroy(activity);
    }

    public static boolean isBackPressed() {
        // Inverts the SDK result: true means Chartboost did not consume the back press, so the
        // caller may handle it.
        return !Chartboost.onBackPressed();
    }

    public static boolean isReady() {
        // A false result also starts a cache request, so a later call may return true.
        boolean isReady = Chartboost.hasRewardedVideo("Home Screen");
        if (!isReady) {
            Chartboost.cacheRewardedVideo("Home Screen");
        }
        return isReady;
    }

    public static void show() {
        if (Chartboost.hasRewardedVideo("Home Screen")) {
            Chartboost.showRewardedVideo("Home Screen");
        } else {
            // With nothing cached, show only requests a video; no callback fires, and the caller
            // has to try again later.
            Chartboost.cacheRewardedVideo("Home Screen");
        }
    }

    /**
     * Implemented in native code; called from the delegate's display, completion and close events.
     */
    public static native void callbackAdMovieStart();

    public static native void callbackAdMovieEnd();

    public static native void callbackAdMovieReward(int reward);

    public static native void callbackAdMovieClose();
}
