/*
 * Builds Retrofit service interfaces on the caller's Gson and OkHttpClient. Each service parses
 * JSON with Gson and returns RxJava2 types through the call adapter.
 */
package app.flow.api

import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.common.component.api.PayApi
import com.fendevan.flow.component.api.VlogApi
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiModule {

    fun providePayApi(gson:Gson, okHttpClient: OkHttpClient, apiHelper:ApiHostConfig): PayApi {
        // Retrofit requires the base URL to end with a slash. The "flow-pay/" suffix therefore
        // makes every relative endpoint in PayApi resolve under that path. With
        // validateEagerly(false), interface methods are checked on first use rather than at create
        // time.
        return (Retrofit.Builder().baseUrl(apiHelper.getApi2StagingUrl()+"flow-pay/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(false).build()
                .create(PayApi::class.java))
    }

    fun provideVlogApi(gson:Gson, okHttpClient: OkHttpClient, apiHelper:ApiHostConfig): VlogApi {
        return (Retrofit.Builder().baseUrl(apiHelper.getFallbackBaseUrl())
                .client(
                    okHttpClient.newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(false).build()
                .create(VlogApi::class.java))
    }
}
