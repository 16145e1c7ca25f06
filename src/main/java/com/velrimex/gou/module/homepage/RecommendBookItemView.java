/*
 * Row view that inflates its own layout into itself and binds the child views with ButterKnife in
 * the constructor, so setData can be called right after construction. setData loads the cover
 * through Glide, tied to this view, and copies the text fields as they are.
 */
package com.velrimex.gou.module.homepage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velrimex.gou.R;
import com.velrimex.gou.model.BookInfo;

/**
 * One row of the recommended book list: cover, name, author, state and description.
 */
public class RecommendBookItemView extends FrameLayout {
    @BindView(R.id.book_image_view)
    ImageView mBookImageView;
    @BindView(R.id.book_name_view)
    TextView mBookNameView;
    @BindView(R.id.author_view)
    TextView mAuthorView;
    @BindView(R.id.book_state_view)
    TextView mBookStateView;
    @BindView(R.id.book_desc_view)
    TextView mBookDescView;
    @BindView(R.id.gap_line)
    View mGapLine;

    public RecommendBookItemView(Context context) {
        super(context);
        inflate(context, R.layout.recommend_book_item_view, this);
        // Must follow inflate, since the annotated ids are looked up among the inflated children.
        ButterKnife.bind(this);
    }

    /**
     * Reads every field of bookInfo directly, so bookInfo must be non-null; a null text field
     * shows as empty.
     */
    public void setData(BookInfo bookInfo) {
        Glide.with(this)
                .load(bookInfo.imageUrl)
                .into(mBookImageView);
        mBookNameView.setText(bookInfo.name);
        mAuthorView.setText(bookInfo.author);
        mBookStateView.setText(bookInfo.statusName);
        mBookDescView.setText(bookInfo.desc);
    }
}
