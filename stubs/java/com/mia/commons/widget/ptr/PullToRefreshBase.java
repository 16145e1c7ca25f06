// Stand-in for the commons library's pull-to-refresh container (not served by any registry): header above the view.
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final PullToRefreshHeaderBase mHeader;
    private final T mRefreshableView;
    private final int mTriggerHeight;
    private final int mTouchSlop;
    private OnRefreshListener mListener;
    private boolean mPtrEnabled;
    private boolean mDragging;
    private boolean mRefreshing;
    private float mDownY;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = PullToRefresh.mHeaderGenerator.makeHeader(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the view shows its top, so a downward drag pulls the header. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPtrEnabled(boolean enabled) {
        mPtrEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
        mHeader.onReset();
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    private boolean startDrag(MotionEvent ev) {
        mDragging = mPtrEnabled && !mRefreshing && ev.getY() - mDownY > mTouchSlop && isReadyForPull();
        return mDragging;
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture so a pull can start.
                mDownY = ev.getY();
                mDragging = false;
                return mPtrEnabled && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDrag(ev)) {
                    return false;
                }
                int height = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                setHeaderHeight(height);
                mHeader.onPull(Math.min(1f, (float) height / mTriggerHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mHeader.getLayoutParams().height >= mTriggerHeight) {
                    mRefreshing = true;
                    setHeaderHeight(mTriggerHeight);
                    mHeader.onRefreshing();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else {
                    refreshComplete();
                }
                return true;
        }
        return false;
    }
}
