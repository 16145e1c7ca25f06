/*
 * Response envelope whose data field holds one HomeBookShelf.
 */
package com.velrimex.gou.dto;

import com.velrimex.gou.model.HomeBookShelf;

public class HomeBookShelfDTO extends BaseDTO {
    public HomeBookShelf data;
}
