/*
 * Opens the second tab of HomeTabActivity, a CategoryFragment, and checks its two lists: the
 * top-level categories with their selection, and the subcategories of the selected one. It also
 * checks the error view and its retry, and that tapping a subcategory opens
 * CategoryProductListActivity. That activity's paging and refresh are measured by counting backend
 * requests for subcid=11 by page.
 */
package com.velrimex.gou.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.uiwidget.CommonHeader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The 分类 tab and a subcategory's product list. */
public class CategoryTest extends AppTestBase {

    /**
     * Idling after switching lets the fragment attach and send its first load before it is
     * returned.
     */
    private static CategoryFragment open() {
        MYTabHost h = Robolectric.buildActivity(HomeTabActivity.class).setup().get().findViewById(android.R.id.tabhost);
        h.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (CategoryFragment) h.getFragment(1);
    }

    /** The shown rows' names, a selected one marked with "*". */
    private static String rows(RecyclerView v) {
        // Idles first so that pending clicks and adapter updates appear in the rows that are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < v.getChildCount(); i++) {
            TextView t = v.getChildAt(i).findViewById(R.id.item_view);
            // A selected row is written with "*" after its name and rows are separated by spaces,
            // giving for example "女装 数码* 美妆 食品".
            s.append(t.getText()).append(t.isSelected() ? "* " : " ");
        }
        return s.toString().trim();
    }

    /** Product list requests of subcategory 11 for that page. */
    private static long count(String page) {
        return backend.requests().stream().filter(r -> r.contains("subcid=11") && r.contains(page)).count();
    }

    @Test
    public void tapSelectsOnlyThatCategory() {
        CategoryFragment f = open();
        // Waits until the top-level list has rows before tapping one.
        waitFor(() -> !rows(f.mOneListView).isEmpty());
        f.mOneListView.getChildAt(1).performClick();
        assertEquals("女装 数码* 美妆 食品", rows(f.mOneListView));
        assertEquals("手机配件 耳机", rows(f.mTwoListView));
        f.mOneListView.getChildAt(2).performClick();
        assertEquals("女装 数码 美妆* 食品", rows(f.mOneListView));
        // The category 美妆 has no subcategories, so the second list is empty.
        assertEquals("", rows(f.mTwoListView));
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsAgain() {
        // The backend is stopped before the tab opens, so the first load fails.
        backend.stop();
        CategoryFragment f = open();
        // The third child of the page view holds the error state, and its second child is the
        // retry view.
        View retry = ((ViewGroup) f.mPageView.getChildAt(2)).getChildAt(1);
        waitFor(retry::isShown);
        assertFalse(f.mContentView.isShown());
        // A new backend on the same port lets the retry succeed.
        backend = BackendServer.start(port());
        retry.performClick();
        waitFor(() -> f.mContentView.isShown());
        // After the retry, the first category is selected.
        assertEquals("女装* 数码 美妆 食品", rows(f.mOneListView));
    }

    @Test
    public void subcategoryOpensItsProductList() {
        CategoryFragment f = open();
        waitFor(() -> !rows(f.mTwoListView).isEmpty());
        f.mTwoListView.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the product list activity is built from
        // it by hand.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CategoryProductListActivity a = Robolectric.buildActivity(CategoryProductListActivity.class, i).setup().get();
        assertEquals("连衣裙", ((CommonHeader) a.findViewById(R.id.common_header)).getTitleTextView().getText().toString());
        RecyclerView rv = a.mRecyclerView.getRefreshableView();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Keeps scrolling to the end until page 2 has been requested exactly once.
        waitFor(() -> {
            rv.scrollToPosition(ad.getItemCount() - 1);
            return count("pageId=2") == 1;
        });
        assertEquals(6, ad.getItemCount());
        TextView name = rv.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.product_name_view);
        // The row at position 5 shows the name of the sixth data item, so binding follows adapter
        // order.
        assertEquals(((MYProductInfo) ad.getData().get(5)).name, name.getText().toString());
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Down at y = 10, moves to 200 and 400, then up: a 390-pixel pull that triggers a refresh.
        for (int[] e : new int[][]{{0, 10}, {2, 200}, {2, 400}, {1, 400}}) {
            a.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        // The refresh asks for page 1 again, so page 1 has been requested twice in all.
        waitFor(() -> count("pageId=1") == 2);
    }
}
