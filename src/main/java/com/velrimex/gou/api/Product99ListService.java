/*
 * Retrofit GET to the nine op-goods-list path; its query parameters come wholly from the supplied
 * map.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Product99ListService {

    //获取9.9包邮商品
    @GET("/api/goods/nine/op-goods-list")
    Call<HomeProductListDTO> getProduct99List(@QueryMap Map<String, Object> map);
}
