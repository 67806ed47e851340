package com.fendevan.common.utils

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
}
