/*
 * Shows one hot-product card. setData stores the product and fills in the image, title,
 * description, two-hour sales count and price block, and a tap on the card opens the coupon link
 * for its goodsId. Views are looked up once in initView after inflation, and every later step
 * reads the stored mCurrentItemInfo, so setData must run before the card shows any product.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.CouponLinkApi;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.utils.MYDecimalFormat;

public class HomeHotProductItemView extends RelativeLayout implements View.OnClickListener{

    private SimpleDraweeView mSkuImageView;
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private TextView mCouponView;
    private TextView mCommissionView;
    private TextView mSecondKillSalePriceView;
    private DeleteLineTextView mSecondKillOriginalPriceView;
    private TextView mSaleNumView;


    /**
     * The product last passed to setData. It is null until then, which onClick checks before
     * opening a link.
     */
    private MYProductInfo mCurrentItemInfo;

    private Context mContext;

    public HomeHotProductItemView(Context context) {
        this(context,null);
    }

    public HomeHotProductItemView( Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The layout is inflated into this view before initView, because findViewById needs the
     * children in place.
     */
    public HomeHotProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.home_hot_product_item_view,this);

        initView();
    }

    private void initView() {

        mSkuImageView = findViewById(R.id.skuImage);
        mTitleTextView = findViewById(R.id.title_textView);
        mDescTextView = findViewById(R.id.desc_textView);
        mCouponView = findViewById(R.id.coupon_view);
        mCommissionView = findViewById(R.id.commission_view);
        mSecondKillOriginalPriceView = findViewById(R.id.seconding_orignal_price);
        mSecondKillSalePriceView = findViewById(R.id.seconding_pay_price);
        mSaleNumView = findViewById(R.id.sale_num_view);
        setOnClickListener(this);
    }

    public void setData(MYProductInfo infoItem) {

        mCurrentItemInfo = infoItem;

        showItem();
    }

    private void showItem() {

        // Placeholder, error and fallback all use the same drawable, so a loading, failed or null
        // picture looks the same.
        Glide.with(this)
                .load(mCurrentItemInfo.getFirstPic())
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .fallback(R.drawable.place_holder)
                .into(mSkuImageView);

        // Both branches set visibility, so a card that is given a new product never keeps the
        // previous product's title or description state. Empty text collapses with GONE.
        if (!TextUtils.isEmpty(mCurrentItemInfo.title)) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(mCurrentItemInfo.title);
        } else {
            mTitleTextView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mCurrentItemInfo.desc)) {
            mDescTextView.setVisibility(VISIBLE);
            mDescTextView.setText(mCurrentItemInfo.desc);
        } else {
            mDescTextView.setVisibility(GONE);
        }

        // The sales line is always visible, even when the count is zero.
        mSaleNumView.setText("近2小时疯抢"+mCurrentItemInfo.getTwoHoursSales()+"件");

        setSecondKillPrice();
    }


    /**
     * Coupon and commission are formatted with MYDecimalFormat and hidden when zero or negative.
     * The market price is hidden the same way, while the sale price is always shown. For example,
     * coupon 0 still sets the coupon text but hides the view.
     */
    private void setSecondKillPrice() {

        String couponText = MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.coupon);
        mCouponView.setText(couponText);
        mCouponView.setVisibility(mCurrentItemInfo.coupon <= 0? GONE : VISIBLE);

        String commissionText = "赚 "+MiaTextUtils.getString(R.string.rmb_flag) + MYDecimalFormat.formatPrice(mCurrentItemInfo.commission);
        mCommissionView.setVisibility(mCurrentItemInfo.commission <= 0? GONE : VISIBLE);
        mCommissionView.setText(commissionText);

        mSecondKillOriginalPriceView.setVisibility(mCurrentItemInfo.market_price <= 0 ? GONE : VISIBLE);
        mSecondKillOriginalPriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getMarketPrice());
        mSecondKillSalePriceView.setText(MiaTextUtils.getString(R.string.rmb_flag) + mCurrentItemInfo.getSalePrice());



    }

    @Override
    public void onClick(View view) {
        // A tap needs both a stored product and a non-empty goodsId, otherwise it does nothing.
        if (mCurrentItemInfo != null && !TextUtils.isEmpty(mCurrentItemInfo.goodsId))
        CouponLinkApi.openCouponLink(getContext(),mCurrentItemInfo.goodsId);

    }
}
