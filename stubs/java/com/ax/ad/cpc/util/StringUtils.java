// Stand-in for the ad SDK's string helper (not served by any registry).
package com.ax.ad.cpc.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
