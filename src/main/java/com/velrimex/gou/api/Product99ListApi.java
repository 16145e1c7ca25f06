/*
 * Fetches one page of products from the nine-list endpoint. The map from BaseApi.getHashMap gets
 * paging, version and nineCid keys, with twenty items per page. The call is then queued and
 * answered through the delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

public class Product99ListApi extends BaseApi {
    private static final Product99ListService SERVICE = RETROFIT_GET.create(Product99ListService.class);

    public static void getProduct99List(int pageId, HttpDelegate<HomeProductListDTO> delegate) {

        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 20);
        map.put("version", "v2.0.0");
        map.put("nineCid", -1);
        Call<HomeProductListDTO> call = SERVICE.getProduct99List(map);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
