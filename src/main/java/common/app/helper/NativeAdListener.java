/*
 * Falls back when a native ad fails to load: the error message is printed to standard error, the
 * ad container is hidden and the imgfree image is shown instead.
 */
package common.app.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    private final ImageView imgfree;
    private final LinearLayout adContainer;

    public NativeAdListener(Context context, NativeAd nativeAd, ImageView imgfree, LinearLayout adContainer) {
        this.imgfree = imgfree;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(NativeAd ad, AdError adError) {
        System.err.println("Native ad failed: " + adError.getErrorMessage());
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        this.adContainer.setVisibility(View.GONE);
        this.imgfree.setVisibility(View.VISIBLE);
    }
}
