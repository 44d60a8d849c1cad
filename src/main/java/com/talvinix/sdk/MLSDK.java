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

		if(MLSDK.ChacheVb!=null){
            MLSDK.ChacheVb.vibrate(interval);
            return;
        }

        MLSDK.ChacheVb = (Vibrator) MLSDK.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (MLSDK.ChacheVb != null) {
            MLSDK.ChacheVb.vibrate(interval);
        }
    }

	public static void ShowToast(String msg,int isLong) {
        Log.d("提示信息:",msg);
        TToast.show(MLSDK.getActivity(), msg);
    }
}
