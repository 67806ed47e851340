/*
 * Builds Crashlytics report entries describing running processes, from given values or from the
 * ActivityManager's list of running app processes. getCurrentProcessInfo looks up the current pid
 * among this app's uid entries. When no entry matches, it builds one from the platform-reported
 * process name, with importance 0 and the flag false.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessInfos {

    /**
     * Delegates with the final boolean builder argument left false.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): CrashlyticsReport.e.d.a_2.c_2 {
        return buildProcessInfo(processName, pid, importance)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashlyticsReport.e.d.a_2.c_2 {
        return CrashlyticsReport.e.d.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isDefaultProcess)
            .a()
    }

    /**
     * A missing ActivityManager or a null process list yields an empty result; the boolean is true
     * only for the entry named like applicationInfo.processName.
     */
    fun getSameUidProcesses(context: Context): List<CrashlyticsReport.e.d.a_2.c_2> {
        val uid = context.applicationInfo.uid
        val appProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses.filterNotNull().filter { it.uid == uid }.map { runningProcess ->
            CrashlyticsReport.e.d.a_2.c_2.a()
                .e(runningProcess.processName)
                .d(runningProcess.pid)
                .c(runningProcess.importance)
                .b(runningProcess.processName == appProcessName)
                .a()
        }
    }

    fun getCurrentProcessInfo(context: Context): CrashlyticsReport.e.d.a_2.c_2 {
        val pid = Process.myPid()
        // 从 Activity Manager 数据库（真实数据）里面查询 pid 对应的进程
        val realProcessInfo = getSameUidProcesses(context).firstOrNull { it.c() == pid }
        // 获取不到再用创建系统默认的
        return realProcessInfo
            ?: buildProcessInfo(processName = getCurrentProcessName(), pid = pid)
    }

    private fun getCurrentProcessName(): String {
        return when {
            // API 34 and above uses Process.myProcessName; API 28 to 33 uses
            // Application.getProcessName; older levels get an empty name.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }

}
