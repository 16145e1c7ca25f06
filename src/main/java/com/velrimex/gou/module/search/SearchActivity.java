/*
 * Runs a keyword search as a paged request loop: search trims the keyword and calls loadData,
 * which resets paging to page 1 and calls requestSearchList, and each reply either replaces or
 * appends grid items and raises pageCount, or ends paging. Refresh, the error view's retry and
 * load-more all reuse the stored keyword, so they only have something to query after one search
 * has run. The fields pageCount, mIsLoading and mIsNoMoreData are shared by every callback, and
 * each reply checks the page it asked for against pageCount before touching them. Hot words load
 * once at start and feed the same search path.
 */
package com.velrimex.gou.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.api.SearchKeyWordListApi;
import com.velrimex.gou.api.SearchListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.dto.KeyWordListDTO;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.module.hometab.HomeListDecoration;
import com.velrimex.gou.module.hometab.HomeProductItemView;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches products by keyword, typed or picked from the hot words, and shows the results in a
 * two-column grid with pull-to-refresh and load-more paging.
 */
public class SearchActivity extends BaseActivity implements MYPageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener {

    private EditText mKeyWordView;
    private LinearLayout mHotWordLayout;
    private MYPageLoadingView mPageLoadingView;
    private PullToRefreshRecyclerView mRecyclerView;

    /**
     * Set when a page comes back empty or with code 10006; load-more requests stop until loadData
     * clears it.
     */
    private boolean mIsNoMoreData;
    /**
     * True while a request is out; requestSearchList returns early then, so fast scrolling cannot
     * send the same page twice.
     */
    private boolean mIsLoading;
    private MYAdapter mAdapter;
    /**
     * Next page to ask for, starting at 1 and raised only after a page with items arrives.
     */
    private int pageCount;
    /**
     * Trimmed keyword of the last search, reused by refresh, retry and load-more.
     */
    private String mKeyWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initTitleBar();
        initView();
        setListener();
        // Hot words load on their own; the grid stays empty until a search runs.
        requestHotWords();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("搜索");
    }

    private void initView() {
        mKeyWordView = findViewById(R.id.search_edit_text);
        mHotWordLayout = findViewById(R.id.hot_word_layout);
        mPageLoadingView = findViewById(R.id.page_loading_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Registers the grid as the content view, so the loading, empty and error states hide and
        // show it.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.setEmptyText("没有找到相关商品");

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between the two columns to
        // close gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.getRefreshableView().addItemDecoration(new HomeListDecoration(this));
        mRecyclerView.getRefreshableView().setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new MYAdapter(new ArrayList<MYProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        findViewById(R.id.search_button).setOnClickListener(v -> search(mKeyWordView.getText().toString()));
        mKeyWordView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!mIsNoMoreData) {
                    requestSearchList();
                }
            }
        }, mRecyclerView.getRefreshableView());
    }

    private void requestHotWords() {
        SearchKeyWordListApi.getKeyWordList(new HttpDelegate<KeyWordListDTO>() {
            @Override
            public void onRequestSuccess(KeyWordListDTO dto) {
                int padding = UIUtils.dp2px(8);
                // Each hot word becomes a padded TextView; tapping it fills the box and searches,
                // the same as typing it and pressing search.
                for (String hotWord : dto.data.hotWords) {
                    TextView hotWordView = new TextView(SearchActivity.this);
                    hotWordView.setText(hotWord);
                    hotWordView.setPadding(padding, padding, padding, padding);
                    hotWordView.setOnClickListener(v -> {
                        mKeyWordView.setText(hotWord);
                        search(hotWord);
                    });
                    mHotWordLayout.addView(hotWordView);
                }
            }
        });
    }

    /**
     * Starts a new search from page 1; a blank keyword sends no request.
     */
    private void search(String keyWords) {
        // A keyword of only spaces, such as "  ", trims to empty and returns before any state or
        // view changes.
        if (TextUtils.isEmpty(keyWords.trim())) {
            return;
        }
        mKeyWords = keyWords.trim();
        // Pull-to-refresh repeats the last search, so it is on once there is one.
        mRecyclerView.setPtrEnabled(true);
        mPageLoadingView.showLoading();
        loadData();
    }

    private void loadData() {
        // Clearing mIsLoading lets the page-1 request start even while an older request is still
        // out; the page check in the callbacks then drops a stale later-page reply.
        pageCount = 1;
        mIsLoading = false;
        mIsNoMoreData = false;
        requestSearchList();
    }

    private void requestSearchList() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        final int page = pageCount;
        SearchListApi.getSearchList(mKeyWords, pageCount, new HttpDelegate<HomeProductListDTO>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                // HttpCallback calls this before the outcome handler, so the content shown here
                // can still be replaced by endPaging's empty view or the network error view. A
                // reply for another page is dropped, for example a page-2 reply that arrives after
                // a refresh reset pageCount to 1.
                if (page != pageCount) return;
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
                // Page 1 replaces the results, later pages append.
                if (pageCount == 1) {
                    mAdapter.setNewData(productInfos);
                } else if (productInfos != null) {
                    mAdapter.addData(productInfos);
                }
                // Example: page 1 brings 20 items, so pageCount becomes 2 and load-more asks for
                // page 2; if page 2 is empty, paging ends and the 20 items stay, with no empty
                // view.
                if (productInfos == null || productInfos.isEmpty()) {
                    endPaging();
                } else {
                    pageCount++;
                    mIsNoMoreData = false;
                }
            }

            @Override
            public void onRequestError(BaseDTO rsp) {
                if (page != pageCount) return;
                // 10006 is the end of the results. Any other failure of page 1 shows the error
                // view; of a later page, the retry footer.
                if (rsp != null && rsp.code == 10006) {
                    if (pageCount == 1) {
                        // Page 1 with no results clears the previous search's items, so endPaging
                        // finds the data empty and shows the empty view.
                        mAdapter.setNewData(null);
                    }
                    endPaging();
                } else if (pageCount == 1) {
                    mPageLoadingView.showNetworkError();
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNetworkFailure(Exception e) {
                // Network failures take the same page-aware path as a reply with no body.
                onRequestError(null);
            }
        });
    }

    /**
     * No more pages; a search without any result shows the empty view.
     */
    private void endPaging() {
        mIsNoMoreData = true;
        mAdapter.loadMoreEnd();
        if (mAdapter.getData().isEmpty()) {
            mPageLoadingView.showEmpty();
        }
    }

    @Override
    public void onErrorRefreshClick() {
        // Retry from the error view shows the spinner and restarts at page 1 with the stored
        // keyword.
        mPageLoadingView.showLoading();
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh restarts at page 1 without the spinner; refreshComplete in
        // onRequestFinish closes the header.
        loadData();
    }

    /**
     * getItemView builds a HomeProductItemView for every row, whatever layout id it is given, and
     * convert binds the product to that view.
     */
    class MYAdapter extends BaseQuickAdapter<MYProductInfo, BaseViewHolder> {

        public MYAdapter(List<MYProductInfo> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MYProductInfo info) {
            ((HomeProductItemView) helper.itemView).setData(info);
        }

        @Override
        protected View getItemView(int layoutResId, ViewGroup parent) {
            return new HomeProductItemView(parent.getContext());
        }
    }
}
