// Stand-in for the commons library's banner (not served by any registry): only its click interface is used.
package com.mia.commons.widget;

public class BannerView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
