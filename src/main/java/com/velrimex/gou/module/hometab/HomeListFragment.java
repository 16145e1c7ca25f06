/*
 * Shows a two-column staggered list whose first item is a banner header; a successful load adds a
 * hot-products header and the products of each loaded page. BaseFragment calls findViews,
 * setListeners and process in that order, which here set up the views, wire the listeners and
 * start the first load. First load, error retry and pull-to-refresh all go through loadData, which
 * resets the paging state and asks for page 1, while load-more asks for pageCount. Every request
 * callback shares pageCount, mIsLoading and mIsNoMoreData, and returns early for a page that is no
 * longer current.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.HotProductListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.base.BaseFragment;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 推荐 page: the banner header, the top three hot products, then the hot product list in two
 * columns, with pull-to-refresh and load-more paging.
 */
public class HomeListFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    /**
     * Set in findViews; the recycler view is registered as its content, and the fragment switches
     * it with showLoading, showContent and showNetworkError.
     */
    MYPageLoadingView mPageLoadingView;

    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Built once in initView and returned by MYAdapter.getItemView for each header item, so the
     * same instances are reused.
     */
    private HomeHeaderView mHeaderView;
    private HotProductHeaderView mHotHeaderView;
    /**
     * Marker items holding the places of the two headers in the adapter data; told apart by
     * identity, since MYData.equals compares ids.
     */
    private final MYProductInfo mHeaderItem = new MYProductInfo();
    private final MYProductInfo mHotHeaderItem = new MYProductInfo();

    /**
     * The page that the next request asks for: loadData resets it to 1, and each non-empty page
     * raises it by one.
     */
    private int pageCount;
    /**
     * Set while a request is out, so load-more doesn't send a second one; cleared in
     * onRequestFinish or by loadData.
     */
    private boolean mIsLoading;
    /**
     * Set after an empty page or error code 10006; load-more then sends nothing until loadData
     * clears it.
     */
    private boolean mIsNoMoreData;
    private MYAdapter mAdapter;

    public static HomeListFragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public int getContentLayout() {
        return R.layout.product_list_fragment;
    }

    @Override
    public void findViews(View view) {
        mPageLoadingView = view.findViewById(R.id.product_page_loading_view);
        mRecyclerView = view.findViewById(R.id.product_recycler_view);
        // Runs here rather than in process because setListeners, which comes next, already needs
        // mAdapter.
        initView();
    }

    @Override
    public void setListeners() {
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setPtrEnabled(true);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops load-more from requesting again once paging has ended.
                if (!mIsNoMoreData) {
                    requestProductList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    @Override
    public void process() {
        loadData();
    }

    private void initView() {
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        // HomeHeaderView casts its context to Activity for the ad request.
        mHeaderView = new HomeHeaderView(getActivity());
        mHotHeaderView = new HotProductHeaderView(getActivity());
        // Two vertical columns with no gap handling, so items are not moved between columns once
        // laid out.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(getContext()));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        // The banner header is always the first item.
        ArrayList<MYProductInfo> data = new ArrayList<>();
        data.add(mHeaderItem);
        mAdapter = new MYAdapter(data);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * First load, retry and refresh: the banners again and the hot list from page 1.
     */
    private void loadData() {
        pageCount = 1;
        // Cleared so that a refresh sends its request even while an older page is still loading;
        // the page check then drops that older answer.
        mIsLoading = false;
        mIsNoMoreData = false;
        // The banner header is refreshed on every load path, along with page 1 of the products.
        mHeaderView.refreshHeaderData();
        requestProductList();
    }

    private void requestProductList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Captured so the callbacks can tell whether loadData reset pageCount while this request
        // was out.
        final int page = pageCount;
        HotProductListApi.getHotProductList(pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // E.g. page 3 is loading when a refresh sets pageCount to 1: the page-3 callbacks
                // return here and leave the new request's state alone.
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
                ArrayList<MYProductInfo> productInfos = response.data.productInfos;
                boolean empty = productInfos == null || productInfos.isEmpty();
                if (pageCount == 1) {
                    // Page 1 replaces everything after the banner header; the hot header shows
                    // its first three products.
                    ArrayList<MYProductInfo> adapterList = new ArrayList<>();
                    adapterList.add(mHeaderItem);
                    if (!empty) {
                        // E.g. with 10 products the hot header gets products 0 to 2, and the list
                        // becomes the banner header, the hot header and all 10 products, 12 items;
                        // with 2 products the hot header gets both.
                        mHotHeaderView.setData(productInfos.subList(0, Math.min(3, productInfos.size())));
                        adapterList.add(mHotHeaderItem);
                        adapterList.addAll(productInfos);
                    }
                    // Replaces the whole list, so a refresh drops every earlier page.
                    mAdapter.setNewData(adapterList);
                } else if (!empty) {
                    // Later pages are appended after what is already shown.
                    mAdapter.addData(productInfos);
                }
                // An empty page ends paging; otherwise the next request asks for the next page.
                if (empty) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // E.g. a non-empty page 1 makes the next load-more ask for page 2.
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO baseDto) {
                if (page != pageCount) return;
                // 10006 ends paging. Any other failure shows the error view when only the banner
                // header is there, else lets load-more retry.
                if (baseDto != null && baseDto.code == 10006) {
                    mIsNoMoreData = true;
                    mAdapter.loadMoreEnd();
                } else if (mAdapter.getData().size() <= 1) {
                    mPageLoadingView.showNetworkError();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // A network failure takes the same path with a null body, so it never matches the
                // 10006 branch.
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
     * Adapter over the product list in which the two marker items stand for the headers; the item
     * type serves both as the layout key and as the choice of the view built in getItemView.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {
        private static final int TYPE_PRODUCT = 0;
        private static final int TYPE_HEADER = 1;
        private static final int TYPE_HOT_HEADER = 2;

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MYProductInfo>() {
                @Override
                protected int getItemType(MYProductInfo info) {
                    // Compared by reference, so a real product never gets a header type.
                    if (info == mHeaderItem) {
                        return TYPE_HEADER;
                    }
                    return info == mHotHeaderItem ? TYPE_HOT_HEADER : TYPE_PRODUCT;
                }
            });
            // Each type registers its own number as layout id; getItemView builds the views in code.
            getMultiTypeDelegate().registerItemType(TYPE_PRODUCT, TYPE_PRODUCT);
            getMultiTypeDelegate().registerItemType(TYPE_HEADER, TYPE_HEADER);
            getMultiTypeDelegate().registerItemType(TYPE_HOT_HEADER, TYPE_HOT_HEADER);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo info) {
            // The header views are filled by the fragment itself.
            if (helper.itemView instanceof HomeProductItemView) {
                ((HomeProductItemView) helper.itemView).setData(info);
            }
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            // layoutResId is the item type here, since each type was registered with its own
            // number.
            if (layoutResId == TYPE_PRODUCT) {
                return new HomeProductItemView(parent.getContext());
            }
            // Each header view is built once and spans both columns.
            View headerView = layoutResId == TYPE_HEADER ? mHeaderView : mHotHeaderView;
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Without full span, a header would fill only one of the two columns.
            layoutParams.setFullSpan(true);
            headerView.setLayoutParams(layoutParams);
            return headerView;
        }
    }
}
