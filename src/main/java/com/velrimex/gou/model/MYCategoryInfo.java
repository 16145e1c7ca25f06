/*
 * Category data where the JSON keys cname and cpic fill name and icon, plus nested subcategories
 * whose subcname fills scname.
 */
package com.velrimex.gou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYCategoryInfo extends MYData {

    private static final long serialVersionUID = 1L;

    public String cid;

    @SerializedName("cname")
    public String name;

    @SerializedName("cpic")
    public String icon;

    /**
     * Has no rename, so Gson reads it from a key named isSelect when one is present.
     */
    public boolean isSelect;

    public ArrayList<SubCategoryInfo> subcategories;

    public String url;

    public class SubCategoryInfo extends MYData {
        public String subcid;

        @SerializedName("subcname")
        public String scname;

        public String scpic;
    }

}
