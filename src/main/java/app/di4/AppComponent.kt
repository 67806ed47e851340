/*
 * Declares the application-wide component contract. A Builder seeded with the Application yields
 * an AppComponent, and inject(CommonApplication) fills the application's own fields. The remaining
 * getters each hand out one app-level object. Several types can be reached through more than one
 * getter: Retrofit and OkHttpClient through three each, and DevicePreferences, DebugPreferences,
 * AnalyticsTracker and AccountManager through two each. What a getter yields is given by its
 * return type, not by its name.
 */
package app.di4

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.backup.BackupTaskDao
import app.backup.DownloadProjectDao
import app.billing.CreditNavigator
import com.fendevan.flow.ui.premium.PremiumManager
import app.backup.db.UserBasicInfoDao
import app.cache.inject.StartupGate
import app.common.CommonApplication
import app.feedback.FeedbackRepository
import app.network.NetworkStatusProvider
import app.permission.ToastHelper
import app.prefs.AccountPreferences
import app.prefs.DebugPreferences
import app.prefs.DevicePreferences
import app.prefs.FontPreferences
import app.settings.VideoEditorPrefs
import app.splash.SplashAdvertisementStore
import app.launch.SplashAdRepository
import account.ClientParamsInterceptor
import com.fendevan.common.component.account.AccountManager
import ads2.AdsManager
import com.fendevan.common.component.api.AIWriteRepository
import com.fendevan.common.component.api.ApiHostConfig
import com.fendevan.common.component.api.CloudRepository
import com.fendevan.common.component.api.LaunchApi
import com.fendevan.common.component.api.ProjectShareApi
import com.fendevan.common.component.api.UploadApi
import com.fendevan.common.component.api.flow.FlowMediaApi
import com.fendevan.common.component.cloud.CloudManager
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.component.cloud.backup.CloudBackupManager
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager
import com.fendevan.common.component.upload.MediaUploadManager
import com.fendevan.common.component.repository.PayRepository
import com.fendevan.common.utils.DeviceInfo
import com.fendevan.common.utils.ReleaseChannelPrefs
import com.fendevan.videogenerator.font.FontManager
import com.google.gson.Gson
import component.DaggerComponent
import dagger.android.AndroidInjector
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import tracking.EventTracker

/**
 * Gives code outside injection direct access to app-wide objects; each part's graph is built on it.
 */
interface AppComponent : AndroidInjector<CommonApplication>, DaggerComponent {
    /**
     * Both methods form one construction path; build is the only way this interface offers to
     * obtain an AppComponent.
     */
    interface Builder {
        /**
         * Returns a Builder so the call can chain straight into build().
         */
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    /**
     * Overrides AndroidInjector's inject with a nullable parameter, so the signature accepts a
     * null application.
     */
    override fun inject(app: CommonApplication?)

    /**
     * Returns DevicePreferences, the same type that getDownloadManager returns further down.
     */
    fun getEventTracker(): DevicePreferences

    fun getAnalyticsTracker(): VideoEditorPrefs

    fun getAppUtils(): DeviceInfo

    fun getContext(): Context

    /**
     * One of three OkHttpClient getters, with getOkHttpClient and getStreamingClient; none carries
     * a qualifier, so this interface separates them only by name.
     */
    fun getHttpClient(): OkHttpClient

    fun getGson(): Gson

    /**
     * The same holds for Retrofit: getRetrofit, getApiRetrofit and getRetrofitV2 all return
     * Retrofit without a qualifier.
     */
    fun getRetrofit(): Retrofit

    fun getMediaRepository(): ClientParamsInterceptor

    fun getDraftStore(): NetworkStatusProvider

    fun getNetworkMonitor(): AnalyticsTracker

    fun getAccountManager(): AccountManager

    /**
     * Returns UserBasicInfoDao; the next two getters expose BackupTaskDao and DownloadProjectDao.
     */
    fun getWsClient(): UserBasicInfoDao

    fun getWsConnector(): BackupTaskDao

    fun getWsSession(): DownloadProjectDao

    fun getCloudBackupManager(): CloudBackupManager

    fun getCloudRepository(): CloudRepository

    fun getSessionRepository(): DebugPreferences

    fun getAppPrefs(): ReleaseChannelPrefs

    fun getProjectDownloadManager(): CloudProjectDownloadTaskManager

    fun getActivityInjector(): SplashAdvertisementStore

    fun getGoogleAdsManager(): AdsManager

    fun getApiRetrofit(): Retrofit

    fun getLoginApi(): ApiHostConfig

    fun getLaunchApi(): LaunchApi

    fun getOkHttpClient(): OkHttpClient

    fun getStreamingClient(): OkHttpClient

    fun getAiWriteRepository(): AIWriteRepository

    fun getCloudManager(): CloudManager

    fun getProjectShareApi(): ProjectShareApi

    fun getUploadApi(): UploadApi

    fun getFlowMediaApi(): FlowMediaApi

    fun getStartupGate(): StartupGate

    fun getUploadManager(): MediaUploadManager

    fun getCacheManager(): AccountPreferences

    fun getFontManager(): FeedbackRepository

    fun getCloudBackupRepository(): CloudProjectUploadManager

    fun getTimelineEngine(): ToastHelper

    /**
     * The members below are the ones the parts' graphs call under the twin component's names.
     */
    fun getRetrofitV2(): Retrofit

    fun getDownloadManager(): DevicePreferences

    fun getSchedulers(): DebugPreferences

    /**
     * The only getter returning EventTracker; AnalyticsTracker is a separate type, reached through
     * getNetworkMonitor and getUploadCache.
     */
    fun getAnalytics(): EventTracker

    fun getUploadCache(): AnalyticsTracker

    fun getFileCache(): ToastHelper

    fun getPreferences(): SplashAdvertisementStore

    fun getMediaCacheRepository(): VideoEditorPrefs

    fun getImageLoader(): AccountManager

    fun getSplashAdRepository(): SplashAdRepository

    fun getPayRepository(): PayRepository

    fun getTemplateRepository(): CreditNavigator

    fun getPremiumManager(): PremiumManager

    /** The font service's two (FontServiceImpl: isLoaded, getLastRefreshTime). */
    fun fontLoader(): FontManager

    /**
     * Returns FontPreferences, which is distinct from getFontManager, since that one returns
     * FeedbackRepository.
     */
    fun fontPreference(): FontPreferences
}
