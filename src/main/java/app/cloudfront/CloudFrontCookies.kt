/*
 * Supplies two CookieType providers and a parser that turns CloudFront Set-Cookie headers into
 * CloudFrontCookie objects. Both providers build the same credential URL and make the same parsing
 * call, and differ only in type key and in which UserSession getter and setter cache their cookie.
 * parseCookies reads the first and then the last occurrence of each CloudFront cookie name, giving
 * up to two cookies.
 */
package app.cloudfront

import androidx.compose.runtime.internal.StabilityInferred
import app.account.UserSession
import app.cookie.CookieType
import app.header.CookieHeader
import app.logging.Logger
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import java.util.Date
import okhttp3.Headers
import okhttp3.Response

@StabilityInferred(parameters = 1)
class CloudFrontCookies {
    class FootageCookieProvider : CookieType() {
        private val path = "/footage"
        /**
         * Declared after path because typeKey returns path, and property initializers run in
         * order; swapping the two lines would read path before it is assigned.
         */
        private val header: CookieHeader = getHeaderByType(typeKey)

        override fun getTypeKey(): String = path

        /**
         * Uses the playback-specific cache in UserSession, while the material provider uses the
         * plain getter and setter.
         */
        override fun loadCachedCookie(fRVAccountManager: UserSession): CloudFrontCookie? {
            return fRVAccountManager.getCloudFrontCookieForPlayback()
        }

        override fun saveCookie(fRVAccountManager: UserSession, cookie: CloudFrontCookie) {
            fRVAccountManager.setCloudFrontCookieForPlayback(cookie)
        }

        override fun buildCookieUrl(host: String): String {
            return "$host/flow-storage/user/resources/credential"
        }

        override fun parseCookieResponse(gson: Gson, response: Response): CloudFrontCookie? {
            return parseCookie(response)
        }
    }

    class MaterialCookieProvider : CookieType() {
        private val path = "/material"
        /**
         * Same ordering rule as the footage provider: path must be initialized first.
         */
        private val header: CookieHeader = getHeaderByType(typeKey)

        override fun getTypeKey(): String = path

        override fun loadCachedCookie(fRVAccountManager: UserSession): CloudFrontCookie? {
            return fRVAccountManager.getCloudFrontCookie()
        }

        override fun saveCookie(fRVAccountManager: UserSession, cookie: CloudFrontCookie) {
            fRVAccountManager.setCloudFrontCookie(cookie)
        }

        override fun buildCookieUrl(host: String): String {
            return "$host/flow-storage/user/resources/credential"
        }

        override fun parseCookieResponse(gson: Gson, response: Response): CloudFrontCookie? {
            return parseCookie(response)
        }
    }

    companion object {
        fun parseCookies(headers: Headers): List<CloudFrontCookie> {
            val cookies = mutableListOf<CloudFrontCookie>()
            // OkHttp matches header names case-insensitively, and each value is one whole cookie
            // line including its attributes.
            val cookiesList = headers.values("set-cookie")

            // Only the name prefix is removed, so the value keeps any trailing attributes such as
            // Expires, and a missing cookie gives an empty string.
            val policy1 = cookiesList.firstOrNull { it.startsWith("CloudFront-Policy=") }?.replace("CloudFront-Policy=", "") ?: ""
            val keyPairId1 = cookiesList.firstOrNull { it.startsWith("CloudFront-Key-Pair-Id=") }?.replace("CloudFront-Key-Pair-Id=", "") ?: ""
            val signature1 = cookiesList.firstOrNull { it.startsWith("CloudFront-Signature=") }?.replace("CloudFront-Signature=", "") ?: ""

            val expireMillis1 = if (policy1.isNotEmpty()) {
                // Date(String) throws IllegalArgumentException on unparseable text, which is not
                // caught here; with no Expires part the cookie lasts 3 * 60 * 1000 = 180000 ms
                // from now.
                val expires = policy1.split(";").firstOrNull { it.trim().startsWith("Expires=") }?.replace("Expires=", "")
                if (!expires.isNullOrEmpty()) Date(expires).time else System.currentTimeMillis() + 3 * 60 * 1000
            } else {
                0L
            }

            // If any of the three parts is missing, the set is dropped and only a log line is
            // written, with no exception.
            if (policy1.isEmpty() || keyPairId1.isEmpty() || signature1.isEmpty()) {
                // log error
                Logger.log("illegality cookies")
            } else {
                cookies.add(CloudFrontCookie(keyPairId1, policy1, signature1, "", expireMillis1))
            }

            // findLast matches the same lines as firstOrNull when the response has only one set,
            // so that cookie is added twice.
            val policy2 = cookiesList.findLast { it.startsWith("CloudFront-Policy=") }?.replace("CloudFront-Policy=", "") ?: ""
            val keyPairId2 = cookiesList.findLast { it.startsWith("CloudFront-Key-Pair-Id=") }?.replace("CloudFront-Key-Pair-Id=", "") ?: ""
            val signature2 = cookiesList.findLast { it.startsWith("CloudFront-Signature=") }?.replace("CloudFront-Signature=", "") ?: ""

            val expireMillis2 = if (policy2.isNotEmpty()) {
                val expires = policy2.split(";").firstOrNull { it.trim().startsWith("Expires=") }?.replace("Expires=", "")
                if (!expires.isNullOrEmpty()) Date(expires).time else System.currentTimeMillis() + 3 * 60 * 1000
            } else {
                0L
            }

            if (policy2.isEmpty() || keyPairId2.isEmpty() || signature2.isEmpty()) {
                // log error
                Logger.log("illegality cookies")
            } else {
                cookies.add(CloudFrontCookie(keyPairId2, policy2, signature2, "", expireMillis2))
            }

            // Holds zero, one or two cookies, with the first-occurrence set ahead of the
            // last-occurrence set.
            return cookies
        }
    }
}
