/*
 * Draws a horizontal scroll indicator: a rounded track whose size and colors come from XML
 * attributes, and a rounded thumb whose width and position follow a list's scrolling. fillData has
 * to be called first: it sets the thumb width and the total scroll range from the visible and
 * total item counts. setScrollX then takes scroll deltas, adds them up, clamps the total, moves
 * the thumb and redraws.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.utils.UIUtils;
import com.velrimex.gou.R;

/**
 * 横向滚动条
 * <p>
 * 需要通过setScrollX 滚动距离
 * 需要调用fillData 确定大小信息
 */
public class GrouponHorizontalScrollBar extends View {
    private Paint mBgPaint;
    private Paint mThumbPaint;
    private int mHeight;
    private int mWidth;
    private int mBgColor;
    private int mThumbColor;
    private int mRoundRadius;
    private int mTotalScrollRange; // 滚动量
    private RectF mBgRect;
    private RectF mThumbRect;
    /**
     * The track width times the visible share of the items, set in fillData.
     */
    private float mThumbWidth;
    /**
     * Summed scroll offset, kept within 0 to mTotalScrollRange.
     */
    private float mScrollX;


    public GrouponHorizontalScrollBar(Context context) {
        this(context, null);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GrouponHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Iterating getIndexCount visits only the attributes actually set in XML.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GrouponHorizontalScrollBar);
        final int indexCount = typedArray.getIndexCount();
        for (int index = 0; index < indexCount; index++) {
            int attr = typedArray.getIndex(index);
            switch (attr) {
                // An attribute left unset keeps 0 and does not get these defaults.
                case R.styleable.GrouponHorizontalScrollBar_scrollBarHeight:
                    mHeight = typedArray.getDimensionPixelOffset(attr, UIUtils.dp2px(2f));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_scrollBarWidth:
                    mWidth = typedArray.getDimensionPixelOffset(attr, UIUtils.dp2px(15f));
                    break;
                case R.styleable.GrouponHorizontalScrollBar_scrollBarRadius:
                    mRoundRadius = typedArray.getDimensionPixelOffset(attr, 1);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_scrollBarBgColor:
                    mBgColor = typedArray.getColor(attr, 0xFFE0E0E0);
                    break;
                case R.styleable.GrouponHorizontalScrollBar_scrollBarThumbColor:
                    mThumbColor = typedArray.getColor(attr, 0xFFFF4A4A);
                    break;
            }
        }
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mThumbPaint = new Paint();
        mThumbPaint.setColor(mThumbColor);
        mThumbPaint.setStyle(Paint.Style.FILL);

        // The track keeps the attribute size from construction and does not follow the view's
        // measured size.
        mBgRect = new RectF(0, 0, mWidth, mHeight);
        mThumbRect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void setScrollX(int value) {
        // The value is a delta added to the stored offset, and super is not called. Calls of 30
        // and then -50 leave 30 and then 0 after clamping.
        mScrollX += value;
        if (mScrollX < 0) {
            mScrollX = 0;
        } else if (mScrollX > mTotalScrollRange) {
            mScrollX = mTotalScrollRange;
        }
        computeScrollPosition();
        invalidate();
    }

    private void computeScrollPosition() {
        // The thumb moves over the track width minus its own width: offset 50 of range 100, track
        // 30 and thumb 10 put left at 10. While the range is 0 the thumb stays at the left.
        float left = mTotalScrollRange == 0 ? 0 : (mScrollX / mTotalScrollRange) * (mWidth - mThumbWidth);
        mThumbRect.set(left, 0, left + mThumbWidth, mHeight);
    }

    public void fillData(int oneScreenShowItems, int sumItems){
        // Adding 0f forces float division: 4 of 10 items on a 60 px track give a 24 px thumb,
        // where integer division would give 0.
        mThumbWidth = mWidth * (oneScreenShowItems / (sumItems + 0f));
        final int oneScreenWidth = UIUtils.getScreenWidth();
        // 子view的宽度 * 不可见的子view的数量
        final int notShowItemCount = sumItems - oneScreenShowItems;
        // oneScreenShowItems must be positive, since 0 divides by zero here. A 1080 px screen with
        // 4 visible items gives 270 px per child, and 6 hidden items give a range of 1620.
        final int childWidth = oneScreenWidth / oneScreenShowItems;
        mTotalScrollRange = (notShowItemCount * childWidth);
        // A zero delta re-clamps the kept offset to the new range and places the thumb.
        setScrollX(0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The track is drawn first so that the thumb paints over it.
        super.onDraw(canvas);

        // 背景
        canvas.drawRoundRect(mBgRect, mRoundRadius, mRoundRadius, mBgPaint);
        // 前景
        canvas.drawRoundRect(mThumbRect, mRoundRadius, mRoundRadius, mThumbPaint);
    }
}
