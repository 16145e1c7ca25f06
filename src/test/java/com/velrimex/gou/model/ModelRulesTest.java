/*
 * Checks the values that model classes derive: BaseDTO's success codes, MYData equality by id and
 * class, BookDetailInfo's newest chapter and download URL choice, chapter ids copied from the
 * book, the joined type string, and ProductImageInfo's ratio and picture URL.
 */
package com.velrimex.gou.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velrimex.gou.dto.BaseDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The model rules the app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /**
     * Sets the id and returns the same object, so a model can be built and given an id in one
     * expression.
     */
    private static <T extends MYData> T withId(T d, String id) {
        d.id = id;
        return d;
    }

    @Test
    public void successCodesAndIdentity() {
        BaseDTO dto = new BaseDTO();
        // A fresh DTO and one with code 200 both count as succeeded, while 10006 does not.
        assertTrue(dto.isSucceeded());
        dto.code = 200;
        assertTrue(dto.isSucceeded());
        dto.code = 10006;
        assertFalse(dto.isSucceeded());

        assertEquals(withId(new MYData(), "1"), withId(new MYData(), "1"));
        assertNotEquals(withId(new MYData(), "1"), withId(new MYData(), "2"));
        // Objects with the same id are unequal when they are of different classes.
        assertNotEquals(withId(new MYData(), "1"), withId(new ChapterInfo(), "1"));
    }

    @Test
    public void bookChaptersAndDownloadUrl() {
        BookDetailInfo b = new BookDetailInfo();
        // With no chapters and no book, there is no newest chapter and the download URL is the
        // empty string.
        assertNull(b.getNewestChapter());
        assertEquals("", b.getDownloadUrl());
        ChapterInfo c1 = new ChapterInfo(), c2 = new ChapterInfo();
        c2.downloadUrl = "http://c/2";
        // The null in the middle must not stop c2, the last entry, from being found as the newest
        // chapter.
        b.chapters = new ArrayList<>(Arrays.asList(c1, null, c2));
        assertSame(c2, b.getNewestChapter());
        assertEquals("http://c/2", b.getDownloadUrl());
        b.book = withId(new BookInfo(), "b1");
        // The chapter's URL is used until the book has a URL of its own, which then takes
        // precedence.
        assertEquals("http://c/2", b.getDownloadUrl());
        b.book.downloadUrl = "http://b/1";
        assertEquals("http://b/1", b.getDownloadUrl());
        // Copies the book's id, here "b1", into the contentId of every chapter, and must get past
        // the null entry without throwing.
        b.updateChapterDaoId();
        assertEquals("b1", c1.contentId);
        assertEquals("b1", c2.contentId);

        assertEquals("", b.book.getTypeString());
        b.book.typeList = new ArrayList<>(Arrays.asList("玄幻", "都市", "历史"));
        // Types are joined with " / ", and no types gives an empty string.
        assertEquals("玄幻 / 都市 / 历史", b.book.getTypeString());
    }

    @Test
    public void productImageRatioAndPic() {
        ProductImageInfo p = new ProductImageInfo();
        // With no size the ratio is 1, and with width 300 and height 200 it is 300 / 200 = 1.5.
        assertEquals(1f, p.getRatio(), 0);
        p.width = 300;
        p.height = 200;
        assertEquals(1.5f, p.getRatio(), 1e-6);
        assertEquals("", p.getPic());
        // A URL that starts with "//" gets "https:" in front of it, while a URL that already has a
        // scheme is returned as is.
        p.img = "//img.shop.example/a.jpg";
        assertEquals("https://img.shop.example/a.jpg", p.getPic());
        p.img = "http://img.shop.example/a.jpg";
        assertEquals(p.img, p.getPic());
    }
}
