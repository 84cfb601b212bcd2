/*
 * Stand-in for the AppLovin SDK (no ad service here): one ad.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
