/*
 * Promotion data where the JSON key img fills icon; its package-private SubCategoryInfo uses its
 * own field names as JSON keys, unlike MYCategoryInfo's.
 */
package com.velrimex.gou.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYPromote extends MYData {

    private static final long serialVersionUID = 1L;

    @SerializedName("img")
    public String icon;

    public String cid;

    public String name;

    public String url;

    public ArrayList<SubCategoryInfo> subcategories;

    class SubCategoryInfo extends MYData {
        public String subcid;

        public String scname;

        public String scpic;
    }
}
