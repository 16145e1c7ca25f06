/*
 * Binds a CategoryProductListActivity's page loading view and pull-to-refresh list to its fields
 * by view id, and clears them on unbind. The one-argument constructor looks them up in the
 * window's decor view, and each lookup throws if the view is missing or of another type.
 */
package com.velrimex.gou.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.R;
import com.velrimex.gou.uiwidget.MYPageLoadingView;

public class CategoryProductListActivity_ViewBinding implements Unbinder
{
    private CategoryProductListActivity target;

    public CategoryProductListActivity_ViewBinding( CategoryProductListActivity target )
    {
        this( target, target.getWindow().getDecorView() );
    }

    public CategoryProductListActivity_ViewBinding( CategoryProductListActivity target,
                                                    View source )
    {
        this.target = target;

        target.mPageLoadingView = Utils.findRequiredViewAsType( source,
                R.id.product_page_loading_view, "field 'mPageLoadingView'", MYPageLoadingView.class );
        target.mRecyclerView = Utils.findRequiredViewAsType( source, R.id.product_recycler_view,
                "field 'mRecyclerView'", PullToRefreshRecyclerView.class );
    }

    @Override
    public void unbind()
    {
        CategoryProductListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mPageLoadingView = null;
        target.mRecyclerView = null;
    }
}
