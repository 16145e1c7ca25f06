/*
 * Ad page data with image, text, deep link and tracking URL lists; the JSON key htmlUrl is read
 * into the downloadUrl field.
 */
package com.velrimex.gou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdPagesModel extends MYData {
    public ArrayList<String> clickUrls;
    public String createTime;
    public String deepUrl;
    public String desc;
    public String description;
    @SerializedName("htmlUrl")
    public String downloadUrl;
    public String imageUrl;
    public String name;
    public ArrayList<String> showUrls;
    public long time;
    public String title;
    public String type;
}
