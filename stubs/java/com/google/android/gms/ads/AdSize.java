/*
 * Stand-in for the AdMob SDK (no ad service here): the banner size.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
