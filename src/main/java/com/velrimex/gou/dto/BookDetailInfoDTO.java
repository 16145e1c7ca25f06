/*
 * Response envelope whose data field holds a BookDetailInfo with its chapters.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.BookDetailInfo;

public class BookDetailInfoDTO extends BaseDTO {
    public BookDetailInfo data;
}
