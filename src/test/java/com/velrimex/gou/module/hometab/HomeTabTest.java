/*
 * Drives the 首页 tab of HomeTabActivity: category tabs from the backend, the recommend page's
 * banner, hot header and list, taps that start other screens, pressing back twice to leave, ads
 * placed among products, the rules that end paging, retrying a failed page, and rebuilding the
 * tabs after an hour away. Every test calls start() first, which clears the backend's request log,
 * moves Robolectric's clock to the wall clock and builds the activity. Helpers advance the paused
 * main looper by fixed amounts of virtual time, so the app's time checks see known gaps. Pages are
 * child fragments of the tab fragment, found by the ViewPager switcher tag.
 */
package com.velrimex.gou.module.hometab;

import static java.util.stream.Collectors.joining;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.helper.AdHelperNativePro;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.product.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import backend.BackendServer;
import okhttp3.Dispatcher;

/** The 首页 tab of HomeTabActivity; the app classes that read System.currentTimeMillis() are instrumented to follow Robolectric's clock. */
@Config(instrumentedPackages = {"com.velrimex.gou.module.hometab.HomeTabActivity",
        "com.velrimex.gou.module.hometab.HomeTabFragment", "com.velrimex.gou.module.hometab.CategoryProductListFragment"})
public class HomeTabTest extends AppTestBase {
    // The exact log line of the category request, counted to tell when the tabs were loaded again.
    private static final String CATS = "GET /api/category/get-super-category";
    // The controller, the tab fragment and its pager are set by start() and used by the helpers
    // below.
    private ActivityController<HomeTabActivity> ctl;
    private Fragment tab;
    private ViewPager pager;

    private HomeTabActivity start() {
        // Clearing the log means counts and last() see only the requests of this test.
        backend.requests().clear();
        // Robolectric's clock starts near 0, a device's wall clock does not.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ctl = Robolectric.buildActivity(HomeTabActivity.class).setup();
        // The 首页 tab fragment is found under the tag "0".
        tab = ctl.get().getSupportFragmentManager().findFragmentByTag("0");
        pager = tab.getView().findViewById(R.id.pager);
        settle();
        return ctl.get();
    }

