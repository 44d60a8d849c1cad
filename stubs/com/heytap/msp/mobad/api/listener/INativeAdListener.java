/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): native ad callbacks. */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    void onAdError(NativeAdError error, INativeAdData data);

    void onAdSuccess(List<INativeAdData> list);

    void onAdFailed(NativeAdError error);
}
