/*
 * One page of recommended books with an id, a title and a hasMore flag.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class RecommendBookList extends MYData {
    public String recommendId;
    public String title;
    public ArrayList<BookInfo> books;
    public boolean hasMore;
}
