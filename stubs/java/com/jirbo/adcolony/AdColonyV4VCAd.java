/*
 * Stand-in for the AdColony SDK (no ad service here): a rewarded video of one zone, ready when the zone
 * is configured; show reports its start, the zone's reward and the end of the attempt.
 */
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyV4VCAd extends AdColonyAd {
    /** The reward a zone gives per video, as set on the ad network's side. */
    static final int ZONE_REWARD_AMOUNT = 10;

    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return AdColony.zones.contains(zoneId);
    }

    public void show() {
        Log.d("AdColony", "show " + zoneId);
        if (listener != null) {
            listener.onAdColonyAdStarted(this);
        }
        AdColonyV4VCReward reward = new AdColonyV4VCReward(true, ZONE_REWARD_AMOUNT);
        for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
            v4vcListener.onAdColonyV4VCReward(reward);
        }
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
