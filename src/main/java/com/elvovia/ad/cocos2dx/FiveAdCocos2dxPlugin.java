/*
 * Gives native game code a static bridge to set up and control the FiveAd SDK, and declares the
 * native callbacks for ad events. initialize turns the app id and three flags into a FiveAdConfig
 * and starts the SDK with the Cocos2dx activity. The loading and sound methods forward to
 * FiveAd.getSingleton(), so they expect initialize to have run first. The native on-event methods
 * each take an objId, and onFiveAdError also takes an error code.
 */
package com.elvovia.ad.cocos2dx;

import android.app.Activity;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdConfig;
import com.elvovia.ad.FiveAdFormat;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FiveAdCocos2dxPlugin {
    private static final String TAG = FiveAdCocos2dxPlugin.class.toString();

    public static void initialize(String appId, boolean bEnableLandIntl,
            boolean bEnablePortIntl, boolean bEnableTest) {

        // Each flag adds one interstitial format; with both flags false, the config lists no
        // interstitial formats at all.
        FiveAdConfig config = new FiveAdConfig(appId);
        if (bEnableLandIntl) {
            config.formats.add(FiveAdFormat.INTERSTITIAL_LANDSCAPE);
        }
        if (bEnablePortIntl) {
            config.formats.add(FiveAdFormat.INTERSTITIAL_PORTRAIT);
        }
        config.isTest = bEnableTest;
        final Activity activity = Cocos2dxHelper.getActivity();
        FiveAd.initialize(activity, config);
    }

    public static void enableLoading(final boolean bEnable) {
        FiveAd.getSingleton().enableLoading(bEnable);
    }

    public static boolean isLoadingEnabled() {
        return FiveAd.getSingleton().isLoadingEnabled();
    }

    public static void enableSound(final boolean bEnable) {
        FiveAd.getSingleton().enableSound(bEnable);
    }

    public static boolean isSoundEnabled() {
        return FiveAd.getSingleton().isSoundEnabled();
    }

    /**
     * These callbacks are implemented in native code; the objId passed in identifies which native
     * object the event belongs to.
     */
    public static native void onFiveAdLoad(long objId);
    public static native void onFiveAdError(long objId, int errorCode);
    public static native void onFiveAdStart(long objId);
    public static native void onFiveAdViewThrough(long objId);
    public static native void onFiveAdClick(long objId);
    public static native void onFiveAdPause(long objId);
    public static native void onFiveAdResume(long objId);
    public static native void onFiveAdClose(long objId);
    public static native void onFiveAdReplay(long objId);
}
