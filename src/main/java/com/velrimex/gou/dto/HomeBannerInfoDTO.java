/*
 * Response envelope whose data field holds a list of HomeBannerInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeBannerInfoDTO extends BaseDTO {
    public ArrayList<HomeBannerInfo> data;
}
