/*
 * Response envelope whose data field holds a HomeProductListInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.HomeProductListInfo;

public class HomeProductListDTO extends BaseDTO {

    public HomeProductListInfo data;
}
