/*
 * Tab bar icon with title and url, plus selected and unselected images read from image_selected
 * and image_unselected.
 */
package com.velrimex.gou.model;

import com.google.gson.annotations.SerializedName;

public class MYTabBarIcon extends MYData {
    public static final int ICON_TYPE_FLOAT = 0;
    public static final int ICON_TYPE_TAB_BAR = 1;

    public String title;

    @SerializedName("image_selected")
    public String imageSelected;

    @SerializedName("image_unselected")
    public String imageUnselected;

    public String url;
}
