/*
 * Response envelope whose data field holds one SearchListInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.SearchListInfo;

public class SearchListDTO extends BaseDTO {
    public SearchListInfo data;
}
