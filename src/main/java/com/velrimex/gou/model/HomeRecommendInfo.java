/*
 * One recommendation block with its id, title and list of books.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class HomeRecommendInfo extends MYData {
    public String recommendId;
    public String title;
    public ArrayList<BookInfo> books;
}
