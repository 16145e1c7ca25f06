package com.velrimex.gou.model.home;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.velrimex.gou.model.MYData;

import java.util.List;

public class HomeBannerInfo extends MYData {
    public String topicId;
    /**
     * Holds the image URL that getImageUrl returns for a server banner.
     */
    public String detailLabel;

    /**
     * Set on a carousel entry that shows an ad; never read from JSON.
     */
    public transient Object mADBean;

    /**
     * An ad entry shows the ad's first image (null when it has none); a server banner its
     * detailLabel.
     */
    public String getImageUrl() {
        // instanceof is false for null, so a server banner falls through to detailLabel.
        if (mADBean instanceof AxNativeResponse) {
            List<String> urls = ((AxNativeResponse) mADBean).getImageUrl();
            return urls == null || urls.isEmpty() ? null : urls.get(0);
        }
        return detailLabel;
    }
}
