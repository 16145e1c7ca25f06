/*
 * Response envelope whose data field holds a single AdPagesModel instance.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.AdPagesModel;

public class AdPagesDto extends BaseDTO {
    private static final long serialVersionUID = 1L;
    public AdPagesModel data;
}
