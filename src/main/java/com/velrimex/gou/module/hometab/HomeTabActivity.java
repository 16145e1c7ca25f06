/*
 * Main screen hosting the bottom tab bar. onCreate sets up MYTabHost against the fragment manager,
 * then refreshTabIcon builds three tabs from string-array texts, each with an icon, a fragment
 * class and a "url" argument taken from mTabUrl, and selects the home tab. The back key must be
 * pressed twice within two seconds to leave. The activity also listens for tab changes, but acts
 * only when the tab already showing is tapped again.
 */
package com.velrimex.gou.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.velrimex.gou.R;
import com.velrimex.gou.model.HomeTab;
import com.velrimex.gou.module.base.BaseActivity;
import com.velrimex.gou.module.base.SwipeBackActivity;
import com.velrimex.gou.module.setting.SettingFragment;
import com.velrimex.gou.module.webview.WebViewFragment;
import com.velrimex.gou.utils.MYUtils;

import java.util.Arrays;

/*
 * 首页 TAB
 */
@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {

    private MYTabHost mTabHost;
    private View mHomePageTabBarLine;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mBackPressTime;
    private SimpleDraweeView mHomePageBottomBarBg;
    /**
     * One slot per HomeTab, but only as many tabs as the info array holds are filled; the rest stay
     * null.
     */
    private TabBarItemView[] mTabViews = new TabBarItemView[HomeTab.COUNT];
    /**
     * URL i pairs with tab text i of homepage_tab_texts: a tab gets the URL at its text's index.
     */
    private String[] mTabUrl = new String[]{"http://www.shop.example/index.php?r=index/wap", "http://www.shop.example/index.php?r=nine/wap", "http://www.shop.example/index.php?r=index/lay", "http://www.shop.example/index.php?r=user/index"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_tab);

        mTabHost = findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);

        // The host has to be bound to the fragment manager and to the realtabcontent container
        // before addTab is called in refreshTabIcon.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        refreshTabIcon();
    }
    private void refreshTabIcon() {
        String[] tabTexts = getResources().getStringArray(R.array.homepage_tab_texts);
        // Tab text indices 0, 2 and 3 are used, each with the URL at that index; index 1 is skipped,
        // so the string array must hold at least four entries.
        TabBarItemInfo[] tabBarItemInfos = new TabBarItemInfo[]{
                new TabBarItemInfo(R.drawable.icon_tab_bar_home, tabTexts[0], HomeTabFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_category, tabTexts[2], CategoryFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_me,  tabTexts[3], SettingFragment.class)


        };

        for (int index = 0; index < tabBarItemInfos.length; index++) {
            TabBarItemInfo tabBarItemInfo = tabBarItemInfos[index];
            mTabViews[index] = new TabBarItemView(this);
            mTabViews[index].setDefaultIconAndText(tabBarItemInfo.iconResId, tabBarItemInfo.text);
            // Each tab is tagged with its loop position as a string, e.g. "0", "1" and "2" for the
            // three tabs.
            TabHost.TabSpec tab = mTabHost.newTabSpec(index + "")
                    .setIndicator(mTabViews[index]);
            Bundle b = new Bundle();
            // The URL is found by looking the tab's text up in the full text array, e.g.
            // tabTexts[3] is found at index 3 and gets mTabUrl[3]; if two texts were equal,
            // indexOf would return the first one's URL.
            b.putString("url",mTabUrl[Arrays.asList(tabTexts).indexOf(tabBarItemInfo.text)]);
            // Each tab's text gets a colour list that uses app_color for the selected state and
            // home_tab_text_color otherwise.
            mTabViews[index].setTextViewColor(UIUtils.createSelectedColorStateList(R.color.app_color, R.color.home_tab_text_color));
            mTabHost.addTab(tab,  tabBarItemInfo.fragment, b);
        }
        // The listener is attached only after all tabs are added, and then the home tab is
        // selected.
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(HomeTab.Home);

    }

    @Override
    public void onTabWillChange(int tabIndex) {
        // Only a tap on the tab already in front goes further; a missing fragment for that tab
        // ends the handling.
        if (tabIndex == mTabHost.getCurrentTab()) {
            Fragment fragment = mTabHost.getFragment(tabIndex);
            if (fragment == null) {
                return;
            }
            if (fragment instanceof WebViewFragment) {
            }
        }
    }

    /**
     * Describes one tab: icon resource, label, and the fragment class the host creates. The two
     * flag setters return this, so they can be chained onto the constructor.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;
        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconResId, String text, Class<?> fragment) {
            this.iconResId = iconResId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            badgeNumberMode = true;
            return this;
        }
    }

    @Override
    public void onBackPressed() {
        // E.g. a press at t stores t and shows a toast; a press at t+1500 ms is within 2000 ms, so
        // the activity finishes normally; a press at t+2500 ms shows the toast again and resets t.
        if (System.currentTimeMillis() - mBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

}
