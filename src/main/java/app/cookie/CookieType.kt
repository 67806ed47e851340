/*
 * Base for named cookie types, each supplying cache access, refresh URL, parsing and saving;
 * shared helpers build a Glide "cookie" header and read CloudFront signed-cookie values from
 * Set-Cookie headers.
 */
package app.cookie

import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import com.bumptech.glide.load.model.LazyHeaders
import okhttp3.Response
import java.util.Date

abstract class CookieType {
    /**
     * The header carries the type name that the interceptor looks up.
     */
    fun buildRequest(type: String): LazyHeaders {
        return LazyHeaders.Builder().addHeader("cookie", type).build()
    }

    fun parseCookie(response: Response): CloudFrontCookie? {
        val cookieHeaders = response.headers.values("set-cookie")

        // 解析 policy
        val policyStr = cookieHeaders.firstOrNull {
            // Only the name prefix is stripped, so attributes after a semicolon stay in the value;
            // "CloudFront-Policy=abc; Expires=X" gives "abc; Expires=X".
            it.contains("CloudFront-Policy=")
        }?.replace("CloudFront-Policy=", "") ?: ""

        // 解析 id
        val keyId = cookieHeaders.firstOrNull {
            it.contains("CloudFront-Key-Pair-Id=")
        }?.replace("CloudFront-Key-Pair-Id=", "") ?: ""

        // 解析 signature
        val signature = cookieHeaders.firstOrNull {
            it.contains("CloudFront-Signature=")
        }?.replace("CloudFront-Signature=", "") ?: ""

        // 解析过期时间
        val expired = if (policyStr.isEmpty()) {
            0L
        } else {
            // Expires is looked up among the attributes kept in the policy value.
            policyStr.split(";").firstOrNull {
                it.trim().contains("Expires=")
            }?.replace("Expires=", "").let {
                if (it.isNullOrEmpty()) {
                    // 没有 Expires 时按 3 分钟后过期
                    System.currentTimeMillis() + 180000
                } else {
                    // A string Date cannot parse throws IllegalArgumentException.
                    Date(it).time
                }
            }
        }

        // All three values are required, so the expiry of 0 for an empty policy is never returned.
        return if (policyStr.isNotEmpty() && keyId.isNotEmpty() && signature.isNotEmpty()) {
            CloudFrontCookie(keyId, policyStr, signature, "", expired)
        } else {
            null
        }
    }

    abstract val name: String
    abstract fun getCachedCookie(accountManager: AccountManager): CloudFrontCookie?
    abstract fun buildUrl(host: String): String
    abstract fun parseResponse(gson: Gson, response: Response): CloudFrontCookie?
    abstract fun saveCookie(accountManager: AccountManager, cookie: CloudFrontCookie)
}
