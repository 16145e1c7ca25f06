/*
 * A tab-bar cell that shows an icon and title, a number or dot badge, and, in top-view mode, an
 * image that replaces the icon and title while the cell is selected. Before setIcon,
 * setDefaultIconAndText supplies a placeholder icon and the text. setIcon stores a MYTabBarIcon
 * whose URLs and title then drive the icon and text, and refreshIcon removes the placeholder.
 * setSelected reloads the icon and, in top-view mode, shows or hides the top view, which scales in
 * when shown.
 */
package com.velrimex.gou.module.hometab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.velrimex.gou.R;
import com.velrimex.gou.model.MYTabBarIcon;

public class TabBarItemView extends FrameLayout {

    private SimpleDraweeView mIconView;
    private TextView mTextView;
    private TextView mBadgeNumberView;
    private View mBadgeDotView;
    /**
     * Chooses between the number view and the dot view. A change shows up only at the next
     * setBadgeNumber call, because that call is what reapplies visibility.
     */
    private boolean mBadgeNumberMode = true;
    /**
     * While true, selection swaps the icon and title for mTopView, and the icon always shows the
     * unselected image.
     */
    private boolean mShowTopViewWhenSelected;
    private MYTabBarIcon mIcon;
    private boolean mShowRecommendIconView;
    /**
     * Hidden until top-view mode shows it in place of the icon and title.
     */
    private ImageView mTopView;

    public TabBarItemView(Context context) {
        this(context, null);
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.tab_bar_item, this);

        mIconView = findViewById(R.id.tab_item_icon);
        mTextView = findViewById(R.id.tab_item_text);
        mBadgeNumberView = findViewById(R.id.tab_item_badge_number);
        mBadgeDotView = findViewById(R.id.tab_item_badge_dot);
        mTopView = findViewById(R.id.tab_item_top_view);

        // Number 0 hides both badge views from the start.
        setBadgeNumber(0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        refreshIcon();

        if (mShowTopViewWhenSelected) {
            showTopView(selected);
        }
    }

    public void setDefaultIconAndText(int iconResId, String text) {
        mTextView.setText(text);

        // Only the placeholder is set here, so it shows until refreshIcon clears it once an icon
        // is present.
        mIconView.getHierarchy().setPlaceholderImage(iconResId, ScalingUtils.ScaleType.CENTER_INSIDE);

    }

    public void showTopViewWhenSelected(boolean show) {
        mShowTopViewWhenSelected = show;

        // The top view is shown right away only if the cell is already selected; turning the mode
        // off always hides it.
        showTopView(show && isSelected());
    }

    public void setBadgeNumberMode(boolean badgeNumberMode) {
        mBadgeNumberMode = badgeNumberMode;
    }

    public void setBadgeNumber(int number) {
        // Example: 150 shows "99+" and 7 shows "7". For 0 the text becomes "0", but showBadge
        // hides it.
        mBadgeNumberView.setText(number > 99 ? "99+" : (number + ""));

        showBadge(number > 0);
    }

    private void showBadge(boolean show) {
        // number mode
        mBadgeNumberView.setVisibility(show && mBadgeNumberMode ? View.VISIBLE : View.GONE);

        // dot mode
        mBadgeDotView.setVisibility(show && !mBadgeNumberMode ? View.VISIBLE : View.GONE);
    }

    private void showTopView(boolean show) {
        mTopView.setVisibility(show ? View.VISIBLE : View.GONE);
        mIconView.setVisibility(show ? View.GONE : View.VISIBLE);
        mTextView.setVisibility(show ? View.GONE : View.VISIBLE);

        if (show) {
            executeTopViewAnimation();
        }
    }


    private void executeTopViewAnimation() {
        // The three values are spread evenly over the 300 ms, so the view stays at scale 0 for the
        // first 150 ms and then grows to full size.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0, 0.000f, 1);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0, 0.000f, 1);
        ObjectAnimator.ofPropertyValuesHolder(mTopView, holderX, holderY)
                .setDuration(300)
                .start();
    }

    public void setIcon(MYTabBarIcon icon) {
        mIcon = icon;

        refreshIcon();
        refreshText();
    }

    public void setTopViewBgColor(int color) {
        mTopView.setBackgroundColor(color);
    }

    public void setTextViewColor(ColorStateList stateList) {
        mTextView.setTextColor(stateList);
    }

    private void refreshText() {
        // A null or empty title keeps whatever text is already shown, such as the default text.
        if (mIcon != null && !TextUtils.isEmpty(mIcon.title)) {
            mTextView.setText(mIcon.title);
        }
    }

    private void refreshIcon() {
        // Without an icon, the placeholder from setDefaultIconAndText stays in place.
        if (mIcon == null) {
            return;
        }

        mIconView.getHierarchy().setPlaceholderImage(null);

        // In top-view mode the selected image goes only to mTopView, and the icon keeps the
        // unselected one.
        if (mShowTopViewWhenSelected) {
            mIconView.setAspectRatio(1.0f);
            ImageLoader.displayImage(mIcon.imageUnselected, mIconView);
            if (mIcon.imageSelected != null) {
                loadTopViewImage(mIcon.imageSelected);
            }
        } else {
            String imageUrl;
            // When no selected image is set, a selected cell falls back to the unselected image.
            if (isSelected() && mIcon.imageSelected != null) {
                imageUrl = mIcon.imageSelected;
            } else {
                imageUrl = mIcon.imageUnselected;
            }
            mIconView.setAspectRatio(1.0f);
            ImageLoader.displayImage(imageUrl, mIconView);
        }
    }

    private void loadTopViewImage(String imageSelected) {
        ImageLoader.loadImage(imageSelected, new ImageLoader.ImagePreloadListener() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Marking the bitmap as xhdpi makes the ImageView scale it by the screen
                    // density relative to 320 dpi, for example 1.5 times on a 480 dpi screen.
                    if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                    }
                    mTopView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingFailed() {

            }
        });

    }
}
