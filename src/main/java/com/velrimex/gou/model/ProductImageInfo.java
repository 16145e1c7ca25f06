/*
 * Product image URL and pixel size, with ratio and URL helpers.
 */
package com.velrimex.gou.model;

import android.text.TextUtils;

public class ProductImageInfo extends MYData {
    public String img;
    public int width;
    public int height;

    /**
     * Clamps both sides to at least 1, so 0x0 gives 1.0 and 300x200 gives 1.5.
     */
    public float getRatio() {
        return (float) Math.max(1, width) / Math.max(1, height);
    }

    public String getPic() {
        if (img == null || TextUtils.isEmpty(img)) {
            return "";
        }
        // Prefixes https: to any value lacking http, such as //host/a.jpg.
        if (!this.img.contains("http")) {
            return "https:" + this.img;
        }
        return this.img;
    }
}
