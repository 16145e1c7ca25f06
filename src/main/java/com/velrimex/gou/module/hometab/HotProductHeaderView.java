/*
 * Header showing the top three hot products, each in a HomeSecondKillItemView with a rank icon.
 * setData walks the list and fills the first, second and third views with ranks one to three.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;

import java.util.List;

public class HotProductHeaderView extends FrameLayout {
    /**
     * The fields are declared in the order 2, 1, 3, but each is bound by its own id, so the order
     * has no effect.
     */
    @BindView(R.id.product_item_view_2)
    HomeSecondKillItemView mProductItemView2;
    @BindView(R.id.product_item_view_1)
    HomeSecondKillItemView mProductItemView1;
    @BindView(R.id.product_item_view_3)
    HomeSecondKillItemView mProductItemView3;
    public HotProductHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HotProductHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProductHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.hot_product_header_view, this);
        ButterKnife.bind(this);
    }

    public void setData(List<MYProductInfo> productInfos) {
        // Null or empty input leaves all three cards as they were.
        if (productInfos == null || productInfos.isEmpty()) {
            return;
        }

        // Indexes 0 and 1 fill the first two cards; every index from 2 upward sets the third card
        // from item 2. With five items the third card is therefore filled three times, and items 3
        // and 4 are never shown. With fewer than three items, the remaining cards keep their old
        // content.
        for (int index = 0; index < productInfos.size(); index++) {
            if (index == 0) {
                mProductItemView1.setData(productInfos.get(0), R.drawable.hot_top_01);
            } else if (index == 1) {
                mProductItemView2.setData(productInfos.get(1), R.drawable.hot_top_02);
            } else {
                mProductItemView3.setData(productInfos.get(2), R.drawable.hot_top_03);
            }
        }

    }
}
