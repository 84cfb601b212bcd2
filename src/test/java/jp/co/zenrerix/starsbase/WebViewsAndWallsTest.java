/*
 * Robolectric tests of the AMoAd and Nend web view ads, Adcrops, and the appli promotion wall and
 * trigger. The activity runs on a 400 x 800 dp screen at xhdpi, so pixel sizes are twice the dp
 * values. checkWebViewAd drives one web view ad through create, show, hide, reload, link and
 * delete. The other tests check started activities, popups, native callbacks and trigger views.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.view.APSDKAdView;

import net.adcrops.customize.activity.AdcropsCustomizeViewListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.zenrerix.starsbase.adaptors.AdAdcropsAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdAmoadAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdAppliPromotionWallAdaptor;
import net.nend.NendModule.NendNativeModule;

/** The AMoAd and Nend web views, Adcrops, and the appli promotion wall. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsAndWallsTest {
    private ActivityController<StarsMainActivity> controller;
    private StarsMainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void startActivity() {
        // 400 x 800 dp at density 2 makes the screen 800 x 1600 px, which sets the web views'
        // offset and selects the narrow AMoAd page.
        RuntimeEnvironment.setQualifiers("w400dp-h800dp-xhdpi");
        controller = Robolectric.buildActivity(StarsMainActivity.class).setup();
        activity = controller.get();
        shadowActivity = shadowOf(activity);
        // Drops the ranking service start recorded during setup.
        shadowActivity.getNextStartedService();
    }

    /** Runs one web view ad from create to delete: its page, size and place, switches, links. */
    private void checkWebViewAd(Runnable create, Runnable show, Runnable hide, Runnable reload,
            Runnable delete, String page, int width, int height) throws Exception {
        Ui.run(create);
        WebView view = Ui.added(activity, WebView.class).get(0);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("file:///android_asset/" + page, shadow.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
        assertEquals(0f, view.getX(), 0f);
        // The view is placed at the left edge, 9% down the 1600 px screen height (144 px), and
        // stays hidden until show.
        assertEquals(1600 * 0.09f, view.getY(), 0.01f);
        assertEquals(View.INVISIBLE, view.getVisibility());

        Ui.run(show);
        assertEquals(View.VISIBLE, view.getVisibility());
        Ui.run(hide);
        assertEquals(View.INVISIBLE, view.getVisibility());
        Ui.run(reload);
        // reload must reach the web view exactly once.
        assertEquals(1, shadow.getReloadInvocations());

        // Link taps are taken from the web view, which returns true, and are opened instead as an
        // ACTION_VIEW activity for the tapped URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/ad"));
        Intent link = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/ad", link.getDataString());

        // Calls queued before the delete runs find the view gone.
        Ui.post(delete);
        // delete, show, delete and reload stay queued until Ui.run idles the looper, then run in
        // that order, so the repeated delete must be harmless.
        Ui.post(show);
        Ui.post(delete);
        Ui.run(reload);
        // Once deleted, the view is destroyed; later show, reload and delete leave it hidden with
        // still only one reload.
        assertTrue(shadow.wasDestroyCalled());
        Ui.run(show);
        Ui.run(reload);
        Ui.run(delete);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void amoadBannerOnANarrowScreen() throws Exception {
        checkWebViewAd(AdAmoadAdaptor::createAmoad, AdAmoadAdaptor::showAmoad, AdAmoadAdaptor::hideAmoad,
                AdAmoadAdaptor::reloadAmoad, AdAmoadAdaptor::deleteAmoad, "amoad_3.html", 320, 100);
    }

    @Test
    public void amoadBannerOnAWideScreen() throws Exception {
        // At 800 dp wide, the AMoAd adaptor picks another page and a 640 px width, twice the
        // narrow one.
        RuntimeEnvironment.setQualifiers("w800dp-h800dp-xhdpi");
        Ui.run(AdAmoadAdaptor::createAmoad);
        WebView view = Ui.added(activity, WebView.class).get(0);
        assertEquals("file:///android_asset/amoad_1.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(640, view.getLayoutParams().width);
        Ui.run(AdAmoadAdaptor::deleteAmoad);
    }

    @Test
    public void nendNativeAd() throws Exception {
        checkWebViewAd(NendNativeModule::create, NendNativeModule::show, NendNativeModule::hide,
                NendNativeModule::reload, NendNativeModule::delete, "nend_native_android.html", 160, 120);
    }

    @Test
    public void adcropsShowsItsListAndPopsUpItsInterstitial() throws Exception {
        // Starting and stopping the Adcrops task opens no activity by itself.
        Ui.run(AdAdcropsAdaptor::startTask);
        Ui.run(AdAdcropsAdaptor::stopTask);
        assertNull(shadowActivity.getNextStartedActivity());

        // show opens the Adcrops list activity, and showInterstitial shows a popup window over the
        // app.
        Ui.run(AdAdcropsAdaptor::show);
        assertEquals(AdcropsCustomizeViewListActivity.class.getName(),
                shadowActivity.getNextStartedActivity().getComponent().getClassName());

        Ui.run(AdAdcropsAdaptor::showInterstitial);
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void wallStartsWithTheMediaIdAndReportsItsCloseOnceOnResume() throws Exception {
        // disp starts the AMoAd wall activity with the media id as the appKey extra and reports
        // nothing yet.
        Ui.run(() -> AdAppliPromotionWallAdaptor.disp("media-1", 5, 6));
        Intent wall = shadowActivity.getNextStartedActivity();
        assertEquals(AMoAdSdkWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("media-1", wall.getStringExtra("appKey"));
        assertTrue(Ui.nativeCalls().isEmpty());

        // The close is reported on the first resume after the wall, with the two ints given to
        // disp, and not again on a later resume.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(Arrays.asList("AdAppliPromotionWallAdaptor.onClosedAdAppliPromotionWall(5,6)"),
                Ui.nativeCalls());
    }

    @Test
    public void triggerIsMadeOncePerIdAndToggled() throws Exception {
        // A second dispTrigger with the same media and trigger ids must not add another view or
        // change the first one's place and size.
        Ui.run(() -> AdAppliPromotionWallAdaptor.dispTrigger("media-1", "trigger-1", 10, 20, 201, 100));
        Ui.run(() -> AdAppliPromotionWallAdaptor.dispTrigger("media-1", "trigger-1", 30, 40, 50, 50));
        List<APSDKAdView> triggers = Ui.added(activity, APSDKAdView.class);
        assertEquals(1, triggers.size());
        APSDKAdView trigger = triggers.get(0);
        Map<String, String> params = new HashMap<>();
        params.put("app_key", "media-1");
        params.put("trigger_key", "trigger-1");
        params.put("ad_type", "Trigger");
        params.put("trigger_fail_image", "aplpro_trigger_failure.png");
        // The SDK is given the size in dp: the pixel size is halved at density 2 and rounded up,
        // so 201 px gives 100.5, sent as 101, and 100 px gives 50.
        params.put("AdView_width_dp", "101");
        params.put("AdView_height_dp", "50");
        assertEquals(params, trigger.getParams());
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) trigger.getLayoutParams();
        // The layout keeps the pixel values as passed: left and top margins 10 and 20, width 201
        // and height 100.
        assertEquals(Arrays.asList(10, 20, 201, 100),
                Arrays.asList(layout.leftMargin, layout.topMargin, layout.width, layout.height));

        // The trigger is found again by its media and trigger ids to hide and show it.
        Ui.run(() -> AdAppliPromotionWallAdaptor.hideTrigger("media-1", "trigger-1"));
        assertEquals(View.INVISIBLE, trigger.getVisibility());
        Ui.run(() -> AdAppliPromotionWallAdaptor.showTrigger("media-1", "trigger-1"));
        assertEquals(View.VISIBLE, trigger.getVisibility());
    }
}
