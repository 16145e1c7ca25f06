/*
 * Asks the server for upgrade details of a package name. The request goes through a service built
 * on the separate INDUCE_RETROFIT_GET client, and the result reaches the delegate asynchronously.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.induce.AppUpGradeDto;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import retrofit2.Call;

public class InduceApi extends BaseApi{

    private static final InduceService INDUCE_SERVICE = INDUCE_RETROFIT_GET.create(InduceService.class);

    public static void appUpgrade(String pkg,HttpDelegate<AppUpGradeDto> delegate){
        Call<AppUpGradeDto> call=INDUCE_SERVICE.appUpgrade(pkg);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
