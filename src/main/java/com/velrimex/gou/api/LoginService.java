/*
 * Form-encoded POST that sends phoneNo and verifyCode as body fields and decodes the reply into a
 * UserInfoDTO.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.UserInfoDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("/app/login/loginByPhone")
    Call<UserInfoDTO> getLogin(@Field("phoneNo") String phoneNo,@Field("verifyCode") String verifyCode);
}
