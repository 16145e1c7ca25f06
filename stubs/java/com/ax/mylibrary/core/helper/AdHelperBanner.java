// Stand-in for the ad SDK's banner helper (not served by any registry): always answers no fill.
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.BannerListener;

public class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    public void show(Activity activity, ViewGroup container, BannerListener listener) {
        listener.onAdStartRequest("stub");
        listener.onAdFailedAll();
    }
}
