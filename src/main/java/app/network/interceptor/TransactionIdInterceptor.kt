/*
 * Passes the stored transaction id on API requests only while it is unexpired and non-empty.
 * DevicePreference is read again on every request.
 */
package app.network.interceptor

import app.preference.DevicePreference
import com.fendevan.common.component.api.ApiUrlProvider
import okhttp3.Request

class TransactionIdInterceptor(private val apiHelper: ApiUrlProvider,
                               private val devicePreference: DevicePreference) : HeaderInterceptor() {
    override fun customizeRequest(requestBuilder: Request.Builder) {
        super.customizeRequest(requestBuilder)
        val transactionId = devicePreference.getTransactionId()
        val expireTime = devicePreference.getTransactionExpireTime()
        // The expire time is stored in seconds
        val shouldAdd = System.currentTimeMillis()<expireTime*1000L && transactionId!!.isNotEmpty()
        if (shouldAdd){
            requestBuilder.a("X-ADMOD-TRANSACTION_ID",transactionId)
        }
    }
    override fun shouldIntercept(request: Request): Boolean {
        return apiHelper.isApiRequest(request)
    }
}
