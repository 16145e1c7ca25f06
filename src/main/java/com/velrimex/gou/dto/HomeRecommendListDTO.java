/*
 * Response envelope whose data holds HomeRecommendInfo blocks directly, not a HomeRecommendList.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {
    public ArrayList<HomeRecommendInfo> data;
}
