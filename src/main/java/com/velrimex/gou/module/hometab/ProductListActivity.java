/*
 * Shows a two-column staggered grid of products for the intent's "topicId", loaded page by page
 * through ProductListApi.getProductList2, and also shows a banner ad and, later, one interstitial
 * ad. onCreate binds the views and builds the adapter in initView before setListener attaches to
 * it, then loadData asks for page 1. The first load, pull-to-refresh, the error page's retry and
 * the adapter's load-more all reach requestProductList, and they share pageCount, mIsLoading and
 * mIsNoMoreData. Each response callback compares the page it was sent for with pageCount and
 * ignores itself on a mismatch. The banner is requested at once; the interstitial comes from a
 * delayed handler message.
 */
package com.velrimex.gou.module.hometab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ax.mylibrary.core.helper.AdHelperBanner;
import com.ax.mylibrary.core.helper.AdHelperInter;
import com.ax.mylibrary.core.listener.BannerListener;
import com.ax.mylibrary.core.listener.InterListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.ProductListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Set when a page comes back null or empty or the error code is 10006; after that the
     * load-more callback sends nothing until loadData clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * True from the moment a request is sent until onRequestFinish runs for the current page; any
     * call to requestProductList in between returns without sending.
     */
    private boolean mIsLoading;
    private MYAdapter mAdapter;
    /**
     * The 1-based page to request next. It grows only after a non-empty page arrives, so a failed
     * page is asked for again with the same number.
     */
    private int pageCount;
    /**
     * Comes from the intent extra "topicId" and is null if the extra is absent; it is passed
     * unchanged to getProductList2.
     */
    private String mTopicId;
    /**
     * Replaced by a new helper each time showInterAd runs.
     */
    private AdHelperInter adHelperInter;
    /**
     * Made visible when a banner loads and hidden after a click or close.
     */
    private RelativeLayout mRelativeLayoutBannerAd;
    public static final int REQUEST_INTER_AD = 200;
    /**
     * Messages run on the thread that built the activity. REQUEST_INTER_AD is the only handled
     * code, so any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_INTER_AD:

                    showInterAd();
                    break;

            }
        }
    };

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. setListener must
     * follow initView because it configures mAdapter, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        mRelativeLayoutBannerAd = findViewById(R.id.BannerAdContainer);
        mTopicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        initView();
        setListener();
        loadData();
        showBannerAd();
        Message mes = new Message();
        mes.what = REQUEST_INTER_AD;
        // The interstitial is requested once, 1000 * 7 = 7000 ms after onCreate, unless onDestroy
        // removes the message first.
        mHandler.sendMessageDelayed(mes, 1000 * 7);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps showInterAd from running with this destroyed activity
        // as its context.
        mHandler.removeMessages(REQUEST_INTER_AD);
    }

    /**
     * Shared by the first load, pull-to-refresh and the error page's retry.
     */
    private void loadData() {
        pageCount = 1;
        // Clearing mIsLoading here lets a refresh start even while an earlier request is in
        // flight. The older response is then dropped, since its page is no longer pageCount.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        // The adapter calls this near the end of the list. Once the last page has been seen, this
        // does nothing until a refresh resets mIsNoMoreData.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();

        // Two vertical columns. GAP_HANDLING_NONE keeps the manager from moving items between
        // spans to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        // Starts empty; the first successful page replaces this list through setNewData.
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("特卖商品");
    }

    /**
     * Sends one request for pageCount unless a request is already in flight.
     */
    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Example: with page 3 in flight, a pull-to-refresh sets pageCount to 1, so when page 3's
        // reply arrives its callbacks see 3 != 1 and return.
        final int page = pageCount;
        ProductListApi.getProductList2(mTopicId, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (page != pageCount) return;
                // Replaces the initial loading view with the list and clears both the load-more
                // footer and the pull-to-refresh spinner.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO rsp) {
                super.onRequestSuccess(rsp);
                if (page != pageCount) return;
                ArrayList<MYProductInfo> productInfos = rsp.data.productInfos;
                // Page 1 replaces the whole list even when productInfos is null; later pages are
                // appended only when they are non-null.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }
                // A null or empty page ends paging. Example: pages 1 and 2 return items and move
                // pageCount to 3; an empty page 3 leaves it at 3 and sets the footer to its end
                // state.
                if (productInfos == null || productInfos.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO rsp) {
                if (page != pageCount) return;
                // Code 10006 is handled like an empty page. Any other error, or a null response,
                // puts the footer in its failure state and leaves pageCount unchanged, so the same
                // page is retried.
                if (rsp != null && rsp.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // A network failure takes the error path with a null response and so ends in
                // loadMoreFail.
                onRequestError(null);
            }
        });
    }

    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }


    //    插页广告
    private void showInterAd() {
        // Every listener callback is empty, so nothing in this activity reacts to how the
        // interstitial ends.
        adHelperInter = new AdHelperInter(this, new InterListener() {
            @Override
            public void onAdLoaded(String adId) {

            }

            @Override
            public void onAdExpose(String adId) {

            }

            @Override
            public void onAdClicked(String adId) {

            }

            @Override
            public void onAdClose(String adId) {

            }

            @Override
            public void onAdStartRequest(String adId) {

            }

            @Override
            public void onAdFailed(String sdkName, String code) {

            }

            @Override
            public void onAdFailedAll() {

            }

        });
        adHelperInter.load();
    }

    private void showBannerAd() {
        // The container stays in its layout state until onAdLoaded makes it visible.
        AdHelperBanner.INSTANCE.show(this, mRelativeLayoutBannerAd, new BannerListener() {
            @Override
            public void onAdLoaded(String adId) {
                mRelativeLayoutBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdStartRequest(String adId) {

            }

            @Override
            public void onAdExpose(String adId) {

            }

            @Override
            public void onAdClicked(String adId) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdClose(String adId) {
                mRelativeLayoutBannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(String sdkName, String code) {

            }

            @Override
            public void onAdFailedAll() {

            }
        });
    }

    /**
     * Binds each MYProductInfo to a HomeProductItemView: getItemView builds the view in code and
     * convert fills it.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {


        /**
         * Every item reports this type from getItemType, so all rows are built as
         * HomeProductItemView.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo info) {
                    return TYPE_PRODUCT;
                }
            });
            // The same value is registered as both type and layout id. The layout is never
            // inflated for this type, because getItemView builds the view itself.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }


        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo info) {
            // The cast holds because every item has TYPE_PRODUCT, for which getItemView returns a
            // HomeProductItemView.
            HomeProductItemView itemView = (HomeProductItemView) helper.itemView;
            itemView.setData(info);
        }

        @Override
        protected View getItemView(int viewType, ViewGroup parent) {
            if (TYPE_PRODUCT == viewType) {
                return new HomeProductItemView(parent.getContext());
            }
            // Any other view type falls back to the base adapter.
            return super.getItemView(viewType, parent);
        }
    }
}
