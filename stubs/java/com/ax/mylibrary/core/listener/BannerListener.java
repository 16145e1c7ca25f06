// Stand-in for the ad SDK's banner listener (not served by any registry).
package com.ax.mylibrary.core.listener;

public interface BannerListener {
    void onAdStartRequest(String adId);

    void onAdLoaded(String adId);

    void onAdExpose(String adId);

    void onAdClicked(String adId);

    void onAdClose(String adId);

    void onAdFailed(String sdkName, String code);

    void onAdFailedAll();
}
