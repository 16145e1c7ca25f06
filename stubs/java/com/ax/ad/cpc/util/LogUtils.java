// Stand-in for the ad SDK's logger (not served by any registry): writes to logcat.
package com.ax.ad.cpc.util;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("AxAd", msg);
    }
}
