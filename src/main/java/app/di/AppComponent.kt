/*
 * Declares the application-level component: it injects CommonApplication and exposes accessors
 * through which holders of the component get Retrofit instances, HTTP clients, remote APIs,
 * repositories, preferences, trackers, DAOs and utilities. The nested Factory takes the
 * Application and then produces the component through build(). Every member is an abstract getter
 * or val, so the objects come from whatever implements this interface.
 */
package app.di

import android.app.Application
import android.content.Context
import app.account.UserSession
import app.anim.ToastHelper
import app.billing.CreditNavigator
import app.launch.SplashAdRepository
import app.media.MultiMediaUploadManager
import app.network.interceptor.CommonParamsInterceptor
import app.preference.DebugPreference
import app.preference.DevicePreference
import app.preference.Tracker
import app.prefs2.VideoEditorPrefs
import ads2.AdsManager
import app.common.CommonApplication
import com.fendevan.common.component.api.AIWriteRepository
import com.fendevan.common.component.api.ApiUrlProvider
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.common.component.api.UploadApi
import com.fendevan.common.component.api.flow.FlowMediaApi
import com.fendevan.common.component.repository.PayRepository
import com.fendevan.common.utils.AppUtils
import com.fendevan.common.utils.ChannelProvider
import com.google.gson.Gson
import component.DaggerComponent
import dagger.android.AndroidInjector
import events.EventTracker
import feedback.FeedbackPresenter
import okhttp3.z
import retrofit2.Retrofit
import tracking.AnalyticsTracker
import user.database.UserBasicInfoDao
import user.database.UserProfileDao

interface AppComponent : AndroidInjector<CommonApplication>, DaggerComponent {

    fun injectApplication(commonApplication: CommonApplication)

    /**
     * application(...) returns a Factory, so it chains into build(), as in
     * factory.application(app).build().
     */
    interface Factory {
        fun build(): AppComponent

        fun application(application: Application): Factory
    }

    /**
     * Three members have type Retrofit (retrofit, retrofitV2 and apiRetrofit); the declarations
     * carry no other marker, so callers tell them apart only by member.
     */
    val retrofit: Retrofit
    val retrofitV2: Retrofit
    /**
     * Four members share type z: okHttpClient, getStreamingOkHttpClient, getCacheOkHttpClient and
     * loggingInterceptor.
     */
    val okHttpClient: z
    fun getStreamingOkHttpClient(): z

    val uploadApi: UploadApi
    val apiRetrofit: Retrofit
    val flowMediaApi: FlowMediaApi
    val projectShareApi: ProjectShareApi
    val writeApi: ApiUrlProvider
    val aiWriteRepository: AIWriteRepository

    /**
     * Member names here and below do not always match their types, for example appDatabase has
     * type Tracker; go by the declared type when choosing an accessor.
     */
    val appDatabase: Tracker

    val preferences: SplashAdRepository

    val context: Context

    val analytics: EventTracker

    val httpCache: AdsManager
    val fileCache: ToastHelper

    val gson: Gson

    val deviceInfo: ChannelProvider

    val logger: UserProfileDao

    val mediaStore: CommonParamsInterceptor

    val downloadManager: DevicePreference
    val downloadRepository: FeedbackPresenter

    val schedulers: DebugPreference

    val clock: VideoEditorPrefs

    val appUtils: AppUtils

    val imageLoader: UserSession

    val networkMonitor: UserBasicInfoDao

    fun getAuthService(): MultiMediaUploadManager
    fun getPayRepository(): PayRepository
    fun getCacheOkHttpClient(): z

    val loggingInterceptor: z
    val uploadCache: AnalyticsTracker
    fun getTemplateRepository(): CreditNavigator
}
