/*
 * Requests one page of the home activity list, with pageId as a query parameter, and forwards the
 * result to the delegate through an HttpCallback on the main thread.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeActivityListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class HomeActivityListApi extends BaseApi {
    private static final HomeActivityListService SERVICE = RETROFIT_GET.create(HomeActivityListService.class);

    public static void getActivityList(int pageId, HttpDelegate<HomeActivityListDTO> delegate) {
        Call<HomeActivityListDTO> call = SERVICE.getActivityList(pageId);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
