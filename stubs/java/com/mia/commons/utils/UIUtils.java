// Stand-in for the commons library's UI helpers (not served by any registry): sizes and colours from the app context.
package com.mia.commons.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.mia.commons.MiaCommons;

public class UIUtils {

    public static int dp2px(float dp) {
        return (int) (dp * MiaCommons.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return MiaCommons.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static ColorStateList createSelectedColorStateList(int selectedColorRes, int normalColorRes) {
        Context context = MiaCommons.getContext();
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, selectedColorRes), ContextCompat.getColor(context, normalColorRes)});
    }
}
