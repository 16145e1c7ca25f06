/*
 * Keyword data holding hot words as plain strings, plus MYData's id.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.MYData;

import java.util.ArrayList;

public class KeyWordList extends MYData {
    public ArrayList<String> hotWords;
}
