/*
 * Retrofit GET endpoint for the home carousel list, parsed into a HomeBannerInfoDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeBannerInfoDTO;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeBannerInfoService {

    @GET("/api/goods/topic/carouse-list")
    Call<HomeBannerInfoDTO> getHomeBannerInfo();
}
