/*
 * User data where the JSON keys userId, accessToken and accessKey fill user_id, auth_session and
 * access_Key.
 */
package com.velrimex.gou.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo extends MYData {
    @SerializedName("userId")
    public String user_id;

    @SerializedName("accessToken")
    public String auth_session;

    @SerializedName("accessKey")
    public String access_Key;

}
