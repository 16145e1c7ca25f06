// Stand-in for the ad SDK's native ad (not served by any registry): a plain holder that tests build.
package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.ArrayList;
import java.util.List;

public class AxNativeResponse {
    private final String mTitle;
    private final String mDesc;
    // An ArrayList: a caller casts the list to one.
    private final ArrayList<String> mImageUrls;
    private AxNativeADEventListener mListener;

    public AxNativeResponse(String title, String desc, List<String> imageUrls) {
        mTitle = title;
        mDesc = desc;
        mImageUrls = new ArrayList<>(imageUrls);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public List<String> getImageUrl() {
        return mImageUrls;
    }

    public void setAxNativeADEventListener(ViewGroup container, AxNativeADEventListener listener) {
        mListener = listener;
    }
}
