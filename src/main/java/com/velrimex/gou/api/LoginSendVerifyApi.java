/*
 * Sends a phone number through LoginSendVerifyService to request a verification code. The request
 * is queued asynchronously, and the BaseDTO result or the failure is passed to the delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class LoginSendVerifyApi extends BaseApi {
    private static final LoginSendVerifyService SERVICE = RETROFIT.create(LoginSendVerifyService.class);

    public static void getLoginVerify(String phoneNo, HttpDelegate<BaseDTO> delegate) {
        Call<BaseDTO> call = SERVICE.getLoginVerify(phoneNo);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
