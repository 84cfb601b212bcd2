/*
 * Builds one banner WebView that loads a bundled HTML asset, sizes it from screen density, adds it
 * hidden over the activity, and sends link taps to an external viewer. createAmoad must run first;
 * showAmoad, hideAmoad, reloadAmoad and deleteAmoad each check the shared adamoad field before
 * posting their Runnable and again inside it, and do nothing while it is null. deleteAmoad sets
 * the field back to null, so a later createAmoad starts fresh.
 */
package jp.co.zenrerix.starsbase.adaptors;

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

public class AdAmoadAdaptor extends BaseAdaptor {
    /**
     * Shared banner view: null until createAmoad's Runnable runs, and null again after
     * deleteAmoad's Runnable.
     */
    private static WebView adamoad = null;

    static public void createAmoad() {
        final Activity activity = (Activity) StarsMainActivity.getContext();

        runOnUiThread(new Runnable() {
            public void run() {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                Display disp = wm.getDefaultDisplay();
                int screenwidth = disp.getWidth();
                int screenheight = disp.getHeight();

                String filename;
                float banner_width;
                float banner_height = 50;

                // Picks the asset by the pixel width left after a 320dp strip. At density 2.0 and
                // 1080px wide, 1080 - 640 = 440 < 640 selects amoad_3 at 160dp; at 1440px wide,
                // 800 remains and amoad_1 at 320dp is used.
                if (screenwidth - (int) (320 * metrics.density) < 640) {
                    filename = "amoad_3";
                    banner_width = 160;
                } else {
                    filename = "amoad_1";
                    banner_width = 320;
                }

                // Converts dp to pixels with truncation: at density 3.0 the 160x50 banner becomes
                // 480x150 px.
                int realAdHeight = (int) (metrics.density * banner_height);
                int realAdWidth = (int) (metrics.density * banner_width);

                float adPosX = 0;
                // Places the top edge 9% down the screen in pixels, e.g. 1920 * 0.09 = 172.8; the
                // X offset of 0 stays 0 after scaling.
                float adPosY = screenheight * 0.09f;

                // The WebView gets the application context, while the activity is still used for
                // starting intents and adding the view.
                adamoad = new WebView(activity.getApplicationContext());
                adamoad.getSettings().setJavaScriptEnabled(true);
                adamoad.loadUrl("file:///android_asset/" + filename + ".html");

                // Starts hidden; only showAmoad makes it visible.
                adamoad.setVisibility(View.INVISIBLE);
                adamoad.setVerticalScrollBarEnabled(false);
                adamoad.setHorizontalScrollBarEnabled(false);
                adamoad.setBackgroundColor(Color.TRANSPARENT);
                adamoad.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                adamoad.setX(metrics.density * adPosX);
                adamoad.setY(adPosY);

                adamoad.setWebViewClient(new WebViewClient() {
                    // Every navigation the page attempts goes to an ACTION_VIEW intent instead of
                    // into the banner, and returning true stops the WebView from loading it
                    // itself.
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                });

                // Adds the banner on top of the existing content at the pixel size computed above;
                // its position comes from setX and setY, not from these layout params.
                activity.addContentView(adamoad, new ViewGroup.LayoutParams(realAdWidth, realAdHeight));
            }
        });
    }

    static public void deleteAmoad() {
        if (adamoad != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Rechecked inside the Runnable because an earlier queued deleteAmoad may have
                    // cleared the field after the outer check.
                    if (adamoad == null) return;
                    // Teardown order: stop loading, disable scripts and drop the client, then
                    // detach from the parent and destroy, and finally clear the field so the other
                    // methods become no-ops.
                    adamoad.stopLoading();
                    adamoad.getSettings().setJavaScriptEnabled(false);
                    adamoad.setWebViewClient(null);
                    ((ViewGroup) adamoad.getParent()).removeView(adamoad);
                    adamoad.destroy();
                    adamoad = null;
                }
            });
        }
    }

    static public void showAmoad() {
        if (adamoad != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (adamoad == null) return;
                    adamoad.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    static public void hideAmoad() {
        if (adamoad != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (adamoad == null) return;
                    adamoad.setVisibility(View.INVISIBLE);
                }
            });

        }
    }

    static public void reloadAmoad() {
        if (adamoad != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (adamoad == null) return;
                    adamoad.reload();
                }
            });

        }
    }
}
