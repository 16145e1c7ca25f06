/*
 * One page of book comments with a separate totalCount field.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class BookCommentList extends MYData {
    public int totalCount;
    public ArrayList<BookCommentInfo> comments;
}
