/*
 * Response envelope whose data field holds one UserInfoAd.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.UserInfoAd;

public class UserInfoAdDTO extends BaseDTO {
    public UserInfoAd data;
}
