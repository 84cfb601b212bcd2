/*
 * Stand-in for the AdColony SDK (no ad service here): an ad of one zone.
 */
package com.jirbo.adcolony;

public class AdColonyAd {
    final String zoneId;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
