/*
 * Fetches one page of hot-ranked products. It builds a query map from the shared BaseApi helper,
 * adds paging, version and ranking keys, and sends the request asynchronously through
 * HotProductListService. The result or the failure is then handed to the caller's delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

public class HotProductListApi extends BaseApi{
    private static final HotProductListService SERVICE = RETROFIT_GET.create(HotProductListService.class);

    public static void getHotProductList(int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 10);
        map.put("version", "v1.2.2");
        map.put("rankType", 1);
        Call<HomeProductListDTO> call = SERVICE.getHotProductList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
