/*
 * Product model read from JSON, with getters that pick the first picture and format the prices
 * through MYDecimalFormat.
 */
package com.velrimex.gou.model.home;

import com.velrimex.gou.model.MYData;
import com.velrimex.gou.model.ProductImageInfo;
import com.velrimex.gou.utils.MYDecimalFormat;

import java.util.ArrayList;

public class MYProductInfo extends MYData {
    public String goodsId;
    public String title;
    public String desc;
    public String name;
    public float coupon;
    public float commission;
    public float market_price;
    public float sale_price;
    public ArrayList<ProductImageInfo> pics;
    public int two_hours_sales;

    /**
     * Set on a list entry that shows an ad instead of a product; never read from JSON.
     */
    public transient Object mAdData;

    public String getFirstPic() {
        // Returns null when pics is null or empty, so image loads get no URL; otherwise it returns
        // the first entry's pic.
        return pics == null || pics.isEmpty() ? null : pics.get(0).getPic();
    }

    public int getTwoHoursSales() {
        return two_hours_sales;
    }

    /**
     * Formats the raw float; a field missing from the response stays at 0 and is formatted as 0.
     */
    public String getMarketPrice() {
        return MYDecimalFormat.formatPrice(market_price);
    }

    public String getSalePrice() {
        return MYDecimalFormat.formatPrice(sale_price);
    }
}
