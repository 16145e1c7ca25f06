package com.velrimex.gou.uiwidget;

import com.velrimex.gou.model.MYData;

/**
 * An image address with its pixel size.
 */
public class MYImage extends MYData {
    public String url;
    /**
     * Pixel sizes; a field never set stays 0.
     */
    public int width;
    public int height;
}
