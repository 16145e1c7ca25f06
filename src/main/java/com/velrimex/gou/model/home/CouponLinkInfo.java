/*
 * Model carrying one coupon link string, extending MYData.
 */
package com.velrimex.gou.model.home;

import com.velrimex.gou.model.MYData;

public class CouponLinkInfo extends MYData {
    public String couponLink;
}
