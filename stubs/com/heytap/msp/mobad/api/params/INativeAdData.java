/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): one native ad to render. */
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    boolean isAdValid();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    String getTitle();

    String getDesc();

    /** Reports the impression of the ad shown in the view. */
    void onAdShow(View view);

    /** Reports a click on the view that shows the ad. */
    void onAdClick(View view);
}
