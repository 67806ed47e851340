/*
 * Static helpers for cloud tasks: choosing a CloudFront cookie parameter string by type, mapping a
 * URL to one of four fixed path prefixes, and reading a ProjectMapping from a JSON file with Gson.
 * The helpers share no state and can be called in any order.
 */
package com.fendevan.cloud.component.task

import android.text.TextUtils
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class CloudFrontUtils {
    companion object {

        /**
         * 查找指定数据类型的cookie的参数
         * 先按路径匹配【type】，再按cloudfrontKeyPairID包含【type】匹配，各取最后一个；都没有找到时返回第一个cookie的参数
         */
        fun findCookieParams(type: String, cookies: List<CloudFrontCookie>): String? {
            // A path match whose paramString is empty counts as no match, so the key-pair search
            // still runs.
            var params = cookies.lastOrNull {
                it.path == type
            }?.paramString ?: ""
            if (TextUtils.isEmpty(params)) {
                params = cookies.lastOrNull {
                    it.cloudfrontKeyPairID.contains(type)
                }?.paramString ?: ""
            }
            if (TextUtils.isEmpty(params)) {
                // The last fallback ignores type; with no cookies at all the result is an empty
                // string.
                return if (cookies.isNotEmpty()) {
                    cookies[0].paramString
                } else {
                    ""
                }
            }
            return params
        }

        fun getPathPrefix(url: String): String {
            return when {
                // The match ignores case, so "/FOOTAGE/a.mp4" gives "/footage", while any other
                // path, such as "/flow-x", falls back to "/material".
                url.startsWith("/footage", true) -> "/footage"
                url.startsWith("/flow-material", true) -> "/flow-material"
                url.startsWith("/flow-footage", true) -> "/flow-footage"
                else -> "/material"
            }
        }

        fun readProjectMapping(filePath: String): ProjectMapping? {
            return try {
                val inputStream = FileInputStream(File(filePath))
                // use closes the reader and the stream it wraps; open, read or parse failures are
                // printed and return null.
                InputStreamReader(inputStream).use { reader ->
                    val gson = Gson()
                    gson.fromJson<ProjectMapping>(reader, object : TypeToken<ProjectMapping>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
