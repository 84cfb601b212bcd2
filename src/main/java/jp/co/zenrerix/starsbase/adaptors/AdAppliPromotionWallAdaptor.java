/*
 * Connects native callers to the AMoAd SDK's app-promotion wall and to its image trigger views.
 * disp registers a resume listener on StarsMainActivity and then opens the wall activity. When the
 * activity resumes, the native onClosedAdAppliPromotionWall receives the caller's selfid and
 * listenerid. dispTrigger creates at most one trigger view per triggerId and stores it in the
 * shared viewMap. showTrigger and hideTrigger only change the visibility of a view already in that
 * map. All map access happens inside runnables handed to runOnUiThread.
 */
package jp.co.zenrerix.starsbase.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.view.APSDKAdView;

import java.util.HashMap;
import java.util.Map;

import jp.co.zenrerix.starsbase.StarsMainActivity;

public class AdAppliPromotionWallAdaptor extends BaseAdaptor {

    private static final String TAG = "AdAppliPromotionWallAdaptor";

    /**
     * Trigger views keyed by triggerId; entries are only added, never removed, so a created view
     * stays attached.
     */
    private static Map<String, APSDKAdView> viewMap = new HashMap<String, APSDKAdView>();

    /**
     * Only logs; the mediaId is not stored.
     */
    public static void prepare(String mediaId) {
        BaseAdaptor.trace(TAG, "prepare mediaId=" + mediaId);
    }

    public static void disp(final String mediaId, final int selfid, final int listenerid) {
        BaseAdaptor.trace(TAG, "disp mediaId=" + mediaId);

        final Activity activity = (Activity) StarsMainActivity.getContext();

        runOnUiThread(new Runnable() {
            public void run() {
                StarsMainActivity starsActivity = (StarsMainActivity) activity;
                // Registered before startActivity so it is in place when this activity resumes
                // after the wall closes.
                starsActivity.setOnResumeListener(new StarsMainActivity.OnResumeListener() {
                    @Override
                    public void onResume() {
                        trace(TAG, "wall closed.");
                        onClosedAdAppliPromotionWall(selfid, listenerid);
                    }
                });

                Intent intent = new Intent(activity, AMoAdSdkWallActivity.class);
                // The wall activity receives the media id under the extra key appKey.
                intent.putExtra("appKey", mediaId);
                activity.startActivity(intent);
            }
        });
    }

    public static void dispTrigger(final String mediaId, final String triggerId, final int x, final int y, final int width, final int height) {
        BaseAdaptor.trace(TAG, "dispTrigger mediaId=" + mediaId + " triggerId=" + triggerId + " x=" + x + " y=" + y + " width=" + width + " height=" + height);

        final Activity activity = (Activity) StarsMainActivity.getContext();

        runOnUiThread(new Runnable() {
            public void run() {
                APSDKAdView view = viewMap.get(triggerId);

                // A repeated dispTrigger with the same triggerId does nothing, even if the
                // position, size or mediaId differ.
                if (view == null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("app_key", mediaId);
                    params.put("trigger_key", triggerId);
                    params.put("ad_type", "Trigger");
                    params.put("trigger_fail_image", "aplpro_trigger_failure.png");

                    float density = activity.getResources().getDisplayMetrics().density;
                    // Converts the pixel size to dp and rounds to nearest: 301 px at density 2.0
                    // gives 150.5 + 0.5, which becomes 151.
                    int widthDp = (int) (width / density + 0.5f);
                    int heightDp = (int) (height / density + 0.5f);
                    params.put("AdView_width_dp", String.valueOf(widthDp));
                    params.put("AdView_height_dp", String.valueOf(heightDp));

                    view = AMoAdSdk.createImgTrigger(params, activity);

                    // The view itself is laid out at the original pixel size, with x and y as top
                    // and left margins from the top-left corner.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            width, height);
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.setMargins(x, y, 0, 0);

                    activity.addContentView(view, layoutParams);

                    viewMap.put(triggerId, view);
                }
            }
        });
    }

    public static void showTrigger(String mediaId, final String triggerId) {
        BaseAdaptor.trace(TAG, "showTrigger mediaId=" + mediaId + " triggerId=" + triggerId);

        runOnUiThread(new Runnable() {
            public void run() {
                APSDKAdView view = viewMap.get(triggerId);
                // Does nothing if dispTrigger has not yet created a view for this triggerId;
                // mediaId is only logged.
                if (view != null) view.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideTrigger(String mediaId, final String triggerId) {
        BaseAdaptor.trace(TAG, "hideTrigger mediaId=" + mediaId + " triggerId=" + triggerId);

        runOnUiThread(new Runnable() {
            public void run() {
                APSDKAdView view = viewMap.get(triggerId);
                if (view != null) view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Native callback, called from the resume listener set in disp.
     */
    public static native void onClosedAdAppliPromotionWall(int selfId, int listenerId);

}
