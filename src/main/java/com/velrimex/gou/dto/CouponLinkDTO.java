/*
 * Response envelope whose data field holds one CouponLinkInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.CouponLinkInfo;

public class CouponLinkDTO extends BaseDTO {
    public CouponLinkInfo data;
}
