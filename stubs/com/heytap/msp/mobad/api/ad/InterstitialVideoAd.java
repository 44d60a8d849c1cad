/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): an interstitial video ad. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends BaseAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity act, String posId, IInterstitialVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        request(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        post(() -> {
            Log.i(TAG, "interstitial video " + posId + " plays " + title());
            listener.onAdShow();
            listener.onVideoPlayComplete();
        });
    }
}
