/*
 * Plays the Unity game's part, as the game's scripts call the plug-in, and prints the plug-in's
 * log lines. Ads come from stubs/ads.properties, or the file that -Dmobad.inventory=... names.
 * Run: mvn test -Dtest=UnityGameExample
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvalin.OPPOADManager;
import com.talvinix.sdk.MLSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = act;

        OPPOADManager ads = OPPOADManager.getInstance();
        ads.InitParams(act);
        ads.InitAdIds();
        ads.ShowSplash(act);
        run(Duration.ofSeconds(3));
        ads.ShowBanner(act);
        run(Duration.ZERO);
        ads.ShowNativeBanner(act, "464268");
        run(Duration.ZERO);
        ads.ShowNativeInter(act, "464267");
        run(Duration.ZERO);
        ads.ShowInter(act);
        run(Duration.ZERO);
        ads.ShowInterVideo(act);
        run(Duration.ZERO);
        ads.ShowVideo(act);
        run(Duration.ZERO);
        MLSDK.Vibrator(200, 1);
        MLSDK.ShowToast("Hello from Unity", 0);
        run(Duration.ZERO);
    }

    /** Lets the main looper run what is due within the given time. */
    private static void run(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
