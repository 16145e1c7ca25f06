/*
 * Retrofit interface for one parameterless POST that yields a HomeTopInfoDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeTopInfoDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeTopInfoService {

    @POST("/app/home/top/info")
    Call<HomeTopInfoDTO> getHomeTopInfo();
}
