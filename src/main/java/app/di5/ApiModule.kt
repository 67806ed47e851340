/*
 * Builds the OkHttp clients and Retrofit services for the app's backend as plain factory methods
 * that take every dependency as a parameter. The client providers stack the same five application
 * interceptors in one order, add Stetho as a network interceptor when the debug preference enables
 * it, and differ in disk cache, runtime URL rewriting and timeouts. Retrofit providers either take
 * a ready Retrofit or build one from a Gson, a client and ApiHostConfig, deriving a per-service
 * client with newBuilder() where timeouts differ. Every Retrofit built here uses Gson conversion
 * and RxJava2 call adapters.
 */
package app.di5

import account.ClientParamsInterceptor
import account.TokenRefreshInterceptor
import account.UserAttributeProvider
import android.content.Context
import app.cookie.CloudFrontCookieInterceptor
import app.prefs.DebugPreferences
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.fendevan.common.component.api.AIWriteApi
import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.common.component.api.CloudApi
import com.fendevan.common.component.api.FeedbackApi
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.common.component.api.UploadApi
import com.fendevan.common.component.api.flow.FlowMediaApi
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class ApiModule {
    fun provideAIWriteApi(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiHostConfig,
    ): AIWriteApi {
        // The gateway URL is used as the base unchanged; Retrofit requires a base URL ending in
        // '/' or build() throws, and endpoint paths resolve relative to it. validateEagerly(false)
        // defers parsing each interface method until its first call, so a bad annotation fails
        // there rather than at create().
        val retrofit = Retrofit.Builder()
            .baseUrl(apiHelper.getApiGatewayUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build()
        return retrofit.create(AIWriteApi::class.java)
    }

    fun provideFeedbackApi(gson: Gson, okHttpClient: OkHttpClient, apiHelper: ApiHostConfig): FeedbackApi {
        // Appending 'feedback/' with its trailing slash makes relative endpoint paths resolve
        // under that segment; without the slash Retrofit rejects the base URL.
        val retrofit = Retrofit.Builder()
            .baseUrl("${apiHelper.getApiGatewayUrl()}feedback/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build()
        return retrofit.create(FeedbackApi::class.java)
    }

    /**
     * The host, client and timeouts all come from whichever Retrofit the caller passes in.
     */
    fun provideFlowMediaApi(retrofit: Retrofit): FlowMediaApi {
        return retrofit.create(FlowMediaApi::class.java)
    }

    fun provideVnflowRetrofit(gson: Gson, okHttpClient: OkHttpClient, mApiHelper: ApiHostConfig): Retrofit {
        // newBuilder() derives a client that shares the original's connection pool, dispatcher and
        // interceptors while taking its own timeouts, and the passed client keeps its settings.
        // Ten seconds each matches OkHttp's defaults but overrides timeouts set on the passed
        // client, such as the 20/20/60 of provideOkHttpClientWithTimeouts.
        val okClient = okHttpClient.newBuilder()
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()

        // The base is the staging host from ApiHostConfig plus 'vnflow/'.
        return Retrofit.Builder()
            .baseUrl("${mApiHelper.getApi2StagingUrl()}vnflow/")
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
    }

    fun provideLoggingOkHttpClient(
        context: Context,
        infoInterceptor: ClientParamsInterceptor,
        frTokenInterceptor: TokenRefreshInterceptor,
        frUserInfoInterceptor: UserAttributeProvider,
        cookieInterceptor: CloudFrontCookieInterceptor,
        debugPreference: DebugPreferences
    ): OkHttpClient {
        // BASIC logs only the request and response lines (method, URL, status, duration, body
        // size), with no headers or bodies.
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val cacheDir = File(context.cacheDir, "http-cache")
        // 100L forces Long arithmetic: 100 × 1024 × 1024 = 104,857,600 bytes on disk, under an
        // http-cache folder in the app cache directory.
        val cache = Cache(cacheDir, 100L * 1024 * 1024) //cache 100M

        return OkHttpClient.Builder().apply {
            // Application interceptors run in the order added on the way out and in reverse on the
            // way back. The logger therefore records the request as the first three pass it down
            // and misses anything frUserInfoInterceptor changes after it.
            addInterceptor(cookieInterceptor)
            addInterceptor(infoInterceptor)
            addInterceptor(frTokenInterceptor)
            addInterceptor(logging)
            addInterceptor(frUserInfoInterceptor)
            cache(cache)
            if (debugPreference.isEnableStetho) {
                // As a network interceptor, Stetho sees only requests that actually reach the
                // network, including redirects and retries, and not responses served from the
                // cache.
                addNetworkInterceptor(StethoInterceptor())
            }
        }.build()
    }

    fun provideProjectShareApi(retrofit: Retrofit): ProjectShareApi {
        return retrofit.create(ProjectShareApi::class.java)
    }

    fun provideTunnelRetrofit(gson: Gson, okHttpClient: OkHttpClient, mApiHelper: ApiHostConfig): Retrofit {
        val okClient = okHttpClient.newBuilder()
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()

        // The base URL is a fixed literal rather than a value from ApiHostConfig, so host
        // configuration does not change where these calls go.
        return Retrofit.Builder()
            .baseUrl("https://dev-tunnel.example/vnflow/")
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
    }

    fun provideUploadApi(gson: Gson, okHttpClient: OkHttpClient, mApiHelper: ApiHostConfig): UploadApi {
        // In OkHttp a write timeout of 0 means no limit, so large request bodies can take as long
        // as needed, while connect and read are each allowed 60 s.
        val okClient = okHttpClient.newBuilder()
            .writeTimeout(0, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        // The Retrofit is built and turned into the service in one chain, so no other service
        // shares this instance.
        return Retrofit.Builder()
            .baseUrl(mApiHelper.getFallbackBaseUrl())
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build().create(UploadApi::class.java)
    }

    fun provideLaunchApi(retrofit: Retrofit): LaunchApi {
        return retrofit.create(LaunchApi::class.java)
    }

    fun provideCloudApi(gson: Gson, okHttpClient: OkHttpClient, mApiHelper: ApiHostConfig): CloudApi {
        // The passed client is used unchanged, keeping its timeouts and cache; the base is the
        // api2 host plus 'flow-storage/'.
        val retrofit = Retrofit.Builder()
            .baseUrl("${mApiHelper.getApi2Url()}flow-storage/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false).build()
        return retrofit.create(CloudApi::class.java)
    }

    fun provideOkHttpClientWithUrlManager(
        context: Context,
        infoInterceptor: ClientParamsInterceptor,
        frTokenInterceptor: TokenRefreshInterceptor,
        frUserInfoInterceptor: UserAttributeProvider,
        cookieInterceptor: CloudFrontCookieInterceptor,
        debugPreference: DebugPreferences,
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val cacheDir = File(context.cacheDir, "http-cache")
        val cache = Cache(cacheDir, 100L * 1024 * 1024) //cache 100M

        // RetrofitUrlManager.with() registers the library's URL-rewriting interceptor on the
        // builder before the ones added below. That puts it first in the chain, so the base host
        // of requests can be switched at runtime.
        return RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).apply {
            addInterceptor(cookieInterceptor)
            addInterceptor(infoInterceptor)
            addInterceptor(frTokenInterceptor)
            addInterceptor(logging)
            addInterceptor(frUserInfoInterceptor)
            cache(cache)
            if (debugPreference.isEnableStetho) {
                addNetworkInterceptor(StethoInterceptor())
            }
        }.build()
    }

    fun provideDefaultOkHttpClient(
        context: Context,
        infoInterceptor: ClientParamsInterceptor,
        frTokenInterceptor: TokenRefreshInterceptor,
        frUserInfoInterceptor: UserAttributeProvider,
        cookieInterceptor: CloudFrontCookieInterceptor,
        debugPreference: DebugPreferences,
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val cacheDir = File(context.cacheDir, "http-cache")
        val cache = Cache(cacheDir, 100L * 1024 * 1024) //cache 100M
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(cookieInterceptor)
            addInterceptor(infoInterceptor)
            addInterceptor(frTokenInterceptor)
            addInterceptor(logging)
            addInterceptor(frUserInfoInterceptor)
            cache(cache)
        }
        // Adding Stetho after apply gives the same interceptor setup as the other cached client
        // providers.
        if (debugPreference.isEnableStetho) {
            builder.addNetworkInterceptor(StethoInterceptor())
        }
        return builder.build()
    }

    fun provideOkHttpClientWithTimeouts(
        context: Context,
        infoInterceptor: ClientParamsInterceptor,
        frTokenInterceptor: TokenRefreshInterceptor,
        frUserInfoInterceptor: UserAttributeProvider,
        cookieInterceptor: CloudFrontCookieInterceptor,
        debugPreference: DebugPreferences,
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // No cache is set, so responses are never stored on disk. Timeouts are 20 s for connect
        // and read and 60 s for write, instead of OkHttp's 10 s defaults.
        return OkHttpClient.Builder().apply {
            addInterceptor(cookieInterceptor)
            addInterceptor(infoInterceptor)
            addInterceptor(frTokenInterceptor)
            addInterceptor(logging)
            addInterceptor(frUserInfoInterceptor)
            connectTimeout(20, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            if (debugPreference.isEnableStetho) {
                addNetworkInterceptor(StethoInterceptor())
            }
        }.build()
    }
}
