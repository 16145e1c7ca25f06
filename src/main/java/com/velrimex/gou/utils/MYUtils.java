/*
 * Static helpers that read the application object from MyApplication: a main-process check and
 * short toasts by text or string resource.
 */
package com.velrimex.gou.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.velrimex.gou.R;
import com.velrimex.gou.application.MyApplication;

public class MYUtils {

    /**
     * True in the process named after the package, the one that runs the screens.
     */
    public static boolean isMainProcess() {
        Context context = MyApplication.getInstance();
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the process name is read directly.
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Older versions scan the running processes for this one's pid.
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    name = info.processName;
                }
            }
        }
        // If no name was found it stays null and the result is false.
        return context.getPackageName().equals(name);
    }

    public static void showToastMessage(int resId) {
        // Resolves the resource to text first so both overloads show the same toast.
        showToastMessage(MyApplication.getInstance().getString(resId));
    }

    public static void showToastMessage(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkErrorToast() {
        showToastMessage(R.string.network_error);
    }
}
