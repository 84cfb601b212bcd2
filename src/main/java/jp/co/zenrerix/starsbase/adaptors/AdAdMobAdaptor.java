/*
 * Places AdMob ads over the activity for the native side: a top banner, a bottom banner and one
 * interstitial. Each prepare method creates its ad once, inside a Runnable passed to
 * runOnUiThread, and keeps it in a static field. The show and hide methods toggle a banner's
 * visibility and do nothing until it exists. The interstitial's state is shared by
 * prepareInterstitial, showInterstitial and AdListenerInterstitial: a loading flag lets
 * showInterstitial skip a new request while one is running, and the listener reports closes to
 * native code and starts the next load.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdAdMobAdaptor extends BaseAdaptor {
	private final static String TAG = "AdAdMobAdaptor";

	// AdView:上部
	private static AdView adViewTop;
	static public void prepareAdMobBannerTop(String id)
	{
		trace(TAG,"prepareAdMobBannerTop id="+id);
		// The outer check avoids posting when the banner exists. The check inside the Runnable is
		// still needed because several calls can pass this one before the first Runnable assigns
		// adViewTop.
		if(adViewTop != null)return;
		
		final Activity activity = (Activity)StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
            public void run() {
                if(adViewTop != null)return;
                adViewTop = new AdView(activity);
                adViewTop.setAdUnitId(id);
                adViewTop.setAdSize(AdSize.BANNER);

                //表示サイズ設定
        		DisplayMetrics metrics = new DisplayMetrics();
        		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        		wm.getDefaultDisplay().getMetrics(metrics);
        		// 50 dp in pixels, rounded to nearest: density 3.0 gives 150 (150.5 truncated);
        		// the width wraps the ad.
        		int height = (int)(50*metrics.density+0.5f);
        		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
        				FrameLayout.LayoutParams.WRAP_CONTENT, height);
        		adParams.gravity = Gravity.TOP | Gravity.CENTER;
                // addContentView lays the banner over the existing content instead of replacing
                // it.
                activity.addContentView(adViewTop,adParams);
                
                AdRequest adRequest = new AdRequest.Builder().build();
                // Once an ad arrives the banner is raised above its sibling views, keeping it
                // visible over content added after it.
                adViewTop.setAdListener(new AdListener(){
                	@Override
                	public void onAdLoaded(){
                		trace(TAG,"adViewTop onAdLoaded");
                		adViewTop.bringToFront();           //一番上に表示
                	}
                });
                
                adViewTop.loadAd(adRequest);
        	}
        });
	}

	// AdView:下部
	private static AdView adViewBottom;
	static public void prepareAdMobBannerBottom(String id)
	{
		trace(TAG,"prepareAdMobBannerBottom id="+id);
		// Same creation guard and sizing as the top banner, anchored to the bottom edge instead.
		if(adViewBottom != null)return;
		
		final Activity activity = (Activity)StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
            public void run() {
                if(adViewBottom != null)return;
                adViewBottom = new AdView(activity);
                adViewBottom.setAdUnitId(id);
                adViewBottom.setAdSize(AdSize.BANNER);

                //表示サイズ設定
        		DisplayMetrics metrics = new DisplayMetrics();
        		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        		wm.getDefaultDisplay().getMetrics(metrics);
        		int height = (int)(50*metrics.density+0.5f);
        		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
        				FrameLayout.LayoutParams.WRAP_CONTENT, height);
        		adParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                activity.addContentView(adViewBottom,adParams);
                
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewBottom.setAdListener(new AdListener(){
                	@Override
                	public void onAdLoaded(){
                		trace(TAG,"adViewBottom onAdLoaded");
                		adViewBottom.bringToFront();           //一番上に表示
                	}
                });
                
                adViewBottom.loadAd(adRequest);
        	}
        });
	}

	static public void showTop()
	{
		trace(TAG,"showTop");
		// Posts the change only if prepareAdMobBannerTop has already set adViewTop; before that
		// the call has no effect.
		if(adViewTop != null)
		{
	        runOnUiThread(new Runnable() {
	            public void run() {
			        adViewTop.setVisibility(View.VISIBLE);
	        	}
	        });
		}
	}
	static public void hideTop()
	{
		trace(TAG,"hideTop");
		if(adViewTop != null)
		{
	        runOnUiThread(new Runnable() {
	            public void run() {
			        // INVISIBLE hides the banner but keeps its space in the layout.
			        adViewTop.setVisibility(View.INVISIBLE);
	        	}
	        });
		}
	}

	static public void showBottom()
	{
		trace(TAG,"showBottom");
		if(adViewBottom != null)
		{
	        runOnUiThread(new Runnable() {
	            public void run() {
			        adViewBottom.setVisibility(View.VISIBLE);
	        	}
	        });
		}
	}
	static public void hideBottom()
	{
		trace(TAG,"hideBottom");
		if(adViewBottom != null)
		{
	        runOnUiThread(new Runnable() {
	            public void run() {
			        adViewBottom.setVisibility(View.INVISIBLE);
	        	}
	        });
		}
	}

	/**
	 * isLoadingInterstitial is true from each loadAd until the listener reports loaded or failed.
	 */
	private static InterstitialAd interstitial = null;
    private static boolean isLoadingInterstitial = false; //インタースティシャル広告の読み込み中フラグ
	static private AdListenerInterstitial interstitialListener = null;		//広告の状態を受け取るリスナー

	static public void prepareInterstitial(String id)
	{
		trace(TAG,"prepareInterstitial");
		final Activity activity = (Activity)StarsMainActivity.getContext();
		
        runOnUiThread(new Runnable() {
            public void run() {
                // Only the first Runnable to run creates and loads the interstitial; later calls,
                // even with a different id, leave it unchanged.
                if(interstitial == null)
                {
                	interstitial = new InterstitialAd(activity);
                	interstitial.setAdUnitId(id);
                	interstitialListener = new AdListenerInterstitial();
                	interstitial.setAdListener(interstitialListener);
    				
    				AdRequest adRequest = new AdRequest.Builder().build();
    				isLoadingInterstitial = true;
    				interstitial.loadAd(adRequest);
                }
        	}
        });
	}

    /**
     * Implemented natively; receives the ids given to the most recent showInterstitial when the ad
     * is closed.
     */
    static native public void onClosedInterstitial(int selfid,int listenerid);
    public static class AdListenerInterstitial extends AdListener
	{
		/**
		 * -1 means no pair is set; showInterstitial overwrites both just before each show, so a
		 * close reports the ids of the latest show.
		 */
		public int selfid = -1;
		public int listenerid = -1;
		
		//広告を閉じた時のイベント
		@Override
		public void onAdClosed(){
			trace(TAG,"InterstitialAd onAdClosed");
			
			// 広告を閉じた後に通知させるもの
			if(selfid != -1 && listenerid != -1) onClosedInterstitial(selfid,listenerid);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			isLoadingInterstitial = true;
			// Requests the next ad right after a close so one may be ready for the next
			// showInterstitial.
			interstitial.loadAd(adRequest);
		}
		//リクエストした広告の読み込み完了時のイベント
		@Override
		public void onAdLoaded()
		{
			trace(TAG,"InterstitialAd onAdLoaded");
			isLoadingInterstitial = false;
		}
		//リクエストした広告の読み込み失敗時の呼び出し
		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			trace(TAG,"InterstitialAd onAdFailedToLoad errorCode="+errorCode);
			// 読み込み失敗後に再読み込みできるようにする
			isLoadingInterstitial = false;
		}
		//広告の外部リンクがタップされた時の呼び出し
		@Override
		public void onAdLeftApplication(){
			trace(TAG,"InterstitialAd onAdLeftApplication");
		}
		//広告がオーバーレイ表示された時の呼び出し
		@Override
		public void onAdOpened(){
			trace(TAG,"InterstitialAd onAdOpened");
		}
	}

    static public void showInterstitial(int selfid,int listenerid)
    {
        trace(TAG,"showInterstitial selfid="+selfid+" listenerid="+listenerid);
    	final int selfidcache = selfid;
    	final int listeneridcache = listenerid;

    	final Activity activity = (Activity)StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
            public void run() {

				if(interstitial != null){
					// Three cases. If loaded, store the ids and show. If not loaded and no load is
					// running, for example after onAdFailedToLoad cleared the flag, start a new
					// load. If a load is already running, do nothing. In both unloaded cases
					// onClosedInterstitial is not called for this request.
					if (interstitial.isLoaded()) {
			        	trace(TAG,"admob読み込みされました");
			        	interstitialListener.selfid = selfidcache;
			        	interstitialListener.listenerid = listeneridcache;
			        	interstitial.show();
					}else{
						if(!isLoadingInterstitial){
							trace(TAG,"admob読み込みされない");
							AdRequest adRequest = new AdRequest.Builder().build();
							isLoadingInterstitial = true;
							interstitial.loadAd(adRequest);
						}
					}
			        
				}
        	}
        });
    }

}
