/*
 * Stand-in for the AdMob SDK (no ad service here): an ad request with nothing in it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
