/*
 * Builds the Retrofit client for the cloud storage API. It uses the shared Gson instance and
 * OkHttp client, and its base URL is the provider's api2Url followed by "flow-storage/".
 */
package app.cloud.di

import adapter.RxCallAdapters
import com.fendevan.cloud.component.api.CloudApi
import com.fendevan.common.component.api.ApiUrlProvider
import com.google.gson.Gson
import converter.GsonConverters
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CloudApiModule {

    fun provideCloudApi(
        gson: Gson,
        okHttpClient: OkHttpClient,
        mApiHelper: ApiUrlProvider
    ): CloudApi {
        return Retrofit.Builder()
            .baseUrl(mApiHelper.api2Url + "flow-storage/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverters.create(gson))
            .addCallAdapterFactory(RxCallAdapters.create())
            .validateEagerly(false)
            .build()
            .create(CloudApi::class.java)
    }
}
