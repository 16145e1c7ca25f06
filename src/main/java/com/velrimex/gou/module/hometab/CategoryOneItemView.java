/*
 * Shows one top-level category row. The row displays the category's name, reflects its isSelect
 * flag through the text view's selected state, and reports clicks anywhere on the row to the
 * listener set by the adapter. The click passes along the category the row last showed.
 */
package com.velrimex.gou.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrimex.gou.R;
import com.velrimex.gou.model.MYCategoryInfo;

public class CategoryOneItemView extends FrameLayout implements View.OnClickListener {

    private TextView mItemView;
    private OnCategoryClickListener mListener;
    private MYCategoryInfo mCategoryInfo;

    public CategoryOneItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, which inflates the content.
        this(context, null);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this FrameLayout, so mItemView is found among the row's own
        // children.
        inflate(context, R.layout.category_one_item_view, this);
        mItemView = findViewById(R.id.item_view);
        setOnClickListener(this);
    }

    public void setListener(OnCategoryClickListener listener) {
        mListener = listener;
    }

    public void setData(MYCategoryInfo info) {
        // A null info keeps the previous name and selection state, and the category reported on
        // click.
        if (info == null) {
            return;
        }
        mCategoryInfo = info;
        mItemView.setText(info.name);
        mItemView.setSelected(mCategoryInfo.isSelect);
    }

    @Override public void onClick(View v) {

        // Without a listener, clicks do nothing. Before any setData, the listener receives null,
        // which CategoryFragment ignores.
        if (mListener != null) {
            mListener.onCategoryClickListener(mCategoryInfo);
        }
    }

    public interface OnCategoryClickListener {

        void onCategoryClickListener(MYCategoryInfo item);
    }
}
