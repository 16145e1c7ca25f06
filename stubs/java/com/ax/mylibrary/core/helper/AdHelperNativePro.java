// Stand-in for the ad SDK's native ad helper (not served by any registry): no fill unless a test queued an ad.
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;

import java.util.ArrayDeque;
import java.util.Queue;

public class AdHelperNativePro {
    private static final Queue<AxNativeResponse> mQueuedAds = new ArrayDeque<>();

    public AdHelperNativePro(Activity activity) {
    }

    /** Tests only: the next getNative delivers this ad. */
    public static void queueAd(AxNativeResponse ad) {
        mQueuedAds.add(ad);
    }

    public void getNative(NativeListener listener) {
        listener.onAdStartRequest("stub");
        AxNativeResponse ad = mQueuedAds.poll();
        if (ad != null) {
            listener.onAdLoaded("stub", ad);
        } else {
            listener.onAdFailedAll();
        }
    }
}
