/*
 * Model of one activity entry, with a title and a url string.
 */
package com.velrimex.gou.model.home;

import com.velrimex.gou.model.MYData;

public class HomeActivityListInfo extends MYData {
    public String title;
    public String url;
}
