/*
 * Response envelope whose data field holds a list of MYCategoryInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.MYCategoryInfo;

import java.util.ArrayList;

public class CategoryListDTO extends BaseDTO {
    public ArrayList<MYCategoryInfo>  data;
}
