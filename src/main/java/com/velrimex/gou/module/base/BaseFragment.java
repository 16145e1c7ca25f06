/*
 * Base for fragments whose view comes from a single layout resource; subclasses supply the layout
 * and the three setup steps, which run once for each created view. It also holds an EventBus
 * subscriber for retry taps that forwards each event to onEventErrorRefresh, which is empty here.
 */
package com.velrimex.gou.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velrimex.gou.uiwidget.MYPageLoadingView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates getContentLayout(), then calls findViews, setListeners and process in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes attachToRoot as false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        setListeners();
        process();
    }

    public abstract int getContentLayout();

    public abstract void findViews(View view);

    public abstract void setListeners();

    public abstract void process();

    /**
     * Reaches a fragment registered through MYPageLoadingView.subscribeRefreshEvent when the
     * error view's retry is tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MYPageLoadingView.ErrorRefreshEvent event) {
        onEventErrorRefresh();
    }

    /**
     * Does nothing by default; override it to reload when a retry event arrives.
     */
    public void onEventErrorRefresh() {
    }
}
