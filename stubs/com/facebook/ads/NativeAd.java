/*
 * Fails synchronously inside loadAd; the SDK loads asynchronously.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's native ad: with no ad service here, every load
 * answers "No fill" through the listener.
 */
public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.listener.onError(this, new AdError("No fill"));
    }
}
