/*
 * Binds the child views of a RecommendBookItemView into its fields, and clears them again. The
 * constructor looks each field up by resource id in the source view, failing with the quoted field
 * name if a view is missing or has the wrong type. unbind nulls those fields and the stored
 * target, so a binding can be cleared only once.
 */
package com.velrimex.gou.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrimex.gou.R;

public class RecommendBookItemView_ViewBinding implements Unbinder {
    private RecommendBookItemView target;

    /**
     * Uses the target itself as the root to search.
     */
    public RecommendBookItemView_ViewBinding(RecommendBookItemView target) {
        this(target, target);
    }

    public RecommendBookItemView_ViewBinding(RecommendBookItemView target, View source) {
        this.target = target;

        target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
        target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
        target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'mAuthorView'", TextView.class);
        target.mBookStateView = Utils.findRequiredViewAsType(source, R.id.book_state_view, "field 'mBookStateView'", TextView.class);
        target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
        // mGapLine is looked up without a type check, as a plain View.
        target.mGapLine = Utils.findRequiredView(source, R.id.gap_line, "field 'mGapLine'");
    }

    @Override
    public void unbind() {
        RecommendBookItemView target = this.target;
        // A second call throws here because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookImageView = null;
        target.mBookNameView = null;
        target.mAuthorView = null;
        target.mBookStateView = null;
        target.mBookDescView = null;
        target.mGapLine = null;
    }
}
