/*
 * Fetches the search keyword list. The shared BaseApi map gets only a version key, the GET is
 * queued, and the KeyWordListDTO or the failure is later passed to the delegate.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.KeyWordListDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

public class SearchKeyWordListApi extends BaseApi {
    private static final SearchKeyWordListService SERVICE = RETROFIT_GET.create(SearchKeyWordListService.class);

    public static void getKeyWordList(HttpDelegate<KeyWordListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("version", "v1.0.1");
        Call<KeyWordListDTO> call = SERVICE.getKeyWordList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
