/*
 * Robolectric tests of StarsMainActivity itself: what its setup starts and deletes, the SDK calls
 * across its lifecycle, its one-shot resume listener, the back-key exit prompt, plain key
 * dispatch, the review prompt and the Dialog confirm. Buttons are pressed through click, which
 * idles the main looper so the click's posted work runs before the checks. Native callbacks are
 * read from the GameNative log.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.zenrerix.starsbase.ranking.RankPlatService;

/** The activity's start, its resume listener, exit, the review prompt and Dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Built but not started; each test moves it through the lifecycle itself with setup, pause,
     * resume, stop and destroy.
     */
    private final ActivityController<StarsMainActivity> controller =
            Robolectric.buildActivity(StarsMainActivity.class);

    @Test
    public void startShowsTheGameViewStartsRankingAndDeletesTheOldScreenshot() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The file the share helpers copy images to; creating it first lets the test prove that
        // startup deletes it.
        File screenshot = new File(app.getExternalFilesDir(null), "screenshot/sns_ss.png");
        screenshot.getParentFile().mkdirs();
        assertTrue(screenshot.createNewFile());

        StarsMainActivity activity = controller.setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Setup must have started the ranking service.
        assertEquals(RankPlatService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertFalse(screenshot.exists());

        controller.pause().stop().destroy();
        // Only the ad and tracking SDK tags are kept, and Chartboost's cacheRewardedVideo lines
        // are dropped, so the list holds just the lifecycle calls from create through destroy in
        // order.
        List<String> sdkCalls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.matches("AdColony|Chartboost|EasyTracker|UnityAds|ImobileSdkAd")
                    && !item.msg.startsWith("cacheRewardedVideo")) {
                sdkCalls.add(item.tag + " " + item.msg);
            }
        }
        // Unity Ads is pointed at the activity only on resume, after AdColony and Chartboost have
        // resumed.
        assertEquals(Arrays.asList(
                "AdColony configure version:1.0,store:google YOUR_ADCOLONY_APP_ID [YOUR_ADCOLONY_ZONE_ID]",
                "Chartboost startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE",
                "Chartboost onCreate",
                "EasyTracker activityStart jp.co.zenrerix.starsbase.StarsMainActivity", "Chartboost onStart",
                "AdColony resume", "Chartboost onResume",
                "UnityAds changeActivity jp.co.zenrerix.starsbase.StarsMainActivity",
                "AdColony pause", "Chartboost onPause",
                "EasyTracker activityStop jp.co.zenrerix.starsbase.StarsMainActivity", "Chartboost onStop",
                "Chartboost onDestroy", "ImobileSdkAd activityDestory"), sdkCalls);
    }

    @Test
    public void resumeListenerRunsOnceOnTheNextResume() {
        StarsMainActivity activity = controller.setup().get();
        int[] runs = {0};
        // Setting the listener must not run it; it runs on the next resume and is then dropped, so
        // a second resume leaves the count at 1.
        activity.setOnResumeListener(() -> runs[0]++);
        assertEquals(0, runs[0]);

        controller.pause().resume();
        assertEquals(1, runs[0]);
        controller.pause().resume();
        assertEquals(1, runs[0]);
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        StarsMainActivity activity = controller.setup().get();

        // The back key is consumed and opens a non-cancelable exit prompt, so only its buttons
        // close it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("アプリを終了しますか?", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button closes the prompt and leaves the activity running; the positive one
        // below finishes it.
        click(dialog, DialogInterface.BUTTON_NEGATIVE, "いいえ");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE, "はい");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherKeysReachTheFocusedView() {
        StarsMainActivity activity = controller.setup().get();
        View view = new View(activity);
        view.setFocusableInTouchMode(true);
        activity.addContentView(view, new ViewGroup.LayoutParams(10, 10));
        // Idling lets the added view attach before it asks for focus.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(view.requestFocus());
        int[] keys = {0};
        // The listener records the key and returns true for any non-zero code, so a true dispatch
        // result shows the key reached the view.
        view.setOnKeyListener((v, keyCode, event) -> (keys[0] = keyCode) != 0);

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(KeyEvent.KEYCODE_ENTER, keys[0]);
    }

    @Test
    public void backPressFinishesWhenChartboostDoesNotTakeIt() {
        StarsMainActivity activity = controller.setup().get();
        // With no Chartboost view to dismiss, onBackPressed must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewPromptReportsPositiveAndNegativeButNotNeutral() throws Exception {
        controller.setup();
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL};
        // The same prompt is opened once per button. Positive must report 1, negative 2 and
        // neutral nothing, so only two callbacks are expected.
        for (int button : buttons) {
            Ui.run(StarsMainActivity::showNativeAlert);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("遊んでくれてありがとうございます！"));
            click(dialog, button, null);
        }
        assertEquals(Arrays.asList("StarsMainActivity.NativeAlertCallback(1)",
                "StarsMainActivity.NativeAlertCallback(2)"), Ui.nativeCalls());
    }

    @Test
    public void confirmSendsYesAsOneAndNoAsZero() throws Exception {
        controller.setup();
        // Yes reports 1 and no reports 0, each followed unchanged by the two ints passed to
        // showConfirm.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Ui.run(() -> Dialog.showConfirm("title", "message", 3, 4));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("title", shadowOf(dialog).getTitle().toString());
            assertEquals("message", shadowOf(dialog).getMessage().toString());
            click(dialog, button, button == DialogInterface.BUTTON_POSITIVE ? "はい" : "いいえ");
        }
        assertEquals(Arrays.asList("Dialog.onConfirmClickListener(1,3,4)",
                "Dialog.onConfirmClickListener(0,3,4)"), Ui.nativeCalls());
    }

    /**
     * Checks the button text only when a label is given, presses the button, then idles the main
     * looper so the click's posted work has run.
     */
    private static void click(AlertDialog dialog, int button, String label) {
        if (label != null) {
            assertEquals(label, dialog.getButton(button).getText().toString());
        }
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
