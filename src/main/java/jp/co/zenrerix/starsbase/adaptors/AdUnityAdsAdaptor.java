/*
 * On resume, hands Unity Ads the current activity, read from StarsMainActivity.getContext() and
 * cast to Activity.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;

import com.unity3d.ads.android.UnityAds;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdUnityAdsAdaptor extends BaseAdaptor {

    public static void onResume() {
        final Activity activity = (Activity) StarsMainActivity.getContext();
        UnityAds.changeActivity(activity);
    }
}
