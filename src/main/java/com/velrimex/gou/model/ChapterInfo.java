package com.velrimex.gou.model;

/**
 * One chapter of a book; contentId holds the id of the book it belongs to.
 */
public class ChapterInfo extends MYData {
    public String downloadUrl;
    public String contentId;

    /**
     * Stores the given id without checks, null included.
     */
    public void updateContentId(String contentId) {
        this.contentId = contentId;
    }
}
