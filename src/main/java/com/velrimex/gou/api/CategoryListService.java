/*
 * Retrofit GET endpoint for the category list, parsed into a CategoryListDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.CategoryListDTO;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CategoryListService {

    @GET("/api/category/get-super-category")
    Call<CategoryListDTO> getCategoryList();
}
