/*
 * The loading, empty and error views are built and added in the constructor, while the XML content
 * child is handed in through setContentView, which must happen before any show call because show
 * changes the content view's visibility too. Each show method goes through show, which hides all
 * four views but the chosen one. A retry tap reaches the OnErrorRefreshClickListener, and also
 * posts an EventBus event once subscribeRefreshEvent has run.
 */
package com.velrimex.gou.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps a content view and switches between it and the loading, empty and network-error views
 * built here; exactly one of them is visible at a time.
 */
public class MYPageLoadingView extends FrameLayout {

    private View mContentView;
    private final ProgressBar mLoadingView;
    private final TextView mEmptyView;
    private final LinearLayout mNetworkErrorView;
    private OnErrorRefreshClickListener mOnErrorRefreshClickListener;
    /**
     * Set by subscribeRefreshEvent and never cleared here, so every later retry also posts an
     * event.
     */
    private boolean mPostRefreshEvent;

    public interface OnErrorRefreshClickListener {
        void onErrorRefreshClick();
    }

    /**
     * Posted to EventBus by the retry button once subscribeRefreshEvent has been called.
     */
    public static class ErrorRefreshEvent {
    }

    public MYPageLoadingView(Context context) {
        this(context, null);
    }

    public MYPageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mEmptyView = new TextView(context);
        // Default text; setEmptyText replaces it.
        mEmptyView.setText("暂无数据");

        TextView errorTextView = new TextView(context);
        errorTextView.setText("网络异常");
        Button retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setOnClickListener(v -> onRetryClick());
        mNetworkErrorView = new LinearLayout(context);
        mNetworkErrorView.setOrientation(LinearLayout.VERTICAL);
        mNetworkErrorView.setGravity(Gravity.CENTER_HORIZONTAL);
        mNetworkErrorView.addView(errorTextView);
        mNetworkErrorView.addView(retryButton);

        // The XML children come after these, so the content child is remembered by setContentView.
        for (View view : new View[]{mLoadingView, mEmptyView, mNetworkErrorView}) {
            // All three start hidden and centred at their own size; nothing is visible from them
            // until a show method runs.
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void setEmptyText(String text) {
        mEmptyView.setText(text);
    }

    public void setOnErrorRefreshClickListener(OnErrorRefreshClickListener listener) {
        mOnErrorRefreshClickListener = listener;
    }

    /**
     * Registers the subscriber with EventBus so that a retry reaches it as an ErrorRefreshEvent.
     */
    public void subscribeRefreshEvent(Object subscriber) {
        // EventBus refuses to register one subscriber twice, so a repeat call only sets the flag
        // again.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        mPostRefreshEvent = true;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showNetworkError() {
        show(mNetworkErrorView);
    }

    private void show(View shownView) {
        for (View view : new View[]{mContentView, mLoadingView, mEmptyView, mNetworkErrorView}) {
            // Example: showEmpty makes the empty view visible and sets the content, loading and
            // error views to GONE.
            view.setVisibility(view == shownView ? VISIBLE : GONE);
        }
    }

    private void onRetryClick() {
        // One tap can reach both the listener and the EventBus subscribers.
        if (mOnErrorRefreshClickListener != null) {
            mOnErrorRefreshClickListener.onErrorRefreshClick();
        }
        if (mPostRefreshEvent) {
            EventBus.getDefault().post(new ErrorRefreshEvent());
        }
    }
}
