/*
 * Builds the PayApi proxy on its own Retrofit at the "flow-pay/" path of the host given by
 * ApiHostConfig, with Gson conversion and RxJava 2 adapters.
 */
package app.di2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.common.component.api.PayApi
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class PayApiModule {

    fun createPayApi(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiHostConfig
    ): PayApi {
        // The Retrofit is never returned, so each call creates a fresh one; validateEagerly(false)
        // defers method checks to first use.
        return Retrofit.Builder()
            .baseUrl(apiHelper.getApi2StagingUrl() + "flow-pay/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
            .create(PayApi::class.java)
    }
}
