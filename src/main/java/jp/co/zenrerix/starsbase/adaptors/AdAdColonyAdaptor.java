/*
 * Bridges the AdColony rewarded-video SDK to native code. onCreate configures the SDK with the app
 * version and the app and zone ids from resources and registers a reward listener. isReady and
 * show build an ad object for that zone, and SDK events are forwarded through the static native
 * callbacks. onPause and onResume pass the activity lifecycle on to the SDK.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import jp.co.zenrerix.galaxy.R;
import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdAdColonyAdaptor extends BaseAdaptor {
	
	public static void init(){
	}
	
	public static void onCreate(){
		final Activity activity = (Activity)StarsMainActivity.getContext();
		PackageManager pm = activity.getPackageManager();
		// Stays empty if the package lookup fails, giving the option string
		// "version:,store:google".
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AdColony.configure( activity, "version:"+versionName+",store:google", activity.getString(R.string.ad_adcolony_app_id), activity.getString(R.string.ad_adcolony_zone_id) );
		
		AdColony.addV4VCListener( new AdColonyV4VCListener()
		{

			public void onAdColonyV4VCReward(AdColonyV4VCReward reward) 
			{
				// The end callback fires for every reward event, successful or not; the reward
				// callback follows only on success, with the SDK's amount.
				callbackAdMovieEnd();// 動画終了のコールバック
				if(reward.success()){
					int amount = reward.amount();
					callbackAdMovieReward(amount);		// 報酬のコールバック。
				}
			}
		});	
		AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener() {
			// 動画有無
			@Override
			public void onAdColonyAdAvailabilityChange(boolean available,String zone_id) {
			}
		});
	}
	
	public static boolean isReady(){
		final Activity activity = (Activity)StarsMainActivity.getContext();
		// A new ad object is built for the configured zone on each call; it only answers readiness
		// and is not kept.
		AdColonyV4VCAd ad = new AdColonyV4VCAd(activity.getString(R.string.ad_adcolony_zone_id));
		return ad.isReady();
	}
	
	
	public static void show(){
		final Activity activity = (Activity)StarsMainActivity.getContext();
		AdColonyV4VCAd ad = new AdColonyV4VCAd(activity.getString(R.string.ad_adcolony_zone_id)).withListener(new AdColonyAdListener(  )
        		{
        			public void onAdColonyAdStarted( AdColonyAd ad )
        			{
        				callbackAdMovieStart();		// 動画開始のコールバック
        			}

        			// Called when the ad has finished, or when it has failed to load.
        			public void onAdColonyAdAttemptFinished( AdColonyAd ad )
        			{
        				callbackAdMovieClose();	// 動画終了のコールバック
        			}
        		});
		// When no ad is ready nothing is shown, so none of the callbacks fire for this call.
		if(ad.isReady()){
			ad.show();
		}
	}
	
	
	public static void onPause(){
		AdColony.pause();
	}
	public static void onResume(){
		final Activity activity = (Activity)StarsMainActivity.getContext();
		AdColony.resume(activity);
	}
	
	public static native void callbackAdMovieStart();
	public static native void callbackAdMovieEnd();
	public static native void callbackAdMovieClose();
	public static native void callbackAdMovieReward(int amount); // 報酬付与
}
