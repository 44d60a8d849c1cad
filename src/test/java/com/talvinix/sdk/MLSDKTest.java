/*
 * Checks MLSDK's vibration, toast and activity lookup in a Robolectric activity. setUp clears
 * MLSDK's static fields before each test, so every test starts from the fresh activity placed in
 * UnityPlayer.currentActivity.
 */
package com.talvinix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MLSDKTest {
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = act;
        MLSDK.activity = null;
        // Cleared so that no value cached by an earlier test reaches this one.
        MLSDK.ChacheVb = null;
    }

    @Test
    public void vibratesForEachCall() {
        Vibrator vibrator = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        MLSDK.Vibrator(200, 1);
        // The shadow reports the length of the latest vibration, so the second call must replace
        // 200 with 500.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        MLSDK.Vibrator(500, 1);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void showsToast() {
        MLSDK.ShowToast("hello", 0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheFirstActivity() {
        assertSame(act, MLSDK.getActivity());
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // After UnityPlayer.currentActivity changes, the first activity is still returned, so
        // MLSDK keeps whatever it looked up first.
        assertSame(act, MLSDK.getActivity());
    }
}
