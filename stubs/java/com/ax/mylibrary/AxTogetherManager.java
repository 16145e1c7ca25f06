// Stand-in for the ad SDK's manager (not served by any registry): a no-fill SDK has nothing to initialise.
package com.ax.mylibrary;

import android.content.Context;

public class AxTogetherManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void initialize(Context context, String appId) {
        }
    }
}
