/*
 * Requests user info with no arguments through UserInfoService on the RETROFIT client. The
 * UserInfoAdDTO or the failure is delivered to the delegate asynchronously.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.UserInfoAdDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class UserInfoApi extends BaseApi{
    private static final UserInfoService SERVICE =RETROFIT.create(UserInfoService.class);
    public static void getUserInfo(HttpDelegate<UserInfoAdDTO> delegate){
        Call<UserInfoAdDTO> call=SERVICE.getUserInfo();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
