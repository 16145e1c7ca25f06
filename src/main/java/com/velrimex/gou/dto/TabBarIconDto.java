/*
 * Response whose JSON content object is read into a wrapper holding tab bar colours, a switch and
 * the bottom_bar icon list.
 */
package com.velrimex.gou.dto;

import com.google.gson.annotations.SerializedName;
import com.velrimex.gou.model.MYTabBarIcon;

import java.util.List;

public class TabBarIconDto extends BaseDTO {

    @SerializedName("content")
    public TabBarIconWrapper icons;

    /**
     * Returns null, not an empty list, when content was absent.
     */
    public List<MYTabBarIcon> getIcons() {
        return icons == null ? null : icons.icons;
    }

    public static class TabBarIconWrapper {
        public String bg_color;
        public String select_word_color;
        public String unselect_word_color;
        public int recommend_switch;
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;
    }
}
