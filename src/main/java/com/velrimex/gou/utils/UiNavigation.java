/*
 * Each method builds an explicit or view Intent, puts in the extras its target screen reads, and
 * hands it to the private startActivity, which adds the new-task flag when the context is not an
 * Activity.
 */
package com.velrimex.gou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrimex.gou.module.hometab.CategoryProductListActivity;
import com.velrimex.gou.module.hometab.ProductListActivity;
import com.velrimex.gou.module.product.ProductDetailActivity;
import com.velrimex.gou.module.search.SearchActivity;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class UiNavigation {

    public static void startProductListActivity(Context context, String topicId) {
        Intent intent = new Intent(context, ProductListActivity.class);
        // The key string is the one the target reads; renaming it on one side only loses the
        // value.
        intent.putExtra("topicId", topicId);
        startActivity(context, intent);
    }

    public static void startCategoryProductListActivity(Context context, String cids, String title) {
        Intent intent = new Intent(context, CategoryProductListActivity.class);
        intent.putExtra("cids", cids);
        intent.putExtra("title", title);
        startActivity(context, intent);
    }

    public static void startProductDetailActivity(Context context, String id, String goodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("goodsId", goodsId);
        startActivity(context, intent);
    }

    public static void startSearchActivity(Context context) {
        // SearchActivity takes no extras.
        startActivity(context, new Intent(context, SearchActivity.class));
    }

    /**
     * Opens the link with whatever app views it; an empty link is ignored.
     */
    public static void startActivityWithUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Uri.parse does not check the text, so any non-empty string is tried as a link.
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static void startActivity(Context context, Intent intent) {
        // A context outside an activity has no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
