/*
 * Response envelope whose data field holds a single ChapterInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.ChapterInfo;

public class ChapterInfoDTO extends BaseDTO {
    public ChapterInfo data;
}
