/*
 * Response envelope whose data field holds one RecommendBookList page.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.RecommendBookList;

public class RecommendBookListDTO extends BaseDTO {
    public RecommendBookList data;
}
