/*
 * Supplies network clients for account features through Dagger. AccountApi comes from an injected
 * Retrofit. The Weibo, TikTok, WeChat, Instagram, Instagram Graph and Baidu Map interfaces each
 * get their own Retrofit instance, built over the shared Gson and OkHttpClient with an RxJava2
 * call adapter, and these instances differ only in base URL. The WeChat SDK handle is created and
 * registered with an app id read from the context. No provider carries a scope annotation, so
 * Dagger runs the method each time the binding is requested.
 */
package app.account.di

import android.content.Context
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.fendevan.account.component.api.AccountApi
import com.fendevan.account.component.thirdpartylogin.WxLoginPlatform
import com.fendevan.account.repositor.BaiduMapApi
import com.fendevan.account.repositor.InstagramApi
import com.fendevan.account.repositor.InstagramGraphApi
import com.fendevan.account.repositor.TiktokApi
import com.fendevan.account.repositor.WeiboApi
import com.fendevan.account.repositor.WxApi
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class ApiModule {

    /**
     * Registration happens inside apply, so the returned handle is already registered with the
     * same app id it was created with.
     */
    @Provides
    fun provideIwxapi(context: Context): IWXAPI =
        WXAPIFactory.createWXAPI(context, WxLoginPlatform.getWxAppId(context)).apply {
            registerApp(WxLoginPlatform.getWxAppId(context))
        }

    /**
     * The base URL and converters come from the Retrofit binding in the component's graph, not
     * from this module.
     */
    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountApi =
        retrofit.create(AccountApi::class.java)

    @Provides
    fun provideWeiboApi(gson: Gson, okHttpClient: OkHttpClient): WeiboApi {
        // validateEagerly(false) defers checking the interface annotations until a method is first
        // called, so building this client stays cheap and a malformed method fails only when it is
        // used.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.weibo.com/2/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
            .create(WeiboApi::class.java)
    }

    @Provides
    fun provideTiktokApi(gson: Gson, okHttpClient: OkHttpClient): TiktokApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://open-api.tiktok.com/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
            .create(TiktokApi::class.java)
    }

    @Provides
    fun provideWxApiService(gson: Gson, okHttpClient: OkHttpClient): WxApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.weixin.qq.com/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
            .create(WxApi::class.java)
    }

    @Provides
    fun provideInstagramApi(gson: Gson, okHttp: OkHttpClient): InstagramApi {
        // The base URL is host-only, so relative paths in InstagramApi resolve against the host
        // root.
        return Retrofit.Builder().client(okHttp).baseUrl("https://api.instagram.com")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build().create(InstagramApi::class.java)
    }

    @Provides
    @Suppress("unused")
    fun provideInstagramGraphApi(gson: Gson, okHttpClient: OkHttpClient): InstagramGraphApi {
        return Retrofit.Builder().client(okHttpClient).baseUrl("https://graph.instagram.com")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build().create(InstagramGraphApi::class.java)
    }

    @Provides
    @Suppress("unused")
    fun provideBaiduMapApi(gson: Gson, okHttpClient: OkHttpClient): BaiduMapApi {
        // Requests to this host go through the shared client.
        return Retrofit.Builder().client(okHttpClient).baseUrl("https://api.map.baidu.com/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build().create(BaiduMapApi::class.java)
    }
}
