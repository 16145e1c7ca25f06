/*
 * Form-encoded POST with recommendId and pageNum fields. The int pageNum is always sent, while
 * Retrofit drops a null recommendId.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.RecommendBookListDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendBookListService {

    @FormUrlEncoded
    @POST("/app/book/recommend/more/")
    Call<RecommendBookListDTO> getRecommendList(@Field("recommendId") String recommendId, @Field("pageNum") int pageNum);
}
