/*
 * Response envelope whose data field holds one UserInfo record.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.UserInfo;

public class UserInfoDTO extends BaseDTO {
    public UserInfo data;
}
