/*
 * setViewPager builds one TextView tab per adapter page and hooks the strip to the pager's page
 * changes. Whether a page changes by swipe or by a tab tap, which calls setCurrentItem,
 * onPageSelected restyles the tabs and scrolls the chosen one to the middle. Tab i in the
 * container stands for page i, which both the listener and selectTab rely on.
 */
package com.velrimex.gou.uiwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mia.commons.utils.UIUtils;
import com.velrimex.gou.R;

/**
 * A scrollable row of text tabs, one per page of a ViewPager; the tab of the current page is
 * drawn bold in the app colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;

    /**
     * Implemented by adapters whose tabs could carry icons.
     */
    public interface MYImageTabProvider {
        MYImage getPageIconImage(int position);

        MYImage getPageIconSelectedImage(int position);
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            View tab = mTabsContainer.getChildAt(position);
            // Centres the tab: with a 400px strip and a 100px tab at left 500, the scroll goes to
            // 500 - (400 - 100) / 2 = 350; the scroll view clamps targets past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the strip so it can scroll.
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds the tabs from the adapter's page titles; call it again after the pages change.
     */
    public void setViewPager(ViewPager viewPager) {
        // Adding the listener only for a new pager keeps a repeat call with the same pager from
        // registering it twice.
        if (mViewPager != viewPager) {
            mViewPager = viewPager;
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = UIUtils.dp2px(12);
        // The pager needs its adapter before this call.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the current page's tab without scrolling.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // A position with no tab, such as -1, leaves every tab in the normal style.
            boolean selected = i == position;
            tab.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.app_color) : ContextCompat.getColor(getContext(), R.color.home_tab_text_color));
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
