/*
 * Opens HomeTabActivity, switches its tab host to tab 2 and checks that this tab holds a
 * SettingFragment whose WebView last loaded the user index page.
 */
package com.velrimex.gou.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.R;
import com.velrimex.gou.module.hometab.HomeTabActivity;
import com.velrimex.gou.module.hometab.MYTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The 我的 tab shows the page HomeTabActivity hands it. */
public class SettingFragmentTest extends AppTestBase {

    @Test
    public void meTabLoadsItsUrl() {
        MYTabHost h = Robolectric.buildActivity(HomeTabActivity.class).setup().get().findViewById(android.R.id.tabhost);
        h.setCurrentTab(2);
        // Runs queued main-looper work so the tab switch's fragment is attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(h.getFragment(2) instanceof SettingFragment);
        WebView w = h.getFragment(2).getView().findViewById(R.id.web_view);
        // ShadowWebView records the requested URL rather than loading a page.
        assertEquals("http://www.shop.example/index.php?r=user/index", shadowOf(w).getLastLoadedUrl());
    }
}
