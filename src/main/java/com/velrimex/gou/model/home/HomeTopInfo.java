/*
 * Model of the home top area: a list of banners, each holding an image string and a url string.
 */
package com.velrimex.gou.model.home;

import com.velrimex.gou.model.MYData;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {
    public ArrayList<BannerInfo> banners;

    public static class BannerInfo extends MYData {
        public String image;
        public String url;
    }
}
