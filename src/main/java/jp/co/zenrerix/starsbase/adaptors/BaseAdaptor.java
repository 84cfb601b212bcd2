package jp.co.zenrerix.starsbase.adaptors;

import android.util.Log;

import jp.co.zenrerix.starsbase.UtilImpl;

/**
 * Shared helpers of the ad adaptors: a debug trace, and the hand-off to the UI thread.
 */
public class BaseAdaptor {

    protected static void trace(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Hands run to the current activity's UI thread through UtilImpl's hand-off, so it always runs
     * after this method returns.
     */
    protected static void runOnUiThread(Runnable run) {
        UtilImpl.runOnUiThread(run);
    }
}
