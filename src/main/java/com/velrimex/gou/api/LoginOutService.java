/*
 * Retrofit POST with no parameters or body fields, yielding a BaseDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LoginOutService {

    @POST("/app/login/logOut")
    Call<BaseDTO> getLoginOut();
}
