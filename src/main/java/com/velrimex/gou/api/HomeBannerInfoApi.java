/*
 * Requests the home carousel entries with no parameters and passes the response to the delegate
 * through an HttpCallback, with callbacks on the main thread.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeBannerInfoDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class HomeBannerInfoApi extends BaseApi {
    private static final HomeBannerInfoService SERVICE = RETROFIT_GET.create(HomeBannerInfoService.class);

    public static void getHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        Call<HomeBannerInfoDTO> call = SERVICE.getHomeBannerInfo();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
