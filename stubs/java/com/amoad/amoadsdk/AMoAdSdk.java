/*
 * Stand-in for the AMoAd SDK (no ad service here): makes a trigger view from its params.
 */
package com.amoad.amoadsdk;

import android.app.Activity;

import com.amoad.amoadsdk.view.APSDKAdView;

import java.util.HashMap;

public class AMoAdSdk {
    public static APSDKAdView createImgTrigger(HashMap<String, String> params, Activity activity) {
        return new APSDKAdView(activity, params);
    }
}
