/*
 * Requests one page of recommended books for a recommendId. It sends recommendId and pageNum as
 * form fields through RecommendBookListService on the RETROFIT client, and the result reaches the
 * delegate asynchronously.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.RecommendBookListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class RecommendBookListApi extends BaseApi {

    private static final RecommendBookListService SERVICE = RETROFIT.create(RecommendBookListService.class);

    public static void getRecommendList(String recommendId, int pageNum, HttpDelegate<RecommendBookListDTO> delegate) {
        Call<RecommendBookListDTO> call = SERVICE.getRecommendList(recommendId, pageNum);
        call.enqueue(new HttpCallback<>(delegate));
    }

}
