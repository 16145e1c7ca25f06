/*
 * Sends the home, category and detail product requests of ProductListService. Each method fills
 * the map from BaseApi.getHashMap with its own page size, version and filter keys, then enqueues
 * the call and returns at once. The delegate later receives the DTO or the failure.
 */
package com.velrimex.gou.api;

import com.velrimex.gou.dto.HomeProductListDTO;
import com.velrimex.gou.dto.ProductInfoDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 首页商品列表，分类商品列表，商品列表，商品详情
 */
public class ProductListApi extends BaseApi {

    /**
     * Created once from RETROFIT_GET when the class loads, and shared by every method below.
     */
    private static final ProductListService SERVICE = RETROFIT_GET.create(ProductListService.class);

    //首页商品列表，根据专题查找商品列表
    public static void getProductList(String topicId, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 10);
        map.put("version", "v1.2.3");
        // Retrofit rejects null values in a query map, so a null topicId makes the call fail
        // instead of leaving the key out.
        map.put("topicId", topicId);
        Call<HomeProductListDTO> call = SERVICE.getProductList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }

    //首页商品列表，根据价格查找商品列表
    public static void getProductList(int priceUpperLimit, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 10);
        map.put("version", "v1.2.3");
        // Java picks this overload by the first argument's type: getProductList(50, 1, d) filters
        // by a price upper limit, while getProductList("50", 1, d) filters by topic.
        map.put("priceUpperLimit", priceUpperLimit);
        Call<HomeProductListDTO> call = SERVICE.getProductList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }

    //首页商品列表，根据专题查找商品列表（每页20条）
    public static void getProductList2(String topicId, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 20);
        map.put("version", "v1.2.4");
        map.put("topicId", topicId);
        // This is the only list method that adds an appKey entry.
        map.put("appKey", "YOUR_APP_KEY");
        Call<HomeProductListDTO> call = SERVICE.getProductList2(map);
        call.enqueue(new HttpCallback<>(delegate));
    }

    //分类商品列表，获取分类商品
    public static void getCategoryProductList(String cids, String subcid, int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        HashMap<String, Object> map = getHashMap();
        map.put("pageId", pageId);
        map.put("pageSize", 10);
        map.put("version", "v1.2.2");
        map.put("cids", cids);
        map.put("subcid", subcid);
        Call<HomeProductListDTO> call = SERVICE.getCategoryProductList(map);
        call.enqueue(new HttpCallback<>(delegate));
    }

    //商品详情，获取商品详情
    public static void getProductDetail(String id, String goodsId,HttpDelegate<ProductInfoDTO> delegate) {
        // No paging keys here; a single product is identified by both id and goodsId.
        HashMap<String, Object> map = getHashMap();
        map.put("id", id);
        map.put("goodsId", goodsId);
        map.put("version", "v1.2.3");
        Call<ProductInfoDTO> call = SERVICE.getProductDetailInfo(map);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
