// Stand-in for the ad SDK's config (not served by any registry): takes the ad host, which a no-fill SDK never calls.
package com.ax.ad.cpc.sdk;

public class AxAdConfig {
    private static final AxAdConfig INSTANCE = new AxAdConfig();

    public static AxAdConfig getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
    }
}
