/*
 * Stand-in for the FiveAd SDK (no ad service here): the SDK singleton, with its config and the loading
 * and sound switches (both on at first).
 */
package com.elvovia.ad;

import android.content.Context;
import android.util.Log;

public class FiveAd {
    private static FiveAd singleton = null;

    final FiveAdConfig config;
    private boolean loadingEnabled = true;
    private boolean soundEnabled = true;

    private FiveAd(FiveAdConfig config) {
        this.config = config;
    }

    public static void initialize(Context context, FiveAdConfig config) {
        Log.d("FiveAd", "initialize appId=" + config.appId + " formats=" + config.formats + " isTest=" + config.isTest);
        singleton = new FiveAd(config);
    }

    public static FiveAd getSingleton() {
        return singleton;
    }

    public void enableLoading(boolean enable) {
        loadingEnabled = enable;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    public void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }
}
