/*
 * Stand-in for the Chartboost SDK (no ad service here): the SDK's events, all empty by default.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didInitialize() {
    }

    public void willDisplayVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didCloseRewardedVideo(String location) {
    }
}
