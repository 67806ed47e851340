/*
 * Builds an MD5 cache key from a filter's file name and name, falling back to its id.
 */
package com.fendevan.videogenerator.filter.util

import android.text.TextUtils
import app.permission.Md5Utils

object FilterCacheKeys {

    fun buildCacheKey(fileName: String?, name: String?, filterId: String) : String{
        val key = if (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(name)) {
            Md5Utils.md5OfString(filterId)
        } else {
            // A missing side is replaced by the other, so fileName "a" with name null hashes
            // "a_a".
            Md5Utils.md5OfString("${fileName ?: name}_${name ?: fileName}")
        }
        return key
    }

}
