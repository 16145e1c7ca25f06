// Stand-in for the ad SDK's config (not served by any registry): keeps the ad host.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();
    private String mHost;

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }
}
