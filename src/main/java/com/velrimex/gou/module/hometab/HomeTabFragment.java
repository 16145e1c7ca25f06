/*
 * Home tab page: a ViewPager of category lists with a sliding tab strip and a search entry.
 * process attaches the adapter and requests the category list from the server. A successful reply
 * puts a local "推荐" entry in front and rebuilds the pages. Page 0, which has no cid, shows the
 * home list, and every other page shows that category's products. After the fragment has been
 * paused for an hour, resuming jumps back to page 0 and reloads the tabs.
 */
package com.velrimex.gou.module.hometab;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrimex.gou.R;
import com.velrimex.gou.api.CategoryListApi;
import com.velrimex.gou.dto.CategoryListDTO;
import com.velrimex.gou.model.MYCategoryInfo;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.module.base.BaseFragment;
import com.velrimex.gou.module.homepage.TabFragmentPagerAdapter;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.uiwidget.MYImage;
import com.velrimex.gou.uiwidget.MYPageLoadingView;
import com.velrimex.gou.uiwidget.PagerSlidingTabStrip;
import com.velrimex.gou.utils.StatusBarCompat;
import com.velrimex.gou.utils.UiNavigation;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页Tab界面
 */
public class HomeTabFragment extends BaseFragment implements View.OnClickListener  {

    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static final long SWITCH_TO_FIRST_TAB_INTERVAL = 60 * 60 * 1000L;

    private static final int NavigationTextSelectedColor = 0xffffffff;
    private static final int NavigationTextNormalColor = 0xffffffff;
    private PagerSlidingTabStrip mTabLayout;

    private ViewPager mViewPager;
    private TabAdapter mAdapter;
    private MYPageLoadingView mPageLoadingView;

    /**
     * Null until the first successful load; once set, index 0 is always the locally added "推荐"
     * entry.
     */
    private ArrayList<MYCategoryInfo> mTabs;
    /**
     * Kept in step by the page-change listener, so onActivityResult can forward results to the
     * page on screen.
     */
    private int mCurrentItem;

    private View mTabLayoutArea;
    private View mTabHeadContainerView;
    private View mTabHeadView;
    /**
     * Null until the first onPause, which keeps the first onResume from switching tabs.
     */
    private Long mOnPauseTime;
    @Override
    public void findViews(View view) {
        mTabLayoutArea = view.findViewById(R.id.tab_layout_area);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.pager);
        mTabHeadContainerView = view.findViewById(R.id.home_tab_head_container_view);
        mTabHeadView = view.findViewById(R.id.home_tab_head_view);

        view.findViewById(R.id.search_keyword).setOnClickListener(this);
        mPageLoadingView = view.findViewById(R.id.page_view);
        // The loading view manages the pager as its content, switching between loading and content
        // states.
        mPageLoadingView.setContentView(mViewPager);

        // Adjusts the height of the top header to account for the status bar.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), mTabHeadView);
    }

    @Override
    public void setListeners() {
        mPageLoadingView.subscribeRefreshEvent(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void process() {
        // The adapter is created while mTabs may still be null; getCount then reports 0 pages
        // until the load finishes.
        mAdapter = new TabAdapter(mViewPager, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        //从服务器获取分类标签
        requestNavigationTab();
    }

    /**
     * Called to reload the tabs after an error; it simply repeats the category request.
     */
    public void onEventErrorRefresh() {
        requestNavigationTab();
    }

    private void requestNavigationTab() {
        // The loading state is shown only before the first load; later reloads keep the current
        // tabs on screen.
        if (mTabs == null && mPageLoadingView != null) {
            mPageLoadingView.showLoading();
        }

        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            protected boolean needShowError() {
                return false;
            }

            @Override
            public void onRequestSuccess(CategoryListDTO dto) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                mPageLoadingView.showContent();

                navigationTabLoadDone(dto.data);
            }

        });
    }

    private void navigationTabLoadDone(ArrayList<MYCategoryInfo> tabs) {
        // An unchanged list leaves the pager and its fragments alone.
        if (!isNavigationTabChanged(tabs)) {
            return;
        }
        if (mTabs != null) {
            // The old fragments are removed using the old tab count before the list is replaced.
            mAdapter.removeAllFragment(mTabs.size());
        }
        // 第一个导航是推荐
        MYCategoryInfo recommendInfo = new MYCategoryInfo();
        recommendInfo.name = "推荐";
        // The entry is inserted into the list received from the server, and that same list then
        // becomes mTabs.
        tabs.add(0, recommendInfo);
        this.mTabs = tabs;
        mAdapter.notifyDataSetChanged();
        // The strip is attached again so that it rebuilds its tabs from the new titles.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Returns true when either list is null, the sizes differ, or any pair at the same position is
     * not equals().
     */
    private boolean isNavigationTabChanged(ArrayList<MYCategoryInfo> tabs) {
        if (mTabs == null || tabs == null) {
            return true;
        }
        if (mTabs.size() != tabs.size()) {
            return true;
        }
        for (int index = 0; index < mTabs.size(); index++) {
            if (!mTabs.get(index).equals(tabs.get(index))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mOnPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToFirstTabIfNeed();
        ((BaseActivity) getActivity()).setStatusBarStyle(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's registration with the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void switchToFirstTabIfNeed() {
        if (mOnPauseTime == null) {
            return;
        }
        if (mTabs == null || mTabs.isEmpty()) {
            return;
        }

        // E.g. resuming 70 minutes after the pause gives 4,200,000 ≥ 3,600,000 ms, so the pager
        // jumps to page 0 without animation and the tabs are fetched again.
        if (System.currentTimeMillis() - mOnPauseTime >= SWITCH_TO_FIRST_TAB_INTERVAL) {
            mViewPager.setCurrentItem(0, false);
            //从服务器获取分类标签
            requestNavigationTab();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_keyword) {
            UiNavigation.startSearchActivity(getContext());
        }
    }


    /**
     * 切换到指定tab，标签未加载时重新请求
     */
    private void onTabSelected(final int tab, Serializable object) {
        // The page switch is posted so it runs on the pager's next message loop turn; it happens
        // only when the fragment is visible and tabs are loaded. If tabs have never loaded, a
        // request is started instead.
        if (isVisible() && mTabs != null && !mTabs.isEmpty()) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(tab);
                }
            });
        }
        if (mTabs == null) {
            requestNavigationTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed on to the fragment at mCurrentItem, the page the user last
        // selected.
        BaseFragment fragment = mAdapter.findFragment(mCurrentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    private class TabAdapter extends TabFragmentPagerAdapter implements PagerSlidingTabStrip.MYImageTabProvider {

        public TabAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        /**
         * 返回ViewPager对应的Fragment
         */
        @Override
        public BaseFragment getItemFragment(int position) {
            // Entries with a non-empty cid become category product lists; the "推荐" entry has no
            // cid, so it becomes the home list.
            MYCategoryInfo tabInfo = mTabs.get(position);
            if (tabInfo != null && !TextUtils.isEmpty(tabInfo.cid)) {
                return CategoryProductListFragment.newInstance(tabInfo.cid);
            }
            return HomeListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return mTabs == null ? 0 : mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager recreate every page after notifyDataSetChanged,
            // which the tab reload depends on.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public MYImage getPageIconImage(int position) {
            return null;
        }

        @Override
        public MYImage getPageIconSelectedImage(int position) {
            return null;
        }
    }

}
