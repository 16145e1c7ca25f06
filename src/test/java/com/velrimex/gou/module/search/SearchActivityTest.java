/*
 * Drives SearchActivity against the AppTestBase backend. The tests reach it from the home tab's
 * search box or through UiNavigation. They search by typing with the IME action, by the search
 * button and by hot word, then check the result cards, the logged search requests and the
 * empty-result text. start takes the launch from the application shadow's queue of started
 * intents. data, list and shows read the result adapter, its RecyclerView and any view holding a
 * given text.
 */
package com.velrimex.gou.module.search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.model.home.MYProductInfo;
import com.velrimex.gou.module.hometab.HomeProductItemView;
import com.velrimex.gou.module.hometab.HomeTabActivity;
import com.velrimex.gou.utils.UiNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** SearchActivity: typed and hot-word searches, the empty keyword and a search without results. */
public class SearchActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private SearchActivity start() {
        // Consumes the oldest recorded start, so SearchActivity must be the next launch; the
        // manifest check fails if the activity is not declared.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(i, 0));
        return Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<MYProductInfo> data(SearchActivity a) {
        return ((BaseQuickAdapter<MYProductInfo, ?>) list(a).getAdapter()).getData();
    }

    private static RecyclerView list(SearchActivity a) {
        return ((PullToRefreshRecyclerView) a.findViewById(R.id.recycler_view)).getRefreshableView();
    }

    private static boolean shows(SearchActivity a, String text) {
        ArrayList<View> v = new ArrayList<>();
        // Matches any view whose text contains this string, ignoring case.
        a.getWindow().getDecorView().findViewsWithText(v, text, View.FIND_VIEWS_WITH_TEXT);
        return !v.isEmpty();
    }

    @Test
    public void typedWordFromHomeSearchBoxListsCards() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.findViewById(R.id.search_keyword).performClick();
        SearchActivity a = start();
        EditText e = a.findViewById(R.id.search_edit_text);
        e.setText("T恤");
        // Fires the editor's search action, the same path as the keyboard's search key.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(a).size() == 9);
        RecyclerView rv = list(a);
        // Lays out the list so position 0 has a bound card.
        shadowOf(getMainLooper()).idle();
        HomeProductItemView card = (HomeProductItemView) rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(data(a).get(0).name, ((TextView) card.findViewById(R.id.product_name_view)).getText().toString());
        waitFor(() -> {
            // Position 8 is the ninth and last card; binding it should ask the search endpoint for
            // page 2.
            rv.scrollToPosition(8);
            return backend.requests().stream().anyMatch(r -> r.contains("get-dtk-search-goods") && r.contains("pageId=2"));
        });
        // The list keeps its nine cards with page 2 requested, and no empty-result text shows.
        assertEquals(9, data(a).size());
        assertFalse(shows(a, "没有找到相关商品"));
    }

    @Test
    public void hotWordTapSearchesIt() {
        UiNavigation.startSearchActivity(app);
        SearchActivity a = start();
        ViewGroup hot = a.findViewById(R.id.hot_word_layout);
        waitFor(() -> hot.getChildCount() == 8);
        TextView w = (TextView) hot.getChildAt(0);
        assertEquals("连衣裙", w.getText().toString());
        w.performClick();
        assertEquals("连衣裙", ((EditText) a.findViewById(R.id.search_edit_text)).getText().toString());
        waitFor(() -> data(a).size() == 6);
        // Requests are URL-encoded, so each is decoded before matching the Chinese keyword.
        assertTrue(backend.requests().stream()
                .anyMatch(r -> URLDecoder.decode(r, StandardCharsets.UTF_8).contains("keyWords=连衣裙")));
    }

    @Test
    public void emptyKeywordSendsNothingAndNoMatchShowsEmptyView() {
        UiNavigation.startSearchActivity(app);
        SearchActivity a = start();
        EditText e = a.findViewById(R.id.search_edit_text);
        View go = a.findViewById(R.id.search_button);
        // Empty and whitespace-only keywords come first; only 口红 should reach the backend.
        go.performClick();
        e.setText("  ");
        go.performClick();
        e.setText("口红");
        go.performClick();
        waitFor(() -> data(a).size() == 1);
        // The regex matches a request whose keyWords value is empty or only whitespace, up to the
        // next & or the end, such as "...keyWords=  &pageId=1" once decoded; none may exist.
        assertEquals(0, backend.requests().stream()
                .filter(r -> URLDecoder.decode(r, StandardCharsets.UTF_8).matches(".*keyWords=\\s*(&.*)?")).count());

        // xyz gets no results: the empty-result text shows, the data is empty and the list's
        // pull-to-refresh wrapper is GONE.
        e.setText("xyz");
        go.performClick();
        waitFor(() -> shows(a, "没有找到相关商品"));
        assertTrue(data(a).isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_view).getVisibility());
        // A later search with results must clear the empty-result text again.
        e.setText("口红");
        go.performClick();
        waitFor(() -> data(a).size() == 1);
        assertFalse(shows(a, "没有找到相关商品"));
    }
}
