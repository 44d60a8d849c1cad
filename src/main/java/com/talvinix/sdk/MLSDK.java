/*
 * Static helpers used from the Unity side. They take the current Activity from UnityPlayer the
 * first time it is needed, look up the system vibrator once and cache it, and log a message before
 * showing it through TToast.
 */
package com.talvinix.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.unity3d.player.TToast;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

public class MLSDK {
    public static Activity activity;
    public static final String TAG = "MLSDK";
    public static Vibrator ChacheVb;

    /**
     * The activity is cached on the first call, so later calls return that first activity even if
     * UnityPlayer.currentActivity changes.
     */
    public static Activity getActivity() {
        if (MLSDK.activity == null) {
            activity = UnityPlayer.currentActivity;
            return MLSDK.activity;
        }
        return MLSDK.activity;
    }


	public static void Vibrator(long interval,int count){
        // count pulses of interval ms, an interval apart; at least one
        long[] pattern = new long[Math.max(count, 1) * 2];
        Arrays.fill(pattern, interval);
        pattern[0] = 0;

		if(MLSDK.ChacheVb!=null){
            MLSDK.ChacheVb.vibrate(pattern, -1);
            return;
        }

        MLSDK.ChacheVb = (Vibrator) MLSDK.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (MLSDK.ChacheVb != null) {
            MLSDK.ChacheVb.vibrate(pattern, -1);
        }
    }

	public static void ShowToast(String msg,int isLong) {
        Log.d("提示信息:",msg);
        TToast.show(MLSDK.getActivity(), msg);
    }
}
