/*
 * Shows a paged two-column grid of products from ProductListApi.getProductList, which is called
 * with the fixed first argument 20 and the current page. It has pull-to-refresh, load-more on
 * scroll and a retry from the error page. onCreate creates the adapter in initView before
 * setListener attaches to it, then loadData asks for page 1. All request paths share pageCount,
 * mIsLoading and mIsNoMoreData, and each reply checks the page it was sent for against pageCount
 * before changing anything.
 */
package com.velrimex.gou.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class ProductListPriceLimitActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Set by a null or empty page or by error code 10006; it blocks load-more until loadData
     * clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * Held from the moment a request is sent until onRequestFinish runs for the current page, so
     * overlapping load-more calls send nothing.
     */
    private boolean mIsLoading;
    private MYAdapter mAdapter;
    /**
     * The 1-based page to request next; it advances only after a non-empty page arrives.
     */
    private int pageCount;
    private String mTopicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        mTopicId = getIntent().getStringExtra("topicId");
        initTitleBar();
        initView();
        setListener();
        loadData();
    }

    /**
     * Restarts at page 1. The page-1 branch of the response then replaces rather than appends, and
     * a pending in-flight flag is cleared so the request is sent; the answer to that earlier request
     * is dropped, since its page is no longer pageCount.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);

        mAdapter.setEnableLoadMore(true);
        // Called by the adapter near the end of the list; once the last page has been seen, it
        // sends nothing.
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

        // Two vertical columns; GAP_HANDLING_NONE keeps items from being moved between spans to
        // fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("20元封顶商品");
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Example: a refresh while page 2 is in flight resets pageCount to 1, so page 2's
        // callbacks see 2 != 1 and return without touching the list.
        final int page = pageCount;
        ProductListApi.getProductList(20, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (page != pageCount) return;
                // Hides the loading view and ends both the load-more footer and the
                // pull-to-refresh spinner.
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
                // Page 1 replaces the list even when it is null; later pages are appended only
                // when non-null.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }
                // A null or empty page ends paging without advancing pageCount. Example: items on
                // pages 1 and 2 leave pageCount at 3, and an empty page 3 sets the end state.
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
                // Code 10006 ends paging like an empty page. Other errors, and the null response
                // from a network failure, show the footer's failure state and keep the same page
                // for a retry.
                if (rsp != null && rsp.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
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
     * Builds every row as a HomeProductItemView in getItemView and fills it with its MYProductInfo
     * in convert.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {


        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo info) {
                    // Every item is TYPE_PRODUCT, so every cell is a HomeProductItemView and the
                    // cast in convert holds.
                    return TYPE_PRODUCT;
                }
            });
            // The layout id registered here is never inflated for this type, since getItemView
            // creates the view in code.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }


        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo info) {
            HomeProductItemView itemView = (HomeProductItemView) helper.itemView;
            itemView.setData(info);
        }

        @Override
        protected View getItemView(int viewType, ViewGroup parent) {
            if (TYPE_PRODUCT == viewType) {
                return new HomeProductItemView(parent.getContext());
            }
            // Other view types use the base adapter's view creation.
            return super.getItemView(viewType, parent);
        }
    }
}
