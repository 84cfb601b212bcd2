package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.util.Log;

import jp.co.zenrerix.starsbase.StarsMainActivity;

/**
 * Shared helpers of the ad adaptors: a debug trace, and the hand-off to the UI thread.
 */
public class BaseAdaptor {

    protected static void trace(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Hands run to the current activity's UI thread from a fresh thread, as UtilImpl does, so it
     * always runs after this method returns.
     */
    protected static void runOnUiThread(final Runnable run) {
        final Activity activity = (Activity) StarsMainActivity.getContext();
        new Thread(new Runnable() {
            public void run() {
                activity.runOnUiThread(run);
            }
        }).start();
    }
}
