/*
 * Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): a reward video ad, which
 * plays through at once when shown and then rewards the player.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends BaseAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity act, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        request(listener::onAdSuccess, listener::onAdFailed);
    }

    public void showAd() {
        post(() -> {
            long start = SystemClock.elapsedRealtime();
            Log.i(TAG, "reward video " + posId + " plays " + title());
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(SystemClock.elapsedRealtime() - start);
        });
    }
}
