/*
 * Builds the Retrofit for the flow-user service on the staging host from ApiHostConfig. It derives
 * a copy of the passed client with 10-second write, read and connect timeouts, keeping the
 * client's interceptors and connection pool.
 */
package app.di5

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.fendevan.common.component.api.ApiHostConfig
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class FlowUserRetrofitModule {

    fun provideFlowUserRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiHostConfig
    ): Retrofit {
        // The local named retrofit holds the derived OkHttpClient, not a Retrofit, and the passed
        // client is left unchanged.
        val retrofit = okHttpClient.newBuilder()
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl("${apiHelper.getApi2StagingUrl()}flow-user/")
            .client(retrofit)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
    }
}
