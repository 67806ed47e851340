package app.di2

import calladapter.RxCallAdapters
import com.fendevan.common.component.api.ApiUrlProvider
import com.fendevan.common.component.api.PayApi
import com.google.gson.Gson
import converter.GsonConverters
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class PayApiModule {

    fun createPayApi(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiUrlProvider
    ): PayApi {
        // Retrofit requires the base URL to end in "/", and the "flow-pay/" suffix keeps relative
        // endpoint paths under it. With validateEagerly false, interface methods are checked on
        // first call, not at create.
        return Retrofit.Builder()
            .baseUrl(apiHelper.getApi2Origin() + "flow-pay/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverters.createGsonFactory(gson))
            .addCallAdapterFactory(RxCallAdapters.createAdapterFactory())
            .validateEagerly(false)
            .build()
            .create(PayApi::class.java)
    }
}
