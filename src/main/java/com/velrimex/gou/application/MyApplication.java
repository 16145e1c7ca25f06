/*
 * Application entry point that stores itself for static access and sets up common utilities and
 * the database in every process. Only in the main process does it start the ad SDK (once the
 * privacy protocol is accepted), the image loader, the pull-to-refresh header factory and the file
 * downloader.
 */
package com.velrimex.gou.application;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mia.commons.MiaCommons;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.ptr.PullToRefresh;
import com.mia.commons.widget.ptr.PullToRefreshHeaderBase;
import com.velrimex.gou.storage.file.FileUtils;
import com.velrimex.gou.storage.greendao.DaoManager;
import com.velrimex.gou.storage.pref.PermissionPref;
import com.velrimex.gou.uiwidget.ptr.PullToRefreshHeader;
import com.velrimex.gou.utils.MYUtils;

public class MyApplication extends Application {
    private static Application mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before InItSdk runs below, because InItSdk reads the context through
        // getInstance; before onCreate, getInstance returns null.
        mApplication = this;
        MiaCommons.init(this);
        // Runs in every process, unlike the setup inside the main-process check.
        initGreenDao();
        if (MYUtils.isMainProcess()) {
            // Skips the ad SDK until the user has agreed to the privacy protocol; this method does
            // not try again later.
            if (PermissionPref.isAgreeProtocolPrivacy()) {
                InItSdk.getInstance().initializeAllSdk();
            }
            ImageLoader.init(mApplication);
            // Each pull-to-refresh view gets a PullToRefreshHeader built for its own context.
            PullToRefresh.init(new PullToRefresh.HeaderGenerator() {
                @Override
                public PullToRefreshHeaderBase makeHeader(Context context) {
                    return new PullToRefreshHeader(context);
                }
            });
            // Download connect and read timeouts are both 15_000 milliseconds, which is 15
            // seconds.
            FileDownloader.setupOnApplicationOnCreate(this)
                    .connectionCreator(new FileDownloadUrlConnection
                            .Creator(new FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000) // set connection timeout.
                            .readTimeout(15_000) // set read timeout.
                    ))
                    .commit();
            FileDownloadUtils.setDefaultSaveRootPath(FileUtils.getAppFolderPath());


        }
    }

    private void initGreenDao() {
        DaoManager.getInstance().init(this);
    }


    public static Application getInstance() {
        return mApplication;
    }
}
