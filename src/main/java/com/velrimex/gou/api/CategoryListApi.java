/*
 * Fetches the category list through the shared Retrofit instance and wraps the delegate in an
 * HttpCallback; the callbacks run on the main thread through BaseApi's executor.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.CategoryListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class CategoryListApi extends BaseApi {
    private static final CategoryListService SERVICE = RETROFIT_GET.create(CategoryListService.class);

    /**
     * Loads the top-level categories, each with its subcategories.
     */
    public static void getCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        Call<CategoryListDTO> call = SERVICE.getCategoryList();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
