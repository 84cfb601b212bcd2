/*
 * Stand-in for the AMoAd SDK (no ad service here): a trigger view, a plain view holding its
 * params.
 */
package com.amoad.amoadsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

public class APSDKAdView extends View {
    private final HashMap<String, String> params;

    public APSDKAdView(Context context, HashMap<String, String> params) {
        super(context);
        this.params = params;
        setBackgroundColor(Color.rgb(0xf5, 0x9e, 0x0b));
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
