/*
 * Shows a paged list of the recommended books for the id passed in the launching intent. onCreate
 * builds the views, styles the header, reads the id and then asks for page 1. Load-more from the
 * adapter, pull-to-refresh and the error view's retry button all end up in loadData, which asks
 * RecommendBookListApi for page mPageCount. mPageCount, mIsLoading and mNoMore are the paging
 * state that these callers share with the request callbacks. A non-empty answer advances the page,
 * and an empty one stops further load-more until a refresh.
 */
package com.velrimex.gou.module.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.RecommendBookListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.RecommendBookListDTO;
import com.velrimex.gou.model.BookInfo;
import com.velrimex.gou.model.MYData;
import com.velrimex.gou.model.RecommendBookList;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;
import com.velrimex.gou.utils.MYUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookListActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private String mRecommendId;
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;
    private MYAdapter mAdapter;

    /**
     * This is the next page to request, starting at 1. It moves forward only after a page comes
     * back with books, and refresh resets it.
     */
    private int mPageCount = 1;
    private boolean mIsLoading;
    /**
     * This is set once a page comes back empty, and it blocks the load-more listener until a
     * refresh clears it.
     */
    private boolean mNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_book_list);

        initView();
        initTitleBar();
        // The id has to be read before loadData. Without it, loadData shows the empty view and
        // sends no request.
        initParam();
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Uses the white header style on an app-colour background, with white title text.
        mHeader.switchToWhiteStyle();
        mHeader.setBackgroundResource(R.color.app_color);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);

    }

    private void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            mRecommendId = intent.getStringExtra("recommend_id");
        }
    }

    private void initView() {
        mPageLoadingView = findViewById(R.id.page_loading_view);
        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setPtrEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // The list starts empty. The first successful page replaces it through setData.
        mAdapter = new MYAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);

        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setEmptyText("暂时没有更多的推荐书籍--");
        mPageLoadingView.setOnErrorRefreshClickListener(RecommendBookListActivity.this);

        mRecyclerView.setOnRefreshListener(RecommendBookListActivity.this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty page, reaching the end of the list asks for nothing more.
                if (!mNoMore) {
                    loadData();
                }
            }
        },mRecyclerView.getRefreshableView());

        // Load-more is requested while five items are still left to scroll, not only at the very
        // end.
        mAdapter.setPreLoadNumber(5);
    }

    /**
     * Guarded by mIsLoading so load-more and the error button cannot start overlapping requests for
     * the same page; pull-to-refresh clears it first, and the answer to the older request is then
     * dropped, since its page is no longer mPageCount.
     */
    private void loadData() {

        // An empty or missing id never reaches the network. The retry button also lands here and
        // shows the empty view again.
        if (TextUtils.isEmpty(mRecommendId)) {
            mPageLoadingView.showEmpty();
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Captures the page being requested. Each callback compares it with mPageCount, which
        // changes on success or refresh, to decide whether the answer is still current.
        final int page = mPageCount;
        RecommendBookListApi.getRecommendList(mRecommendId, mPageCount, new HttpDelegate<RecommendBookListDTO>() {
            @Override
            public void onRequestSuccess(RecommendBookListDTO data) {
                super.onRequestSuccess(data);
                if (page != mPageCount) return;

                RecommendBookList bookList = data.data;
                if (bookList != null) {
                    // Every current answer with a body replaces the header title with the list's
                    // title.
                    mHeader.getTitleTextView().setText(bookList.title);
                }

                // A null body, a null list and an empty list all mean end of data. The empty view
                // appears only if nothing has been loaded yet; otherwise the loaded items stay and
                // the load-more footer shows its end state.
                if (bookList == null || bookList.books == null || bookList.books.isEmpty()) {
                    if (mAdapter.getItemCount() <= 0) {
                        mPageLoadingView.showEmpty();
                    }
                    mNoMore = true;
                    mAdapter.loadMoreEnd();
                } else {
                    // Page 1 replaces the items and later pages append. For example, after pages 1
                    // and 2 have loaded, mPageCount is 3; a refresh sets it to 1, and the page-1
                    // answer then replaces every item.
                    if (mPageCount == 1) {
                        mAdapter.setData(bookList.books);
                    }else {
                        mAdapter.addData(bookList.books);
                    }
                    mPageCount ++;
                    mNoMore = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                if (page != mPageCount) return;

                // With nothing on screen, the full-page network error view is shown. Otherwise the
                // loaded items stay, a toast appears and the footer is marked failed so the user
                // can retry.
                if (mAdapter.getItemCount() <= 0) {
                    mPageLoadingView.showNetworkError();
                } else {
                    MYUtils.showNetworkErrorToast();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception exception) {
                // A network failure takes the same path as an error that has no DTO.
                onRequestError(null);
            }

            @Override
            public void onRequestFinish() {
                if (page != mPageCount) return;

                // Runs before both success and error, so clearing mIsLoading here reopens loading
                // whatever the outcome of the current page's request.
                mPageLoadingView.showContent();
                mIsLoading = false;
                mAdapter.loadMoreComplete();
                mRecyclerView.onRefreshComplete();
            }
        });

    }


    @Override
    public void onErrorRefreshClick() {
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Refresh restarts at page 1 and re-enables paging, even while a later page is loading; the
        // loaded items are replaced only when that request succeeds.
        mPageCount = 1;
        mNoMore = false;
        mIsLoading = false;
        loadData();
    }


    class MYAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> {

        public MYAdapter(List<MYData> data) {

            super(R.layout.recommend_book_item_view, data);
        }

        /**
         * Copies the books into a new MYData list, which compiles because BookInfo is a subtype of
         * MYData.
         */
        public void setData(ArrayList<BookInfo> books) {

            ArrayList<MYData> newData = new ArrayList<>();
            newData.addAll(books);
            setNewData(newData);
            notifyDataSetChanged();

        }

        @Override protected void convert(BaseViewHolder helper, MYData item) {

            RecommendBookItemView itemView = (RecommendBookItemView)helper.itemView;
            // Items only enter through setData and addData with books, so this cast holds for
            // everything this activity adds.
            BookInfo bookInfo = (BookInfo)item;

            itemView.setData(bookInfo);
        }

        @Override protected View getItemView(int layoutResId, ViewGroup parent) {
            // For this layout id, the row is created in code as a RecommendBookItemView, which
            // convert then casts to.
            if (R.layout.recommend_book_item_view == layoutResId) {
                return new RecommendBookItemView(parent.getContext());
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
