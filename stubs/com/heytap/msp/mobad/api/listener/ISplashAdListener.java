/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): splash ad callbacks. */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow(String extra);

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdDismissed();

    void onAdShow();
}
