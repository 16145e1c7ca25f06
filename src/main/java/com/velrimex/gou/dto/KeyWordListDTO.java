/*
 * Response envelope whose data field holds one KeyWordList.
 */
package com.velrimex.gou.dto;

public class KeyWordListDTO extends BaseDTO {
    public KeyWordList data;
}
