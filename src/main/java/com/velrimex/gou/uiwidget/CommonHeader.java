package com.velrimex.gou.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar, at least 48dp high: a "返回" button on the left and the title centred on the bar.
 */
public class CommonHeader extends LinearLayout {

    private final TextView mLeftButton;
    private final TextView mTitleTextView;

    public CommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Width of the back button, reused as the title's right margin.
        int side = dp(60);
        // A minimum only: the bar can grow taller from its layout params.
        setMinimumHeight(dp(48));
        setBackgroundColor(Color.WHITE);

        mLeftButton = new TextView(context);
        mLeftButton.setText("返回");
        mLeftButton.setTextSize(15);
        mLeftButton.setGravity(Gravity.CENTER);
        addView(mLeftButton, new LayoutParams(side, LayoutParams.MATCH_PARENT));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(18);
        // A long title stays on one line instead of making the bar taller.
        mTitleTextView.setSingleLine();
        mTitleTextView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all the width left after the button.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        // As wide a gap on the right as the button takes on the left keeps the title centred.
        titleParams.rightMargin = side;
        addView(mTitleTextView, titleParams);

        // Dark grey by default; switchToWhiteStyle replaces both colours.
        setTextColor(0xff333333);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    /**
     * For a dark or coloured bar: the back button and title turn white.
     */
    public void switchToWhiteStyle() {
        setTextColor(Color.WHITE);
    }

    private void setTextColor(int color) {
        mLeftButton.setTextColor(color);
        mTitleTextView.setTextColor(color);
    }

    /**
     * Rounds to whole pixels: at density 2.75, 48dp is 132px and 60dp is 165px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
