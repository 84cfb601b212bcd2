/*
 * Stand-in for the AppLovin SDK (no ad service here): told of a preload's result; the app passes none.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
