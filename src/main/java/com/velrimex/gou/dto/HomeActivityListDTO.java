/*
 * Response envelope whose data field holds a HomeActivityListInfo list.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {
    public ArrayList<HomeActivityListInfo> data;
}
