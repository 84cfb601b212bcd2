/*
 * Robolectric tests of the AdMob, AdColony, AppLovin and Chartboost adaptors. Each test starts
 * StarsMainActivity at xhdpi and drives an adaptor's static methods. It then checks the views
 * added over the content, the AdMob log lines and the native callbacks logged under the GameNative
 * tag. Calls that hand work to the UI thread go through Ui.run, so their queued work has run
 * before the assertions.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jirbo.adcolony.AdColony;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import jp.co.zenrerix.starsbase.adaptors.AdAdColonyAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdAdMobAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdApplovinAdaptor;
import jp.co.zenrerix.starsbase.adaptors.AdChartboostAdaptor;

/** AdMob banners and interstitial, and the three rewarded videos. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private StarsMainActivity activity;

    @Before
    public void startActivity() {
        // xhdpi fixes density at 2.0, so the 50 dp height of AdSize.BANNER becomes the 100 px
        // checked below.
        RuntimeEnvironment.setQualifiers("+xhdpi");
        activity = Robolectric.buildActivity(StarsMainActivity.class).setup().get();
    }

    @Test
    public void bannersAreAddedOnceLoadedAndToggled() throws Exception {
        // Showing or hiding a banner before it is prepared must add no view.
        Ui.run(AdAdMobAdaptor::showTop);
        Ui.run(AdAdMobAdaptor::hideBottom);
        assertTrue(Ui.added(activity, AdView.class).isEmpty());

        Ui.run(() -> AdAdMobAdaptor.prepareAdMobBannerTop("top-unit"));
        Ui.run(() -> AdAdMobAdaptor.prepareAdMobBannerBottom("bottom-unit"));
        // A second prepare for the top position, with another unit, must neither add a third view
        // nor replace the first unit.
        Ui.run(() -> AdAdMobAdaptor.prepareAdMobBannerTop("other-unit"));
        List<AdView> banners = Ui.added(activity, AdView.class);
        assertEquals(2, banners.size());
        // Banners are expected in the order they were added, top first, each centred horizontally
        // at its own edge.
        int[] gravities = {Gravity.TOP | Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER};
        String[] units = {"top-unit", "bottom-unit"};
        for (int i = 0; i < 2; i++) {
            AdView banner = banners.get(i);
            assertEquals(units[i], banner.getAdUnitId());
            assertEquals(AdSize.BANNER, banner.getAdSize());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(100, params.height);
            assertEquals(gravities[i], params.gravity);
        }
        assertTrue(Ui.logs("AdAdMobAdaptor").containsAll(
                Arrays.asList("adViewTop onAdLoaded", "adViewBottom onAdLoaded")));

        Ui.run(AdAdMobAdaptor::hideTop);
        Ui.run(AdAdMobAdaptor::hideBottom);
        assertEquals(View.INVISIBLE, banners.get(0).getVisibility());
        assertEquals(View.INVISIBLE, banners.get(1).getVisibility());
        Ui.run(AdAdMobAdaptor::showTop);
        Ui.run(AdAdMobAdaptor::showBottom);
        assertEquals(View.VISIBLE, banners.get(0).getVisibility());
        assertEquals(View.VISIBLE, banners.get(1).getVisibility());
    }

    @Test
    public void interstitialCloseReportsToItsCallerAndLoadsTheNext() throws Exception {
        Ui.run(() -> AdAdMobAdaptor.prepareInterstitial("interstitial-unit"));
        Ui.run(() -> AdAdMobAdaptor.showInterstitial(7, 8));
        // Each close reports the two ints given to its own showInterstitial call, so 7,8 and then
        // 9,10.
        Ui.run(() -> AdAdMobAdaptor.showInterstitial(9, 10));

        assertEquals(Arrays.asList("AdAdMobAdaptor.onClosedInterstitial(7,8)",
                "AdAdMobAdaptor.onClosedInterstitial(9,10)"), Ui.nativeCalls());
        // Three AdMob log lines: one load at prepare plus one after each of the two closes, as the
        // test's name states.
        assertEquals(3, Ui.logs("AdMob").size());
    }

    @Test
    public void adColonyVideoReportsStartEndRewardAndClose() {
        assertTrue(AdAdColonyAdaptor.isReady());
        AdAdColonyAdaptor.show();
        assertEquals(Arrays.asList("AdAdColonyAdaptor.callbackAdMovieStart()",
                "AdAdColonyAdaptor.callbackAdMovieEnd()", "AdAdColonyAdaptor.callbackAdMovieReward(10)",
                "AdAdColonyAdaptor.callbackAdMovieClose()"), Ui.nativeCalls());

        // Reconfiguring AdColony leaves no video ready, and show then sends no further callback,
        // so the count stays at 4.
        AdColony.configure(activity, "", "app");
        assertFalse(AdAdColonyAdaptor.isReady());
        AdAdColonyAdaptor.show();
        assertEquals(4, Ui.nativeCalls().size());
    }

    @Test
    public void appLovinVideoReportsStartRewardEndAndClose() {
        // AppLovin needs init before it reports ready, and its reward comes before the end, unlike
        // AdColony and Chartboost.
        AdApplovinAdaptor.init();
        assertTrue(AdApplovinAdaptor.isReady());
        AdApplovinAdaptor.show();
        assertEquals(Arrays.asList("AdApplovinAdaptor.callbackAdMovieStart()",
                "AdApplovinAdaptor.callbackAdMovieReward(10)", "AdApplovinAdaptor.callbackAdMovieEnd()",
                "AdApplovinAdaptor.callbackAdMovieClose()"), Ui.nativeCalls());

        // One show uses up the video: afterwards isReady is false and show adds nothing.
        assertFalse(AdApplovinAdaptor.isReady());
        AdApplovinAdaptor.show();
        assertEquals(4, Ui.nativeCalls().size());
    }

    @Test
    public void chartboostVideoReportsStartEndRewardAndCloseThenCachesAgain() {
        assertTrue(AdChartboostAdaptor.isReady());
        AdChartboostAdaptor.show();
        assertEquals(Arrays.asList("AdChartboostAdaptor.callbackAdMovieStart()",
                "AdChartboostAdaptor.callbackAdMovieEnd()", "AdChartboostAdaptor.callbackAdMovieReward(10)",
                "AdChartboostAdaptor.callbackAdMovieClose()"), Ui.nativeCalls());

        // A show right after a finished one sends nothing, and the video is then cached again.
        // After the next show, isReady reports false once and true on the following call.
        AdChartboostAdaptor.show();
        assertEquals(4, Ui.nativeCalls().size());
        assertTrue(AdChartboostAdaptor.isReady());
        AdChartboostAdaptor.show();
        assertFalse(AdChartboostAdaptor.isReady());
        assertTrue(AdChartboostAdaptor.isReady());
    }
}
