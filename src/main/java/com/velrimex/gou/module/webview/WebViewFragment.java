/*
 * Shows a web page in the fragment's layout: findViews must have stored mWebView before
 * setListeners turns on JavaScript and process loads the url argument.
 */
package com.velrimex.gou.module.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrimex.gou.R;
import com.velrimex.gou.module.base.BaseFragment;

/**
 * Shows the page of its "url" argument; links open inside the same WebView.
 */
public class WebViewFragment extends BaseFragment {

    protected WebView mWebView;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public void findViews(View view) {
        mWebView = view.findViewById(R.id.web_view);
    }

    @Override
    public void setListeners() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void process() {
        // The url comes from the arguments bundle given when the fragment is created.
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
