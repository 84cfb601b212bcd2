/*
 * Stand-in for the FiveAd SDK (no ad service here): the app's settings.
 */
package com.elvovia.ad;

import java.util.EnumSet;
import java.util.Set;

public class FiveAdConfig {
    public final String appId;
    public final Set<FiveAdFormat> formats = EnumSet.noneOf(FiveAdFormat.class);
    public boolean isTest = false;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
