/*
 * Robolectric tests of UtilImpl's static helpers at 420dpi: network and package checks, URL
 * viewing, and the Twitter, Facebook and LINE shares with and without an image. They also cover ad
 * heights in pixels, the app name, file removal and the save-data reset. Each test runs against a
 * freshly set-up StarsMainActivity, and calls that hand work to the UI thread go through Ui.run.
 * Started activities, toasts and files are then read back through the Robolectric shadows.
 */
package jp.co.zenrerix.starsbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

/** UtilImpl's share and device helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilImplTest {
    private StarsMainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void startActivity() {
        // 420dpi gives a density of 420 / 160 = 2.625, which the ad height test relies on.
        RuntimeEnvironment.setQualifiers("+420dpi");
        activity = Robolectric.buildActivity(StarsMainActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
        // Takes the service start made during setup off the queue.
        shadowActivity.getNextStartedService();
    }

    /**
     * Registers a package with the shadow package manager, which is where isInstalled and the
     * share helpers look for the target app.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Writes a small file under the app's files dir to act as the image; each copy the helpers
     * make is compared byte for byte against it.
     */
    private File screenshot() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return image;
    }

    /**
     * Every image share copies to screenshot/sns_ss.png under the external files dir, the same
     * file AppTest expects startup to delete.
     */
    private void assertCopied(File image, File copy) throws Exception {
        assertEquals(new File(activity.getExternalFilesDir(null), "screenshot/sns_ss.png"), copy);
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void networkIsUsableOnlyWhenTheActiveNetworkIsConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only an active network in the CONNECTED state counts; a disconnected network or none at
        // all gives false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(UtilImpl.isEnableUseNetwork());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(UtilImpl.isEnableUseNetwork());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(UtilImpl.isEnableUseNetwork());
    }

    @Test
    public void isInstalledKnowsInstalledPackages() {
        install("com.example.game");
        assertTrue(UtilImpl.isInstalled("com.example.game"));
        assertFalse(UtilImpl.isInstalled("com.example.missing"));
    }

    @Test
    public void execByUrlViewsTheUrl() throws Exception {
        // execByURL must start an ACTION_VIEW intent for exactly the given URL.
        Ui.run(() -> UtilImpl.execByURL("https://example.com/page"));
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/page"), intent.getData());
    }

    @Test
    public void sharesOpenTheirAppsWithTheEncodedMessage() throws Exception {
        install("com.twitter.android");
        install("com.facebook.katana");
        install("jp.naver.line.android");
        // Twitter and LINE both get the message, a newline and the URL, joined and URL-encoded as
        // UTF-8 into their own scheme.
        String encoded = URLEncoder.encode("ハイスコア 100\nhttps://example.com", "UTF-8");

        Ui.run(() -> UtilImpl.execTweet("ハイスコア 100", "https://example.com"));
        Intent tweet = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        assertEquals("twitter://post?message=" + encoded, tweet.getDataString());

        Ui.run(() -> UtilImpl.execLine("ハイスコア 100", "https://example.com"));
        Intent line = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, line.getAction());
        assertEquals("line://msg/text/" + encoded, line.getDataString());

        Ui.run(() -> UtilImpl.execFacebook("ハイスコア 100", "https://example.com"));
        assertFacebookChooser(shadowActivity.getNextStartedActivity());
    }

    /**
     * Facebook gets a chooser titled share whose ACTION_SEND intent is aimed at the Facebook
     * package and carries only the URL as plain text; the message is not sent.
     */
    private static void assertFacebookChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://example.com", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.facebook.katana", send.getPackage());
    }

    /**
     * With no share app installed, each helper shows a toast naming the missing app and starts no
     * activity.
     */
    @Test
    public void sharesWithoutTheirAppShowAToast() throws Exception {
        Ui.run(() -> UtilImpl.execTweet("m", "u"));
        assertEquals("Twitterアプリがインストールされていないため投稿できません", ShadowToast.getTextOfLatestToast());
        Ui.run(() -> UtilImpl.execFacebook("m", "u"));
        assertEquals("Facebookアプリがインストールされていないため投稿できません", ShadowToast.getTextOfLatestToast());
        Ui.run(() -> UtilImpl.execLine("m", "u"));
        assertEquals("Lineアプリがインストールされていないため投稿できません", ShadowToast.getTextOfLatestToast());
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void tweetWithImageSendsTheTextAndTheCopiedImage() throws Exception {
        File image = screenshot();
        Ui.run(() -> UtilImpl.execTweetWithImage("score", "https://example.com", image.getPath()));

        ShadowActivity.IntentForResult started = shadowActivity.getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_SEND, started.intent.getAction());
        assertEquals("image/png", started.intent.getType());
        assertEquals("score\nhttps://example.com", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = started.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertCopied(image, new File(stream.getPath()));
    }

    @Test
    public void facebookWithImageCopiesTheImageAndSharesTheUrl() throws Exception {
        // With an image, Facebook still gets only the URL through the same chooser, but the image
        // is copied all the same.
        install("com.facebook.katana");
        File image = screenshot();
        Ui.run(() -> UtilImpl.execFacebookWithImage("score", "https://example.com", image.getPath()));

        assertCopied(image, new File(activity.getExternalFilesDir(null), "screenshot/sns_ss.png"));
        assertFacebookChooser(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void lineWithImageViewsTheCopiedImage() throws Exception {
        install("jp.naver.line.android");
        File image = screenshot();
        Ui.run(() -> UtilImpl.execLineWithImage("score", "https://example.com", image.getPath()));

        // LINE's image share is started for result with request code 100 and views its image
        // scheme followed by the copy's file path.
        ShadowActivity.IntentForResult started = shadowActivity.getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        File copy = new File(activity.getExternalFilesDir(null), "screenshot/sns_ss.png");
        assertEquals("line://msg/image/" + copy.getPath(), started.intent.getDataString());
        assertCopied(image, copy);
    }

    @Test
    public void adHeightsAreDpInPixels() {
        // Heights come back in pixels, so the expected 131 and 197 are dp values scaled by the
        // 2.625 density and turned into whole pixels.
        assertEquals(2.625f, activity.getResources().getDisplayMetrics().density, 0f);
        assertEquals(131, UtilImpl.getAdBannerHeight());
        assertEquals(197, UtilImpl.getAdIconHeight());
    }

    @Test
    public void appNameIsTheAppNameString() {
        assertEquals("Game", UtilImpl.getAppName());
    }

    @Test
    public void removeFileDeletesIt() throws Exception {
        File file = screenshot();
        // removeFile takes a path string and deletes that file.
        UtilImpl.removeFile(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void resetSaveDataEmptiesTheGamePreferences() {
        // resetsavedata must clear every key of Cocos2dxPrefsFile, not only the one written here.
        SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        prefs.edit().putInt("highscore", 100).commit();
        UtilImpl.resetsavedata();
        assertTrue(prefs.getAll().isEmpty());
    }
}
