/*
 * Retrofit GET endpoint for the coupon link; goodsId is sent as a query parameter.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.CouponLinkDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponLinkService {

    @GET("/api/tb-service/get-privilege-link")
    Call<CouponLinkDTO> getCouponLink(@Query("goodsId") String goodsId);
}
