/*
 * Submits a phone number and verification code for login through LoginService on the RETROFIT
 * client. The call runs asynchronously, and its UserInfoDTO outcome reaches the delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.UserInfoDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class LoginApi extends BaseApi{

    private static final LoginService SERVICE = RETROFIT.create(LoginService.class);
    public static void getLogin(String phoneNo,String verifyCode,HttpDelegate<UserInfoDTO> delegate){
        Call<UserInfoDTO> call=SERVICE.getLogin(phoneNo,verifyCode);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
