/*
 * Stand-in for the heytap mobad SDK (an ad service, not rebuilt here): what its ads share. Ads come
 * from an inventory, a properties file read at each request: the file named by system property
 * mobad.inventory, else stubs/ads.properties. A position is filled when <id>.title is set.
 * Callbacks are posted to the main looper, and a destroyed ad makes no more of them.
 */
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BiConsumer;

abstract class BaseAd {
    static final String TAG = "mobad";
    /** The code that a request for an unfilled position fails with. */
    static final int NO_FILL = 1001;

    final String posId;
    /** The inventory as read at the last request. */
    Properties inventory = new Properties();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    BaseAd(String posId) {
        this.posId = posId;
    }

    /** Reads the inventory anew and tells whether it fills this position. */
    boolean fill() {
        String path = System.getProperty("mobad.inventory", "stubs/ads.properties");
        inventory = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            inventory.load(in);
        } catch (IOException e) {
            Log.w(TAG, "no inventory at " + path + ": " + e);
        }
        return title() != null;
    }

    String title() {
        return inventory.getProperty(posId + ".title");
    }

    /**
     * Posts a request that reads the inventory: filled runs when it fills this position, else
     * failed gets NO_FILL and a message.
     */
    void request(Runnable filled, BiConsumer<Integer, String> failed) {
        post(() -> {
            if (fill()) {
                filled.run();
            } else {
                failed.accept(NO_FILL, "no ad for position " + posId);
            }
        });
    }

    void post(Runnable callbacks) {
        postDelayed(callbacks, 0);
    }

    void postDelayed(Runnable callbacks, long millis) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callbacks.run();
            }
        }, millis);
    }

    public void destroyAd() {
        destroyed = true;
    }
}
