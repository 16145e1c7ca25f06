/*
 * Looks up a product's coupon link by its goods id. When the answer arrives on the main thread, it
 * hands the link to UiNavigation to open with the given context.
 */
package com.velrimex.gou.api;

import android.content.Context;

import com.velrimex.gou.dto.CouponLinkDTO;
import com.velrimex.gou.network.HttpCallback;
import com.velrimex.gou.network.HttpDelegate;
import com.velrimex.gou.utils.UiNavigation;

import retrofit2.Call;

public class CouponLinkApi extends BaseApi {
    private static final CouponLinkService SERVICE = RETROFIT_GET.create(CouponLinkService.class);

    /**
     * Asks for the product's coupon link and opens it; errors get the delegate's default toast.
     */
    public static void openCouponLink(Context context, String goodsId) {
        Call<CouponLinkDTO> call = SERVICE.getCouponLink(goodsId);
        call.enqueue(new HttpCallback<>(new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                // Reads dto.data directly, so a success response must carry a non-null data.
                UiNavigation.startActivityWithUri(context, dto.data.couponLink);
            }
        }));
    }
}
