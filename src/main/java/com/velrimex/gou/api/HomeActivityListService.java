/*
 * Retrofit GET endpoint for the activity list; the int pageId becomes the pageId query parameter.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeActivityListDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeActivityListService {

    @GET("/api/category/get-activity-list")
    Call<HomeActivityListDTO> getActivityList(@Query("pageId") int pageId);
}
