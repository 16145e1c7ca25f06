/*
 * Adds a fixed 8dp bottom gap under every RecyclerView item and leaves the other sides at zero.
 * The size is converted to pixels once, when the decoration is created.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {

    private int middle = UIUtils.dp2px(8);

    public HomeHotListDecoration(Context context) {

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = middle;
    }
}
