/*
 * Checks TabBarItemView's badge and selected-state top view, and what GrouponHorizontalScrollBar
 * draws, with each widget built straight from the application context and no activity. The badge
 * and top-view tests read child views by id after each setter call. The scroll bar test reads back
 * the bar's drawn round rects through drawn.
 */
package com.velrimex.gou.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;
import com.velrimex.gou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/** The tab bar cell's badge and top view, and the horizontal scroll bar. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void badgeShowsNumberUpTo99AndHidesAtZero() {
        TabBarItemView v = new TabBarItemView(app);
        TextView n = v.findViewById(R.id.tab_item_badge_number);
        View d = v.findViewById(R.id.tab_item_badge_dot);
        v.setBadgeNumber(99);
        assertEquals("99", n.getText().toString());
        assertEquals(View.VISIBLE, n.getVisibility());
        assertEquals(View.GONE, d.getVisibility());
        // Past 99 the text is capped at "99+", and the setBadgeNumber(0) call after it hides the
        // number view.
        v.setBadgeNumber(100);
        assertEquals("99+", n.getText().toString());
        v.setBadgeNumber(0);
        assertEquals(View.GONE, n.getVisibility());
        // In dot mode a count of 3 shows the dot and hides the number.
        v.setBadgeNumberMode(false);
        v.setBadgeNumber(3);
        assertEquals(View.GONE, n.getVisibility());
        assertEquals(View.VISIBLE, d.getVisibility());
    }

    @Test
    public void topViewModeShowsTheTopViewInPlaceOfIconAndText() {
        TabBarItemView v = new TabBarItemView(app);
        View top = v.findViewById(R.id.tab_item_top_view);
        View text = v.findViewById(R.id.tab_item_text);
        // Turning the mode on shows nothing yet; the top view appears only once the cell is
        // selected.
        v.showTopViewWhenSelected(true);
        assertEquals(View.GONE, top.getVisibility());
        v.setSelected(true);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tab_item_icon).getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        v.setTopViewBgColor(Color.RED);
        // The colour is applied as a ColorDrawable background of the top view.
        assertEquals(Color.RED, ((ColorDrawable) top.getBackground()).getColor());
        v.setSelected(false);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    /** Track and thumb as drawn: left, right, bottom, radius, colour. */
    private static String drawn(View b, int i) {
        Canvas c = new Canvas();
        b.draw(c);
        ShadowCanvas.RoundRectPaintHistoryEvent e = shadowOf(c).getDrawnRoundRect(i);
        return e.left + " " + e.right + " " + e.bottom + " " + e.rx + " " + Integer.toHexString(e.paint.getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void scrollBarMovesItsThumbWithinTheTrack() {
        GrouponHorizontalScrollBar b = new GrouponHorizontalScrollBar(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scrollBarWidth, "100px").addAttribute(R.attr.scrollBarHeight, "4px")
                .addAttribute(R.attr.scrollBarRadius, "2px").addAttribute(R.attr.scrollBarBgColor, "#ff0000ff")
                .addAttribute(R.attr.scrollBarThumbColor, "#ff00ff00").build());
        // The thumb is 40px, 4/10 of the 100px track, and keeps that width at every scroll
        // position below.
        b.fillData(4, 10);
        assertEquals("0.0 100.0 4.0 2.0 ff0000ff", drawn(b, 0));
        assertEquals("0.0 40.0 4.0 2.0 ff00ff00", drawn(b, 1));
        b.setScrollX(UIUtils.getScreenWidth() * 3 / 8);
        b.setScrollX(UIUtils.getScreenWidth() * 3 / 8);
        assertEquals("30.0 70.0 4.0 2.0 ff00ff00", drawn(b, 1));
        // Scrolling past either end is clamped: the thumb stops with its right edge at 100, or
        // with its left edge at 0.
        b.setScrollX(100000);
        assertEquals("60.0 100.0 4.0 2.0 ff00ff00", drawn(b, 1));
        b.setScrollX(-100000);
        assertEquals("0.0 40.0 4.0 2.0 ff00ff00", drawn(b, 1));
    }
}
