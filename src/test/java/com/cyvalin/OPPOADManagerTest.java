/*
 * Drives the OPPOADManager plug-in in a Robolectric activity and checks what it shows and logs for
 * each kind of ad. The mobad ad classes read their inventory from the file named by system
 * property mobad.inventory when each posted request runs, so a test can swap the inventory before
 * calling idle(). The assertions read the mobad and OPPOAD log lines, Unity messages, toasts and
 * the views added to the activity. The manager is a singleton, so start() re-runs InitParams and
 * InitAdIds whenever a test needs a fresh activity.
 */
package com.cyvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvinix.sdk.MLSDK;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OPPOADManagerTest {
    /**
     * Titles for the five standard positions; the tests look for them, for example "Inter" in the
     * line logged for 464263 and "Banner" in the banner's view.
     */
    private static final String[] STANDARD = {
            "464262.title=Banner", "464263.title=Inter", "464264.title=InterVideo",
            "464265.title=Splash", "464266.title=Reward"};
    /**
     * Each native kind has two ids so that the fallback tests can leave the first unfilled; banner
     * entries carry an icon and interstitial entries an image.
     */
    private static final String[] NATIVE_BANNER_1 = {
            "464268.title=NB1", "464268.desc=D1", "464268.icon=http://localhost/1.png"};
    private static final String[] NATIVE_BANNER_2 = {
            "464593.title=NB2", "464593.desc=D2", "464593.icon=http://localhost/2.png"};
    private static final String[] NATIVE_INTER_1 = {
            "464267.title=NI1", "464267.desc=D1", "464267.image=http://localhost/1.png"};
    private static final String[] NATIVE_INTER_2 = {
            "464592.title=NI2", "464592.desc=D2", "464592.image=http://localhost/2.png"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<Activity> game;
    private Activity act;
    /**
     * The same instance serves every test, so any state it keeps carries over between tests.
     */
    private final OPPOADManager ads = OPPOADManager.getInstance();

    @Before
    public void setUp() throws IOException {
        start();
        // Requests read the file only when they run on the looper, so setting the property after
        // start() still reaches them.
        inventory(STANDARD, NATIVE_BANNER_1, NATIVE_BANNER_2, NATIVE_INTER_1, NATIVE_INTER_2);
    }

    @After
    public void tearDown() {
        // Cleared so a later test falls back to the default inventory path.
        System.clearProperty("mobad.inventory");
        game.destroy();
    }

    /**
     * Ends the game's last activity, starts a new one and sets the plug-in up in it, as Unity does.
     */
    private void start() {
        // Ends the previous activity so that only one game activity is alive when a fallback test
        // restarts inside its loop.
        if (game != null) {
            game.destroy();
        }
        game = Robolectric.buildActivity(Activity.class).setup();
        act = game.get();
        UnityPlayer.currentActivity = act;
        // MLSDK keeps the first activity it sees (see MLSDKTest), so it is cleared here to let it
        // pick up the new activity.
        MLSDK.activity = null;
        ads.InitParams(act);
        ads.InitAdIds();
    }

    /** Points the ad stand-in at an inventory of the given lines. */
    private void inventory(String[]... parts) throws IOException {
        // With no parts the file stays empty, and every request then fails with no fill.
        File file = tmp.newFile();
        for (String[] lines : parts) {
            Files.write(file.toPath(), Arrays.asList(lines), StandardOpenOption.APPEND);
        }
        System.setProperty("mobad.inventory", file.getPath());
    }

    private static void idle() {
        // Runs only the tasks that are due now; the splash dismissal, 3 s later, needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message, and ShadowLog keeps earlier lines until it is cleared.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    private String shownText(int id) {
        TextView view = act.findViewById(id);
        // Null means the overlay holding that view has been removed.
        return view == null ? null : view.getText().toString();
    }

    /** The standard banner's view in the content layout, or null. */
    private TextView shownBanner() {
        // Scans only the content layout's direct children and finds the banner by its text
        // "Banner", which BannerAd sets from the 464262 title when it loads.
        FrameLayout content = act.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && "Banner".contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void setupKeepsOneInstanceAndPicksEveryId() {
        assertSame(ads, OPPOADManager.getInstance());
        String[] ids = {"464268", "464593"};
        Set<String> picked = new HashSet<>();
        // With two ids, 100 uniform picks miss one with chance 2 × 0.5^100, so a miss points to a
        // biased pick.
        for (int i = 0; i < 100; i++) {
            picked.add(ads.GetRandomAdId(ids));
        }
        assertEquals(new HashSet<>(Arrays.asList(ids)), picked);
    }

    @Test
    public void splashClosesTheInterstitialAndIsDismissed() {
        ads.ShowInter(act);
        ads.ShowSplash(act);
        idle();
        assertTrue(logged("OPPOAD", "闪屏广告展示"));
        // Both calls run before idle(), so the interstitial's show line must not appear once the
        // splash has run.
        assertFalse(logged("mobad", "interstitial 464263 shows Inter"));
        // Three seconds reaches SplashAd.SHOW_MILLIS, when the dismiss callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(logged("OPPOAD", "闪屏广告消失"));
    }

    @Test
    public void bannerFillsTheBottomQuarterUntilHidden() {
        ads.ShowBanner(act);
        idle();
        TextView banner = shownBanner();
        assertNotNull(banner);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        // A quarter of the screen height, for example 200 px on an 800 px screen.
        assertEquals(act.getResources().getDisplayMetrics().heightPixels / 4, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);

        // No idle() is needed, because hiding takes effect at once and also makes the view
        // invisible.
        ads.HideBanner();
        assertNull(shownBanner());
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialsShowWhenReady() {
        ads.ShowInter(act);
        ads.ShowInterVideo(act);
        idle();
        assertTrue(logged("mobad", "interstitial 464263 shows Inter"));
        assertTrue(logged("mobad", "interstitial video 464264 plays InterVideo"));
    }

    @Test
    public void rewardVideoRewardsUnity() {
        ads.ShowVideo(act);
        idle();
        // The reward reaches Unity through UnitySendMessage, which the UnityPlayer class logs as
        // object.method(message) under tag Unity.
        assertTrue(logged("Unity", "CYVALINManager.onVideoRewardedCallback({\"code\":0})"));
    }

    @Test
    public void rewardVideoWithoutAdShowsToast() throws IOException {
        // An empty inventory makes the reward video request fail, so a toast is expected and no
        // Unity message.
        inventory();
        ads.ShowVideo(act);
        idle();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void nativeBannerRendersReportsClicksAndCloses() {
        ads.ShowNativeBanner(act, "464268");
        idle();
        // The first native banner's impression is logged only when its view is shown.
        assertTrue(logged("mobad", "native 464268 impression"));
        // A second banner replaces the first overlay, and its close button removes it.
        ads.ShowNativeBanner(act, "464268");
        idle();
        assertEquals("NB1", shownText(R.id.adTitle));
        assertEquals("D1", shownText(R.id.adDesc));
        // The log is cleared for each view, so each pass proves that its own click was reported.
        for (int id : new int[]{R.id.btnAd, R.id.imageView, R.id.bg}) {
            ShadowLog.clear();
            act.findViewById(id).performClick();
            assertTrue(logged("mobad", "native 464268 click"));
        }
        act.findViewById(R.id.closeAd).performClick();
        assertNull(act.findViewById(R.id.adTitle));
    }

    @Test
    public void nativeBannerFallsBackToTheSecondIdThenTheBanner() throws IOException {
        // The first id unfilled, without an icon, or invalid: the second id is shown.
        String[][] firstIds = {{}, {"464268.title=NB1"}, {"464268.title=NB1", "464268.icon=x", "464268.valid=false"}};
        for (String[] first : firstIds) {
            start();
            inventory(first, NATIVE_BANNER_2);
            ads.ShowNativeBanner(act, "464268");
            idle();
            assertEquals("NB2", shownText(R.id.adTitle));
        }
        start();
        // With neither native id filled, the standard banner is expected instead of a native
        // overlay.
        inventory(STANDARD);
        ads.ShowNativeBanner(act, "464268");
        idle();
        assertNull(act.findViewById(R.id.adTitle));
        assertNotNull(shownBanner());
    }

    @Test
    public void nativeInterRemovesBannersAndClosesIntoANativeBanner() {
        ads.ShowBanner(act);
        ads.ShowNativeBanner(act, "464268");
        idle();
        ads.ShowNativeInter(act, "464267");
        idle();
        assertTrue(logged("mobad", "native 464267 impression"));
        ads.ShowNativeInter(act, "464267");
        idle();
        // The native interstitial has removed both the standard banner and the native banner shown
        // before it.
        assertNull(shownBanner());
        assertEquals("NI1", shownText(R.id.adTitle));
        assertEquals("D1", shownText(R.id.adDesc));
        act.findViewById(R.id.bg).performClick();
        assertTrue(logged("mobad", "native 464267 click"));

        act.findViewById(R.id.closeAd).performClick();
        assertNull(act.findViewById(R.id.adTitle));
        // The native banner that follows the close is loaded by a posted request, so it appears
        // only after idle().
        idle();
        assertEquals("NB1", shownText(R.id.adTitle));
    }

    @Test
    public void nativeInterFallsBackToTheSecondIdThenTheInterstitial() throws IOException {
        // The first id unfilled, without an image, or invalid: the second id is shown.
        String[][] firstIds = {{}, {"464267.title=NI1"}, {"464267.title=NI1", "464267.image=x", "464267.valid=false"}};
        for (String[] first : firstIds) {
            start();
            inventory(first, NATIVE_INTER_2);
            ads.ShowNativeInter(act, "464267");
            idle();
            assertEquals("NI2", shownText(R.id.adTitle));
        }
        start();
        // With both native interstitial ids unfilled, the standard interstitial 464263 is expected
        // to show instead.
        inventory(STANDARD);
        ads.ShowNativeInter(act, "464267");
        idle();
        assertNull(act.findViewById(R.id.adTitle));
        assertTrue(logged("mobad", "interstitial 464263 shows Inter"));
    }
}
