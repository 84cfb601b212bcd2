/*
 * Stand-in for the FiveAd SDK (no ad service here): the state of one ad, with its number for native code.
 */
package com.elvovia.ad;

public enum FiveAdState {
    NOT_LOADED,
    LOADED,
    CLOSED,
    ERROR;

    public int toInt() {
        return ordinal();
    }
}
