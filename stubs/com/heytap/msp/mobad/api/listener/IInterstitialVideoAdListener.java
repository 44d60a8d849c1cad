/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): interstitial video callbacks. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onAdFailed(String msg);

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClose();

    void onAdClick();

    void onAdReady();

    void onVideoPlayComplete();
}
