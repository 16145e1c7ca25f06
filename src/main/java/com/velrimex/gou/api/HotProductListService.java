/*
 * Retrofit interface for a GET whose query string is built entirely from the entries of the map
 * the caller supplies.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HotProductListService {

    //获取好券商品
    @GET("/api/goods/exclusive-goods-list")
    Call<HomeProductListDTO> getHotProductList(@QueryMap Map<String, Object> map);
}
