/*
 * Factory methods that build the app's OkHttp clients, Retrofit instances and API interface
 * proxies. createHttpClient builds the base client with the app's interceptors, a disk cache and
 * Chucker capture. The other client methods derive variants from a passed client through
 * newBuilder, which leaves that client unchanged. Each Retrofit pairs a client with Gson
 * conversion and RxJava 2 adapters at its own base URL. The class keeps no state, so the caller
 * decides which client feeds which Retrofit.
 */
package app.di2

import android.content.Context
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.fendevan.common.component.api.AIWriteApi
import com.fendevan.common.component.api.ApiUrlProvider
import com.fendevan.common.component.api.FeedbackApi
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.common.component.api.UploadApi
import com.fendevan.common.component.api.flow.FlowMediaApi
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.cookie.CookieInterceptor
import app.network.interceptor.CommonParamsInterceptor
import app.network.interceptor.ProTokenInterceptor
import app.network.interceptor.TokenRefreshInterceptor
import app.network.interceptor.TransactionIdInterceptor
import app.network.interceptor.UserInfoHeaderInterceptor
import app.preference.DebugPreference
import java.io.File
import java.util.concurrent.TimeUnit

class ApiModule {

    fun createHttpClient(
        context: Context,
        infoInterceptor: CommonParamsInterceptor,
        frTokenInterceptor: TokenRefreshInterceptor,
        frUserInfoInterceptor: UserInfoHeaderInterceptor,
        cookieInterceptor: CookieInterceptor,
        frPayInterceptor: ProTokenInterceptor,
        frADModInterceptor: TransactionIdInterceptor,
        debugPreference: DebugPreference
    ): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        interceptor.c(HttpLoggingInterceptor.Level.BASIC)
        // Create the Collector

        val chuckerCollector = ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR)
        // The collector's true argument enables Chucker's notification, and ONE_HOUR limits how
        // long captured requests are kept; the interceptor records traffic into that collector.
        val chuckerInterceptor = ChuckerInterceptor.Builder(context)
            .collector(chuckerCollector)
            .build()
        val cacheFile = File(context.cacheDir, "http-cache")

        // 100L * 1024 * 1024 is 104,857,600 bytes; the Long literal keeps the product in Long
        // arithmetic.
        val cacheSize = 100L * 1024 * 1024 // 100 MiB
        val cache = Cache(cacheFile, cacheSize)

        // The cache is set on this base client, so every client later derived from it with
        // newBuilder shares the same Cache object.
        return OkHttpClient.Builder()
            .a(cookieInterceptor)
            .a(infoInterceptor)
            .a(frTokenInterceptor)
            .a(interceptor)
            .a(frUserInfoInterceptor)
            .a(frPayInterceptor)
            .a(frADModInterceptor)
            .a(chuckerInterceptor)
            .cache(cache)
            .build()
    }

    /**
     * This client is derived from the passed one, so that client's interceptors, cache and
     * connection pool carry over, and the calls below apply only to the copy.
     */
    fun createStreamingClient(
        okHttpClient: OkHttpClient,
        cookieInterceptor: CookieInterceptor,
    ): OkHttpClient {

        return okHttpClient.newBuilder()
            .a(cookieInterceptor)
            .a0(0, TimeUnit.SECONDS)
            .X(60, TimeUnit.SECONDS)
            .h(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Base Retrofit on the gateway URL; validateEagerly(false) defers checking each service method
     * until its first call instead of at create().
     */
    fun createMainRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        mApiHelper: ApiUrlProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(mApiHelper.getGatewayUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
    }

    /**
     * This method and the other one-line create methods build a proxy for their interface on
     * whatever Retrofit is passed, and that instance supplies the base URL and client.
     */
    fun createAIWriteApi(retrofit: Retrofit): AIWriteApi {
        return retrofit.create(AIWriteApi::class.java)
    }

    fun createLaunchApi(retrofit: Retrofit): LaunchApi {
        return retrofit.create(LaunchApi::class.java)
    }

    fun createFlowMediaApi(retrofit: Retrofit): FlowMediaApi {
        return retrofit.create(FlowMediaApi::class.java)
    }


    fun createProjectShareApi(retrofit: Retrofit): ProjectShareApi {
        return retrofit.create(ProjectShareApi::class.java)
    }

    /**
     * The "vnflow/" suffix ends in '/', which Retrofit requires of a base URL path, so relative
     * endpoint paths resolve under it.
     */
    fun createVnflowRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        mApiHelper: ApiUrlProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(mApiHelper.getApi2Origin() + "vnflow/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .validateEagerly(false)
            .build()
    }

    /**
     * Unlike the other Retrofit methods, this one uses a fixed literal base URL, and its client is
     * a newBuilder copy with settings of its own, so the shared client is left untouched.
     */
    fun createNgrokRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        mApiHelper: ApiUrlProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://tunnel.example/vnflow/")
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

    /**
     * This method builds a private Retrofit on the main API URL and returns only the UploadApi
     * proxy, so each call makes a new Retrofit.
     */
    fun createUploadApi(
        gson: Gson,
        okHttpClient: OkHttpClient,
        mApiHelper: ApiUrlProvider
    ): UploadApi {
        return Retrofit.Builder()
            .baseUrl(mApiHelper.getMainApiUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UploadApi::class.java)
    }

    fun createFeedbackApi(retrofit: Retrofit): FeedbackApi {
        return retrofit.create(FeedbackApi::class.java)
    }

    /**
     * Endpoints sit under "integration/" on the gateway, and the client is a derived copy with its
     * own settings, as in the fixed-URL Retrofit above.
     */
    fun createIntegrationRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiHelper: ApiUrlProvider
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(apiHelper.getGatewayUrl() + "integration/")
            .client(
                okHttpClient.newBuilder()
                    .a0(10, TimeUnit.SECONDS)
                    .X(60, TimeUnit.SECONDS)
                    .h(60, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * RetrofitUrlManager's singleton receives a builder copied from the passed client and
     * configures it before the build, so only the returned client carries that setup.
     */
    fun createUrlManagedClient(okHttpClient: OkHttpClient): OkHttpClient {
        return RetrofitUrlManager.getInstance().with(okHttpClient.newBuilder()).build()
    }

    /**
     * A fresh Dispatcher replaces the inherited one, so calls through this client are queued apart
     * from the base client's calls.
     */
    fun createPooledClient(okHttpClient: OkHttpClient): OkHttpClient {
        return okHttpClient.newBuilder()
            .dispatcher(Dispatcher().apply {
                k(32)
                l(5)
            })
            .build()
    }
}
