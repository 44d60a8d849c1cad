/*
 * Shows a short toast with the given text on the activity's UI thread, so it can be called from
 * the thread that Unity calls the plug-in on.
 */
package com.unity3d.player;

import android.app.Activity;
import android.widget.Toast;

public class TToast {
    public static void show(Activity act, String msg) {
        act.runOnUiThread(() -> Toast.makeText(act, msg, Toast.LENGTH_SHORT).show());
    }
}
