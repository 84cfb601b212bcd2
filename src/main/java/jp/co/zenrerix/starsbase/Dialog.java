/*
 * Shows a yes/no confirmation dialog on behalf of native code and reports the choice back through
 * a native callback. showConfirm starts a new thread whose only job is to post the dialog
 * construction to the activity's UI thread, so the caller returns without waiting. A button tap
 * calls onConfirmClickListener with 1 for yes or 0 for no, passing selfid and listenerid back
 * unchanged.
 */
package jp.co.zenrerix.starsbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class Dialog {


    /**
     * DEBUGレベルログ
     * @param msg ログ出力メッセージ
     */
    protected static void trace(String msg) {
        Log.d("Dialog", msg);
    }

    /**
     * confirm
     * @param title タイトル
     * @param message メッセージ
     * @param selfid 実行元のプリロードID
     * @param listenerid ダイアログのイベントリスナーのID
     */
    
    public static void showConfirm(final String title, final String message, final int selfid, final int listenerid) {
        Dialog.trace("showConfirm　title=" + title + " message=" + message);
        // The context from StarsMainActivity is cast to Activity, so it must actually be an
        // Activity or this throws ClassCastException.
        final Activity activity = (Activity) StarsMainActivity.getContext();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle(title);
                        builder.setMessage(message);
                        
                        builder.setPositiveButton("はい", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onConfirmClickListener(1, selfid, listenerid);
                            }
                        });

                        builder.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onConfirmClickListener(0, selfid, listenerid);
                            }
                        });

                        // The dialog stays cancelable, so dismissing it with the back key or an
                        // outside tap closes it without any callback reaching native code.
                        builder.create().show();
                    }
                });
            }
        });
        th.start();
    }

    /**
     * Implemented natively; result is 1 for the positive button and 0 for the negative one.
     */
    public static native void onConfirmClickListener(int result, int selfId, int listenerId);

}
