/*
 * Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): a native ad. Beside the
 * title, the inventory gives <id>.desc, and the URLs <id>.icon and <id>.image (no key, no such
 * file); <id>.valid=false makes the ad invalid. Clicks are logged, and impressions on a view
 * that is shown.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class NativeAd extends BaseAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> listener.onAdSuccess(Collections.singletonList(new Data())),
                (code, msg) -> listener.onAdFailed(new NativeAdError(code, msg)));
    }

    /** The ad as the inventory gave it at the request that made it. */
    private class Data implements INativeAdData {
        private final Properties ad = inventory;

        private String get(String key) {
            return ad.getProperty(posId + "." + key);
        }

        private List<INativeAdFile> files(String key) {
            String url = get(key);
            return url == null ? Collections.emptyList() : Collections.singletonList(() -> url);
        }

        @Override
        public boolean isAdValid() {
            return !"false".equals(get("valid"));
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return files("icon");
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return files("image");
        }

        @Override
        public String getTitle() {
            return get("title");
        }

        @Override
        public String getDesc() {
            return get("desc");
        }

        @Override
        public void onAdShow(View view) {
            if (view != null && view.isShown()) {
                Log.i(TAG, "native " + posId + " impression");
            }
        }

        @Override
        public void onAdClick(View view) {
            Log.i(TAG, "native " + posId + " click");
        }
    }
}
