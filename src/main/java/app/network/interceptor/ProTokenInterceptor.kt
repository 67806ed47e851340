/*
 * Passes the pro token from DevicePreference on requests that ApiUrlProvider marks as API
 * requests, after the base HeaderInterceptor's own customization runs.
 */
package app.network.interceptor

import app.preference.DevicePreference
import com.fendevan.common.component.api.ApiUrlProvider
import okhttp3.Request

class ProTokenInterceptor(
    private val apiHelper: ApiUrlProvider,
    private val devicePreference: DevicePreference,
) : HeaderInterceptor() {
    override fun customizeRequest(requestBuilder: Request.Builder) {
        super.customizeRequest(requestBuilder)
        // The token is read again for each request, so a stored change applies from the next
        // request on.
        val token = devicePreference.getProToken()
        requestBuilder.a("X-PRO-TOKEN", token)
    }

    override fun shouldIntercept(request: Request): Boolean {
        return apiHelper.isApiRequest(request)
    }
}
