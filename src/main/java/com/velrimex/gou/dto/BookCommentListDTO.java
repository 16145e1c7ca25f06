/*
 * Response envelope whose data field holds one BookCommentList page.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.BookCommentList;

public class BookCommentListDTO extends BaseDTO {
    public BookCommentList data;
}
