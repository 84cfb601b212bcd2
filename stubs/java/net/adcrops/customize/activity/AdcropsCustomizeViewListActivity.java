/*
 * Stand-in for the Adcrops SDK (no ad service here): the offer list, a plain empty Activity.
 */
package net.adcrops.customize.activity;

import android.app.Activity;

public class AdcropsCustomizeViewListActivity extends Activity {
}
