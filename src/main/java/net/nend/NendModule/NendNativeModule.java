/*
 * Builds one JavaScript-enabled WebView over the current activity from a bundled HTML asset, and
 * lets callers show, hide, reload or tear it down. Every method shares the static webview field
 * and does its view work in Runnables handed to runOnUiThread. Call create first, because the
 * other methods do nothing while the field is null. delete clears the field, so a later create
 * builds a fresh view.
 */
package net.nend.NendModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.zenrerix.starsbase.StarsMainActivity;
import jp.co.zenrerix.starsbase.adaptors.BaseAdaptor;

public class NendNativeModule  extends BaseAdaptor{
    /**
     * Holds the WebView built by create. It is null before create and after delete, and the other
     * methods test for that.
     */
    static private WebView webview = null;

    public static void create()
    {
        final Activity activity = (Activity)StarsMainActivity.getContext();
        runOnUiThread( new Runnable() {
            public void run() {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm =(WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                Display disp = wm.getDefaultDisplay();
                int screenWidth = disp.getWidth();
                int screenHeight = disp.getHeight();

                float margin = 0.09f;
                // The top offset is 9% of the screen height, so a screen 1920 px tall gives 172.8
                // px.
                float marginTop = screenHeight * margin;

                // The size is 80 by 60 density-independent units converted to pixels, so at
                // density 2.0 the view is 160 px wide and 120 px tall.
                int height = (int) (metrics.density * 60.0f);
                int width = (int) (metrics.density * 80.0f);

                //nend偏差補正。情報表示専用に固定する
                float adjustLeftNend = 0;

                // Because the adjustment is fixed at 0, the left edge is always 0 whatever the
                // density.
                float eleLeft = (metrics.density * adjustLeftNend);
                float eleTop = marginTop;
                webview = new WebView(activity.getApplicationContext());
                webview.getSettings().setJavaScriptEnabled(true);webview.loadUrl("file:///android_asset/nend_native_android.html");
                // The view starts hidden, so nothing appears until show is called.
                webview.setVisibility(View.INVISIBLE);
                webview.setVerticalScrollBarEnabled(false);
                webview.setHorizontalScrollBarEnabled(false);
                webview.setBackgroundColor(Color.TRANSPARENT);
                webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                webview.setX(eleLeft);
                webview.setY(eleTop);
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        // Each link the page navigates to goes to whatever activity handles
                        // ACTION_VIEW, and returning true stops the WebView from loading it
                        // itself.
                        return true;
                    }
                });
                activity.addContentView(webview,new ViewGroup.LayoutParams(width, height));
            }
        });
    }

    public static void delete()
    {
        if(webview != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // This check is repeated because delete may null the field between scheduling
                    // this Runnable and running it. The same holds in show, hide and reload.
                    if(webview == null) return;
                    webview.stopLoading();
                    webview.getSettings().setJavaScriptEnabled(false);
                    webview.setWebViewClient(null);
                    ((ViewGroup) webview.getParent()).removeView(webview);
                    webview.destroy();
                    webview = null;
                }
            });
        }
    }

    public static void show() {
        if(webview != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(webview == null) return;
                    webview.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void hide() {
        if(webview != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(webview == null) return;
                    webview.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void reload() {
        if(webview != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(webview == null) return;
                    webview.reload();
                }
            });
        }
    }
}
