/*
 * Opens RecommendBookListActivity with and without a recommend_id, and checks the header title,
 * the first row's fields, the empty text, and paging and refresh through the backend's count of
 * "/recommend/" requests. start() records the count so far in n0, so count() measures only
 * requests made since this activity was opened. page() keeps scrolling to the end until exactly n
 * requests have been made and none is running, then idles so that the last answer is handled.
 */
package com.velrimex.gou.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.uiwidget.CommonHeader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The recommended book list: its books, paging and refresh. */
public class RecommendBookListTest extends AppTestBase {

    /**
     * Set by start(), so count() means nothing until start() has run.
     */
    private long n0;

    private static boolean idle() {
        // Only running calls are checked, not queued ones.
        return calls().runningCallsCount() == 0;
    }

    /** Book list requests since start. */
    private long count() {
        return backend.requests().stream().filter(r -> r.contains("/recommend/")).count() - n0;
    }

    /** Scrolls to the end until the list has made n requests and handled the last answer. */
    private void page(RecyclerView rv, int n) {
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // The count must equal n exactly. If the list sent more requests, this never holds,
            // and waitFor fails after ten seconds.
            return count() == n && idle();
        });
        // The final idle runs the main-thread handling of the answer that arrived last.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecommendBookListActivity start(String id) {
        n0 = count();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecommendBookListActivity.class);
        // Fails early if the activity is not declared in the manifest.
        assertNotNull(i.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
        return Robolectric.buildActivity(RecommendBookListActivity.class, i.putExtra("recommend_id", id)).setup().get();
    }

    @Test
    public void showsTheListsTitleAndBooks() {
        RecommendBookListActivity a = start("r1");
        RecyclerView rv = ((PullToRefreshRecyclerView) a.findViewById(R.id.recycler_view)).getRefreshableView();
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals("热门推荐", ((CommonHeader) a.findViewById(R.id.common_header)).getTitleTextView().getText().toString());
        String s = "";
        for (int id : new int[]{R.id.book_name_view, R.id.author_view, R.id.book_state_view, R.id.book_desc_view}) {
            s += ((TextView) rv.getChildAt(0).findViewById(id)).getText() + "|";
        }
        assertEquals("三体|刘慈欣|完结|《三体》，刘慈欣著。|", s);
    }

    @Test
    public void withoutIdShowsEmptyTextAndSendsNothing() {
        RecommendBookListActivity a = start(null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView e = (TextView) ((ViewGroup) a.findViewById(R.id.page_loading_view)).getChildAt(1);
        assertEquals("暂时没有更多的推荐书籍--", e.getText().toString());
        assertTrue(e.isShown());
        // With a null id, no book list request is sent.
        assertEquals(0, count());
    }

    @Test
    public void pagesUntilAnEmptyPageAndRefreshesFromPageOne() {
        RecommendBookListActivity a = start("r1");
        PullToRefreshRecyclerView p = a.findViewById(R.id.recycler_view);
        RecyclerView rv = p.getRefreshableView();
        // After four requests the list holds 12 items and is shown.
        page(rv, 4);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(rv.isShown());
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is already 4 here, so this only waits for idle, and the next assertion shows
        // that scrolling to the end again sent no fifth request.
        page(rv, 4);
        waitFor(RecommendBookListTest::idle);
        assertEquals(4, count());
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Action codes 0, 2 and 1 are down, move and up: a drag from y = 10 to y = 400, 390 pixels
        // downward, which pulls the list to refresh.
        for (int[] e : new int[][]{{0, 10}, {2, 200}, {2, 400}, {1, 400}}) {
            p.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        // The refresh pages again up to 8 requests in all, and the list ends at 12 items rather
        // than 24, so paging restarted from page one instead of adding to the old data.
        page(rv, 8);
        assertEquals(12, rv.getAdapter().getItemCount());
    }
}
