/*
 * Holds the result books as a list of BookInfo entries.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

/**
 * 类描述：搜索的结果数据
 */

public class SearchListInfo extends MYData {

    public ArrayList<BookInfo> books;
}
