/*
 * Stand-in for the FiveAd SDK (no ad service here): the ad formats an app asks for.
 */
package com.elvovia.ad;

public enum FiveAdFormat {
    INTERSTITIAL_LANDSCAPE,
    INTERSTITIAL_PORTRAIT
}
