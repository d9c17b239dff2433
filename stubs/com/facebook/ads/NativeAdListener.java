/*
 * Declares only onError, unlike the SDK's listener.
 */
package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's native ad listener.
 */
public interface NativeAdListener {
    void onError(NativeAd ad, AdError adError);
}
