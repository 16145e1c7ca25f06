package com.velrimex.gou.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

public class StatusBarCompat {

    /**
     * Pushes a top bar below the status bar when the window draws under it (translucent status);
     * otherwise the bar is already below it and nothing changes.
     */
    public static void adjustTopNavigationHeight(Activity activity, View view) {
        // The flag is a bit in the window's flags, so it is tested with a mask.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        Resources res = activity.getResources();
        // The status bar height comes from the platform's own dimen resource.
        int height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        // Adds to the existing top padding, so calling twice on one view pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
