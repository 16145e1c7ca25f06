/*
 * Retrofit GET for keyword search; the query string is built only from the supplied map's entries.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchListService {
    @GET("/api/goods/get-dtk-search-goods")
    Call<HomeProductListDTO> getSearchList(@QueryMap Map<String, Object> map);
}
