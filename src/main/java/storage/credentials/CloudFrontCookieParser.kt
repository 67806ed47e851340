/*
 * Reads CloudFront signed-cookie credentials from Set-Cookie headers and defines two credential
 * providers that cache them. parseCookies builds up to two CloudFrontCookie entries: one from the
 * first match of each of the policy, key-pair id and signature headers, and one from the last
 * match. It skips either entry when any of its three parts is missing. The nested providers share
 * one request URL and differ in name and in which AccountManager slot they read and write.
 */
package storage.credentials

import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import app.cookie.CookieType
import logging.Logger
import okhttp3.Headers
import okhttp3.Response
import java.util.Date

class CloudFrontCookieParser {

    companion object {
        fun parseCookies(headers: Headers): List<CloudFrontCookie> {
            val result = mutableListOf<CloudFrontCookie>()
            val cookieList = headers.values("set-cookie")
            // Only the prefix is removed, so each value keeps the rest of its Set-Cookie line,
            // including attributes such as Expires.
            val policyItem = cookieList.firstOrNull { it.contains("CloudFront-Policy=") }
                ?.replace("CloudFront-Policy=", "")
                ?: ""
            val keyPairId = cookieList.firstOrNull { it.contains("CloudFront-Key-Pair-Id=") }
                ?.replace("CloudFront-Key-Pair-Id=", "")
                ?: ""
            val signature = cookieList.firstOrNull { it.contains("CloudFront-Signature=") }
                ?.replace("CloudFront-Signature=", "")
                ?: ""
            // Stays 0 when there is no policy header, but in that case the cookie is rejected
            // below anyway.
            var policyExpireTime = 0L
            if (policyItem.isNotEmpty()) {
                // The expiry comes from the Expires attribute carried in the policy header line
                // and is turned into epoch milliseconds by Date(String).
                val expireTime = policyItem.split(";")
                    .firstOrNull { it.trim().contains("Expires=") }
                    ?.replace("Expires=", "")

                policyExpireTime = if (expireTime.isNullOrEmpty()) {
                    // With no Expires attribute, the cookie counts as valid for 3 * 60 * 1000 =
                    // 180000 ms from now.
                    System.currentTimeMillis() + 3 * 60 * 1000L
                } else {
                    Date(expireTime).time
                }
            }
            // All three parts are required; if any one is missing, this logs and adds no
            // first-match cookie.
            if (policyItem.isEmpty() || keyPairId.isEmpty() || signature.isEmpty()) {
                Logger.d("illegality cookies")
            } else {
                result.add(
                    CloudFrontCookie(
                        cloudfrontKeyPairID = keyPairId,
                        cloudfrontPolicy = policyItem,
                        cloudfrontSignature = signature,
                        expiredAt = policyExpireTime
                    )
                )
            }

            // A second cookie is built from the last occurrence of each CloudFront header value
            val backupPolicyItem = cookieList.lastOrNull { it.contains("CloudFront-Policy=") }
                ?.replace("CloudFront-Policy=", "")
                ?: ""
            val backupKeyPairId = cookieList.lastOrNull { it.contains("CloudFront-Key-Pair-Id=") }
                ?.replace("CloudFront-Key-Pair-Id=", "")
                ?: ""
            val backupSignature = cookieList.lastOrNull { it.contains("CloudFront-Signature=") }
                ?.replace("CloudFront-Signature=", "")
                ?: ""
            var backupPolicyExpireTime = 0L
            if (backupPolicyItem.isNotEmpty()) {
                val expireTime = backupPolicyItem.split(";")
                    .firstOrNull { it.trim().contains("Expires=") }
                    ?.replace("Expires=", "")

                backupPolicyExpireTime = if (expireTime.isNullOrEmpty()) {
                    System.currentTimeMillis() + 3 * 60 * 1000L
                } else {
                    Date(expireTime).time
                }
            }
            // With only one set of CloudFront headers, the first and last matches are the same, so
            // result holds two equal cookies; with no headers it stays empty.
            if (backupPolicyItem.isEmpty() || backupKeyPairId.isEmpty() || backupSignature.isEmpty()) {
                Logger.d("illegality cookies")
            } else {
                result.add(
                    CloudFrontCookie(
                        cloudfrontKeyPairID = backupKeyPairId,
                        cloudfrontPolicy = backupPolicyItem,
                        cloudfrontSignature = backupSignature,
                        expiredAt = backupPolicyExpireTime
                    )
                )
            }
            // Size is 0 to 2, with the first-match cookie always ahead of the last-match cookie.
            return result
        }
    }

    /**
     * Stores its cookie in AccountManager's primary CloudFront slot.
     */
    class MaterialCredentialProvider : CookieType() {
        override val name: String = "/material"

        override fun getCachedCookie(accountManager: AccountManager): CloudFrontCookie? {
            return accountManager.getCloudFrontCookie()
        }

        override fun buildUrl(baseUrl: String): String {
            return "${baseUrl}/flow-storage/user/resources/credential"
        }

        override fun saveCookie(accountManager: AccountManager, cookie: CloudFrontCookie) {
            accountManager.setCloudFrontCookie(cookie)
        }

        override fun parseResponse(gson: Gson, response: Response): CloudFrontCookie? {
            return parseCookie(response)
        }

        /**
         * Property initialisers run in declaration order, so name is already "/material" when
         * buildRequest is called.
         */
        private val header = buildRequest(name)
    }

    /**
     * Same URL and parsing as MaterialCredentialProvider, but it reads and writes AccountManager's
     * backup cookie slot.
     */
    class FootageCredentialProvider : CookieType() {
        override val name: String = "/footage"

        override fun getCachedCookie(accountManager: AccountManager): CloudFrontCookie? {
            return accountManager.getBackupCloudFrontCookie()
        }

        override fun buildUrl(baseUrl: String): String {
            return "${baseUrl}/flow-storage/user/resources/credential"
        }

        override fun saveCookie(accountManager: AccountManager, cookie: CloudFrontCookie) {
            accountManager.setBackupCloudFrontCookie(cookie)
        }

        override fun parseResponse(gson: Gson, response: Response): CloudFrontCookie? {
            return parseCookie(response)
        }

        /**
         * For the same declaration-order reason, buildRequest receives "/footage".
         */
        private val header = buildRequest(name)
    }
}
