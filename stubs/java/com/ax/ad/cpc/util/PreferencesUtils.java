// Stand-in for the ad SDK's preferences helper (not served by any registry): opens its preference file.
package com.ax.ad.cpc.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences mPrefs;

    public static void initPrefs(Context context) {
        mPrefs = context.getSharedPreferences("ax_ad", Context.MODE_PRIVATE);
    }
}
