/*
 * Response envelope whose data field holds one HomeTopInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.HomeTopInfo;

public class HomeTopInfoDTO extends BaseDTO {
    public HomeTopInfo data;
}
