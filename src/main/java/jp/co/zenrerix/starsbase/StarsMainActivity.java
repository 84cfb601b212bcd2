/*
 * Acts as the main Cocos2dx activity, tying Android lifecycle events to analytics and ad adaptors
 * and providing native-facing dialogs. onCreate starts the ranking service and deletes the
 * screenshot left over from an earlier SNS post. The start/stop, pause/resume and destroy
 * callbacks forward to EasyTracker and the ad adaptors. A one-shot OnResumeListener runs on the
 * next onResume and is then cleared. The back key is intercepted to ask whether to exit, and
 * showNativeAlert shows a review request whose answer goes to native code.
 */
package jp.co.zenrerix.starsbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;

import jp.co.zenrerix.starsbase.adaptors.AdAdColonyAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdChartboostAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdUnityAdsAdaptor;
import jp.co.zenrerix.starsbase.ranking.RankPlatService;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StarsMainActivity extends Cocos2dxActivity
{
    /**
     * Holds at most one pending listener; it is set by setOnResumeListener and reset to null after
     * it fires.
     */
    private OnResumeListener onResumeListener = null;
    private static final String zucksProgramCode = "YOUR_ZUCKS_PROGRAM_CODE";
    private static final String zucksSecretKey = "YOUR_ZUCKS_SECRET_KEY";

    @Override
    protected void onStart()
    {
        super.onStart();
        // activityStart here is paired with activityStop in onStop so that analytics sees each
        // visible session.
        EasyTracker.getInstance(this).activityStart(this);
        AdChartboostAdaptor.onStart();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        AdChartboostAdaptor.onStop();
    }

    protected static void trace(String msg)
    {
        Log.d("StarsMainActivity", msg);
    }

    /**
     * onResumeのリスナーの設定
     * 
     * @param listener
     *            リスナーのポインタ
     */
    public void setOnResumeListener(OnResumeListener listener)
    {
        onResumeListener = listener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        trace("onCreate");

        // Ranking用Service起動
        startService(new Intent(getApplicationContext(), RankPlatService.class));

        // 前回SNSに貼り付けた画像を削除
        String filePath = this.getExternalFilesDir(null) + "/screenshot/" + Consts.SNS_POST_TEMP_IMG_FILE_NAME;
        File f = new File(filePath);
        // The delete result is ignored, so a missing file is harmless.
        f.delete();
        
        AdAdColonyAdaptor.onCreate();
        AdChartboostAdaptor.onCreate();
        
    }

    @Override
    protected void onDestroy()
    {
        trace("onDestroy");

        // The ad adaptors are torn down before super.onDestroy, while the activity is still fully
        // valid.
        AdChartboostAdaptor.onDestroy();
        
        ImobileSdkAd.activityDestory();

        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        trace("onPause");
        
        // The adaptors are paused before super.onPause and resumed before super.onResume, so ads
        // follow the activity's state.
        AdAdColonyAdaptor.onPause();
        AdChartboostAdaptor.onPause();

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        trace("onResume");

        // 広告表示
        AdAdColonyAdaptor.onResume();
        AdChartboostAdaptor.onResume();
        AdUnityAdsAdaptor.onResume();

        super.onResume();

        // The listener is cleared after it fires, so it runs on one resume only and must be set
        // again to fire later.
        if (onResumeListener != null)
        {
            onResumeListener.onResume();
            onResumeListener = null;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        trace("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);

        // No request code is handled yet; results are only passed to the superclass and logged.
        switch (requestCode) {

        }

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        return glSurfaceView;
    }
    
    @Override
    public void onBackPressed()
    {
        if(AdChartboostAdaptor.isBackPressed()){
            super.onBackPressed();
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean dispatch = true;

        // 戻るキーが押された場合は、ここでyesnoダイアログを表示する
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showDialog(DIALOG_EXIT);
            dispatch = false;
        }

        if (dispatch) {
            return super.dispatchKeyEvent(event);
        } else {
            // Returning true marks the back event as consumed, so it never reaches
            // super.dispatchKeyEvent.
            return true;
        }
    }    

    private static final int DIALOG_EXIT        = 0;
    
    @Override
    public AlertDialog onCreateDialog(int id) {
        AlertDialog dialog = null;

        switch (id) {
        case DIALOG_EXIT:
            // Not cancelable, so the user must pick a button: "yes" finishes the activity and "no"
            // only dismisses the dialog.
            dialog = new AlertDialog.Builder(this).setMessage("アプリを終了しますか?")
            .setCancelable(false).setPositiveButton("はい", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    StarsMainActivity.this.finish();
                }
            }).setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }).create();
            break;

        default:
            break;
        }

        // Unknown ids yield null.
        return dialog;
    }

    public interface OnResumeListener
    {
        public void onResume();
    }

    /**
     * Implemented natively; it receives 1 when the user agrees to review and 2 for "don't show
     * again".
     */
    private static native void NativeAlertCallback(int ret);

    public static void showNativeAlert(){
        // As in Dialog.showConfirm, a background thread only posts the dialog to the UI thread, so
        // this returns at once.
        final Activity activity = (Activity) StarsMainActivity.getContext();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setMessage("遊んでくれてありがとうございます！ よろしければ、このゲームのレビューを書いてもらえませんか？ 応援してもらうと、とても励みになります。");
                        
                        builder.setPositiveButton("協力してあけ\u3099る", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                              NativeAlertCallback(1);
                            }
                        });

                        builder.setNegativeButton("以後表示しない", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                              NativeAlertCallback(2);
                            }
                        });

                        // The neutral "maybe later" button has an empty listener, so native code
                        // gets no callback for that choice.
                        builder.setNeutralButton("気が向いたときにする", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                        
                        builder.create().show();
                    }
                });
            }
        });
        th.start();
    }

}
