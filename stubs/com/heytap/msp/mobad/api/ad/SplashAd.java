/*
 * Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): a splash ad, requested when
 * it is made. A splash that shows is dismissed 3 s later.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends BaseAd {
    static final long SHOW_MILLIS = 3000;

    public SplashAd(Activity act, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        request(() -> {
            Log.i(TAG, "splash " + posId + " shows " + title());
            listener.onAdShow();
            postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        }, listener::onAdFailed);
    }
}
