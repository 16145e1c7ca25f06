// Stand-in for the ad SDK's manager (not served by any registry): only records that it was initialised.
package com.ax.mylibrary;

import android.content.Context;

public class AxTogetherManager {
    public static final Companion Companion = new Companion();
    private static boolean mInitialized;

    public static boolean isInitialized() {
        return mInitialized;
    }

    public static final class Companion {

        public void initialize(Context context, String appId) {
            mInitialized = true;
        }
    }
}
