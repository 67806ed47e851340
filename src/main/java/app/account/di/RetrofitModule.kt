/*
 * Provides the Retrofit instance used by the account service.
 */
package app.account.di

import app.adapter.RxCallAdapters
import app.converter.GsonConverters
import com.fendevan.common.component.api.ApiUrlProvider
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RetrofitModule {

    /**
     * The base is the ApiUrlProvider origin plus vn-user/, and the trailing slash lets relative
     * endpoint paths resolve under it. newBuilder derives a separate client, so the 10-second
     * settings below leave the injected OkHttpClient unchanged.
     */
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient, apiHelper: ApiUrlProvider): Retrofit = Retrofit.Builder()
        .baseUrl(apiHelper.getApi2Origin() + "vn-user/")
        .client(okHttpClient.newBuilder()
            .a0(10, TimeUnit.SECONDS)
            .X(10, TimeUnit.SECONDS)
            .h(10, TimeUnit.SECONDS)
            .build())
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build()
}
