/*
 * Form-encoded POST that carries phoneNo as a body field; Retrofit drops the field if phoneNo is
 * null.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginSendVerifyService {

    @FormUrlEncoded
    @POST("/app/login/getVerifyCode")
    Call<BaseDTO> getLoginVerify(@Field("phoneNo") String phoneNo);
}
