/*
 * Stand-in for the i-mobile SDK (no ad service here): it holds nothing, so nothing is released.
 */
package jp.co.imobile.sdkads.android;

import android.util.Log;

public class ImobileSdkAd {
    public static void activityDestory() {
        Log.d("ImobileSdkAd", "activityDestory");
    }
}
