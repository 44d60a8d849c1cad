/* Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): a native ad's image file. */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
