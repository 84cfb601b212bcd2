/*
 * Wraps an AppLovin rewarded video interstitial. init creates and preloads the ad, isReady reports
 * whether it can be shown, and show plays it. During playback, start, end, reward and close events
 * are forwarded to native callbacks. init must run before the other two methods, because they
 * dereference the static myIncent without a null check.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdApplovinAdaptor extends BaseAdaptor {
    /**
     * Set only by init and shared by isReady and show.
     */
    static AppLovinIncentivizedInterstitial myIncent;
    public static void init()
    {
        Activity activity = (Activity) StarsMainActivity.getContext();
        myIncent = AppLovinIncentivizedInterstitial.create(activity);
        // Preloads with no listener, so load success or failure is not reported anywhere.
        myIncent.preload(null);
    }

    public static boolean isReady()
    {
        return myIncent.isAdReadyToDisplay();
    }

    public static void show()
    {
        // When no ad is ready, show returns silently and no callback fires.
        if(myIncent.isAdReadyToDisplay())
        {
            Activity activity = (Activity) StarsMainActivity.getContext();
            myIncent.show(activity, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    // "amount" is delivered as a String
                    double amount = Double.parseDouble((String) map.get("amount"));
                    // The cast truncates toward zero, so an amount of "2.9" yields a reward of 2.
                    callbackAdMovieReward((int)amount);
                }
                // The over-quota, rejected, failed-validation and declined cases send no callback,
                // so native code gets no reward notice for them.
                @Override
                public void userOverQuota(final AppLovinAd appLovinAd, final Map map) {
                }
                @Override
                public void userRewardRejected(final AppLovinAd appLovinAd, final Map map) {
                }
                @Override
                public void validationRequestFailed(final AppLovinAd appLovinAd, final int errorCode) {
                }
                @Override
                public void userDeclinedToViewAd(final AppLovinAd appLovinAd) {
                }
            },
            new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                    callbackAdMovieStart();
                }
                // End is signalled whether or not fullyWatched is true; percentViewed is ignored.
                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
                {
                    callbackAdMovieEnd();
                }
            },
            new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad)
                {
                }
                // Hiding the ad is the only path that reaches callbackAdMovieClose.
                @Override
                public void adHidden(AppLovinAd ad)
                {
                    callbackAdMovieClose();
                }
            }); 
        } 
    }


    /**
     * Implemented in native code; these receive the playback and reward events forwarded from
     * show's listeners.
     */
    public static native void callbackAdMovieStart();
    public static native void callbackAdMovieEnd();
    public static native void callbackAdMovieReward(int reward);
    public static native void callbackAdMovieClose();
}
