// Stand-in for the commons library's entry point (not served by any registry): keeps the app context for its helpers.
package com.mia.commons;

import android.app.Application;
import android.content.Context;

public class MiaCommons {
    private static Context mContext;

    public static void init(Application application) {
        mContext = application;
    }

    public static Context getContext() {
        return mContext;
    }
}
