/*
 * The pull-to-refresh base class drives the header through onPull, onRefreshing and onReset, and
 * each of them only sets the header's single line of text, so the header keeps no other state.
 */
package com.velrimex.gou.uiwidget.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;

/**
 * The pull-down header of every pull-to-refresh list: one line of text telling the state.
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {

    private final TextView mTextView;

    public PullToRefreshHeader(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        int padding = UIUtils.dp2px(15);
        mTextView.setPadding(0, padding, 0, padding);
        // Idle text, the same one onReset restores.
        mTextView.setText("下拉刷新");
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onPull(float progress) {
        // A full pull (progress 1) refreshes on release.
        mTextView.setText(progress >= 1 ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        mTextView.setText("正在刷新...");
    }

    @Override
    public void onReset() {
        // Back to the idle text, ready for the next pull.
        mTextView.setText("下拉刷新");
    }
}
