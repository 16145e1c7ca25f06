/*
 * Wraps a list of HomeRecommendInfo blocks under home_recommend_list.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class HomeRecommendList extends MYData {
    public ArrayList<HomeRecommendInfo> home_recommend_list;
}
