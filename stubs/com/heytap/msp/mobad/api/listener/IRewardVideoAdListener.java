/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): reward video callbacks. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playedMillis);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdClick(long playedMillis);

    void onAdFailed(String msg);

    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onReward(Object... args);
}