    /** Idles until every request of the app is answered and handled. */
    private static void settle() {
        Dispatcher d = calls();
        // Handling an answer on the main looper can send another request, so this repeats until 20
        // ms of idling leaves nothing running or queued.
        do {
            waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            idle(20);
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    private static void idle(long ms) {
        // idleFor moves the virtual clock forward and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment page(int i) {
        // Tag format of a pager page: page 4 of a pager with id X is "android:switcher:X:4". The
        // result is null if that page has not been created.
        return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
    }

    private RecyclerView list(int i) {
        return ((PullToRefreshRecyclerView) page(i).getView().findViewById(R.id.product_recycler_view)).getRefreshableView();
    }

    private String ids(int i) {
        return ids(((BaseQuickAdapter<?, ?>) list(i).getAdapter()).getData());
    }

    private static String ids(List<?> data) {
        // An ad entry is shown by its title and a product by its id, so a list reads like
        // "1,…,10,adA,11". An entry with neither shows as "null".
        return data.stream().map(o -> (MYProductInfo) o)
                .map(p -> p.mAdData != null ? ((AxNativeResponse) p.mAdData).getTitle() : p.id).collect(joining(","));
    }

    private static String range(int from, int to) {
        // Both ends are included: range(26, 28) is "26,27,28".
        return IntStream.rangeClosed(from, to).mapToObj(String::valueOf).collect(joining(","));
    }

    /** Scrolls the list from the top, through the middle, to its last item, past the 300 ms load-more guard. */
    private void more(int i) {
        // 400 ms passes the 300 ms guard since the previous load-more.
        idle(400);
        RecyclerView r = list(i);
        int n = r.getAdapter().getItemCount();
        // With n = 12, this scrolls to positions 0, 6 and 11.
        for (int p : new int[]{0, n / 2, n - 1}) {
            r.scrollToPosition(p);
            idle(20);
        }
        settle();
    }

    /** Pulls the list down past the refresh trigger and lets go. */
    private void pull(int i) {
        list(i).scrollToPosition(0);
        idle(20);
        View v = (View) list(i).getParent();
        // Down at y = 10, moves to 200 and 300, then up: a 290-pixel pull.
        for (int[] e : new int[][]{{0, 10}, {2, 200}, {2, 300}, {1, 300}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        settle();
    }

    private static String last() {
        List<String> r = backend.requests();
        // Throws if no request has been logged.
        return r.get(r.size() - 1);
    }

    private static Intent started() {
        // Each call takes the next started intent, so successive calls return successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ViewGroup strip() {
        // The first child of tab_layout is the strip, whose children are the tab TextViews.
        return (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.tab_layout)).getChildAt(0);
    }

    private String tabs() {
        return IntStream.range(0, strip().getChildCount())
                .mapToObj(k -> ((TextView) strip().getChildAt(k)).getText()).collect(joining(","));
    }

    @Test
    public void categoryTabsFollowRecommendAndPage() {
        start();
        // 推荐 followed by the four categories from the backend.
        assertEquals("推荐,女装,数码,美妆,食品", tabs());
        assertTrue(page(0) instanceof HomeListFragment);
        strip().getChildAt(4).performClick();
        settle();
        // Tab 4 starts with ids 26–35. One more page adds 36, and the refresh asks for page 1 of
        // cids=4, which restores 26–35.
        assertEquals(range(26, 35), ids(4));
        more(4);
        assertEquals(range(26, 36), ids(4));
        pull(4);
        assertTrue(last(), last().contains("cids=4&pageId=1&"));
        assertEquals(range(26, 35), ids(4));
    }

    @Test
    public void recommendShowsBannerHotHeaderAndHotList() {
        start();
        RecyclerView r = list(0);
        HomeHeaderView h = (HomeHeaderView) r.getChildAt(0);
        HotProductHeaderView hot = (HotProductHeaderView) r.getChildAt(1);
        ViewPager banner = (ViewPager) ((ViewGroup) h.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(View.VISIBLE, h.findViewById(R.id.banner_view).getVisibility());
        assertEquals(1, banner.getAdapter().getCount());
        int[] tiles = {R.id.product_item_view_1, R.id.product_item_view_2, R.id.product_item_view_3};
        String names = "";
        for (int t : tiles) {
            names += ((TextView) hot.findViewById(t).findViewById(R.id.product_name_view)).getText() + ",";
        }
        assertEquals("辣条,数据线,薯片,", names);
        // The first two entries have no id and no ad, and the products follow from position 2.
        assertEquals("null,null,29,22,27,7,25,35,6,19,24,36", ids(0));
        more(0);
        assertTrue(last(), last().contains("exclusive-goods-list") && last().contains("pageId=2&"));
        // The second page brings the list from 12 to 22 entries.
        assertEquals(22, ids(0).split(",").length);
        // An ad queued before the refresh adds a second banner page, while the list returns to its
        // first-page size of 12 and the banner has been requested twice.
        AdHelperNativePro.queueAd(new AxNativeResponse("ad", "", Collections.singletonList("")));
        pull(0);
        assertEquals(2, Collections.frequency(backend.requests(), "GET /api/goods/topic/carouse-list"));
        assertEquals(12, ids(0).split(",").length);
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void tapsOpenTheirScreens() {
        start();
        RecyclerView r = list(0);
        HomeHeaderView h = (HomeHeaderView) r.getChildAt(0);
        ((ViewGroup) ((ViewGroup) h.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0).performClick();
        Intent i = started();
        assertEquals(ProductListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("t1", i.getStringExtra("topicId"));
        h.findViewById(R.id.er_20_view).performClick();
        assertEquals(ProductListPriceLimitActivity.class.getName(), started().getComponent().getClassName());
        r.getChildAt(1).findViewById(R.id.product_item_view_1).performClick();
        i = started();
        assertEquals(ProductDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("29", i.getStringExtra("id"));
        assertEquals("600129", i.getStringExtra("goodsId"));
        ((StaggeredGridLayoutManager) r.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        idle(20);
        r.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("http://coupon.shop.example/c/600129"), i.getData());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeTabActivity a = start();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.home_exit_alert), ShadowToast.getTextOfLatestToast());
        // After 2001 ms the second press only shows the toast again. A third press 2000 ms later
        // finishes the activity, so a gap of exactly 2000 ms counts as within the limit.
        idle(2001);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        idle(2000);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adsGoAfterEveryTenProductsOfEachPage() {
        start();
        // With two ads queued, page 1 and the two later pages give 1–10, adA, 11–20, adB, 21. The
        // third page, holding only 21, gets no ad.
        AdHelperNativePro.queueAd(new AxNativeResponse("adA", "", Collections.singletonList("")));
        AdHelperNativePro.queueAd(new AxNativeResponse("adB", "", Collections.singletonList("")));
        pull(1);
        more(1);
        more(1);
        assertEquals(range(1, 10) + ",adA," + range(11, 20) + ",adB,21", ids(1));
    }

    @Test
    public void refreshWhileAPageLoadsKeepsPageOneFirst() {
        start();
        // Runs the race on the recommend page and on the first category page.
        for (int i : new int[]{0, 1}) {
            idle(400);
            String shown = ids(refreshWhileLoadingMore(list(i), (PullToRefreshBase.OnRefreshListener) page(i)));
            // The list shown before the refresh must still be the start of the list afterwards, so
            // the late load-more answer does not put its page first.
            assertTrue(ids(i), ids(i).startsWith(shown));
        }
    }

    @Test
    public void pagingEndsAt10006OrAnEmptyOrMissingList() {
        start();
        pager.setCurrentItem(4);
        settle();
        more(4);
        more(4);
        // Two more loads reach page 3. A further scroll sends no request and the list stays 26–36,
        // so that answer ended paging.
        assertTrue(last(), last().contains("cids=4&pageId=3&"));
        int n = backend.requests().size();
        more(4);
        assertEquals(n, backend.requests().size());
        assertEquals(range(26, 36), ids(4));
        // A fixed answer with an empty productInfos list ends paging for page 1. restore() starts
        // a new backend with an empty log, so a size of 0 shows that the next scroll sent nothing.
        serve(q -> "{\"code\":200,\"data\":{\"productInfos\":[]}}");
        more(1);
        restore();
        more(1);
        assertEquals(0, backend.requests().size());
        assertEquals(range(1, 10), ids(1));
        // An answer without productInfos, given to a refresh of tab 4, leaves its list empty.
        serve(q -> "{\"code\":200,\"data\":{}}");
        pull(4);
        assertEquals("", ids(4));
    }

    @Test
    public void failedPageIsRetriedWithTheSameNumber() {
        start();
        // With the backend stopped, the load fails and the list is unchanged. Once the backend is
        // back, the next scroll asks for pageId=2 again and gets 11–20.
        backend.stop();
        more(1);
        assertEquals(range(1, 10), ids(1));
        backend = BackendServer.start(port());
        more(1);
        assertTrue(last(), last().contains("cids=1&pageId=2&"));
        assertEquals(range(1, 20), ids(1));
    }

    @Test
    public void tabsAreRebuiltAfterAnHourAway() {
        start();
        pager.setCurrentItem(2);
        settle();
        Fragment old = page(1);
        ctl.pause();
        // 59 minutes away does not reload the categories, but 60 minutes does, and also resets the
        // pager to page 0, creates new page fragments and reloads their first pages.
        idle(59 * 60_000);
        ctl.resume();
        settle();
        assertEquals(1, Collections.frequency(backend.requests(), CATS));
        ctl.pause();
        idle(60 * 60_000);
        ctl.resume();
        settle();
        assertEquals(2, Collections.frequency(backend.requests(), CATS));
        assertEquals("推荐,女装,数码,美妆,食品", tabs());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotSame(old, page(1));
        assertEquals(range(1, 10), ids(1));
        assertEquals(12, ids(0).split(",").length);
    }
}
