/*
 * Drives the product list screens, the product detail screen and the product card views under
 * Robolectric, against the backend that AppTestBase provides. A screen is reached in one of two
 * ways. Either a view is clicked or UiNavigation is called and the recorded start is passed to
 * next, or the activity is built directly. Started intents queue up on the application's shadow,
 * so next and started each consume one and must be called in launch order. Paging is driven by
 * more, which keeps scrolling to the last card, and asked checks the backend's request log.
 */
package com.velrimex.gou.module.hometab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.product.ProductDetailActivity;
import com.velrimex.gou.uiwidget.CommonHeader;
import com.velrimex.gou.utils.UiNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The topic and 20元 product lists, the product detail screen, the product cards and their coupon link. */
public class ProductListTest extends AppTestBase {
    /**
     * The Robolectric application; its shadow records the activities the code under test starts,
     * which next and started read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest recorded start, checks that it targets c and that the manifest resolves it,
     * then creates and resumes c with that same intent so its extras reach the activity; with no
     * start recorded the intent is null and getComponent throws.
     */
    private <T extends Activity> T next(Class<T> c) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(i, 0));
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private Intent started() {
        // peek leaves the intent queued, so polling does not consume it before the next line takes
        // it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static MYProductInfo p(String json) {
        // Gson reads leniently, so single quotes and unquoted names work: p("id:'1'") parses
        // {id:'1'}.
        return new Gson().fromJson("{" + json + "}", MYProductInfo.class);
    }

    @SuppressWarnings("unchecked")
    private static List<MYProductInfo> data(RecyclerView rv) {
        // Read afresh on each call rather than kept, because setNewData swaps the adapter's list
        // for a new one.
        return ((BaseQuickAdapter<MYProductInfo, ?>) rv.getAdapter()).getData();
    }

    private static RecyclerView list(Activity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.product_recycler_view)).getRefreshableView();
    }

    /** Scrolls to the end of the list until done holds, so each bound last card asks for the next page. */
    private static void more(RecyclerView rv, BooleanSupplier done) {
        waitFor(() -> {
            // Recomputed each round, so once a page is appended the scroll target moves to the new
            // last card, and binding that card can ask for the page after.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return done.getAsBoolean();
        });
    }

    private static boolean asked(String... parts) {
        // True when one logged request contains every part, in any order; with no parts, any
        // logged request counts.
        return backend.requests().stream().anyMatch(r -> List.of(parts).stream().allMatch(r::contains));
    }

    private static String title(Activity a) {
        return ((CommonHeader) a.findViewById(R.id.common_header)).getTitleTextView().getText().toString();
    }

    /** The texts of the views, "-" for each one not visible. */
    private static String shown(View v, int... ids) {
        List<String> s = new ArrayList<>();
        for (int id : ids) {
            TextView t = v.findViewById(id);
            // Example: a visible name 碎花 and a hidden price view give "碎花|-"; an id that is not in
            // v gives a null t and throws.
            s.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-");
        }
        return String.join("|", s);
    }

    @Test
    public void bannerTopicListPagesAndCardOpensCouponLink() {
        UiNavigation.startProductListActivity(app, "t1");
        ProductListActivity a = next(ProductListActivity.class);
        assertEquals("特卖商品", title(a));
        RecyclerView rv = list(a);
        waitFor(() -> !data(rv).isEmpty());
        // Runs pending layout so the first card has a bound view holder; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idle();
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("碎花连衣裙", shown(card, R.id.product_name_view));
        card.performClick();
        assertEquals(Uri.parse("http://coupon.shop.example/c/600101"), started().getData());
        // Stops once a logged request names both topic t1 and page 2.
        more(rv, () -> asked("topicId=t1", "pageId=2"));
        assertEquals(12, data(rv).size());
        // Runs 8 seconds of main-looper time so delayed work has fired before the ad banner
        // container is checked to be GONE.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, a.findViewById(R.id.BannerAdContainer).getVisibility());
    }

    @Test
    public void priceLimitListPagesProductsUpTo20() {
        ProductListPriceLimitActivity a = Robolectric.buildActivity(ProductListPriceLimitActivity.class).setup().get();
        assertEquals("20元封顶商品", title(a));
        RecyclerView rv = list(a);
        // Both must hold: 14 items loaded and a request for page 3, so paging went past page 2.
        more(rv, () -> data(rv).size() == 14 && asked("priceUpperLimit=20", "pageId=3"));
        int last = data(rv).size() - 1;
        View card = rv.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(data(rv).get(last).name, shown(card, R.id.product_name_view));
    }

    @Test
    public void hotTileOpensDetailWhoseButtonOpensCouponLink() {
        HomeSecondKillItemView tile = new HomeSecondKillItemView(app);
        tile.setData(p("id:'1',goodsId:'600101'"));
        tile.performClick();
        ProductDetailActivity a = next(ProductDetailActivity.class);
        waitFor(() -> a.findViewById(R.id.content_view).getVisibility() == View.VISIBLE);
        assertEquals("碎花连衣裙|¥59.9|¥129|券 ¥20", shown(a.getWindow().getDecorView(),
                R.id.product_name_view, R.id.product_price_view, R.id.market_price_view, R.id.coupon_view));
        a.findViewById(R.id.coupon_button).performClick();
        assertEquals(Uri.parse("http://coupon.shop.example/c/600101"), started().getData());

        tile.setData(p("id:'99',goodsId:'99'"));
        tile.performClick();
        ProductDetailActivity b = next(ProductDetailActivity.class);
        // findViewsWithText adds to this list on every poll without clearing it, which does not
        // matter since only non-emptiness is checked.
        ArrayList<View> retry = new ArrayList<>();
        waitFor(() -> {
            b.getWindow().getDecorView().findViewsWithText(retry, "重新加载", View.FIND_VIEWS_WITH_TEXT);
            return !retry.isEmpty();
        });
        assertEquals(View.GONE, b.findViewById(R.id.content_view).getVisibility());
    }

    @Test
    public void cardsShowPricesAndHideZeroAmounts() {
        HomeProductItemView c = new HomeProductItemView(app);
        int[] ids = {R.id.product_name_view, R.id.product_price_view, R.id.original_sale_price, R.id.coupon_view, R.id.commission_view};
        c.setData(p("name:' 碎花 ',sale_price:59.9,market_price:129,coupon:20,commission:6.5"));
        assertEquals("碎花|¥59.9|¥129|券 ¥20|赚 ¥6.5", shown(c, ids));
        // 3.456 shows to two decimals as ¥3.46, and the market price, coupon and commission left
        // out of the JSON hide their views ("-").
        c.setData(p("name:'x',sale_price:3.456"));
        assertEquals("x|¥3.46|-|-|-", shown(c, ids));

        HomeHotProductItemView h = new HomeHotProductItemView(app);
        int[] hot = {R.id.title_textView, R.id.desc_textView, R.id.seconding_pay_price, R.id.seconding_orignal_price,
                R.id.coupon_view, R.id.commission_view, R.id.sale_num_view};
        MYProductInfo full = p("title:'t',desc:'显瘦',sale_price:10,market_price:29.9,coupon:3,commission:1,two_hours_sales:320");
        h.setData(full);
        assertEquals("t|显瘦|¥10|¥29.9|¥3|赚 ¥1|近2小时疯抢320件", shown(h, hot));
        // Empty title and description hide their views, yet the sales line still shows, with 0
        // when two_hours_sales is absent.
        h.setData(p("title:'',desc:'',sale_price:8.8"));
        assertEquals("-|-|¥8.8|-|-|-|近2小时疯抢0件", shown(h, hot));
        // Setting the full data on the same view again must make the hidden views visible once
        // more, not just leave them as the last call set them.
        h.setData(full);
        assertEquals("t|显瘦|¥10|¥29.9|¥3|赚 ¥1|近2小时疯抢320件", shown(h, hot));
    }

    /** The topic, 20元 and subcategory product lists, each opened as its own screen, with no topic or subcategory set. */
    private List<Supplier<Activity>> screens() {
        // Suppliers, so each activity is built only when the loop reaches it, after any serve call
        // made before that loop.
        return List.of(() -> Robolectric.buildActivity(ProductListActivity.class,
                        new Intent(app, ProductListActivity.class).putExtra("topicId", "")).setup().get(),
                () -> Robolectric.buildActivity(ProductListPriceLimitActivity.class).setup().get(),
                () -> Robolectric.buildActivity(CategoryProductListActivity.class,
                        new Intent(app, CategoryProductListActivity.class).putExtra("cids", "")).setup().get());
    }

    @Test
    public void refreshWhileAPageLoadsKeepsPageOneFirst() {
        for (Supplier<Activity> screen : screens()) {
            Activity a = screen.get();
            RecyclerView rv = list(a);
            List<Object> shown = refreshWhileLoadingMore(rv, (PullToRefreshBase.OnRefreshListener) a);
            List<String> ids = new ArrayList<>();
            data(rv).forEach(p -> ids.add(p.id));
            // The first item the helper returns must still head the list, and the set comparison
            // that follows fails on any id loaded twice.
            assertEquals(((MYProductInfo) shown.get(0)).id, ids.get(0));
            assertEquals(ids.size(), new HashSet<>(ids).size());
        }
    }

    @Test
    public void laterPageWithoutAListEndsPaging() {
        // Copy-on-write, so the wait condition can stream the list while the serve callback keeps
        // adding to it.
        List<String> asked = new CopyOnWriteArrayList<>();
        serve(q -> {
            asked.add(q);
            // Page 1 answers {"code":200,"data":{"productInfos":[{"id":"7"}]}}; other pages answer
            // {"code":200,"data":{}}, with no list at all.
            return "{\"code\":200,\"data\":{" + (q.contains("pageId=1") ? "\"productInfos\":[{\"id\":\"7\"}]" : "") + "}}";
        });
        for (Supplier<Activity> screen : screens()) {
            asked.clear();
            RecyclerView rv = list(screen.get());
            // Waits for page 2 to be asked for and for no call to be running, so its answer is
            // back; the idle then runs any main-looper work still queued.
            more(rv, () -> asked.stream().anyMatch(q -> q.contains("pageId=2")) && calls().runningCallsCount() == 0);
            shadowOf(getMainLooper()).idle();
            // Only the single page 1 item remains, because a page without a list adds nothing.
            assertEquals(1, data(rv).size());
        }
    }
}
