/*
 * Checks whether a package is installed and reports a fixed version label.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    fun isPackageInstalled(context: Context, pkg: String?): Boolean {
        val pm: PackageManager = context.getPackageManager()
        try {
            // A missing package throws NameNotFoundException, caught below to return false; a null
            // pkg fails on !! instead.
            pm.getPackageInfo(pkg!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (ex: PackageManager.NameNotFoundException) {
            // not installed
        }
        return false
    }

    fun getVersionName(): String {
        return "1.3.7 (1144)"
    }
}
