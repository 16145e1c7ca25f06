/*
 * Displays one product in the hot-sale grid: a square image, the price, the recent sales count
 * with its digits styled, the name and an optional rank icon. setData copies the product's id and
 * goodsId for the click handler, which opens the product detail screen. The view fields are filled
 * by ButterKnife right after the layout is inflated.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.SpanUtils;
import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.utils.UiNavigation;

public class HomeSecondKillItemView extends FrameLayout {
    @BindView(R.id.product_image_view)
    SimpleDraweeView mImageView;
    @BindView(R.id.product_price_view)
    TextView mPriceView;
    @BindView(R.id.sale_num_view)
    TextView mSaleNumView;
    @BindView(R.id.product_name_view)
    TextView mNameView;
    @BindView(R.id.top_icon_view)
    ImageView mTopIconView;
    /**
     * Kept from the last non-null product for the click handler; null until then, which turns
     * clicks into no-ops.
     */
    private String mProductId;
    private String mProductGoodsId;

    public HomeSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ButterKnife.bind must run after inflate, because the bound fields are looked up in the
     * inflated children.
     */
    public HomeSecondKillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_second_kill_item_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product id gates navigation; the goodsId is passed along as is, even
                // when null.
                if (mProductId != null && !TextUtils.isEmpty(mProductId)) {
                    UiNavigation.startProductDetailActivity(getContext(), mProductId, mProductGoodsId);
                }
            }
        });
    }

    /**
     * A topIconRes of 0 hides the rank icon. The icon is updated even when productInfo is null and
     * the rest of the card is left unchanged.
     */
    public void setData(MYProductInfo productInfo, int topIconRes) {
        setData(productInfo);
        if (topIconRes == 0) {
            mTopIconView.setVisibility(GONE);
        } else {
            mTopIconView.setVisibility(VISIBLE);
            mTopIconView.setImageResource(topIconRes);
        }
    }

    public void setData(MYProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        mProductId = productInfo.id;
        mProductGoodsId = productInfo.goodsId;
        Glide.with(this)
                .load(productInfo.getFirstPic())
                .into(mImageView);
        // Forces a 1:1 image box no matter what size the picture has.
        mImageView.setAspectRatio(1.0f);
        mPriceView.setText("¥" + productInfo.getSalePrice());
        // E.g. a sales count of 12 gives "疯抢12件". The builder gets the regex \d together with an
        // orange colour and a bold style.
        String saleNumStr = "疯抢" + productInfo.getTwoHoursSales() + "件";
        SpannableString spannableString = new SpanUtils.Builder(saleNumStr, "\\d", true)
                .setColor(0xffff841f)
                .setStyle(Typeface.BOLD)
                .build();
        mSaleNumView.setText(spannableString);
        mNameView.setText(productInfo.name);
    }
}
