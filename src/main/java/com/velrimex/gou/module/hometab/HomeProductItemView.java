/*
 * Displays one product card: a cover image, the name, coupon and commission badges, and the sale
 * price with a struck-through market price. setData stores the product and redraws every view from
 * it. A tap on the card opens the coupon link for the product's goodsId. A null product is
 * ignored, so the card keeps showing whatever it showed before.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.CouponLinkApi;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.utils.MYDecimalFormat;

public class HomeProductItemView extends LinearLayout implements View.OnClickListener {
    private int mPaddingGap = UIUtils.dp2px(5.0f);
    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;
    private TextView mCouponView;
    private TextView mCommissionView;
    private LinearLayout adLayout;
    private LinearLayout productLayout;
    private TextView mAdTitle;
    private TextView mAdDesc;
    private TextView mAdTag;
    private TextView mPriceView;
    private DeleteLineTextView mOriginalSalePrice;
    /**
     * Last product given to setData; both the redraw and the click handler read it, and it stays
     * null until the first non-null setData.
     */
    private MYProductInfo mProductInfo;

    public HomeProductItemView(Context context) {
        this(context, null);
    }

    public HomeProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here: the layout is inflated into this view before any lookup,
     * and the whole card, not a child view, receives clicks.
     */
    public HomeProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_product_item_view, this);
        mProductImageView = findViewById(R.id.product_image_view);
        mProductNameView = findViewById(R.id.product_name_view);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        adLayout = findViewById(R.id.product_ad_layout);
        productLayout = findViewById(R.id.product_info_layout);
        mAdTitle = findViewById(R.id.product_ad_title);
        mAdDesc = findViewById(R.id.product_ad_desc);
        mAdTag = findViewById(R.id.product_ad_tag);
        mPriceView = findViewById(R.id.product_price_view);
        mOriginalSalePrice = findViewById(R.id.original_sale_price);

        setOnClickListener(this);
    }

    /**
     * Null input returns before the field is replaced, so a later click still uses the previous
     * product.
     */
    public void setData(MYProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        mProductInfo = productInfo;

        refreshProductView();
    }

    private void refreshProductView() {
        if (mProductInfo == null) {
            return;
        }

        // Every redraw forces the product layout on and the ad layout off, whatever state the
        // views were left in.
        adLayout.setVisibility(GONE);
        productLayout.setVisibility(VISIBLE);

        // The same placeholder is shown while the image loads, when loading fails, and when
        // getFirstPic() gives a null source.
        Glide.with(this)
                .load(mProductInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mProductImageView);

        // A null name becomes empty text, so a recycled card never keeps the old product's name.
        mProductNameView.setText(mProductInfo.name == null ? "" : mProductInfo.name.trim());

        // The badge text is built even when it will be hidden; a coupon of 0 or less hides the
        // badge, while e.g. a coupon of 5 shows "券 " followed by the currency flag and the
        // formatted amount.
        String couponTxt = "券"+ " " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.coupon);
        mCouponView.setText(couponTxt);
        mCouponView.setVisibility(mProductInfo.coupon <= 0 ? GONE : VISIBLE);

        String commissionTxt = "赚"+ " " + MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mProductInfo.commission);
        // Same rule as the coupon badge: a commission of 0 or less hides the view.
        mCommissionView.setVisibility(mProductInfo.commission <= 0 ? GONE : VISIBLE);
        mCommissionView.setText(commissionTxt);

        // Visibility is decided from the raw market_price field, but the text comes from
        // getMarketPrice(), so the two can be changed separately.
        mOriginalSalePrice.setVisibility(mProductInfo.market_price <= 0 ? GONE : VISIBLE);
        mOriginalSalePrice.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getMarketPrice());
        mPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mProductInfo.getSalePrice());


    }

    @Override
    public void onClick(View v) {
        // The link is opened only when a product is set and its goodsId is non-empty; otherwise
        // the tap does nothing.
        if (mProductInfo != null && !TextUtils.isEmpty(mProductInfo.goodsId)) {

            CouponLinkApi.openCouponLink(getContext(),  mProductInfo.goodsId);
        }
    }

}
