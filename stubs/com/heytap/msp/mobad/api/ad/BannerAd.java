/*
 * Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): a banner ad, whose view shows
 * the ad's title once it has loaded.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BaseAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity act, String posId) {
        super(posId);
        view = new TextView(act);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        request(() -> {
            view.setText(title());
            listener.onAdReady();
            listener.onAdShow();
        }, (code, msg) -> listener.onAdFailed(code, msg));
    }
}
