/*
 * Stand-in for the FiveAd SDK (no ad service here): an interstitial of one slot. It loads at once when
 * the SDK is initialized with loading on and an interstitial format, else fails; show of a loaded
 * ad plays it through to its close.
 */
package com.elvovia.ad;

import android.app.Activity;
import android.util.Log;

public class FiveAdInterstitial {
    /** The error code of a load that the SDK's settings refuse. */
    public static final int ERROR_INVALID_STATE = 1;

    private final String slotId;
    private FiveAdListener listener;
    private FiveAdState state = FiveAdState.NOT_LOADED;
    private boolean soundEnabled;

    public FiveAdInterstitial(Activity activity, String slotId) {
        this.slotId = slotId;
        FiveAd fiveAd = FiveAd.getSingleton();
        soundEnabled = fiveAd != null && fiveAd.isSoundEnabled();
    }

    public void setListener(FiveAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("FiveAd", "loadAd " + slotId);
        FiveAd fiveAd = FiveAd.getSingleton();
        if (fiveAd != null && fiveAd.isLoadingEnabled() && !fiveAd.config.formats.isEmpty()) {
            state = FiveAdState.LOADED;
            listener.onFiveAdLoad(this);
        } else {
            state = FiveAdState.ERROR;
            listener.onFiveAdError(this, ERROR_INVALID_STATE);
        }
    }

    public FiveAdState getState() {
        return state;
    }

    public boolean show() {
        if (state != FiveAdState.LOADED) {
            return false;
        }
        state = FiveAdState.CLOSED;
        listener.onFiveAdStart(this);
        listener.onFiveAdViewThrough(this);
        listener.onFiveAdClose(this);
        return true;
    }

    public void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }
}
