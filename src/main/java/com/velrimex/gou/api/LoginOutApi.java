/*
 * Sends the logout request through LoginOutService and returns immediately; the BaseDTO response
 * or the failure reaches the delegate later through HttpCallback.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class LoginOutApi extends BaseApi{
    private static final LoginOutService SERVICE =RETROFIT.create(LoginOutService.class);
    public static void getLoginOut(HttpDelegate<BaseDTO> delegate){
        Call<BaseDTO> call=SERVICE.getLoginOut();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
