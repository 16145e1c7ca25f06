/*
 * Writes debug messages to the Android log under the tag "gou".
 */
package com.velrimex.gou.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("gou", msg);
    }
}
