/*
 * Stand-in for the AdColony SDK (no ad service here): configure starts it afresh with the
 * app's zones; a V4VC ad of a configured zone is ready, and plays through to a successful
 * reward at once.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
    static final List<String> zones = new ArrayList<String>();
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Log.d("AdColony", "configure " + clientOptions + " " + appId + " " + Arrays.toString(zoneIds));
        // A configure starts the SDK afresh.
        zones.clear();
        v4vcListeners.clear();
        zones.addAll(Arrays.asList(zoneIds));
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void pause() {
        Log.d("AdColony", "pause");
    }

    public static void resume(Activity activity) {
        Log.d("AdColony", "resume");
    }
}
