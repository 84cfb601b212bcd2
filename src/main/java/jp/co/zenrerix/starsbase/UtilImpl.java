/*
 * Static helpers that the rest of the app calls to reach Android services through the activity
 * returned by StarsMainActivity.getContext(). They cover network and install checks, dp-to-pixel
 * ad heights, the app name, file deletion, clearing saved preferences, and sharing text or images
 * to other apps. Each share method captures its arguments on the calling thread and hands a
 * Runnable to runOnUiThread, which starts an Intent or shows a Toast. The image variants copy the
 * image with saveTempFile before posting. Most share methods first check with isInstallApp that
 * their target package exists, and show a Toast when it does not.
 */
package jp.co.zenrerix.starsbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;

import jp.co.zenrerix.galaxy.R;

public class UtilImpl {
	/**
	 * Package names passed to isInstallApp before an intent is built; the Facebook methods also
	 * pass facebookPackage to setPackage so the share is limited to that app.
	 */
	private static final String twitterPackage = "com.twitter.android";
	private static final String facebookPackage = "com.facebook.katana";
	private static final String linePackage = "jp.naver.line.android";
	
	protected static void trace(String msg)
	{
	    Log.d("UtilImpl", msg);
	}
    /**
     * Starts a short-lived thread whose only job is to pass run to the activity's runOnUiThread,
     * so this method returns at once and run executes later on the UI thread. Callers cannot rely
     * on run having finished when this returns. The activity is read now, on the calling thread.
     */
    public static void runOnUiThread(Runnable run) {
    	final Activity activity = (Activity)StarsMainActivity.getContext();
    	final Runnable runnable = run;
    	// 別スレッドからactivityのrunOnUiThreadに処理を渡す
    	Thread th = new Thread(new Runnable() {
            public void run() {
                    activity.runOnUiThread(runnable);
            }
    	});
    	th.start();
    }
	
	/**
	 * Returns true when the package manager knows packageName and false on NameNotFoundException.
	 */
	private static boolean isInstallApp( Context context, String packageName ){
	     PackageManager packageManager = context.getPackageManager();
	     boolean app_installed;
	     try {
	          packageManager.getPackageInfo( packageName, PackageManager.GET_ACTIVITIES );
	          app_installed = true;

	     } catch (PackageManager.NameNotFoundException e) {
	          app_installed = false;

	     }
	     return app_installed;
	}	
	

