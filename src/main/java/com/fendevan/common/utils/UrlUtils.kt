package com.fendevan.common.utils

import android.net.Uri
import java.util.regex.Pattern

object UrlUtils {

    /**
     * 判断一个字符串是否是http网址
     */
    fun String.isHttpUrl(): Boolean {
        val pattern = Pattern.compile("^https?:\\/\\/(.*)$")
        val matcher = pattern.matcher(this)
        return matcher.find()
    }

    /** The description a link card shows when none is given: the link's site and path. */
    @JvmStatic
    fun getLinkDescription(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        return host + (uri.path ?: "")
    }
}
