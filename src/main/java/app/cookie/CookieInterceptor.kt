/*
 * Replaces a request's "cookie" header with a CloudFront cookie string when the header's value
 * names a known cookie type. The cookie comes from the type's cache or from CloudCookieProvider,
 * which fetches it through this same chain. A 403 answer causes one retry with a forced refresh.
 * The lateinit fields must be set before the first intercept call.
 */
package app.cookie

import android.content.Context
import app.account.UserSession
import com.fendevan.common.component.api.ApiUrlProvider
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import logging.LoggerFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

class CookieInterceptor : Interceptor {

    private val logger = LoggerFactory.getInstance().getLogger("CookieInterceptor")

    lateinit var frvAccountManager: UserSession

    lateinit var gson: Gson

    lateinit var apiHelper: ApiUrlProvider

    lateinit var context: Context

    /**
     * The header overwrites the type key that was sent in; a null cookie leaves an empty value.
     */
    private fun addCookieHeader(request: Request, cookieObject: CloudFrontCookie?): Request {
        return request.newBuilder()
            .header("cookie", cookieObject?.paramString ?: "")
            .build()
    }

    /**
     * With force false, the provider first checks its cache again and only then goes to the
     * network.
     */
    private fun fetchCookie(chain: Interceptor.Chain, cookieType: CookieType, force: Boolean): CloudFrontCookie? {
        val domain = apiHelper.getCloudUrl()
        val cookieObject = CloudCookieProvider.fetchCookie(frvAccountManager, gson, cookieType, force, domain, chain)
        if (cookieObject == null) {
            logger.e("image cookie refresh error!!! type=${cookieType.typeKey}")
        }
        return cookieObject
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The value read here is a type key such as a typeKey, not a real cookie.
        val path = request.header("cookie")

        if (path.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val cookieType = CloudCookieProvider.findCookieType(path) ?: return chain.proceed(request)

        val cookieObject = cookieType.loadCachedCookie(frvAccountManager)
        val requestCookieHeader = if (cookieObject == null || cookieObject.isExpired) {
            fetchCookie(chain, cookieType, false)
        } else {
            cookieObject
        }
        val response = chain.proceed(addCookieHeader(request, requestCookieHeader))
        // Only 403 triggers the retry; any other code is returned unchanged.
        if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
            return response
        }
        // Closed before proceeding again so the first response's connection is released.
        response.close()
        // Only one retry; its response is returned whatever its code.
        return chain.proceed(addCookieHeader(request, fetchCookie(chain, cookieType, true)))
    }

    companion object

}
