// Stand-in for the ad SDK's interstitial helper (not served by any registry): always answers no fill.
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.mylibrary.core.listener.InterListener;

public class AdHelperInter {
    private final InterListener mListener;

    public AdHelperInter(Activity activity, InterListener listener) {
        mListener = listener;
    }

    public void load() {
        mListener.onAdStartRequest("stub");
        mListener.onAdFailedAll();
    }
}
