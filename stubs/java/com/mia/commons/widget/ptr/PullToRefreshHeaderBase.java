// Stand-in for the commons library's pull-to-refresh header base (not served by any registry).
package com.mia.commons.widget.ptr;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class PullToRefreshHeaderBase extends FrameLayout {

    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    /** progress: pull distance / trigger distance, 0..1. */
    public abstract void onPull(float progress);

    public abstract void onRefreshing();

    public abstract void onReset();
}
