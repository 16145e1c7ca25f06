/*
 * Connects the five view fields of HomeSecondKillItemView to children of a layout and clears them
 * again. The constructor looks each field up by id and type, and unbind nulls the fields and drops
 * the target.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrimex.gou.R;

public class HomeSecondKillItemView_ViewBinding implements Unbinder {
    private HomeSecondKillItemView target;

    @UiThread
    public HomeSecondKillItemView_ViewBinding(HomeSecondKillItemView target) {
        // Uses the target itself as the view tree to search, which is the case after the target
        // has inflated its own layout.
        this(target, target);
    }

    @UiThread
    public HomeSecondKillItemView_ViewBinding(HomeSecondKillItemView target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws when the id is missing or the view has a different
        // type, so a layout change fails here and not later with a null field.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.product_image_view, "field 'mImageView'", SimpleDraweeView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price_view, "field 'mPriceView'", TextView.class);
        target.mSaleNumView = Utils.findRequiredViewAsType(source, R.id.sale_num_view, "field 'mSaleNumView'", TextView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name_view, "field 'mNameView'", TextView.class);
        target.mTopIconView = Utils.findRequiredViewAsType(source, R.id.top_icon_view, "field 'mTopIconView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSecondKillItemView target = this.target;
        // Calling unbind a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mPriceView = null;
        target.mSaleNumView = null;
        target.mNameView = null;
        target.mTopIconView = null;
    }
}
