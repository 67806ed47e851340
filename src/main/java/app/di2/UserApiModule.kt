/*
 * Builds the Retrofit for the "flow-user/" path under the API2 origin from ApiUrlProvider, with
 * Gson conversion and RxJava 2 adapters.
 */
package app.di2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.fendevan.common.component.api.ApiUrlProvider
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class UserApiModule {

    fun createUserRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiUrlProvider
    ): Retrofit {
        // The client is a newBuilder copy, so the settings applied here affect only user calls,
        // while the passed client's interceptors, cache and connection pool carry over.
        return Retrofit.Builder()
            .baseUrl(apiHelper.getApi2Origin() + "flow-user/")
            .client(
                okHttpClient.newBuilder()
                    .a0(10, TimeUnit.SECONDS)
                    .X(10, TimeUnit.SECONDS)
                    .h(10, TimeUnit.SECONDS)
                    .build()

            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
