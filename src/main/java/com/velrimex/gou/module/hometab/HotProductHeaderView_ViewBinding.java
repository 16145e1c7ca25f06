/*
 * Connects HotProductHeaderView's three card fields to children of a layout and clears them again.
 * Each field is looked up by id as a HomeSecondKillItemView, and unbind nulls all three.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrimex.gou.R;

public class HotProductHeaderView_ViewBinding implements Unbinder {
    private HotProductHeaderView target;

    @UiThread
    public HotProductHeaderView_ViewBinding(HotProductHeaderView target) {
        // Searches the target's own view tree, which holds the cards after the target inflates its
        // layout.
        this(target, target);
    }

    @UiThread
    public HotProductHeaderView_ViewBinding(HotProductHeaderView target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or is not a HomeSecondKillItemView.
        target.mProductItemView2 = Utils.findRequiredViewAsType(source, R.id.product_item_view_2, "field 'mProductItemView2'", HomeSecondKillItemView.class);
        target.mProductItemView1 = Utils.findRequiredViewAsType(source, R.id.product_item_view_1, "field 'mProductItemView1'", HomeSecondKillItemView.class);
        target.mProductItemView3 = Utils.findRequiredViewAsType(source, R.id.product_item_view_3, "field 'mProductItemView3'", HomeSecondKillItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotProductHeaderView target = this.target;
        // A second unbind throws, because the target reference was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductItemView2 = null;
        target.mProductItemView1 = null;
        target.mProductItemView3 = null;
    }
}
