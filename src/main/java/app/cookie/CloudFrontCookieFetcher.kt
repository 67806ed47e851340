/*
 * Finds a cookie type by name and gets a signed cookie for it, returning a cached one when not
 * forced and otherwise requesting a fresh one through the interceptor chain and saving it.
 */
package app.cookie

import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Request
import storage.credentials.CloudFrontCookieParser

object CloudFrontCookieFetcher {

    private val signedCookieType = CloudFrontCookieParser.MaterialCredentialProvider()

    private val customCookieType = CloudFrontCookieParser.FootageCredentialProvider()

    private val cookieTypes = listOf(
        signedCookieType,
        customCookieType
    )

    fun findCookieType(type: String): CookieType? {
        return cookieTypes.find { it.name == type }
    }

    fun fetchCookie(
        accountManager: AccountManager,
        gson: Gson,
        imgCookie: CookieType,
        force: Boolean,
        host: String,
        chain: Interceptor.Chain
    ): CloudFrontCookie? {
        if (!force) {
            imgCookie.getCachedCookie(accountManager)?.let {
                if (it.isShortTime()) return it
            }
        }
        // One lock covers every cookie type; the repeated cache check lets threads that waited
        // reuse the cookie just saved.
        synchronized(CookieType::class.java) {
            if (!force) {
                imgCookie.getCachedCookie(accountManager)?.let {
                    if (it.isShortTime()) return it
                }
            }
            val url = imgCookie.buildUrl("$host")
                .replace("//", "/")
            val okRequest = Request.Builder().url(url).get().build()
            // Proceeds down the rest of the chain, not back through the calling interceptor.
            val okResponse = chain.proceed(okRequest)
            val cookie = imgCookie.parseResponse(gson, okResponse)
            cookie?.let { imgCookie.saveCookie(accountManager, it) }
            // Closed after parsing has read it; a null cookie is returned unsaved.
            okResponse.close()
            return cookie
        }
    }
}
