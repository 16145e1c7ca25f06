/*
 * Shows a subcategory's name and icon as a clickable tile. setData stores the subcategory, sets
 * the text and loads the image with Glide. A click opens the category product list for the stored
 * subcid and name, and clicks before any non-null setData do nothing.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrimex.gou.R;
import com.velrimex.gou.model.MYCategoryInfo;
import com.velrimex.gou.utils.UiNavigation;

public class CategoryTwoItemView extends FrameLayout implements View.OnClickListener {


    private TextView mItemView;
    private ImageView mImageView;
    private boolean isSelect;
    private MYCategoryInfo.SubCategoryInfo mCategoryInfo;
    private OnCategoryClickListener mListener;

    public interface OnCategoryClickListener {
        void onCategoryClickListener(MYCategoryInfo categoryInfo);
    }

    public CategoryTwoItemView( Context context) {
        this(context,null);
    }

    public CategoryTwoItemView( Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategoryTwoItemView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root makes the layout a child of this FrameLayout, so the whole
        // tile receives the click set below.
        inflate(context, R.layout.category_two_item_view,this);
        mItemView = findViewById(R.id.item_view);
        mImageView = findViewById(R.id.sub_category_icon);
        this.setOnClickListener(this);
    }

    public void setData(final MYCategoryInfo.SubCategoryInfo categoryInfo) {
        // A null argument leaves the previous data and the shown text and image unchanged.
        if (categoryInfo == null) {
            return;
        }
        mCategoryInfo = categoryInfo;
        mItemView.setText(categoryInfo.scname);
        Glide.with(this).load(categoryInfo.scpic).into(mImageView);
    }

    @Override
    public void onClick(View v) {
        if (mCategoryInfo != null) {
            UiNavigation.startCategoryProductListActivity(getContext(),mCategoryInfo.subcid,mCategoryInfo.scname);
        }
    }
}