	/**
	 * Returns true only when the ConnectivityManager reports an active network and that network is
	 * connected; with no active network (null) the result is false.
	 */
	public static boolean isEnableUseNetwork()
	{
		Activity activity = (Activity)StarsMainActivity.getContext();
		boolean ret;
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo nInfo = cm.getActiveNetworkInfo();
	    if(nInfo != null && nInfo.isConnected())
	    {
	    	trace("isEnableUseNetwork ret=true");
	    	ret = true;
	    }
	    else
	    {
	    	trace("isEnableUseNetwork ret=false");
	    	ret = false;
	    }
	    return ret;
	}

	
	// アプリのインストール有るか無いかを判定します。
	public static boolean isInstalled(String appid)
    {
		// Starts as true and is cleared only when NameNotFoundException is thrown for appid;
		// unlike isInstallApp this uses the activity rather than a passed context and logs the
		// outcome.
		boolean ret = true;
		try {
			Activity activity = (Activity)StarsMainActivity.getContext();
			activity.getPackageManager().getApplicationInfo(appid, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			ret = false;
		}	    
	    trace("isInstalled appid="+appid+" ret="+ret);
		return ret;
    }
 
	public static void execByURL(String url)
	{
		trace("execByURL url="+url);
	    // The Uri is parsed and started later on the UI thread, so a failure to start it surfaces
	    // there and not in this method.
	    final String urlCache = url;
	    final Activity activity = (Activity) StarsMainActivity.getContext();

	    runOnUiThread(new Runnable() {
	        public void run() {
	            //Webページ表示
	            Uri uri = Uri.parse(urlCache);
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	            activity.startActivity(intent);
	        }
	    });

	}
	//Twitter投稿
	public static void execTweet(String message,String url)
	{
	    trace("execTweet message="+message);
	    final Activity activity = (Activity)StarsMainActivity.getContext();
	    final String messageCache = message;
	    final String urlCache = url;

	    runOnUiThread(new Runnable() {
	        public void run() {
		    	if(isInstallApp(activity,twitterPackage)){
		    		try{
		            	// Message and url are joined by a newline and URL-encoded into the message
		            	// parameter, so "hi there" and "x" become hi+there%0Ax. UTF-8 is always
		            	// supported by Java, so the catch exists only because encode declares the
		            	// checked exception.
		            	String encodedmessage = URLEncoder.encode(messageCache+"\n"+urlCache,"UTF-8");
		            	String url		= "twitter://post?message="+encodedmessage;
	                    
		            	Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		            	
		            	
						intent.setData( Uri.parse(url) );
		            	activity.startActivity(intent);
		            }catch(UnsupportedEncodingException ece)
		            {
		            	Toast.makeText(activity,"エラーが発生しました。"+ece.getMessage(),Toast.LENGTH_SHORT).show();
		            }
		    	}
		    	else{
		    		Toast.makeText(activity,"Twitterアプリがインストールされていないため投稿できません",Toast.LENGTH_SHORT).show();
		    	}
	        }     
	    }); 

	    
	}
//保存されている画像をコピーし、共有インテントで投稿します。
	public static void execTweetWithImage(String message,String url,String imagepath)
	{
		trace("execTweetWithImage message="+message+" imagepath="+imagepath);
	    final Activity activity = (Activity)StarsMainActivity.getContext();
	    final String messageCache = message;
	    final String urlCache = url;
	    // The copy is made here, before posting, so tmpFilePath already holds the image when the
	    // Runnable builds the file Uri.
	    final String tmpFilePath = saveTempFile(imagepath);


        runOnUiThread(new Runnable() {
	        		public void run() {
	        			File file = new File(tmpFilePath);
	        			Uri uri = Uri.fromFile(file);
            		
	        			trace("uri="+uri.toString());
            			// No package is set and no install check is made, so any app that accepts
            			// ACTION_SEND of a PNG can receive the text and the file Uri.
            			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            			intent.setType("image/png");
            			intent.putExtra(Intent.EXTRA_TEXT,messageCache+"\n"+urlCache);
            			intent.putExtra(Intent.EXTRA_STREAM,uri);
        	            // Any result reaches the activity's onActivityResult with this request code.
        	            activity.startActivityForResult(intent,Consts.ON_ACTIVITY_RESULT_CODE_POST_TWEET);
                        
        	        }     
        	    });


		}

	
	public static void execFacebook(String message,String url)
	{
	    trace("execFacebook message="+message);
	    final Activity activity = (Activity)StarsMainActivity.getContext();
	    final String urlCache = url;

        runOnUiThread(new Runnable() {
	        public void run() {
	        	if(isInstallApp(activity,facebookPackage)){
        		
		            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		            intent.setType("text/plain");
		            // Only url is placed in EXTRA_TEXT.
		            intent.putExtra(Intent.EXTRA_TEXT, urlCache);
		            intent.setPackage(facebookPackage);
		            activity.startActivity(Intent.createChooser(intent,"share"));
	        	}
	        	else{
	        		Toast.makeText(activity,"Facebookアプリがインストールされていないため投稿できません",Toast.LENGTH_SHORT).show();
	        	}
	        }     
	    }); 
	   	
	}
//FBへURLを投稿（画像は一時ファイルへコピーのみ）
	public static void execFacebookWithImage(String message,String url,String imagepath)
	{
		trace("ここ execFacebookWithImage message="+message+" imagepath="+imagepath);
	    final String urlCache = url;
	    final String tmpFilePath = saveTempFile(imagepath);
	    

	    final Activity activity = (Activity)StarsMainActivity.getContext();
        runOnUiThread(new Runnable() {
	        public void run() {
	        	if(isInstallApp(activity,facebookPackage)){
        			File file = new File(tmpFilePath);
        			Uri uri = Uri.fromFile(file);
            		
	        			trace("uri="+uri.toString());
	        			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
	        			intent.setType("text/plain");
	        			// As in execFacebook, EXTRA_TEXT holds url alone.
	        			intent.putExtra(Intent.EXTRA_TEXT, urlCache);
	        			intent.setPackage(facebookPackage);
	        			activity.startActivity(Intent.createChooser(intent,"share"));
		            
	        	}
	        	else{
	        		Toast.makeText(activity,"Facebookアプリがインストールされていないため投稿できません",Toast.LENGTH_SHORT).show();
	        	}
	        	
	        }     
	    }); 
	   	
	}
	
	public static void execLine(String message,String url)
	{
	    trace("execLine message="+message);
	    final Activity activity = (Activity)StarsMainActivity.getContext();
	    final String messageCache = message;
	    final String urlCache = url;

        runOnUiThread(new Runnable() {
	        public void run() {
	        	if(isInstallApp(activity,linePackage)){
	        		try{
	        			// The text is encoded as in execTweet and appended as the last path
	        			// segment, so "a b" and "c" give a Uri ending in /msg/text/a+b%0Ac.
	        			String encodedmessage = URLEncoder.encode(messageCache+"\n"+urlCache,"UTF-8");
	        			String url = "line://msg/text/"+encodedmessage;
	        			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
	        			intent.setData(Uri.parse( url ));
	        			
		            	activity.startActivity(intent);
		            }catch(UnsupportedEncodingException ece)
		            {
		            	Toast.makeText(activity,"エラーが発生しました。"+ece.getMessage(),Toast.LENGTH_SHORT).show();
		            }
	        			
		            
	        	}
	        	else{
	        		Toast.makeText(activity,"Lineアプリがインストールされていないため投稿できません",Toast.LENGTH_SHORT).show();
	        	}
	        }     
	    }); 
	   	
	}
//line画像を投稿
	public static void execLineWithImage(String message,String url,String imagepath)
	{
		trace("execLineWithImage message="+message+" imagepath="+imagepath);
	    final Activity activity = (Activity)StarsMainActivity.getContext();
	    // The destination name is fixed, so each image share replaces the previous copy.
	    final String tmpFilePath = saveTempFile(imagepath);
	    

        runOnUiThread(new Runnable() {
	        public void run() {
	        	if(isInstallApp(activity,linePackage)){
	        		try{
	        			// tmpFilePath is absolute and appended without encoding, so the Uri has a
	        			// double slash after image/. Any exception from building or starting the
	        			// intent is shown in a Toast.
	        			String url = "line://msg/image/"+tmpFilePath;
	        			trace("url="+url);
	        			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
	        			intent.setData(Uri.parse( url ));
		                
		            	activity.startActivityForResult(intent,100);
		            }catch(Exception ex)
		            {
		            	Toast.makeText(activity,"エラーが発生しました。"+ex.getMessage(),Toast.LENGTH_SHORT).show();
		            }
	        	}
	        	else{
	        		Toast.makeText(activity,"Lineアプリがインストールされていないため投稿できません",Toast.LENGTH_SHORT).show();
	        	}
	        }     
	    }); 
	   	
	}	

	/**
	 * Converts dp to pixels with the display density, adding 0.5 before the int cast to round to
	 * nearest. With density 1.5, 50 gives 75 (75.5 truncated) and 75 gives 113 (112.5 + 0.5 =
	 * 113.0).
	 */
	private static int getAdHeight(float baseHeight)
	{
		Activity activity = (Activity)StarsMainActivity.getContext();
		//ディスプレイサイズの取得
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		//adMobバナー（スマートフォン用）
		int height = (int)(baseHeight*metrics.density+0.5f);
		return height;
	}
	/**
	 * 50 dp, the same height AdAdMobAdaptor computes when sizing its banners.
	 */
	public static int getAdBannerHeight()
	{
		return getAdHeight(50);
	}
	
	/**
	 * 75 dp, converted by getAdHeight.
	 */
	public static int getAdIconHeight()
	{
		return getAdHeight(75);
	}
	
	public static String getAppName()
	{
		Activity activity = (Activity)StarsMainActivity.getContext();
		// Read from the app_name string resource, so the usual locale-based resource selection
		// applies.
		String appname = activity.getString(R.string.app_name);
		return appname;
		
	}
	
	//指定したファイルを削除します。
	public static void removeFile(String filename)
	{
		 // The boolean from delete is not checked, so a missing file leaves no trace.
		 File file = new File(filename);
		 file.delete();
	}
	
	
//保存してある画像をコピーします。
	private static String saveTempFile(String imagepath){
		// Copies imagepath to a fixed file name in a screenshot folder under the app's external
		// files directory, creating the folder and its parents if needed, and returns that path.
		// transferTo copies from offset 0 for the source's full size, and try-with-resources
		// closes both channels. On any exception, such as a missing source, the stack trace is
		// printed and the path is still returned.
		Activity activity = (Activity)StarsMainActivity.getContext();
		
        String tmpFilePath;
        
        File src = new File(imagepath);
        String filesdir = activity.getExternalFilesDir(null)+"/screenshot/";
        File dir  = new File(filesdir);
        if(!dir.exists()){
        	dir.mkdirs();
        }
        	
        
        tmpFilePath = filesdir+Consts.SNS_POST_TEMP_IMG_FILE_NAME;
        File dst = new File(tmpFilePath);
        try (FileChannel iChannel = new FileInputStream(src).getChannel();
			FileChannel oChannel = new FileOutputStream(dst).getChannel()) {
 
			iChannel.transferTo(0, iChannel.size(), oChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return tmpFilePath;
        
	}

	public static void resetsavedata() {
	    Activity activity = (Activity)StarsMainActivity.getContext();
	    trace("save data delete!!");
        // Clears every key in the private preferences file named Cocos2dxPrefsFile; commit writes
        // synchronously, so the data is gone when this method returns.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Cocos2dxPrefsFile",Activity.MODE_PRIVATE);
  	    SharedPreferences.Editor editor = sharedPreferences.edit();

  	    editor.clear().commit();
		
	}
}
