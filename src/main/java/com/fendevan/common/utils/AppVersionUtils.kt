/*
 * Reads the running app's own version name from its package info.
 */
package com.fendevan.common.utils

import android.content.Context

object AppVersionUtils {

    fun getVersionName(context: Context): String {
        return try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            // A null version name and any lookup exception both give an empty string, never null.
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
