// Stand-in for the commons library's pull-to-refresh setup (not served by any registry): holds the header maker.
package com.mia.commons.widget.ptr;

import android.content.Context;

public class PullToRefresh {
    static HeaderGenerator mHeaderGenerator;

    public interface HeaderGenerator {
        PullToRefreshHeaderBase makeHeader(Context context);
    }

    public static void init(HeaderGenerator generator) {
        mHeaderGenerator = generator;
    }
}
