/*
 * Static helpers for cloud downloads: choosing a storage subfolder from a URL, picking CloudFront
 * cookie query parameters for a resource type, and reading a project mapping JSON file with Gson.
 */
package com.fendevan.common.component.cloud

import android.text.TextUtils
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

internal class CloudUtils {
    companion object {
        /**
         * Matching ignores case and checks in order, so the first hit wins; for example
         * ".../FLOW-MATERIAL/a.png" gives "/flow-material", and any URL with none of the three
         * markers falls back to "/material".
         */
        fun classifyUrlFolder(url: String): String {
            return when {
                url.contains("/footage", true) -> "/footage"
                url.contains("/flow-material", true) -> "/flow-material"
                url.contains("/flow-footage", true) -> "/flow-footage"
                else -> "/material"
            }
        }

        /**
         * Tries three sources in turn: the last cookie whose path equals type, then the last whose
         * key pair ID contains type, then the first cookie. A match with an empty paramString also
         * falls through, and an empty list yields "".
         */
        fun findCookieParams(type: String, cookies: List<CloudFrontCookie>): String {
            var paramString = cookies.findLast { it.path == type }?.paramString ?: ""
            if (TextUtils.isEmpty(paramString)) {
                paramString = cookies.findLast { it.cloudfrontKeyPairID.contains(type) }?.paramString
                    ?: ""
            }
            if (TextUtils.isEmpty(paramString)) {
                paramString = if (cookies.isNotEmpty()) cookies[0].paramString else ""
            }
            return paramString
        }

        /**
         * Any failure, such as a missing file or malformed JSON, is printed and turned into null,
         * so callers must handle a null mapping.
         */
        fun parseProjectMapping(filePath: String): ProjectMapping? {
            return try {
                InputStreamReader(
                    FileInputStream(File(filePath))
                ).use { inputStreamReader ->
                    Gson().fromJson<ProjectMapping>(
                        inputStreamReader, object : TypeToken<ProjectMapping>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
