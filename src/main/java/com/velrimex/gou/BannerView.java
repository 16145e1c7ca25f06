/*
 * Shows one page per data entry in a ViewPager that it creates to fill the whole frame, builds
 * each page through the ItemAdapter, and can turn pages on a timer. Auto-play is a Runnable that
 * reposts itself on a main-thread Handler. start() clears any pending post and schedules a new one
 * when auto-play is on and there are at least two entries; attaching to the window calls start(),
 * and detaching cancels the post. The flag setters don't call start(), so set the flags and data
 * before the view is attached, or call start() again afterwards. An optional aspect ratio fixes
 * the height in onMeasure.
 */
package com.velrimex.gou;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Image carousel on a ViewPager. Each page's view comes from the ItemAdapter; with auto-play the
 * pages turn every 3 seconds, and with loop slide the last page turns to the first.
 */
public class BannerView extends FrameLayout {

    /**
     * Delay in milliseconds before the first turn after start(), and between each later turn.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    /**
     * Bound to the main looper, so the turns run on the UI thread, where the ViewPager may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ItemAdapter mItemAdapter;
    private List<String> mData;
    private boolean mAutoPlay;
    private boolean mLoopSlide;
    private float mContentAspectRatio;

    public interface ItemAdapter {
        View getView(Context context, Object data, int originPosition);
    }

    /**
     * Turns one page and reposts itself. E.g. with 3 entries on page 2, next is 3: with loop slide
     * it goes to page 0; without it, it returns without reposting, so auto-play stays stopped
     * until start() runs again.
     */
    private final Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mData.size()) {
                if (!mLoopSlide) {
                    return;
                }
                next = 0;
            }
            mViewPager.setCurrentItem(next);
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager fills the frame, so the height fixed in onMeasure reaches it too.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setLoopSlide(boolean loopSlide) {
        mLoopSlide = loopSlide;
    }

    public void setItemAdapter(ItemAdapter itemAdapter) {
        mItemAdapter = itemAdapter;
    }

    /**
     * One page per entry; null gives no pages.
     */
    public void setData(List<String> data) {
        mData = data;
        // Each call sets a new adapter, so the pager drops its old pages and rebuilds them from
        // the new list; mItemAdapter must be set before the pager lays those pages out.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData == null ? 0 : mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mItemAdapter.getView(container.getContext(), mData.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Width / height of the carousel; the height follows the measured width.
     */
    public void setContentAspectRatio(float ratio) {
        mContentAspectRatio = ratio;
        requestLayout();
    }

    public void start() {
        // Clearing first keeps repeated calls, such as one on each attach, from stacking posts
        // that would turn the pages faster.
        mHandler.removeCallbacks(mAutoPlayRunnable);
        if (mAutoPlay && mData != null && mData.size() > 1) {
            mHandler.postDelayed(mAutoPlayRunnable, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so that no turns are posted while the view is detached.
        mHandler.removeCallbacks(mAutoPlayRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentAspectRatio > 0) {
            // E.g. width 1080 and ratio 1.8 give height 600, cast down to int; the default ratio 0
            // leaves the parent's height spec unchanged.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mContentAspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
