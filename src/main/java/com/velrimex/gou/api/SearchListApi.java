/*
 * Runs a keyword product search one page at a time. Keywords, page number, page size and version
 * go into the BaseApi map, and the queued call reports back to the delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

public class SearchListApi extends BaseApi {
    private static final SearchListService SERVICE = RETROFIT_GET.create(SearchListService.class);

    public static void getSearchList(String keyWords, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("version", "v2.1.2");
        // Fifty results per page, more than any other product list request in this package.
        map.put("pageSize", 50);
        map.put("pageId", pageId);
        map.put("keyWords", keyWords);
        Call<HomeProductListDTO> call = SERVICE.getSearchList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
