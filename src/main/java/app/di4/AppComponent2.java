package app.di4;

import android.app.Application;
import android.content.Context;

import account.ClientParamsInterceptorFactory;
import account.TokenRefreshInterceptorFactory;
import account.UserAttributeProvider;
import account.UserAttributeProviderFactory;

import app.backup.db.UserBasicInfoDao;
import app.cache.inject.CacheFactory;
import app.common.CommonApplicationMembersInjector;
import app.cookie.AccountApiFactory;
import app.di5.AppStoreFactory;
import app.di5.AppModule;
import app.di5.CloudApiFactory;
import app.di5.CloudTaskCacheDaoFactory;
import app.di5.CloudTaskDaoFactory;
import app.di5.CloudTaskSyncDaoFactory;
import app.di5.DatabaseModule;
import app.di5.FlowUserRetrofitModule;
import app.di5.GsonFactory;
import app.di5.LaunchApiFactory;
import app.di5.QuaternaryOkHttpClientFactory;
import app.di5.SecondaryOkHttpClientFactory;
import app.di5.TertiaryOkHttpClientFactory;
import app.di5.TertiaryRetrofitFactory;
import app.feedback.FeedbackPresenter_Factory;
import app.prefs.AccountPreferencesFactory;
import app.prefs.DebugPreferencesFactory;
import app.prefs.DevicePreferences;
import app.prefs.DevicePreferencesFactory;

import com.fendevan.common.component.account.AccountManagerFactory;
import com.fendevan.common.component.ads.AdsHelperFactory;
import com.fendevan.common.component.ads.GoogleAdPreference;
import com.fendevan.common.component.ads.GoogleAdsManager;
import com.fendevan.common.component.ads.GoogleAdsManagerFactory;
import com.fendevan.common.component.api.AIWriteApi;
import com.fendevan.common.component.api.AIWriteRepository;
import com.fendevan.common.component.api.AIWriteRepositoryFactory;
import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.ApiHostConfigFactory;
import com.fendevan.common.component.api.CloudApi;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.api.CloudRepositoryFactory;
import com.fendevan.common.component.api.FeedbackApi;
import com.fendevan.common.component.api.LaunchApi;
import com.fendevan.common.component.api.ProjectShareApi;
import com.fendevan.common.component.api.UploadApi;
import com.fendevan.common.component.api.flow.FlowMediaApi;
import com.fendevan.common.component.cloud.CloudManager;
import com.fendevan.common.component.cloud.CloudManagerFactory;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManagerFactory;
import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.common.component.cloud.backup.CloudBackupManagerFactory;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManagerFactory;
import com.fendevan.common.component.upload.MediaUploadManager;
import com.fendevan.common.component.upload.MediaUploadManagerFactory;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.common.utils.DeviceInfoFactory;
import com.fendevan.common.utils.ReleaseChannelPrefs;
import com.fendevan.common.utils.ReleaseChannelPrefsFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.e_2;

import retrofit2.Retrofit;

/**
 * Builds the application graph. Each build() call yields its own component with its own modules
 * and providers.
 */
public final class AppComponent2 {

