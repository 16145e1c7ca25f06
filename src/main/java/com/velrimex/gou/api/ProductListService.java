/*
 * Retrofit interface for product endpoints; each query is built entirely from the entries of the
 * caller's map. Three methods share the goods-list path, and one fetches details.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.dto.ProductInfoDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ProductListService {

    @GET("/api/goods/get-goods-list")
    Call<HomeProductListDTO> getProductList(@QueryMap Map<String, Object> map);

    /**
     * Same path and map type as getProductList; only the keys the caller puts in the map tell
     * these requests apart.
     */
    @GET("/api/goods/get-goods-list")
    Call<HomeProductListDTO> getProductList2(@QueryMap Map<String, Object> map);

    @GET("/api/goods/get-goods-list")
    Call<HomeProductListDTO> getCategoryProductList(@QueryMap Map<String, Object> map);

    @GET("/api/goods/get-goods-details")
    Call<ProductInfoDTO> getProductDetailInfo(@QueryMap Map<String, Object> map);
}
