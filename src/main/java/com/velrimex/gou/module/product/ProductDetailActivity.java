/*
 * Shows one product's details from the network, switching between loading, error and content
 * states. onCreate reads the id and goodsId extras, sets up the title bar after setContentView,
 * binds the views and starts loadData; the error view's retry calls loadData again. The same
 * goodsId is what the coupon button sends to CouponLinkApi, which fetches and opens the link on
 * each tap.
 */
package com.velrimex.gou.module.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mia.commons.utils.MiaTextUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.CouponLinkApi;
import com.velrimex.gou.api.ProductListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.ProductInfoDTO;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;
import com.velrimex.gou.utils.MYDecimalFormat;

/**
 * One product's picture, name, prices and coupon, with a button that opens its coupon link.
 */
public class ProductDetailActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener,
        View.OnClickListener {

    private MYPageLoadingView mPageLoadingView;
    private ImageView mImageView;
    private TextView mNameView;
    private TextView mPriceView;
    private DeleteLineTextView mMarketPriceView;
    private TextView mCouponView;
    private String mId;
    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // A missing extra gives null; both values are passed on unchanged to the detail request.
        mId = getIntent().getStringExtra("id");
        mGoodsId = getIntent().getStringExtra("goodsId");
        // Must come after setContentView, since it looks up the header in this layout.
        initTitleBar();
        mPageLoadingView = findViewById(R.id.page_loading_view);
        mImageView = findViewById(R.id.product_image_view);
        mNameView = findViewById(R.id.product_name_view);
        mPriceView = findViewById(R.id.product_price_view);
        mMarketPriceView = findViewById(R.id.market_price_view);
        mCouponView = findViewById(R.id.coupon_view);
        // Registers the content area with the loading view, which loadData switches between the
        // loading, content and error states.
        mPageLoadingView.setContentView(findViewById(R.id.content_view));
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        findViewById(R.id.coupon_button).setOnClickListener(this);
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("商品详情");
    }

    private void loadData() {
        // Each load, retries included, starts from the loading state.
        mPageLoadingView.showLoading();
        ProductListApi.getProductDetail(mId, mGoodsId, new HttpDelegate<ProductInfoDTO>() {
            @Override
            public void onRequestFinish() {
                mPageLoadingView.showContent();
            }

            @Override
            public void onRequestSuccess(ProductInfoDTO dto) {
                // showProduct reads the fields of dto.data directly, so a success response must
                // carry a non-null data.
                showProduct(dto.data);
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                super.onRequestError(dto);
                // Keeps the delegate's default error handling, then shows the error view, whose
                // retry leads back to loadData.
                mPageLoadingView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                super.onNetworkFailure(exception);
                mPageLoadingView.showNetworkError();
            }
        });
    }

    private void showProduct(MYProductInfo productInfo) {
        // The currency sign from resources prefixes each price shown.
        String rmbFlag = MiaTextUtils.getString(R.string.rmb_flag);
        Glide.with(this)
                .load(productInfo.getFirstPic())
                .into(mImageView);
        mNameView.setText(productInfo.name);
        mPriceView.setText(rmbFlag + productInfo.getSalePrice());
        // No market price or coupon: the view is hidden.
        mMarketPriceView.setVisibility(productInfo.market_price <= 0 ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so it always matches the current product.
        mMarketPriceView.setText(rmbFlag + productInfo.getMarketPrice());
        mCouponView.setVisibility(productInfo.coupon <= 0 ? View.GONE : View.VISIBLE);
        // E.g. a coupon of 10 shows 券, then the sign and the formatted 10; a coupon of 0 or less
        // hides the view.
        mCouponView.setText("券 " + rmbFlag + MYDecimalFormat.formatPrice(productInfo.coupon));
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        CouponLinkApi.openCouponLink(this, mGoodsId);
    }
}
