/*
 * Extension helpers that fill resource strings with the app name, capitalize a first letter,
 * shorten counts and check a language code.
 */
package com.fendevan.common.utils

import android.content.Context

import androidx.annotation.StringRes

import com.fendevan.common.R

import java.util.Locale

object TextUtils2 {

    /**
     * 先将资源id是一个String占位符 %1$s 的 资源 format the name of the app 在来格式化
     *
     * 适用于资源 %1$s%% off 等格式
     */
    fun @receiver:StringRes Int.formatWithAppName(context: Context): String {
        // The resource's %1$s receives the app name and "%%" becomes a literal percent, so "%1$s%%
        // off" renders as the name followed by "% off".
        val string = context.getString(this)
        return String.format(string, context.getString(R.string.common_app_name))
    }

    /**
     * 将首字母大写
     */
    fun String.capitalizeFirst(): String {
        if (this.isEmpty()) return this
        return this[0].toString().uppercase(Locale.ROOT) + substring(1)
    }

    fun Long.formatCount(): String {
        // Ranges are checked in order, so 1000 gives "1000", 100000 gives "100k+", 250000 gives
        // "25w+", and negative counts give "0".
        return when (this) {
            in 0..1000 -> this.toString()
            in 1000..100000 -> "${this / 1000}k+"
            in 100000..Long.MAX_VALUE -> "${this / 10000}w+"
            else -> "0"
        }
    }

    /**
     * 是否为vn
     */
    fun String.isVietnamese(): Boolean {
        return this == "vn"
    }
}
