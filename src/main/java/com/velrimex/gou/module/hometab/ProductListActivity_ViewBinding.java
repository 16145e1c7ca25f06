/*
 * Sets ProductListActivity's two bound view fields by finding the views by id, either under the
 * window's decor view or under a given root, and sets them back to null on unbind.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, naming the field in its
 * message.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    target.mPageLoadingView = Utils.findRequiredViewAsType(source, R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageLoadingView = null;
    target.mRecyclerView = null;
  }
}
