package app.flow.api

import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.flow.component.api.PayApi
import com.fendevan.flow.component.api.VlogApi
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiModule {

    fun providePayApi(gson:Gson, okHttpClient: OkHttpClient, apiHelper:ApiHostConfig): PayApi {
        // Pay endpoints sit under "flow-pay/" on the staging host. Retrofit requires the trailing
        // slash, and it keeps relative endpoint paths under that segment.
        return (Retrofit.Builder().baseUrl(apiHelper.getApi2StagingUrl()+"flow-pay/")
                .g(okHttpClient)
                .addConverterFactory(ts.a_2.g(gson))
                .addCallAdapterFactory(ss.g_2.d()).validateEagerly(false).build()
                .create(PayApi::class.java))
    }

    fun provideVlogApi(gson:Gson, okHttpClient: OkHttpClient, apiHelper:ApiHostConfig): VlogApi {
        return (Retrofit.Builder().baseUrl(apiHelper.getFallbackBaseUrl())
                .g(
                    okHttpClient.newBuilder()
                        .s0(10, TimeUnit.SECONDS)
                        .W(10, TimeUnit.SECONDS)
                        .h(10, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(ts.a_2.g(gson))
                .addCallAdapterFactory(ss.g_2.d()).validateEagerly(false).build()
                .create(VlogApi::class.java))
    }
}
