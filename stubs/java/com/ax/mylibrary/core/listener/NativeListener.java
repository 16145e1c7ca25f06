// Stand-in for the ad SDK's native ad listener (not served by any registry).
package com.ax.mylibrary.core.listener;

import com.ax.mylibrary.core.entity.AxNativeResponse;

public interface NativeListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType, AxNativeResponse response);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
