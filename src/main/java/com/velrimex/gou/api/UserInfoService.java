/*
 * Parameterless Retrofit POST to the user info path, returning a UserInfoAdDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.UserInfoAdDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserInfoService {
    @POST("/app/user/info")
    Call<UserInfoAdDTO> getUserInfo();
}
