package com.velrimex.gou.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.mylibrary.AxTogetherManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mia.commons.MiaCommons;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.velrimex.gou.AppTestBase;
import com.velrimex.gou.storage.file.FileUtils;
import com.velrimex.gou.uiwidget.ptr.PullToRefreshHeader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MyApplication.onCreate sets up the libraries, and the ad SDK only after privacy consent. */
public class MyApplicationTest extends AppTestBase {

    @Test
    public void onCreateSetsUpLibrariesAndAdsOnlyWithConsent() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MiaCommons.getContext());
        assertTrue(app.getDatabasePath("gou.db").exists());
        assertNotNull(new SimpleDraweeView(app).getHierarchy());
        assertTrue(new PullToRefreshRecyclerView(app).getChildAt(0) instanceof PullToRefreshHeader);
        assertEquals(FileUtils.getAppFolderPath(), FileDownloadUtils.getDefaultSaveRootPath());

        AxAdConfig.getInstance().setHost(null);
        app.onCreate();
        assertNull(AxAdConfig.getInstance().getHost());

        app.getSharedPreferences("permission_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("agree_protocol_privacy", true).commit();
        app.onCreate();
        assertNotNull(AxAdConfig.getInstance().getHost());
        assertTrue(AxTogetherManager.isInitialized());
        AxAdConfig.getInstance().setHost(null);
    }
}
