/*
 * Builds the app's object graph by hand with Dagger's runtime helpers. newBuilder takes the
 * Application, build creates the module objects and AppComponentImpl, and its constructor runs
 * initialize once. initialize turns each binding into a Provider, most of them wrapped in
 * DoubleCheck, so each object is made on first get() and reused afterwards. Later providers are
 * built from earlier ones, so the assignment order inside initialize is also the dependency order.
 * The getters and inject only call get() on these providers, except a few that construct a new
 * object per call or ask FontManager's companion for its instance.
 */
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
import ads2.GoogleAdPreference;
import ads2.AdsManager;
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppComponent2 {

    /**
     * Each call returns a new Builder. Components built from different builders share no module
     * objects and no cached instances.
     */
    public static AppComponent.Builder newBuilder() {
        return new Builder();
    }
    /**
     * Collects the one required input, the Application; application() must be called before
     * build().
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;
        @Override
        public Builder application(Application application) {
            // Dagger's Preconditions throws NullPointerException here, so a null Application fails
            // at this call rather than later.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application() was never called, since the field is
            // then still null.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            // Each build makes fresh module instances and a fresh AppComponentImpl, so every
            // DoubleCheck cache starts empty.
            return new AppComponentImpl(new AppModule(), new app.di5.ApiModule(), new FlowUserRetrofitModule(), new DatabaseModule(), new app.di2.PayApiModule(), this.application);
        }
    }
    /**
     * Every Provider field is assigned only in initialize, which the constructor calls, so all of
     * them are set before any caller can reach a getter.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponent = this;
        private Provider<app.splash.SplashAdvertisementStore> splashAdvertisementStoreProvider;
        private Provider<UserBasicInfoDao> userBasicInfoDaoProvider;
        private Provider<app.backup.BackupTaskDao> backupTaskDaoProvider;
        private Provider<app.backup.BackupProjectDao> backupProjectDaoProvider;
        private Provider<app.backup.DownloadProjectDao> downloadProjectDaoProvider;
        private Provider<LaunchApi> launchApiProvider;
        private Provider<FlowMediaApi> flowMediaApiProvider;
        private Provider<ProjectShareApi> projectShareApiProvider;
        private Provider<UploadApi> uploadApiProvider;
        private Provider<CloudApi> cloudApiProvider;
        private Provider<CloudRepository> cloudRepositoryProvider;
        private Provider<FeedbackApi> feedbackApiProvider;
        private Provider<app.feedback.FeedbackRepository> feedbackRepositoryProvider;
        private Provider<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider;
        private Provider<com.fendevan.common.component.cloud.backup.CloudProjectUploadManager> cloudProjectUploadManagerProvider;
        private Provider<CloudBackupManager> cloudBackupManagerProvider;
        private Provider<MediaUploadManager> mediaUploadManagerProvider;
        private Provider<CloudManager> cloudManagerProvider;
        private Provider<GoogleAdPreference> googleAdPreferenceProvider;
        private Provider<AdsManager> googleAdsManagerProvider;
        private Provider<AIWriteApi> aiWriteApiProvider;
        private Provider<AIWriteRepository> aiWriteRepositoryProvider;
        private Provider<Gson> gson;
        private Provider<Application> applicationProvider;
        private Provider<Context> contextProvider;
        /**
         * Holds the DebugPreferences binding; getSessionRepository and getSchedulers both return
         * its one cached instance.
         */
        private Provider<app.prefs.DebugPreferences> sessionStore;
        /**
         * Holds the DevicePreferences factory. The getters that return DevicePreferences do not
         * read this field; they build a new object on each call.
         */
        private Provider<DevicePreferences> userStore;
        private Provider<app.cache.inject.StartupGate> startupGateProvider;
        private Provider<app.analytics.AnalyticsTracker> analyticsTrackerProvider;
        private Provider<ReleaseChannelPrefs> releaseChannelPrefsProvider;
        private Provider<app.prefs.AccountPreferences> accountPreferencesProvider;
        private Provider<app.settings.VideoEditorPrefs> videoEditorPrefsProvider;
        private Provider<DeviceInfo> deviceInfoProvider;
        private Provider<app.backup.db.FollowingUserDao> followingUserDaoProvider;
        private Provider<com.fendevan.common.component.account.AccountManager> accountManagerProvider;
        private Provider<ApiHostConfig> apiHostConfigProvider;
        private Provider<account.ClientParamsInterceptor> clientParamsInterceptorProvider;
        private Provider<app.permission.ToastHelper> toastHelperProvider;
        private Provider<app.network.NetworkStatusProvider> networkStatusProvider;
        private Provider<account.TokenRefreshInterceptor> tokenRefreshInterceptorProvider;
        private Provider<UserAttributeProvider> userAttributeProvider;
        private Provider<app.cookie.CloudFrontCookieInterceptor> cloudFrontCookieInterceptorProvider;
        /**
         * Four separately cached OkHttpClient bindings. All are built from the same interceptors
         * and stores and differ only in the factory that creates them.
         */
        private Provider<okhttp3.OkHttpClient> tertiaryOkHttpClientProvider;
        private Provider<okhttp3.OkHttpClient> secondaryOkHttpClientProvider;
        private Provider<okhttp3.OkHttpClient> quaternaryOkHttpClientProvider;
        private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
        /**
         * Three separately cached Retrofit bindings, each on a different client or module.
         */
        private Provider<Retrofit> primaryRetrofitProvider;
        private Provider<Retrofit> secondaryRetrofitProvider;
        private Provider<Retrofit> tertiaryRetrofitProvider;
        private Provider<app.launch.SplashAdRepository> splashAdRepositoryProvider;
        private Provider<com.fendevan.common.component.api.PayApi> payApiProvider;
        private Provider<com.fendevan.common.component.repository.PayRepository> payRepositoryProvider;
        private Provider<com.fendevan.flow.ui.premium.PremiumManager> premiumManagerProvider;
        private Provider<app.billing.CreditNavigator> creditNavigatorProvider;
        /**
         * All setup is delegated to initialize. The modules are used only there, so the component
         * keeps no field referring to them.
         */
        private AppComponentImpl(app.di5.AppModule appModuleParam, app.di5.ApiModule apiModuleParam, app.di5.FlowUserRetrofitModule flowUserRetrofitModuleParam, app.di5.DatabaseModule databaseModuleParam, app.di2.PayApiModule payApiModuleParam, Application applicationParam) {
            initialize(appModuleParam, apiModuleParam, flowUserRetrofitModuleParam, databaseModuleParam, payApiModuleParam, applicationParam);
        }
        /**
         * Fills five fields of the application through its members injector, fetching each value
         * from its provider at call time. CanIgnoreReturnValue lets inject drop the returned
         * instance.
         */
        @CanIgnoreReturnValue
        private app.common.CommonApplication injectMembers(app.common.CommonApplication instance) {
            CommonApplicationMembersInjector.injectGson2(instance, gson.get());
            CommonApplicationMembersInjector.injectDebugPreference(instance, sessionStore.get());
            // The device preference passed here is a new DevicePreferences built by
            // getEventTracker at injection time.
            CommonApplicationMembersInjector.injectDevicePreference(instance, getEventTracker());
            // The download-manager slot receives the cached StartupGate instance.
            CommonApplicationMembersInjector.injectDownloadManager(instance, startupGateProvider.get());
            // The event tracker is the same cached AnalyticsTracker that several getters return.
            CommonApplicationMembersInjector.injectEventTracker(instance, analyticsTrackerProvider.get());
            return instance;
        }
        /**
         * Assigns every provider in dependency order. Each factory's create receives the provider
         * objects as they are at that moment. A field must therefore be assigned before any line
         * that passes it on; moving a line above its dependencies would hand the factory a null.
         * Objects are built only when get() is first called, not here.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final app.di5.AppModule appModuleParam, final app.di5.ApiModule apiModuleParam, final app.di5.FlowUserRetrofitModule flowUserRetrofitModuleParam, final app.di5.DatabaseModule databaseModuleParam, final app.di2.PayApiModule payApiModuleParam, final Application applicationParam) {
            // Gson comes first, since many of the network and storage factories below take it.
            this.gson = DoubleCheck.provider(GsonFactory.create(appModuleParam));
            // Wraps the Application passed to the builder; InstanceFactory returns that same
            // object on every get().
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // The cached app Context is made from the module and the Application provider; almost
            // every later factory depends on it.
            this.contextProvider = DoubleCheck.provider(app.di5.ApplicationContextFactory.create(appModuleParam, applicationProvider));
            this.sessionStore = DoubleCheck.provider(DebugPreferencesFactory.create(contextProvider));
            // Unlike its neighbours, this is not wrapped in DoubleCheck. The startup gate, account
            // manager, host config, client params interceptor and cloud backup manager take this
            // factory as it is.
            this.userStore = DevicePreferencesFactory.create(contextProvider);
            // Each DAO takes the database module and the context and is cached, so repeated get()
            // calls return one DAO per provider.
            this.userBasicInfoDaoProvider = DoubleCheck.provider(app.di5.CommonCacheDaoFactory.create(databaseModuleParam, contextProvider));
            this.backupTaskDaoProvider = DoubleCheck.provider(CloudTaskSyncDaoFactory.create(databaseModuleParam, contextProvider));
            this.backupProjectDaoProvider = DoubleCheck.provider(CloudTaskDaoFactory.create(databaseModuleParam, contextProvider));
            this.downloadProjectDaoProvider = DoubleCheck.provider(CloudTaskCacheDaoFactory.create(databaseModuleParam, contextProvider));
            this.startupGateProvider = DoubleCheck.provider(CacheFactory.create(contextProvider, userStore));
            // AppStoreFactory's output is bound as AnalyticsTracker. injectMembers,
            // getNetworkMonitor, getUploadCache and getAnalytics all share this one instance.
            this.analyticsTrackerProvider = DoubleCheck.provider(AppStoreFactory.create(appModuleParam, contextProvider));
            this.releaseChannelPrefsProvider = DoubleCheck.provider(ReleaseChannelPrefsFactory.create(contextProvider));
            this.accountPreferencesProvider = DoubleCheck.provider(AccountPreferencesFactory.create(contextProvider));
            // VideoEditorPrefs needs only the app module, not the context.
            this.videoEditorPrefsProvider = DoubleCheck.provider(app.di5.ModuleBinderFactory.create(appModuleParam));
            this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(contextProvider));
            this.followingUserDaoProvider = DoubleCheck.provider(app.di5.CommonDaoFactory.create(databaseModuleParam, contextProvider));
            // The account manager takes Gson, account and editor prefs, device info, device prefs,
            // the following-user DAO and the context. Many later bindings take it, including the
            // token, cookie and attribute interceptors, the cloud repository and the premium
            // manager, so it must stay above them.
            this.accountManagerProvider = DoubleCheck.provider(AccountManagerFactory.create(gson, accountPreferencesProvider, videoEditorPrefsProvider, deviceInfoProvider, userStore, followingUserDaoProvider, contextProvider));
            // Host config reads the context and both preference stores. It must precede the
            // interceptors and every Retrofit factory, all of which take it.
            this.apiHostConfigProvider = DoubleCheck.provider(ApiHostConfigFactory.create(contextProvider, sessionStore, userStore));
            // The client params interceptor gathers device info, both preference stores, host
            // config and the release channel. It is passed to all four OkHttp client factories,
            // the splash ad repository and the premium manager.
            this.clientParamsInterceptorProvider = DoubleCheck.provider(ClientParamsInterceptorFactory.create(contextProvider, deviceInfoProvider, userStore, sessionStore, apiHostConfigProvider, releaseChannelPrefsProvider));
            this.toastHelperProvider = DoubleCheck.provider(app.di5.ContextBoundFactory.create(appModuleParam, contextProvider));
            this.networkStatusProvider = DoubleCheck.provider(app.di5.CacheStoreFactory.create(appModuleParam, contextProvider));
            // Token refresh takes the account manager and host config, so both of those lines must
            // stay above it.
            this.tokenRefreshInterceptorProvider = DoubleCheck.provider(TokenRefreshInterceptorFactory.create(apiHostConfigProvider, accountManagerProvider, gson, toastHelperProvider));
            this.userAttributeProvider = DoubleCheck.provider(UserAttributeProviderFactory.create(accountManagerProvider, accountPreferencesProvider, apiHostConfigProvider));
            // AccountApiFactory's output is bound as the cookie interceptor that all four OkHttp
            // clients receive.
            this.cloudFrontCookieInterceptorProvider = DoubleCheck.provider(AccountApiFactory.create(accountManagerProvider, gson, apiHostConfigProvider, contextProvider));
            // The four client factories take the same seven arguments in the same order: module,
            // context, the client-params, token-refresh, user-attribute and cookie interceptors,
            // then sessionStore.
            this.tertiaryOkHttpClientProvider = DoubleCheck.provider(TertiaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.secondaryOkHttpClientProvider = DoubleCheck.provider(SecondaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.quaternaryOkHttpClientProvider = DoubleCheck.provider(QuaternaryOkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            this.okHttpClientProvider = DoubleCheck.provider(app.di5.OkHttpClientFactory.create(apiModuleParam, contextProvider, clientParamsInterceptorProvider, tokenRefreshInterceptorProvider, userAttributeProvider, cloudFrontCookieInterceptorProvider, sessionStore));
            // Primary Retrofit runs on the secondary client; the flow-media and project-share APIs
            // are created from it, and getRetrofit returns it.
            this.primaryRetrofitProvider = DoubleCheck.provider(app.di5.PrimaryRetrofitFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            // Secondary Retrofit runs on the tertiary client.
            this.secondaryRetrofitProvider = DoubleCheck.provider(app.di5.SecondaryRetrofitFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            // Tertiary Retrofit uses the flow-user module with the secondary client. LaunchApi is
            // created from it, and getApiRetrofit returns it.
            this.tertiaryRetrofitProvider = DoubleCheck.provider(TertiaryRetrofitFactory.create(flowUserRetrofitModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            this.splashAdvertisementStoreProvider = DoubleCheck.provider(app.splash.SplashAdvertisementStoreFactory.create(gson, contextProvider));
            // LaunchApi must follow the tertiary Retrofit line because it is created from that
            // Retrofit.
            this.launchApiProvider = DoubleCheck.provider(LaunchApiFactory.create(apiModuleParam, tertiaryRetrofitProvider));
            this.flowMediaApiProvider = DoubleCheck.provider(app.di5.FlowMediaApiFactory.create(apiModuleParam, primaryRetrofitProvider));
            this.projectShareApiProvider = DoubleCheck.provider(app.di5.ProjectShareApiFactory.create(apiModuleParam, primaryRetrofitProvider));
            // The upload, cloud, feedback and AI write APIs take a client, Gson and host config
            // directly instead of a shared Retrofit provider. Upload and AI write use the tertiary
            // client; cloud and feedback use the secondary one.
            this.uploadApiProvider = DoubleCheck.provider(app.di5.UploadApiFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            this.cloudApiProvider = DoubleCheck.provider(CloudApiFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            // The cloud repository joins the cloud API with the account manager. The project
            // upload, backup and cloud managers all take it, so it must come before them.
            this.cloudRepositoryProvider = DoubleCheck.provider(CloudRepositoryFactory.create(cloudApiProvider, accountManagerProvider));
            this.feedbackApiProvider = DoubleCheck.provider(app.di5.FeedbackApiFactory.create(apiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            // FeedbackPresenter_Factory's output is bound as the feedback repository, built from
            // the feedback API alone.
            this.feedbackRepositoryProvider = DoubleCheck.provider(FeedbackPresenter_Factory.create(feedbackApiProvider));
            this.cloudProjectDownloadTaskManagerProvider = DoubleCheck.provider(CloudProjectDownloadTaskManagerFactory.create(contextProvider, accountManagerProvider));
            // The project upload manager runs on the quaternary client and takes contextProvider
            // in two argument slots, plus the backup project DAO and the cloud repository.
            this.cloudProjectUploadManagerProvider = DoubleCheck.provider(CloudProjectUploadManagerFactory.create(contextProvider, accountManagerProvider, quaternaryOkHttpClientProvider, contextProvider, analyticsTrackerProvider, gson, backupProjectDaoProvider, cloudRepositoryProvider));
            // The backup manager takes the project upload manager, so that line must stay above
            // this one.
            this.cloudBackupManagerProvider = DoubleCheck.provider(CloudBackupManagerFactory.create(contextProvider, cloudRepositoryProvider, backupTaskDaoProvider, backupProjectDaoProvider, cloudProjectUploadManagerProvider, accountManagerProvider, userStore));
            // The media upload manager takes the same first six arguments as the project upload
            // manager, without the DAO and the repository.
            this.mediaUploadManagerProvider = DoubleCheck.provider(MediaUploadManagerFactory.create(contextProvider, accountManagerProvider, quaternaryOkHttpClientProvider, contextProvider, analyticsTrackerProvider, gson));
            // The cloud manager reads both the download and the backup project DAOs, besides the
            // repository and the account manager.
            this.cloudManagerProvider = DoubleCheck.provider(CloudManagerFactory.create(contextProvider, cloudRepositoryProvider, downloadProjectDaoProvider, backupProjectDaoProvider, accountManagerProvider));
            this.googleAdPreferenceProvider = DoubleCheck.provider(AdsHelperFactory.create(contextProvider));
            // The ads manager takes the splash advertisement store, the ad preference and
            // DebugPreferences, so it follows all three.
            this.googleAdsManagerProvider = DoubleCheck.provider(GoogleAdsManagerFactory.create(contextProvider, splashAdvertisementStoreProvider, googleAdPreferenceProvider, sessionStore));
            this.aiWriteApiProvider = DoubleCheck.provider(app.di5.AIWriteApiFactory.create(apiModuleParam, gson, tertiaryOkHttpClientProvider, apiHostConfigProvider));
            this.aiWriteRepositoryProvider = DoubleCheck.provider(AIWriteRepositoryFactory.create(aiWriteApiProvider));
            // The splash ad repository fetches through LaunchApi and reports the zone to the client params interceptor.
            this.splashAdRepositoryProvider = DoubleCheck.provider(app.launch.ProviderFactory.create(gson, contextProvider, launchApiProvider, clientParamsInterceptorProvider, userStore));
            // Like cloud and feedback, the pay API is built from the secondary client and the host config.
            this.payApiProvider = DoubleCheck.provider(app.di2.PayApiFactory.create(payApiModuleParam, gson, secondaryOkHttpClientProvider, apiHostConfigProvider));
            // The pay repository needs only the context and the pay API above it.
            this.payRepositoryProvider = DoubleCheck.provider(com.fendevan.common.component.repository.PayRepositoryFactory.create(contextProvider, payApiProvider));
            this.creditNavigatorProvider = DoubleCheck.provider(app.di5.CreditNavigatorFactory.create(appModuleParam, contextProvider));
            // One PremiumManager for the app: the splash start refreshes it and PremiumService reads it.
            this.premiumManagerProvider = DoubleCheck.provider(com.fendevan.flow.ui.premium.PremiumManagerFactory.create(contextProvider, payRepositoryProvider, accountManagerProvider, splashAdvertisementStoreProvider, sessionStore, clientParamsInterceptorProvider));
        }
        /**
         * Returns the one cached SplashAdvertisementStore; getPreferences returns the same
         * instance.
         */
        @Override
        public app.splash.SplashAdvertisementStore getActivityInjector() {
            return splashAdvertisementStoreProvider.get();
        }
        @Override
        public DeviceInfo getAppUtils() {
            return deviceInfoProvider.get();
        }
        /**
         * Returns the same cached VideoEditorPrefs as getMediaCacheRepository.
         */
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
        /**
         * Builds a new DevicePreferences from the cached context on every call, so callers never
         * share an instance through this method. getDownloadManager and injectMembers both go
         * through here.
         */
        @Override
        public DevicePreferences getEventTracker() {
            return new DevicePreferences(contextProvider.get());
        }
        @Override
        public app.backup.BackupTaskDao getWsConnector() {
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
         * Returns the tertiary client. getStreamingClient returns the secondary one and
         * getOkHttpClient the one from OkHttpClientFactory; no getter returns the quaternary
         * client.
         */
        @Override
        public okhttp3.OkHttpClient getHttpClient() {
            return tertiaryOkHttpClientProvider.get();
        }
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
         * Returns the primary Retrofit. getApiRetrofit gives the tertiary one and getRetrofitV2
         * the secondary one.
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
        @Override
        public okhttp3.OkHttpClient getOkHttpClient() {
            return okHttpClientProvider.get();
        }
        @Override
        public FlowMediaApi getFlowMediaApi() {
            return flowMediaApiProvider.get();
        }
        @Override
        public app.backup.DownloadProjectDao getWsSession() {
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
        public AdsManager getGoogleAdsManager() {
            return googleAdsManagerProvider.get();
        }
        /**
         * Returns the same client params interceptor instance that the OkHttp clients, the splash
         * ad repository and the premium manager were given.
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
        public app.analytics.AnalyticsTracker getNetworkMonitor() {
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
         * The secondary Retrofit, which no API above is built from.
         */
        @Override
        public Retrofit getRetrofitV2() {
            return secondaryRetrofitProvider.get();
        }
        @Override
        public DevicePreferences getDownloadManager() {
            return getEventTracker();
        }
        @Override
        public app.prefs.DebugPreferences getSchedulers() {
            return sessionStore.get();
        }
        /**
         * Exposes the cached AnalyticsTracker as tracking.EventTracker; getNetworkMonitor and
         * getUploadCache return the same object.
         */
        @Override
        public tracking.EventTracker getAnalytics() {
            return analyticsTrackerProvider.get();
        }
        @Override
        public app.analytics.AnalyticsTracker getUploadCache() {
            return analyticsTrackerProvider.get();
        }
        @Override
        public app.permission.ToastHelper getFileCache() {
            return toastHelperProvider.get();
        }
        @Override
        public app.splash.SplashAdvertisementStore getPreferences() {
            return splashAdvertisementStoreProvider.get();
        }
        @Override
        public app.settings.VideoEditorPrefs getMediaCacheRepository() {
            return videoEditorPrefsProvider.get();
        }
        /**
         * Returns the same cached account manager as getAccountManager.
         */
        @Override
        public com.fendevan.common.component.account.AccountManager getImageLoader() {
            return accountManagerProvider.get();
        }
        @Override
        public app.launch.SplashAdRepository getSplashAdRepository() {
            return splashAdRepositoryProvider.get();
        }
        @Override
        public com.fendevan.common.component.repository.PayRepository getPayRepository() {
            return payRepositoryProvider.get();
        }
        @Override
        public app.billing.CreditNavigator getTemplateRepository() {
            return creditNavigatorProvider.get();
        }
        @Override
        public com.fendevan.flow.ui.premium.PremiumManager getPremiumManager() {
            return premiumManagerProvider.get();
        }
        /**
         * Not backed by any provider: it asks FontManager's companion for its instance, so this
         * component neither caches nor creates it.
         */
        @Override
        public com.fendevan.videogenerator.font.FontManager fontLoader() {
            return com.fendevan.videogenerator.font.FontManager.Companion.getInstance();
        }
        /**
         * Builds a new FontPreferences from the context on each call, just as getEventTracker does
         * for DevicePreferences.
         */
        @Override
        public app.prefs.FontPreferences fontPreference() {
            return new app.prefs.FontPreferences(contextProvider.get());
        }
        /**
         * Fills the application's fields from this component's providers, which the constructor
         * has already assigned by the time any caller holds the component.
         */
        @Override
        public void inject(app.common.CommonApplication app) {
            injectMembers(app);
        }
    }
}
