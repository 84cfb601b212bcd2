/*
 * Static entry points that open screens from the Adcrops library over the activity returned by
 * StarsMainActivity.getContext(). Both display methods cast that context to Activity and hand
 * their UI work to runOnUiThread. startTask and stopTask only write a trace.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import jp.co.zenrerix.starsbase.StarsMainActivity;

import net.adcrops.customize.activity.AdcropsCustomizeViewListActivity;
import net.adcrops.interstitial.activity.AdcropsPopUpWindow;

public class AdAdcropsAdaptor extends BaseAdaptor {
    private static final String TAG = "AdAdcropsAdaptor";

    /**
     * Holds the most recently created pop-up; each showInterstitial call replaces it with a new
     * instance.
     */
    private static AdcropsPopUpWindow popUpWindow = null;

    static public void show() {
        trace(TAG, "show");

        final Activity activity = (Activity) StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
            public void run() {
                // Opens the library's list screen as a separate activity, stacked over the current
                // one.
                Intent intent = new Intent(activity, AdcropsCustomizeViewListActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    static public void startTask() {
        trace(TAG, "startTask");
    }

    static public void stopTask() {
        trace(TAG, "stopTask");
    }

    static public void showInterstitial() {
        trace(TAG, "showInterstitial");

        final Activity activity = (Activity) StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
            public void run() {
                popUpWindow = new AdcropsPopUpWindow(activity);
                Window window = activity.getWindow();
                View view = window.getDecorView();
                // The pop-up is anchored to the window's decor view, so it sits over the whole
                // activity content; the second argument is passed through unchanged.
                popUpWindow.show(view, 1);
            }
        });
    }

}
