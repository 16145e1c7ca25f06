/*
 * Retrofit GET that sends the package name as pkg; Retrofit omits a null pkg.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.induce.AppUpGradeDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InduceService {
    @GET("/app/version")
    Call<AppUpGradeDto> appUpgrade(@Query("pkg") String pkg);
}
