/*
 * Stand-in for the Unity Ads SDK (no ad service here): takes the activity to show ads over.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public static void changeActivity(Activity activity) {
        Log.d("UnityAds", "changeActivity " + activity.getLocalClassName());
    }
}
