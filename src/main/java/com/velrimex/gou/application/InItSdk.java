/*
 * Starts the ad SDK through a lazily created shared instance: initializeAllSdk forwards to
 * initAxAd, which reads the application context through MyApplication.getInstance, so that
 * instance must already be set.
 */
package com.velrimex.gou.application;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.PreferencesUtils;
import com.ax.mylibrary.AxTogetherManager;

public class InItSdk {
    private static InItSdk initSdk;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static InItSdk getInstance() {
        if (initSdk == null) {
            initSdk = new InItSdk();
        }
        return initSdk;
    }

    public void initializeAllSdk() {
        initAxAd();
    }

    private void initAxAd() {
        // Preferences are initialized first, then the ad host is set, then the manager is
        // initialized.
        PreferencesUtils.initPrefs(MyApplication.getInstance().getApplicationContext());
        //设置广告接口地址
        AxAdConfig.getInstance().setHost("http://app.adserver.example/");
        AxTogetherManager.Companion.initialize(MyApplication.getInstance().getApplicationContext(), "com.mia.commons");
    }

}
