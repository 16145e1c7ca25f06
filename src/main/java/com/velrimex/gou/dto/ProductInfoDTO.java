/*
 * Response envelope whose data field holds a single MYProductInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.MYProductInfo;

public class ProductInfoDTO extends BaseDTO {
    public MYProductInfo data;
}
