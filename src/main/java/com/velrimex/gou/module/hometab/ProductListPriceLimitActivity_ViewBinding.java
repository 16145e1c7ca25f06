/*
 * Sets ProductListPriceLimitActivity's loading view and recycler view fields by looking up their
 * ids under the window's decor view or under a given root, and sets them back to null on unbind. A
 * missing id or a wrong view type makes findRequiredViewAsType throw, with the field name in its
 * message.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

public class ProductListPriceLimitActivity_ViewBinding implements Unbinder {
  private ProductListPriceLimitActivity target;

  public ProductListPriceLimitActivity_ViewBinding(ProductListPriceLimitActivity target) {
    // Needs the activity's content view to be set already, since it searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListPriceLimitActivity_ViewBinding(ProductListPriceLimitActivity target,
      View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductListPriceLimitActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mRecyclerView = null;
  }
}
