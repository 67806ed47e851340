/*
 * Builds the network clients for account features. AccountApi comes from a Retrofit supplied by
 * the caller. Each third-party service gets its own Retrofit, and all of them share the injected
 * Gson converter, the Rx call adapter and the OkHttpClient. It also provides an IWXAPI handle that
 * is registered before it is returned.
 */
package app.account.di

import android.content.Context
import app.adapter.RxCallAdapters
import app.converter.GsonConverters
import com.fendevan.account.component.api.AccountApi
import com.fendevan.account.repositor.BaiduMapApi
import com.fendevan.account.repositor.InstagramApi
import com.fendevan.account.repositor.InstagramGraphApi
import com.fendevan.account.repositor.TiktokApi
import com.fendevan.account.repositor.WeiboApi
import com.fendevan.account.repositor.WxApi
import com.fendevan.account.component.thirdpartylogin.WxLoginPlatform
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AccountModule {

    /**
     * Base URL and client settings come from the Retrofit passed in. provideAccountApiCompat
     * builds the same interface in the same way.
     */
    fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    fun provideAccountApiCompat(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    /**
     * The OkHttpClient is passed unchanged, so its interceptors and connection pool also serve
     * this host. validateEagerly(false) defers checking each service method's annotations until
     * that method is first called, so a malformed method fails at call time rather than here.
     */
    fun provideWxApi(gson: Gson, okHttpClient: OkHttpClient): WxApi = Retrofit.Builder()
        .baseUrl("https://api.weixin.qq.com/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(WxApi::class.java)

    fun provideTiktokApi(gson: Gson, okHttpClient: OkHttpClient): TiktokApi = Retrofit.Builder()
        .baseUrl("https://open-api.tiktok.com/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(TiktokApi::class.java)

    /**
     * This base URL includes a path segment. Endpoint paths without a leading slash resolve
     * beneath it; paths with a leading slash would replace it.
     */
    fun provideWeiboApi(gson: Gson, okHttpClient: OkHttpClient): WeiboApi = Retrofit.Builder()
        .baseUrl("https://api.weibo.com/2/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(WeiboApi::class.java)

    fun provideInstagramApi(gson: Gson, okHttpClient: OkHttpClient): InstagramApi = Retrofit.Builder()
        .baseUrl("https://api.instagram.com")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(InstagramApi::class.java)

    fun provideInstagramGraphApi(gson: Gson, okHttpClient: OkHttpClient): InstagramGraphApi = Retrofit.Builder()
        .baseUrl("https://graph.instagram.com")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(InstagramGraphApi::class.java)

    fun provideBaiduMapApi(gson: Gson, okHttpClient: OkHttpClient): BaiduMapApi = Retrofit.Builder()
        .baseUrl("https://api.map.baidu.com/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverters.create(gson))
        .addCallAdapterFactory(RxCallAdapters.create())
        .validateEagerly(false)
        .build().create(BaiduMapApi::class.java)

    /**
     * getWxAppId is read twice, once to create the handle and once to register it. Because
     * registerApp runs here, every consumer receives a handle that is already registered.
     */
    fun provideWxSdk(context: Context): IWXAPI {
        val wxSdk = WXAPIFactory.createWXAPI(context, WxLoginPlatform.getWxAppId(context))
        wxSdk.registerApp(WxLoginPlatform.getWxAppId(context))
        return wxSdk
    }
}
