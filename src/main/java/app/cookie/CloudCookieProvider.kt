package app.cookie

import app.account.UserSession
import app.cloudfront.CloudFrontCookies
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Request

/**
 * Resolves cookie types by key and fetches signed cookies, caching them per type.
 */
object CloudCookieProvider {

    private val imageCookieType: CookieType = CloudFrontCookies.MaterialCookieProvider()
    private val cloudCookieType: CookieType = CloudFrontCookies.FootageCookieProvider()
    private val cookieTypes = listOf(imageCookieType, cloudCookieType)

    fun findCookieType(type: String): CookieType? {
        return cookieTypes.firstOrNull { it.typeKey == type }
    }

    /**
     * With force set, both cache checks are skipped and the network is always hit.
     */
    fun fetchCookie(accountManager: UserSession, gson: Gson, imgCookie: CookieType, force: Boolean, host: String, chain: Interceptor.Chain): CloudFrontCookie? {
        // get cookie first time, for weak check
        if (!force) {
            val item = imgCookie.loadCachedCookie(accountManager)
            if (item != null && item.isShortTime) { return item }
        }

        // NOTE：When reloading the cookies, synchronization is required, set lock for type
        synchronized(CookieType::class.java) {
            // get cookie second time, for strong check in synchronized block
            if (!force) {
                val item = imgCookie.loadCachedCookie(accountManager)
                if (item != null && item.isShortTime) { return item }
            }
            // get cookie third time, load from network
            val url = imgCookie.buildCookieUrl("$host").replace("//", "/")
            val request = Request.Builder().url(url).get().build()
            val response = chain.proceed(request)
            val cookieObject = imgCookie.parseCookieResponse(gson, response)
            // Only a parsed cookie is saved; a failed parse leaves the cache as it was.
            cookieObject?.let { imgCookie.saveCookie(accountManager, it) }
            response.close()
            return cookieObject
        }
    }
}
