/*
 * Bookshelf data holding a list of BookInfo entries.
 */
package com.velrimex.gou.model;

import java.util.ArrayList;

public class HomeBookShelf extends MYData {
    public ArrayList<BookInfo> books;
}
