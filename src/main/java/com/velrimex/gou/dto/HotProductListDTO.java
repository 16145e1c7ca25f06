/*
 * Response envelope whose data field holds a list of MYProductInfo.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.MYProductInfo;

import java.util.ArrayList;

public class HotProductListDTO extends BaseDTO {

    public ArrayList<MYProductInfo> data;
}
