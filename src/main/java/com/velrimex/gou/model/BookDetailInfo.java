/*
 * Book detail data pairing a BookInfo with its chapter list; its getters tolerate nulls and fall
 * back to empty strings.
 */
package com.velrimex.gou.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class BookDetailInfo extends MYData {
    public BookInfo book;

    public ArrayList<ChapterInfo> chapters;

    public String getBookName() {
        return book == null ? "" : book.name;
    }

    /**
     * The last list element counts as newest; a null or empty list gives null.
     */
    public ChapterInfo getNewestChapter() {
        if (chapters == null || chapters.isEmpty()) {
            return null;
        }
        return chapters.get(chapters.size() - 1);
    }

    /**
     * Prefers the book's own non-empty downloadUrl, otherwise uses the newest chapter's, and gives
     * an empty string when there is no chapter.
     */
    public String getDownloadUrl() {
        if (book != null && !TextUtils.isEmpty(book.downloadUrl)) {
            return book.downloadUrl;
        }
        return getNewestChapter() == null ? "" : getNewestChapter().downloadUrl;
    }

    public String getBookId() {
        return book == null ? "" : book.id;
    }

    /**
     * Passes each non-null chapter the book id, or an empty string when book is null.
     */
    public void updateChapterDaoId() {
        if (chapters != null && !chapters.isEmpty()) {
            for (ChapterInfo chapter : chapters) {
                if (chapter == null) {
                    continue;
                }
                chapter.updateContentId(getBookId());
            }
        }
    }
}
