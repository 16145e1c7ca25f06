package com.velrimex.gou.storage.file;

import android.content.Context;

import com.velrimex.gou.application.MyApplication;

import java.io.File;

public class FileUtils {

    /**
     * The app's files folder on external storage, or the internal one when there is none.
     */
    public static String getAppFolderPath() {
        Context context = MyApplication.getInstance();
        // Null when external storage is not available; the internal folder is then used.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
