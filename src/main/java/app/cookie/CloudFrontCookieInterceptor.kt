/*
 * Replaces a "cookie" header that names a known cookie type with that type's CloudFront cookie.
 * The cached cookie is used unless it is missing or expired, in which case a new one is fetched; a
 * 403 reply forces one refetch and a retry. The lateinit fields must be set before the first
 * request.
 */
package app.cookie

import android.content.Context
import app.logging.LogManager
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.common.model.cloud.CloudFrontCookie
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CloudFrontCookieInterceptor : Interceptor {

    lateinit var frvAccountManager: AccountManager
    lateinit var gson: Gson
    lateinit var apiHelper: ApiHostConfig
    lateinit var context: Context

    private val logger = LogManager.getInstance().getLogger("CookieInterceptor")

    override fun intercept(chain: Interceptor.Chain): Response {
        val oriRequest = chain.request()
        val type = oriRequest.header("cookie")
        // Requests without a type name pass through.
        if (type.isNullOrEmpty()) {
            return chain.proceed(oriRequest)
        }

        // Unknown type names are sent unchanged.
        val imgCookie = CloudFrontCookieFetcher.findCookieType(type) ?: return chain.proceed(oriRequest)
        val cachedCookie = imgCookie.getCachedCookie(frvAccountManager)
        val request = if (cachedCookie == null || cachedCookie.isExpired()) {
            request(oriRequest, fetchCookie(chain, imgCookie, false))
        } else {
            request(oriRequest, cachedCookie)
        }
        val response = chain.proceed(request)
        // The first response is closed before the single retry, whose response is returned
        // whatever its code.
        if (response.code == 403) {
            response.close()
            return chain.proceed(request(oriRequest, fetchCookie(chain, imgCookie, true)))
        } else {
            return response
        }
    }

    /**
     * With no cookie the header becomes empty, so the type name is not sent.
     */
    private fun request(
        oriRequest: Request,
        cookieObject: CloudFrontCookie?,
    ): Request = oriRequest.newBuilder()
        .header(
            "cookie",
            cookieObject?.paramString
                ?: ""
        )
        .build()

    private fun fetchCookie(
        chain: Interceptor.Chain,
        cookieType: CookieType,
        force: Boolean,
    ): CloudFrontCookie? = CloudFrontCookieFetcher.fetchCookie(
        frvAccountManager,
        gson,
        cookieType,
        force,
        apiHelper.cloudUrl,
        chain
    ).also {
        if (it == null) {
            logger.error("image cookie refresh error!!! type=${cookieType.name}")
        }
    }

    companion object {
    }

}
