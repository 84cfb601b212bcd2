/*
 * Stand-in for the AMoAd SDK (no ad service here): the offer wall, a plain empty Activity.
 */
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
