/*
 * Shows a two-level category browser: a vertical list of top-level categories beside a
 * three-column grid of the selected category's subcategories. findViews wires up the views and
 * adapters, and process starts the request. A successful answer stores the list, marks the first
 * category selected and shows its subcategories. Both adapters read mOneList and mTwoList
 * directly, so every change to those fields is followed by a notify on the matching adapter.
 * Clicks on top-level rows come back through onCategoryClickListener, which moves the selection
 * flag and swaps in the clicked category's subcategories.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrimex.gou.R;
import com.velrimex.gou.api.CategoryListApi;
import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.dto.CategoryListDTO;
import com.velrimex.gou.model.MYCategoryInfo;
import com.velrimex.gou.module.base.BaseFragment;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYPageLoadingView;
import com.velrimex.gou.utils.StatusBarCompat;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements MYPageLoadingView.OnErrorRefreshClickListener,
        CategoryOneItemView.OnCategoryClickListener {

    MYPageLoadingView mPageView;
    RecyclerView mOneListView;
    RecyclerView mTwoListView;
    private LinearLayout mTabHeadView;
    View mContentView;

    /**
     * Holds the top-level categories from the last successful answer. It is null until then, and
     * both adapters treat null as zero items.
     */
    private ArrayList<MYCategoryInfo> mOneList;
    /**
     * Points at the selected category's own subcategory list, not a copy.
     */
    private ArrayList<MYCategoryInfo.SubCategoryInfo> mTwoList;

    private MYAdapter mAdapter;
    private MYTwoAdapter mTwoAdapter;


    class MYTwoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryTwoItemView itemView = new CategoryTwoItemView(parent.getContext());
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryTwoItemView itemView = (CategoryTwoItemView)holder.itemView;
            MYCategoryInfo.SubCategoryInfo subCategoryInfo = mTwoList.get(position);
            itemView.setData(subCategoryInfo);
        }

        @Override
        public int getItemCount() {
            return mTwoList == null ? 0 : mTwoList.size();
        }
    }

    class MYAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryOneItemView itemView = new CategoryOneItemView(parent.getContext());
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // New params on every bind make each row fill the list width and wrap its height.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            CategoryOneItemView itemView = (CategoryOneItemView)holder.itemView;
            itemView.setLayoutParams(lp);
            MYCategoryInfo categoryInfo = mOneList.get(position);
            itemView.setData(categoryInfo);
            // Every row reports its clicks to this fragment.
            itemView.setListener(CategoryFragment.this);
        }

        @Override
        public int getItemCount() {
            return mOneList == null ? 0 : mOneList.size();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_category;
    }

    @Override public void findViews(View container) {
        mPageView = container.findViewById(R.id.page_loading_view);
        mContentView = container.findViewById(R.id.content_view);
        mOneListView = container.findViewById(R.id.one_list_view);
        mTwoListView = container.findViewById(R.id.two_list_view);
        mTabHeadView = container.findViewById(R.id.header);
        mPageView.setContentView(mContentView);
        // The page stays in the loading state until the request ends.
        mPageView.showLoading();
        mPageView.setOnErrorRefreshClickListener(CategoryFragment.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOneListView.setLayoutManager(layoutManager);

        // Lays out three subcategories per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mTwoListView.setLayoutManager(gridLayoutManager);
        mAdapter = new MYAdapter();
        mTwoAdapter = new MYTwoAdapter();
        mOneListView.setAdapter(mAdapter);
        mTwoListView.setAdapter(mTwoAdapter);

        StatusBarCompat.adjustTopNavigationHeight(getActivity(), mTabHeadView);



    }

    @Override
    public void process() {
        loadData();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onErrorRefreshClick() {

        loadData();
    }

    private void loadData() {

        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO data) {
                // Replaces the list with the new objects, so the selection starts over at the
                // first category.
                mOneList = data.data;
                // A null or empty answer leaves mTwoList and the grid as they were, and shows an
                // empty top-level list.
                MYCategoryInfo topInfo = (mOneList == null || mOneList.isEmpty()) ? null : mOneList.get(0);
                if (topInfo != null) {
                    topInfo.isSelect = true;
                    mTwoList = topInfo.subcategories;
                    mTwoAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                mPageView.showNetworkError();
            }

            @Override
            public void onNetworkFailure(Exception exception) {

                mPageView.showNetworkError();
            }

            @Override
            public void onRequestFinish() {
                // Runs first, before the outcome handlers, so an error view they show stays.
                mPageView.showContent();
            }
        });
    }

    @Override
    public void onCategoryClickListener(MYCategoryInfo categoryInfo) {

        // Ignores clicks that arrive before any data, and clicks on rows that have no category
        // yet.
        if (categoryInfo == null || mOneList == null) {
            return;
        }
        //遍历，设置被点击的一级分类被选中
        for (MYCategoryInfo info : mOneList) {
            // Matching is by cid, so every row sharing the clicked cid is selected and all others
            // are cleared. The clicked category's cid must not be null.
            info.isSelect = categoryInfo.cid.equals(info.cid);
            mAdapter.notifyDataSetChanged();
        }
        // A null subcategory list shows an empty grid, because getItemCount returns 0 for it.
        mTwoList = categoryInfo.subcategories;
        mTwoAdapter.notifyDataSetChanged();
    }
}
