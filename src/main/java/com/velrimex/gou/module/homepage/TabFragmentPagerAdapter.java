package com.velrimex.gou.module.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velrimex.gou.module.base.BaseFragment;

/**
 * Pager adapter of BaseFragments that can find and remove the fragments it has created.
 */
public abstract class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ViewPager mViewPager;
    private final FragmentManager mFragmentManager;

    public TabFragmentPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        mViewPager = viewPager;
        mFragmentManager = fm;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists under that position's tag.
     */
    public abstract BaseFragment getItemFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    /**
     * Removes the fragments of positions 0..count-1, so the next instantiateItem creates new ones.
     */
    public void removeAllFragment(int count) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int position = 0; position < count; position++) {
            Fragment fragment = findFragment(position);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Commits at once, so findFragment returns null right after. Allowing state loss lets this
        // run after the state is saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The fragment created for a position, under the tag FragmentPagerAdapter gives it.
     */
    public BaseFragment findFragment(int position) {
        // The tag holds the ViewPager id, so the pager needs the same id on each run. The last
        // part is the default item id, which equals the position.
        return (BaseFragment) mFragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }
}
