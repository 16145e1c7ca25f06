/*
 * Retrofit GET to the top-100 category path; every entry of the given map becomes a query
 * parameter.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.KeyWordListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchKeyWordListService {
    @GET("/api/category/get-top100")
    Call<KeyWordListDTO> getKeyWordList(@QueryMap Map<String, Object> hashMap);
}
