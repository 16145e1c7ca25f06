/*
 * Spaces HomeProductItemView items in a staggered grid by span index parity. Each such item gets a
 * 6dp top gap, 12dp on the outer edge and 3dp toward the neighbouring column, so columns sit 6dp
 * apart. Other views get no offset.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {

    private int middle = UIUtils.dp2px(12);
    private int halfMiddle = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast runs for every view before the type check, so the RecyclerView must use
        // StaggeredGridLayoutManager, or ClassCastException is thrown.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        if (view instanceof HomeProductItemView) {
            outRect.top = 2 * halfMiddle;
            //左列外侧留宽边距，右列外侧留宽边距
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = middle;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = middle;
            }
        }
    }
}