    public static AppComponent.Builder newBuilder() {
        return new Builder();
    }
    /**
     * build() reads the application stored by application(...), so call that first.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;
        @Override
        public Builder application(Application application) {
            this.application = e_2.b(application);
            return this;
        }
        @Override
        public AppComponent build() {
            e_2.a(this.application, Application.class);
            // Fresh module instances each time, so two built components share no providers.
            return new AppComponentImpl(new AppModule(), new app.di.module.ApiModule(), new FlowUserRetrofitModule(), new DatabaseModule(), this.application);
        }
    }
    /**
     * Getter names come from AppComponent and often differ from the returned type; go by the type.
     * For example, getActivityInjector returns the SplashAdvertisementStore.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponent = this;
        private providers.Provider<app.splash.SplashAdvertisementStore> splashAdvertisementStoreProvider;
        private providers.Provider<UserBasicInfoDao> userBasicInfoDaoProvider;
        private providers.Provider<app.backup.db.BackupTaskDao> backupTaskDaoProvider;
        private providers.Provider<app.backup.db.BackupProjectDao> backupProjectDaoProvider;
        private providers.Provider<app.backup.db.DownloadProjectDao> downloadProjectDaoProvider;
        private providers.Provider<LaunchApi> launchApiProvider;
        private providers.Provider<FlowMediaApi> flowMediaApiProvider;
        private providers.Provider<ProjectShareApi> projectShareApiProvider;
        private providers.Provider<UploadApi> uploadApiProvider;
        private providers.Provider<CloudApi> cloudApiProvider;
        private providers.Provider<CloudRepository> cloudRepositoryProvider;
        private providers.Provider<FeedbackApi> feedbackApiProvider;
        private providers.Provider<app.feedback.FeedbackRepository> feedbackRepositoryProvider;
        private providers.Provider<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider;
        private providers.Provider<com.fendevan.common.component.cloud.backup.CloudProjectUploadManager> cloudProjectUploadManagerProvider;
        private providers.Provider<CloudBackupManager> cloudBackupManagerProvider;
        private providers.Provider<MediaUploadManager> mediaUploadManagerProvider;
        private providers.Provider<CloudManager> cloudManagerProvider;
        private providers.Provider<GoogleAdPreference> googleAdPreferenceProvider;
        private providers.Provider<GoogleAdsManager> googleAdsManagerProvider;
        private providers.Provider<AIWriteApi> aiWriteApiProvider;
        private providers.Provider<AIWriteRepository> aiWriteRepositoryProvider;
        private providers.Provider<Gson> gson;
        private providers.Provider<Application> applicationProvider;
        private providers.Provider<Context> contextProvider;
        private providers.Provider<app.prefs.DebugPreferences> sessionStore;
        private providers.Provider<DevicePreferences> userStore;
        private providers.Provider<app.cache.inject.StartupGate> startupGateProvider;
        private providers.Provider<analytics.AnalyticsTracker> analyticsTrackerProvider;
        private providers.Provider<ReleaseChannelPrefs> releaseChannelPrefsProvider;
        private providers.Provider<app.prefs.AccountPreferences> accountPreferencesProvider;
        private providers.Provider<app.settings.VideoEditorPrefs> videoEditorPrefsProvider;
        private providers.Provider<DeviceInfo> deviceInfoProvider;
        private providers.Provider<app.backup.db.FollowingUserDao> followingUserDaoProvider;
        private providers.Provider<com.fendevan.common.component.account.AccountManager> accountManagerProvider;
        private providers.Provider<ApiHostConfig> apiHostConfigProvider;
        private providers.Provider<account.ClientParamsInterceptor> clientParamsInterceptorProvider;
        private providers.Provider<app.permission.ToastHelper> toastHelperProvider;
        private providers.Provider<app.network.NetworkStatusProvider> networkStatusProvider;
        private providers.Provider<account.TokenRefreshInterceptor> tokenRefreshInterceptorProvider;
        private providers.Provider<UserAttributeProvider> userAttributeProvider;
        private providers.Provider<app.cookie.CloudFrontCookieInterceptor> cloudFrontCookieInterceptorProvider;
        private providers.Provider<okhttp3.OkHttpClient> tertiaryOkHttpClientProvider;
        private providers.Provider<okhttp3.OkHttpClient> secondaryOkHttpClientProvider;
        private providers.Provider<okhttp3.OkHttpClient> quaternaryOkHttpClientProvider;
        private providers.Provider<okhttp3.OkHttpClient> okHttpClientProvider;
        private providers.Provider<Retrofit> primaryRetrofitProvider;
        private providers.Provider<Retrofit> secondaryRetrofitProvider;
        private providers.Provider<Retrofit> tertiaryRetrofitProvider;
        private AppComponentImpl(app.di5.AppModule appModuleParam, app.di.module.ApiModule apiModuleParam, app.di5.FlowUserRetrofitModule flowUserRetrofitModuleParam, app.di5.DatabaseModule databaseModuleParam, Application applicationParam) {
            initialize(appModuleParam, apiModuleParam, flowUserRetrofitModuleParam, databaseModuleParam, applicationParam);
        }
        @CanIgnoreReturnValue
        private app.common.CommonApplication injectMembers(app.common.CommonApplication instance) {
            CommonApplicationMembersInjector.injectGson2(instance, gson.get());
            CommonApplicationMembersInjector.injectDebugPreference(instance, sessionStore.get());
            CommonApplicationMembersInjector.injectDevicePreference(instance, getEventTracker());
            CommonApplicationMembersInjector.injectDownloadManager(instance, startupGateProvider.get());
            CommonApplicationMembersInjector.injectEventTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
        @SuppressWarnings("unchecked")
        private void initialize(final app.di5.AppModule appModuleParam, final app.di.module.ApiModule apiModuleParam, final app.di5.FlowUserRetrofitModule flowUserRetrofitModuleParam, final app.di5.DatabaseModule databaseModuleParam, final Application applicationParam) {
            // Set first because many later factories take gson.
            this.gson = dagger.internal.b_2.a(GsonFactory.create(appModuleParam));
            this.applicationProvider = dagger.internal.d_2.a(applicationParam);
            // Needs applicationProvider from the line above.
            this.contextProvider = dagger.internal.b_2.a(app.di5.ApplicationContextFactory.create(appModuleParam, applicationProvider));
            this.sessionStore = dagger.internal.b_2.a(DebugPreferencesFactory.create(contextProvider));
            // Unlike its neighbours, this is not wrapped in b_2.a. The startup gate, account
            // manager, host config, client params interceptor and cloud backup manager take this
            // factory as it is.
            this.userStore = DevicePreferencesFactory.create(contextProvider);
            this.userBasicInfoDaoProvider = dagger.internal.b_2.a(app.di5.CommonCacheDaoFactory.create(databaseModuleParam, contextProvider));
            this.backupTaskDaoProvider = dagger.internal.b_2.a(CloudTaskSyncDaoFactory.create(databaseModuleParam, contextProvider));
            this.backupProjectDaoProvider = dagger.internal.b_2.a(CloudTaskDaoFactory.create(databaseModuleParam, contextProvider));
            this.downloadProjectDaoProvider = dagger.internal.b_2.a(CloudTaskCacheDaoFactory.create(databaseModuleParam, contextProvider));
            // Takes userStore, so it must come after it.
            this.startupGateProvider = dagger.internal.b_2.a(CacheFactory.create(contextProvider, userStore));
            this.analyticsTrackerProvider = dagger.internal.b_2.a(AppStoreFactory.create(appModuleParam, contextProvider));
            this.releaseChannelPrefsProvider = dagger.internal.b_2.a(ReleaseChannelPrefsFactory.create(contextProvider));
            this.accountPreferencesProvider = dagger.internal.b_2.a(AccountPreferencesFactory.create(contextProvider));
            this.videoEditorPrefsProvider = dagger.internal.b_2.a(app.di5.ModuleBinderFactory.create(appModuleParam));
            this.deviceInfoProvider = dagger.internal.b_2.a(DeviceInfoFactory.create(contextProvider));
            this.followingUserDaoProvider = dagger.internal.b_2.a(app.di5.CommonDaoFactory.create(databaseModuleParam, contextProvider));
            this.accountManagerProvider = dagger.internal.b_2.a(AccountManagerFactory.create(gson, accountPreferencesProvider, videoEditorPrefsProvider, deviceInfoProvider, userStore, followingUserDaoProvider, contextProvider));
            this.apiHostConfigProvider = dagger.internal.b_2.a(ApiHostConfigFactory.create(contextProvider, sessionStore, userStore));
            this.clientParamsInterceptorProvider = dagger.internal.b_2.a(ClientParamsInterceptorFactory.create(contextProvider, deviceInfoProvider, userStore, sessionStore, apiHostConfigProvider, releaseChannelPrefsProvider));
            this.toastHelperProvider = dagger.internal.b_2.a(app.di5.ContextBoundFactory.create(appModuleParam, contextProvider));
            this.networkStatusProvider = dagger.internal.b_2.a(app.di5.CacheStoreFactory.create(appModuleParam, contextProvider));
            // Needs accountManagerProvider and toastHelperProvider, so it follows both.
            this.tokenRefreshInterceptorProvider = dagger.internal.b_2.a(TokenRefreshInterceptorFactory.create(apiHostConfigProvider, accountManagerProvider, gson, toastHelperProvider));
            this.userAttributeProvider = dagger.internal.b_2.a(UserAttributeProviderFactory.create(accountManagerProvider, accountPreferencesProvider, apiHostConfigProvider));
            this.cloudFrontCookieInterceptorProvider = dagger.internal.b_2.a(AccountApiFactory.create(accountManagerProvider, gson, apiHostConfigProvider, contextProvider));
            // The four clients get the same interceptors and sessionStore and differ only by
            // factory. A change to any interceptor provider therefore reaches all four.
            this.tertiaryOkHttpClientProvider = dagger.internal.b_2.a(TertiaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.secondaryOkHttpClientProvider = dagger.internal.b_2.a(SecondaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.quaternaryOkHttpClientProvider = dagger.internal.b_2.a(QuaternaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.okHttpClientProvider = dagger.internal.b_2.a(app.di5.OkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            // The client pairing is crossed: the primary and tertiary Retrofits use the secondary
            // client, while the secondary Retrofit uses the tertiary client.
            this.primaryRetrofitProvider = dagger.internal.b_2.a(app.di5.PrimaryRetrofitFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            this.secondaryRetrofitProvider = dagger.internal.b_2.a(app.di5.SecondaryRetrofitFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            this.tertiaryRetrofitProvider = dagger.internal.b_2.a(TertiaryRetrofitFactory.create(flowUserRetrofitModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            this.splashAdvertisementStoreProvider = dagger.internal.b_2.a(app.splash.SplashAdvertisementStoreFactory.create(gson, contextProvider));
            // LaunchApi comes from the tertiary Retrofit; FlowMediaApi and ProjectShareApi below
            // come from the primary one.
            this.launchApiProvider = dagger.internal.b_2.a(LaunchApiFactory.create(apiModuleParam, tertiaryRetrofitProvider));
            this.flowMediaApiProvider = dagger.internal.b_2.a(app.di5.FlowMediaApiFactory.create(apiModuleParam, primaryRetrofitProvider));
            this.projectShareApiProvider = dagger.internal.b_2.a(app.di5.ProjectShareApiFactory.create(apiModuleParam, primaryRetrofitProvider));
            // The upload, cloud, feedback and AI write APIs are built directly from a client and
            // the host config, not from a Retrofit provider above. Upload and AI write use the
            // tertiary client; cloud and feedback use the secondary one.
            this.uploadApiProvider = dagger.internal.b_2.a(app.di5.UploadApiFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            this.cloudApiProvider = dagger.internal.b_2.a(CloudApiFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            // Must follow cloudApiProvider and accountManagerProvider.
            this.cloudRepositoryProvider = dagger.internal.b_2.a(CloudRepositoryFactory.create(cloudApiProvider, accountManagerProvider));
            this.feedbackApiProvider = dagger.internal.b_2.a(app.di5.FeedbackApiFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            this.feedbackRepositoryProvider = dagger.internal.b_2.a(FeedbackPresenter_Factory.create(feedbackApiProvider));
            this.cloudProjectDownloadTaskManagerProvider = dagger.internal.b_2.a(CloudProjectDownloadTaskManagerFactory.create(contextProvider, accountManagerProvider));
            // contextProvider fills two parameters here and in MediaUploadManagerFactory; keep the
            // argument order matching each factory.
            this.cloudProjectUploadManagerProvider = dagger.internal.b_2.a(CloudProjectUploadManagerFactory.create(contextProvider, accountManagerProvider, quaternaryOkHttpClientProvider, contextProvider, analyticsTrackerProvider, gson, backupProjectDaoProvider, cloudRepositoryProvider));
            // Must follow the upload manager, which it takes.
            this.cloudBackupManagerProvider = dagger.internal.b_2.a(CloudBackupManagerFactory.create(contextProvider, cloudRepositoryProvider, backupTaskDaoProvider, backupProjectDaoProvider, cloudProjectUploadManagerProvider, accountManagerProvider, userStore));
            this.mediaUploadManagerProvider = dagger.internal.b_2.a(MediaUploadManagerFactory.create(contextProvider, accountManagerProvider, quaternaryOkHttpClientProvider, contextProvider, analyticsTrackerProvider, gson));
            this.cloudManagerProvider = dagger.internal.b_2.a(CloudManagerFactory.create(contextProvider, cloudRepositoryProvider, downloadProjectDaoProvider, backupProjectDaoProvider, accountManagerProvider));
            this.googleAdPreferenceProvider = dagger.internal.b_2.a(AdsHelperFactory.create(contextProvider));
            // Needs the splash store and ad preference set earlier.
            this.googleAdsManagerProvider = dagger.internal.b_2.a(GoogleAdsManagerFactory.create(contextProvider, splashAdvertisementStoreProvider, googleAdPreferenceProvider, sessionStore));
            this.aiWriteApiProvider = dagger.internal.b_2.a(app.di5.AIWriteApiFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            this.aiWriteRepositoryProvider = dagger.internal.b_2.a(AIWriteRepositoryFactory.create(aiWriteApiProvider));
        }
        @Override
        public app.splash.SplashAdvertisementStore getActivityInjector() {
            return splashAdvertisementStoreProvider.get();
        }
        @Override
        public DeviceInfo getAppUtils() {
            return deviceInfoProvider.get();
        }
        @Override
        public app.settings.VideoEditorPrefs getAnalyticsTracker() {
            return videoEditorPrefsProvider.get();
        }
        @Override
        public com.fendevan.common.component.cloud.backup.CloudProjectUploadManager getCloudBackupRepository() {
            return cloudProjectUploadManagerProvider.get();
        }
        @Override
        public UserBasicInfoDao getWsClient() {
            return userBasicInfoDaoProvider.get();
        }
        @Override
        public DevicePreferences getEventTracker() {
            // Builds a new DevicePreferences on each call instead of going through userStore.
            return new DevicePreferences(contextProvider.get());
        }
        @Override
        public app.backup.db.BackupTaskDao getWsConnector() {
            return backupTaskDaoProvider.get();
        }
        @Override
        public CloudManager getCloudManager() {
            return cloudManagerProvider.get();
        }
        @Override
        public CloudProjectDownloadTaskManager getProjectDownloadManager() {
            return cloudProjectDownloadTaskManagerProvider.get();
        }
        @Override
        public app.prefs.DebugPreferences getSessionRepository() {
            return sessionStore.get();
        }
        @Override
        public com.fendevan.common.component.account.AccountManager getAccountManager() {
            return accountManagerProvider.get();
        }
        @Override
        public app.feedback.FeedbackRepository getFontManager() {
            return feedbackRepositoryProvider.get();
        }
        /**
         * Returns the tertiary client, the one UploadApi and the AI write API use.
         */
        @Override
        public okhttp3.OkHttpClient getHttpClient() {
            return tertiaryOkHttpClientProvider.get();
        }
        /**
         * Returns the secondary client, which backs CloudApi, FeedbackApi and the primary and
         * tertiary Retrofits.
         */
        @Override
        public okhttp3.OkHttpClient getStreamingClient() {
            return secondaryOkHttpClientProvider.get();
        }
        @Override
        public Gson getGson() {
            return gson.get();
        }
        @Override
        public AIWriteRepository getAiWriteRepository() {
            return aiWriteRepositoryProvider.get();
        }
        /**
         * The primary Retrofit; getApiRetrofit returns the tertiary one.
         */
        @Override
        public Retrofit getRetrofit() {
            return primaryRetrofitProvider.get();
        }
        @Override
        public UploadApi getUploadApi() {
            return uploadApiProvider.get();
        }
        @Override
        public MediaUploadManager getUploadManager() {
            return mediaUploadManagerProvider.get();
        }
        /**
         * The only client that no other provider here takes.
         */
        @Override
        public okhttp3.OkHttpClient getOkHttpClient() {
            return okHttpClientProvider.get();
        }
        @Override
        public FlowMediaApi getFlowMediaApi() {
            return flowMediaApiProvider.get();
        }
        @Override
        public app.backup.db.DownloadProjectDao getWsSession() {
            return downloadProjectDaoProvider.get();
        }
        @Override
        public CloudRepository getCloudRepository() {
            return cloudRepositoryProvider.get();
        }
        @Override
        public Retrofit getApiRetrofit() {
            return tertiaryRetrofitProvider.get();
        }
        @Override
        public GoogleAdsManager getGoogleAdsManager() {
            return googleAdsManagerProvider.get();
        }
        /**
         * Returns the ClientParamsInterceptor that is also passed to all four client factories.
         */
        @Override
        public account.ClientParamsInterceptor getMediaRepository() {
            return clientParamsInterceptorProvider.get();
        }
        @Override
        public app.permission.ToastHelper getTimelineEngine() {
            return toastHelperProvider.get();
        }
        @Override
        public Context getContext() {
            return contextProvider.get();
        }
        @Override
        public app.prefs.AccountPreferences getCacheManager() {
            return accountPreferencesProvider.get();
        }
        @Override
        public ProjectShareApi getProjectShareApi() {
            return projectShareApiProvider.get();
        }
        @Override
        public CloudBackupManager getCloudBackupManager() {
            return cloudBackupManagerProvider.get();
        }
        @Override
        public app.cache.inject.StartupGate getStartupGate() {
            return startupGateProvider.get();
        }
        @Override
        public app.network.NetworkStatusProvider getDraftStore() {
            return networkStatusProvider.get();
        }
        @Override
        public LaunchApi getLaunchApi() {
            return launchApiProvider.get();
        }
        @Override
        public analytics.AnalyticsTracker getNetworkMonitor() {
            return analyticsTrackerProvider.get();
        }
        @Override
        public ReleaseChannelPrefs getAppPrefs() {
            return releaseChannelPrefsProvider.get();
        }
        @Override
        public ApiHostConfig getLoginApi() {
            return apiHostConfigProvider.get();
        }
        /**
         * Fills the fields of the given application in place.
         */
        @Override
        public void inject(app.common.CommonApplication app) {
            injectMembers(app);
        }
    }
}
