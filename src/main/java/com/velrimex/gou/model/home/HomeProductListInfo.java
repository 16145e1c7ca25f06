/*
 * Model wrapping a list of MYProductInfo entries under productInfos.
 */
package com.velrimex.gou.model.home;

import com.velrimex.gou.model.MYData;

import java.util.ArrayList;

public class HomeProductListInfo extends MYData {
    public ArrayList<MYProductInfo> productInfos;
}
