/*
 * Response envelope whose data field holds a list of MYPromote.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.MYPromote;

import java.util.ArrayList;

public class PromoteDTO extends BaseDTO {
    public ArrayList<MYPromote> data;
}
