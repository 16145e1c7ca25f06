/*
 * User icon and name plus ad entries that reuse HomeTopInfo.BannerInfo objects.
 */
package com.velrimex.gou.model;

import com.velrimex.gou.model.home.HomeTopInfo;

import java.util.ArrayList;

public class UserInfoAd extends MYData {
    public String user_icon;
    public String user_name;
    public ArrayList<HomeTopInfo.BannerInfo> ad_list; //广告位

}
