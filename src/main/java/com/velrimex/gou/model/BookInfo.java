/*
 * Book summary fields, a list of type names and the latest catalogue entry, with a helper that
 * joins the type names for display.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class BookInfo extends MYData {
    public String author;
    public String createTime;
    public String desc;
    public String description;
    public String downloadUrl;
    public String imageUrl;
    public String name;
    public String readProgress;
    public String publishTime;
    public int status;
    public String statusName;
    public ArrayList<String> typeList;
    public Catalogue latest_catalogue;

    /**
     * Inner class, not static, so each instance is tied to an enclosing BookInfo.
     */
    public class Catalogue extends MYData{
        public String update_time;
        public String chapter;
        public String chapter_name;
    }

    /**
     * Puts " / " between items, so [A, B, C] gives "A / B / C"; a null or empty typeList gives "".
     */
    public String getTypeString() {
        if (typeList == null || typeList.isEmpty()) {
            return "";
        }
        StringBuilder typeString = new StringBuilder();
        for (int i = 0; i < typeList.size(); i++) {
            if (i != 0) {
                typeString.append(" / ");
            }
            typeString.append(typeList.get(i));
        }
        return typeString.toString();
    }
}
