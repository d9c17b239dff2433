/*
 * Initialization is empty here, unlike the SDK's.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK, an ad service that is not served: there is nothing to set up.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
