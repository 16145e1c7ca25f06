// Stand-in for the commons library's text helpers (not served by any registry): strings from the app context.
package com.mia.commons.utils;

import com.mia.commons.MiaCommons;

public class MiaTextUtils {

    public static String getString(int resId) {
        return MiaCommons.getContext().getString(resId);
    }
}
