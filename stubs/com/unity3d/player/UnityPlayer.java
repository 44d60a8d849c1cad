/*
 * Stand-in for Unity's UnityPlayer (the Unity engine is the host and is not rebuilt here): it holds
 * the activity that the game runs in and logs each message sent to a Unity object under tag Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}
