/*
 * Shows the products of the categories named in the "cids" extra, in a two-column staggered grid,
 * under the title from the "title" extra. onCreate binds the views, sets the title, builds the
 * grid and wires up the listeners, then calls loadData. loadData, pull-to-refresh and the error
 * retry all restart at page 1, while load-more continues from pageCount. requestProductList is
 * where every request starts. pageCount, mIsLoading and mIsNoMoreData are shared with its
 * callbacks, and each callback checks that it still belongs to the current page before touching
 * them.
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

public class CategoryProductListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener{

    /**
     * Bound by ButterKnife.bind in onCreate, and null before that.
     */
    @BindView(R.id.product_page_loading_view)
    MYPageLoadingView mPageLoadingView;
    @BindView(R.id.product_recycler_view)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * This is the next page to ask for. It is 0 until loadData sets it to 1.
     */
    private int pageCount;
    private MYAdapter mAdapter;
    private String mCids;
    private boolean mIsLoading;
    private boolean mIsNoMoreData;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list_activity);
        ButterKnife.bind(this);
        mCids = getIntent().getStringExtra("cids");
        mTitle = getIntent().getStringExtra("title");
        initTitleBar();
        // initView has to run before setListener, because setListener uses the mAdapter that
        // initView creates.
        initView();
        setListener();
        loadData();
    }

    /**
     * Resets paging to page 1. Clearing mIsLoading here lets a refresh start even while an earlier
     * request is still pending; that request's answer is dropped, since its page is no longer
     * pageCount.
     */
    private void loadData() {
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestProductList();
    }

    private void setListener() {
        mPageLoadingView.setOnErrorRefreshClickListener(CategoryProductListActivity.this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(CategoryProductListActivity.this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more stops once a page comes back empty or an error with code 10006
                // arrives, and it stays stopped until loadData resets the flag.
                if (!mIsNoMoreData) {
                    requestProductList();
                }

            }
        },mRecyclerView.getRefreshableView());
    }

    private void initView() {

        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // Uses two columns. GAP_HANDLING_NONE keeps items from being moved between columns to fill
        // gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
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
        mHeader.getTitleTextView().setText(mTitle);
    }

    private void requestProductList() {

        // A second load-more while a request is pending is ignored. A refresh passes this check
        // only because loadData clears the flag first.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        final int page = pageCount;

        ProductListApi.getCategoryProductList("", mCids, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                if (page != pageCount) return;

                // Runs before every outcome of the current page's request, so the loading flag and
                // the refresh and load-more indicators are always released.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onRequestSuccess(HomeProductListDTO data) {
                super.onRequestSuccess(data);
                if (page != pageCount) return;

                ArrayList<MYProductInfo> more = data.data.productInfos;
                // On page 1 the adapter's list is cleared and replaced, so a refresh drops all
                // earlier products even when the new page is empty.
                if (pageCount == 1) {
                    mAdapter.getData().clear();
                    mAdapter.setNewData(more);
                }else if (more != null) {
                    mAdapter.addData(more);
                }

                // For example, if page 2 returns 10 products, they are appended and pageCount
                // becomes 3. If it returns none, load-more ends and pageCount stays at 2.
                if (more == null || more.isEmpty()) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }else {
                    pageCount = pageCount + 1;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (page != pageCount) return;

                // Code 10006 is treated as end of data, like an empty page. Other errors, and
                // network failures (where dto is null), mark load-more as failed so it can be
                // retried.
                if (dto != null && dto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                }else {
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

    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        /**
         * This value is both the only view type and the layout id registered for it.
         */
        private int TYPE_PRODUCT = 0;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override protected int getItemType(MYProductInfo entity) {
                    return TYPE_PRODUCT;
                }
            });

            //绑定 layout类型
            getMultiTypeDelegate()
                    .registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
        }

        @Override protected void convert(BaseViewHolder helper, MYProductInfo item) {

            HomeProductItemView view = (HomeProductItemView)helper.itemView;
            view.setData(item);
        }

        @Override protected View getItemView(int layoutResId, ViewGroup parent) {
            // For the registered id, a HomeProductItemView is created instead of inflating a
            // layout, and convert casts to it.
            if (TYPE_PRODUCT == layoutResId) {
                return new HomeProductItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }

}
