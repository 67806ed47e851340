/*
 * Small Android helpers: a check for whether a package is installed, done through PackageManager,
 * and a fixed app version label.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager

object AppInstallChecker {
    fun isPackageInstalled(
        context: Context,
        pkg: String?,
    ): Boolean {
        val packageManager = context.packageManager
        try {
            // pkg must not be null, because !! throws before the lookup. Only
            // NameNotFoundException becomes false; any other exception propagates.
            packageManager.getPackageInfo(pkg!!, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    fun getVersion(): String {
        return "1.8.1 (1414)"
    }
}
