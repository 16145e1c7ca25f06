package com.velrimex.gou.module.setting;

import com.velrimex.gou.module.webview.WebViewFragment;

/**
 * The 我的 tab: the user page shown in a WebView.
 */
public class SettingFragment extends WebViewFragment {
}
