/*
 * Gets the current process name once and caches it in a static field for later calls. API 28 and
 * later ask Application.getProcessName; older versions search ActivityManager's running-process
 * list for this process id.
 */
package com.fendevan.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class ProcessUtils {
    private volatile static String processName;

    synchronized public static String getProcessName(@NonNull Context context) {
        // Only a non-empty name counts as cached, so an empty result is looked up again on the
        // next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        String currentProcName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return processName = Application.getProcessName();
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = null;

            try {
                procInfos = am.getRunningAppProcesses();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            if (procInfos != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                    if (procInfo.pid == pid) {
                        currentProcName = procInfo.processName;
                        break;
                    }
                }
            }
            return processName = currentProcName;
        }
    }
}
