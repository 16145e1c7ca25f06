/*
 * Shows a paged product list for the category ids given in its arguments, with native ads placed
 * between products. process reads the ids and calls loadData, which resets to page 1 and calls
 * requestProductList. A successful page then passes through addAdToListData and getAdData, which
 * fetch ads one at a time, and ends in addAdAndListToAdapter, which merges ads into the products
 * and either replaces or extends the adapter data. pageCount, mIsLoading and mIsNoMoreData are
 * shared by all these callbacks and decide whether a load-more may start. setListener uses
 * mAdapter, which initView creates, so findViews has to run before setListeners.
 */
package com.velrimex.gou.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;
import com.ax.mylibrary.core.listener.NativeListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.qq.e.comm.util.AdError;
import com.velrimex.gou.R;
import com.velrimex.gou.api.ProductListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.base.BaseFragment;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;
import com.velrimex.gou.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductListFragment extends BaseFragment
        implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    MYPageLoadingView mPageLoadingView;

    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Page to request next: loadData sets it to 1, and it rises only after a non-empty page has
     * been placed.
     */
    private int pageCount;
    private boolean mIsLoading;
    private boolean mIsNoMoreData;
    private String mCids;
    private MYAdapter mAdapter;
    /**
     * Time of the last successful response, read by isRequest to space out load-more calls.
     */
    private long mRequestTime;
    private ArrayList<MYProductInfo> mProductInfos;
    /**
     * One ad goes after every adAverage products, and one ad is requested per adAverage products
     * of a page.
     */
    private int adAverage = 10;
    /**
     * Ads loaded for the page being placed; addAdAndListToAdapter uses them and then empties the
     * list.
     */
    private List<AxNativeResponse> mAdDatas;

    /**
     * process reads cids back from these arguments and calls getArguments without a null check, so
     * the fragment should be built here.
     */
    public static CategoryProductListFragment newInstance(String cids) {
        CategoryProductListFragment fragment = new CategoryProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cids", cids);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.product_page_loading_view);
        mRecyclerView = view.findViewById(R.id.product_recycler_view);
        initView();
    }

    @Override
    public void setListeners() {
        setListener();
    }

    @Override
    public void process() {
        mCids = getArguments().getString("cids");
        loadData();
    }

    private void loadData() {
        // Refresh and retry both start again from page 1 and clear the end-of-list flag; the answer
        // to a request still in flight is then dropped, since its page is no longer pageCount.
        pageCount = 1;
        // requestProductList returns while this flag is set, so clearing it lets the new page-1
        // request start even if another request is still running.
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        // A load-more starts only if the end has not been reached and more than 300 ms have passed
        // since the last success; requestProductList also refuses while a request is running.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    if (isRequest()) {
                        requestProductList();
                    }
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        // The loading view covers the list until the first request finishes and onRequestFinish
        // calls showContent.
        mPageLoadingView.showLoading();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeHotListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void requestProductList() {
        // Only one request may be in flight; onRequestFinish clears the flag, and a successful page
        // keeps it set until addAdAndListToAdapter has merged the page and its ads.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Copied into a final local so each callback can compare the page it asked for with the
        // current pageCount.
        final int page = pageCount;
        ProductListApi.getCategoryProductList(mCids, "", pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (page != pageCount) return;
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO response) {
                super.onRequestSuccess(response);
                if (page != pageCount) return;
                mIsLoading = true;
                mRequestTime = System.currentTimeMillis();
                mProductInfos = response.data.productInfos;
                // A missing list is an empty page, which ends paging.
                if (mProductInfos == null) mProductInfos = new ArrayList<>();
                // Rounds up the product count divided by 5: 12 products give 3 calls and 10 give
                // 2, and only the last call gets isLast true.
                int size = (mProductInfos.size() % 5 == 0) ? mProductInfos.size() / 5 : mProductInfos.size() / 5 + 1;
                for (int i = 0; i < size; i++) {
                    getInfoFlowAdData(mProductInfos, i == size - 1);
                }
                // Starts the ad fetch chain, which ends by placing this page in the adapter.
                addAdToListData();
            }

            @Override
            public void onRequestError(BaseDTO baseDto) {
                if (page != pageCount) return;
                // Code 10006 marks the end of the list and stops further load-more. Any other
                // error, or a network failure passed in as null, marks the footer as failed, so a
                // later load-more can try the same page again.
                if (baseDto != null && baseDto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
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

    /**
     * Items whose mAdData is set are shown as ads from layout_ad_view, and all other items are
     * shown as product rows.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        private final int TYPE_PRODUCT = 0;
        private final int TYPE_AD = 1;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo entity) {
                    if (entity.mAdData != null) {
                        return TYPE_AD;
                    }
                    return TYPE_PRODUCT;
                }
            });
            // The product type is registered with TYPE_PRODUCT (0) as its layout id, so
            // getItemView receives 0 and builds a HomeHotProductItemView in code.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_AD, R.layout.layout_ad_view);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo item) {
            if (helper.getItemViewType() == TYPE_AD) {
                AxNativeResponse mAdData = (AxNativeResponse) item.mAdData;
                if (mAdData == null) {
                    return;
                }
                ViewGroup adContainerLl = helper.getView(R.id.ad_container);
                ImageView adImage = helper.getView(R.id.ad_image);
                TextView adTitle = helper.getView(R.id.ad_title);
                TextView adContent = helper.getView(R.id.ad_tv_content);
                // Only the first image URL is used. An empty title or description leaves that
                // TextView with whatever text it already had.
                String imageUrl = "";
                List<String> stringList = mAdData.getImageUrl();
                if (stringList.size() > 0) {
                    imageUrl = stringList.get(0);
                }
                if (imageUrl != null && !imageUrl.equals("")) {
                    Glide.with(CategoryProductListFragment.this.getContext()).load(imageUrl).into(adImage);
                }
                String title = mAdData.getTitle();
                if (title != null && !title.equals("")) {
                    adTitle.setText(title);
                }
                String desc = mAdData.getDesc();
                if (desc != null && !desc.equals("")) {
                    adContent.setText(desc);
                }
                // Registers adContainerLl with the ad response so the ad's events are tied to that
                // container.
                mAdData.setAxNativeADEventListener(adContainerLl, new AxNativeADEventListener() {
                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADError(AdError error) {

                    }

                    @Override
                    public void onADExposed() {

                    }
                });
            } else {
                // This holder's itemView is the HomeHotProductItemView created in getItemView.
                HomeHotProductItemView itemView = (HomeHotProductItemView) helper.itemView;
                itemView.setData(item);
            }
        }

        /**
         * Layout id 0 is matched here to TYPE_PRODUCT, and any other id is inflated by the base
         * adapter.
         */
        protected View getItemView(int layoutResId, ViewGroup parent) {
            switch (layoutResId) {
                case TYPE_PRODUCT:
                    return new HomeHotProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

    private boolean isRequest() { //距上次请求超过300毫秒才允许再次加载
        // mRequestTime starts at 0, so the first check passes. It is updated only in
        // onRequestSuccess.
        return System.currentTimeMillis() - mRequestTime > 300;
    }

    private void getInfoFlowAdData(ArrayList<MYProductInfo> productInfos, boolean isLast) {
    }

    private void addAdToListData() {
        int count = 0;
        if (mProductInfos != null && !mProductInfos.isEmpty()) {
            // Integer division: 25 products give 2 ads and 9 give none. A null or empty page goes
            // straight to placement with count 0.
            count = mProductInfos.size() / adAverage;
        }
        getAdData(count);
    }

    /**
     * 依次请求 count 条原生广告，请求完毕后把广告和商品一起放入列表
     *
     * @param count 还需请求的广告条数
     */
    private void getAdData(final int count) {
        // This is the end of the chain: once no ads are left to request, the page is placed.
        if (count <= 0) {
            addAdAndListToAdapter();
            return;
        }
        // Each step builds a new helper and asks for one ad. Either a loaded ad or the failure of
        // all providers moves on to count - 1, so the ads are requested one after another.
        AdHelperNativePro adHelperNativePro = new AdHelperNativePro(getActivity());
        adHelperNativePro.getNative(new NativeListener() {
            @Override
            public void onAdStartRequest(String providerType) {
                LogUtils.d("onAdStartRequest: " + providerType);
            }

            @Override
            public void onAdFailedAll() {
                LogUtils.d("原生广告全部请求失败了");
                // When every provider fails, no ad is added for this step, so fewer ads than count
                // may reach placement.
                if (mAdDatas == null) mAdDatas = new ArrayList();
                if (count - 1 >= 0) {
                    getAdData(count - 1);
                }
            }

            @Override
            public void onAdFailed(String providerType, String failedMsg) {
                // A single provider's failure is only logged and does not move the chain on.
                LogUtils.d("原生广告单个提供商请求失败了，" + providerType + ", " + failedMsg);
            }

            @Override
            public void onAdLoaded(String providerType, AxNativeResponse axNativeResponse) {
                //广告填充进list
                if (mAdDatas == null) mAdDatas = new ArrayList();
                mAdDatas.add(axNativeResponse);
                if (count - 1 >= 0) {
                    getAdData(count - 1);
                }
            }

        });

    }

    private void addAdAndListToAdapter() {
        if (mAdDatas == null) mAdDatas = new ArrayList();

        //每隔 adAverage 个商品插入一条广告
        ArrayList<MYProductInfo> adapterList = new ArrayList<>();
        // Every product once, in order; after each adAverage products comes the next loaded ad, if any.
        for (int i = 0; i < mProductInfos.size(); i++) {
            adapterList.add(mProductInfos.get(i));
            // Index of the ad that belongs after product i. For i = 9 it is 0, and for i = 19 it
            // is 1. With 25 products and one loaded ad, an ad follows only the 10th product.
            int adSize = (i + 1) / adAverage - 1;
            if ((i + 1) % adAverage == 0 && mAdDatas.size() > adSize) {
                MYProductInfo homeListFlow = new MYProductInfo();
                homeListFlow.mAdData = mAdDatas.get(adSize);
                adapterList.add(homeListFlow);
            }
        }
        // These ads are shown now; the next page fetches and places its own.
        mAdDatas.clear();
        // The page is merged, so load-more may now fetch the next page.
        mIsLoading = false;

        // Page 1, after a refresh or retry, replaces all rows; later pages are appended.
        if (pageCount == 1) {
            mAdapter.getData().clear();
            mAdapter.setNewData(adapterList);
        } else {
            mAdapter.addData(adapterList);
        }
        // An empty page ends paging. Otherwise pageCount advances so that the next load-more asks
        // for the following page.
        if (mProductInfos == null || mProductInfos.isEmpty()) {
            mIsNoMoreData = true;
            mAdapter.loadMoreEnd();
        } else {
            pageCount++;
            mIsNoMoreData = false;
        }
    }


}
