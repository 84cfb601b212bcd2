/*
 * Robolectric tests of the FiveAd plugin and its interstitials, which are keyed by int ids. A
 * fresh StarsMainActivity is set up before each test. Each test then initializes the plugin,
 * registers a slot under an id with put, and checks states, sound switches and the plugin
 * callbacks logged under GameNative.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.FiveAdState;
import com.elvovia.ad.cocos2dx.FiveAdCocos2dxInterstitial;
import com.elvovia.ad.cocos2dx.FiveAdCocos2dxPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The FiveAd cocos2d-x plugin and its interstitials. */
@RunWith(RobolectricTestRunner.class)
public class FiveAdTest {

    @Before
    public void startActivity() {
        Robolectric.buildActivity(StarsMainActivity.class).setup();
    }

    @Test
    public void initializeTakesTheChosenFormatsAndSwitches() {
        FiveAdCocos2dxPlugin.initialize("app-1", false, true, true);
        // With these arguments, the first FiveAd log line must list only the portrait interstitial
        // format, with isTest=true.
        assertEquals("initialize appId=app-1 formats=[INTERSTITIAL_PORTRAIT] isTest=true",
                Ui.logs("FiveAd").get(0));

        FiveAdCocos2dxPlugin.enableLoading(false);
        FiveAdCocos2dxPlugin.enableSound(false);
        assertFalse(FiveAdCocos2dxPlugin.isLoadingEnabled());
        assertFalse(FiveAdCocos2dxPlugin.isSoundEnabled());
        FiveAdCocos2dxPlugin.enableLoading(true);
        FiveAdCocos2dxPlugin.enableSound(true);
        assertTrue(FiveAdCocos2dxPlugin.isLoadingEnabled());
        assertTrue(FiveAdCocos2dxPlugin.isSoundEnabled());
    }

    @Test
    public void interstitialLoadsShowsAndIsRemoved() {
        FiveAdCocos2dxPlugin.initialize("app-1", true, true, false);
        FiveAdCocos2dxInterstitial.put(7, "slot-1");
        FiveAdCocos2dxInterstitial.loadAd(7);
        // loadAd completes within the call, so the state is already LOADED.
        assertEquals(FiveAdState.LOADED.toInt(), FiveAdCocos2dxInterstitial.getState(7));
        assertTrue(FiveAdCocos2dxInterstitial.isSoundEnabled(7));
        // Sound is switched per ad: turning it off for id 7 leaves the plugin-wide switch on.
        FiveAdCocos2dxInterstitial.enableSound(7, false);
        assertFalse(FiveAdCocos2dxInterstitial.isSoundEnabled(7));
        assertTrue(FiveAdCocos2dxPlugin.isSoundEnabled());

        // show returns true and, within the call, reports load, start, view-through and close for
        // id 7 in that order.
        assertTrue(FiveAdCocos2dxInterstitial.show(7));
        assertEquals(Arrays.asList("FiveAdCocos2dxPlugin.onFiveAdLoad(7)", "FiveAdCocos2dxPlugin.onFiveAdStart(7)",
                "FiveAdCocos2dxPlugin.onFiveAdViewThrough(7)", "FiveAdCocos2dxPlugin.onFiveAdClose(7)"),
                Ui.nativeCalls());

        // After remove, id 7 is unknown. Load and enableSound change nothing, the state is ERROR,
        // show returns false, sound reads false and no callback is added.
        FiveAdCocos2dxInterstitial.remove(7);
        FiveAdCocos2dxInterstitial.loadAd(7);
        FiveAdCocos2dxInterstitial.enableSound(7, true);
        assertEquals(FiveAdState.ERROR.toInt(), FiveAdCocos2dxInterstitial.getState(7));
        assertFalse(FiveAdCocos2dxInterstitial.show(7));
        assertFalse(FiveAdCocos2dxInterstitial.isSoundEnabled(7));
        assertEquals(4, Ui.nativeCalls().size());
    }

    @Test
    public void loadWithLoadingOffReportsAnError() {
        FiveAdCocos2dxPlugin.initialize("app-1", true, false, false);
        // With loading switched off, loadAd reports error code 1 for id 8 and leaves it in ERROR,
        // so it cannot be shown.
        FiveAdCocos2dxPlugin.enableLoading(false);
        FiveAdCocos2dxInterstitial.put(8, "slot-2");
        FiveAdCocos2dxInterstitial.loadAd(8);
        assertEquals(FiveAdState.ERROR.toInt(), FiveAdCocos2dxInterstitial.getState(8));
        assertFalse(FiveAdCocos2dxInterstitial.show(8));
        assertEquals(Arrays.asList("FiveAdCocos2dxPlugin.onFiveAdError(8,1)"), Ui.nativeCalls());
    }
}
