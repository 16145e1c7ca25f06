package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

/**
 * Fragment tab host that tells a listener about every tab switch, reselects included, before it
 * happens.
 */
public class MYTabHost extends FragmentTabHost {

    private FragmentManager mFragmentManager;
    private OnTabWillChangeListener mOnTabWillChangeListener;

    public interface OnTabWillChangeListener {
        void onTabWillChange(int tabIndex);
    }

    public MYTabHost(Context context) {
        super(context);
    }

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        // Kept for getFragment, so setup must run before getFragment is called.
        mFragmentManager = manager;
    }

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mOnTabWillChangeListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        if (mOnTabWillChangeListener != null) {
            // Called before the switch, even when index is already the current tab, so the
            // listener still sees the old tab.
            mOnTabWillChangeListener.onTabWillChange(index);
        }
        super.setCurrentTab(index);
    }

    /**
     * The fragment of a tab, found by the tab's tag (its index as a string); null until it was shown.
     */
    public Fragment getFragment(int index) {
        // FragmentTabHost adds each tab's fragment under that tab's tag.
        return mFragmentManager.findFragmentByTag(String.valueOf(index));
    }
}
