/*
 * Dagger-style application component that builds the app's shared services from one Application
 * and five modules. builder() returns a factory that must receive the Application before build(),
 * which creates ComponentImpl. Its constructor wires a provider for every service in two passes,
 * and the second pass reads providers set by the first. Most providers are DoubleCheck-wrapped, so
 * each service is created lazily on first get() and then reused. The network stack runs from
 * interceptors into OkHttp clients, then into Retrofit instances, and then into API interfaces and
 * repositories, which callers reach through the getters and injectApplication.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import ads2.AdsManager;
import ads2.AdsManagerFactory;
import ads2.GoogleAdPreference;
import ads2.GoogleAdPreferenceFactory;

import app.account.UserSession;
import app.account.UserSessionFactory;
import app.anim.ToastHelper;
import app.billing.CreditNavigator;
import app.cookie.CookieInterceptor;
import app.cookie.CookieInterceptorFactory;
import app.di2.AIWriteApiFactory;
import app.di2.AnalyticsTrackerFactory;
import app.di2.ApiModule;
import app.di2.ApiOkHttpClientFactory;
import app.di2.ApplicationContextFactory;
import app.di2.BaseRetrofitFactory;
import app.di2.CreditNavigatorFactory;
import app.di2.DatabaseModule;
import app.di2.EventTrackerFactory;
import app.di2.FeedbackApiFactory;
import app.di2.FlowMediaApiFactory;
import app.di2.FollowingUserDaoFactory;
import app.di2.GsonFactory;
import app.di2.HostOkHttpClientFactory;
import app.di2.HostRetrofitFactory;
import app.di2.LaunchApiFactory;
import app.di2.MediaRetrofitFactory;
import app.di2.OkHttpClientFactory;
import app.di2.PayApiFactory;
import app.di2.PayApiModule;
import app.di2.ProjectShareApiFactory;
import app.di2.ProvidersModule;
import app.di2.ServiceRetrofitFactory;
import app.di2.ToastHelperFactory;
import app.di2.UploadApiFactory;
import app.di2.UploadOkHttpClientFactory;
import app.di2.UserApiModule;
import app.di2.UserBasicInfoDaoFactory;
import app.di2.UserProfileDaoFactory;
import app.di2.UserRetrofitFactory;
import app.di2.VideoEditorPrefsFactory;
import app.host.ContextHolder;
import app.host.ContextHolderFactory;
import app.launch.SplashAdRepository;
import app.launch.SplashAdRepositoryFactory;
import app.media.MultiMediaUploadManager;
import app.media.MultiMediaUploadManager_Factory;
import app.network.interceptor.CommonHeaderInterceptor;
import app.network.interceptor.CommonHeaderInterceptorFactory;
import app.network.interceptor.CommonParamsInterceptor;
import app.network.interceptor.CommonParamsInterceptorFactory;
import app.network.interceptor.RequestSignInterceptor;
import app.network.interceptor.RequestSignInterceptorFactory;
import app.network.interceptor.TokenRefreshInterceptor;
import app.network.interceptor.TokenRefreshInterceptorFactory;
import app.network.interceptor.UserInfoHeaderInterceptor;
import app.network.interceptor.UserInfoHeaderInterceptorFactory;
import app.preference.DebugPreference;
import app.preference.DebugPreferenceFactory;
import app.preference.DevicePreference;
import app.preference.DevicePreferenceFactory;
import app.preference.Tracker;
import app.preference.TrackerFactory;
import app.prefs2.VideoEditorPrefs;

import com.fendevan.common.CommonApplication;
import com.fendevan.common.CommonApplicationInjector;
import com.fendevan.common.component.api.AIWriteApi;
import com.fendevan.common.component.api.AIWriteRepository;
import com.fendevan.common.component.api.AIWriteRepositoryFactory;
import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.component.api.ApiUrlProviderFactory;
import com.fendevan.common.component.api.FeedbackApi;
import com.fendevan.common.component.api.LaunchApi;
import com.fendevan.common.component.api.PayApi;
import com.fendevan.common.component.api.ProjectShareApi;
import com.fendevan.common.component.api.UploadApi;
import com.fendevan.common.component.api.flow.FlowMediaApi;
import com.fendevan.common.component.repository.PayRepository;
import com.fendevan.common.component.repository.PayRepositoryFactory;
import com.fendevan.common.utils.AppUtils;
import com.fendevan.common.utils.AppUtilsFactory;
import com.fendevan.common.utils.ChannelProvider;
import com.fendevan.common.utils.ChannelProviderFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import feedback.FeedbackPresenter;
import feedback.FeedbackPresenterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tracking.EventTracker;

import user.database.FollowingUserDao;
import user.database.UserBasicInfoDao;
import user.database.UserProfileDao;

import v4.AnalyticsTracker;

public final class AppComponent2 {

    /**
     * Each call returns a fresh, unconfigured builder, so separate calls yield separate
     * components, each with its own singletons.
     */
    public static AppComponent.Factory builder() {
        return new Builder();
    }

    private static final class Builder implements AppComponent.Factory {

        private Application application;

        @Override
        public Builder setApplication(Application application) {
            // checkNotNull throws on a null Application, so that failure shows up at the setter
            // rather than later inside build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws if setApplication was never called. Each build() creates new module instances
            // and a new ComponentImpl, so services are not shared between components built from
            // the same builder.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new ComponentImpl(
                    new ProvidersModule(), new ApiModule(), new UserApiModule(), new PayApiModule(), new DatabaseModule(), application);
        }
    }

    /**
     * Every provider field is assigned during construction, and most of them create their object
     * only on the first get().
     */
    private static final class ComponentImpl implements AppComponent {
        private final ComponentImpl self = this;
        Provider<OkHttpClient> uploadOkHttpClient;
        Provider<Retrofit> mediaRetrofit;
        Provider<Retrofit> hostRetrofit;
        Provider<Retrofit> userRetrofit;
        Provider<Retrofit> serviceRetrofit;
        Provider<Retrofit> baseRetrofit;
        Provider<LaunchApi> launchApi;
        Provider<SplashAdRepository> splashAdRepository;
        Provider<UserProfileDao> userProfileDao;
        Provider<FollowingUserDao> followingUserDao;
        Provider<FlowMediaApi> flowMediaApi;
        Provider<ProjectShareApi> projectShareApi;
        Provider<UploadApi> uploadApi;
        Provider<FeedbackApi> feedbackApi;
        Provider<FeedbackPresenter> feedbackPresenter;
        Provider<MultiMediaUploadManager> multiMediaUploadManager;
        Provider<GoogleAdPreference> googleAdPreference;
        Provider<AdsManager> adsManager;
        Provider<AIWriteApi> aiWriteApi;
        Provider<AIWriteRepository> aiWriteRepository;
        Provider<VideoEditorPrefs> videoEditorPrefs;
        Provider<PayApi> payApi;
        Provider<PayRepository> payRepository;
        Provider<Gson> gson;
        Provider<Application> application;
        Provider<Context> context;
        Provider<DevicePreference> devicePreference;
        Provider<EventTracker> eventTracker;
        Provider<AppUtils> appUtils;
        Provider<DebugPreference> debugPreference;
        Provider<CreditNavigator> creditNavigator;
        Provider<ChannelProvider> channelProvider;
        Provider<Tracker> tracker;
        Provider<UserBasicInfoDao> userBasicInfoDao;
        Provider<UserSession> userSession;
        Provider<ApiUrlProvider> apiUrlProvider;
        Provider<CommonParamsInterceptor> commonParamsInterceptor;
        Provider<ToastHelper> toastHelper;
        Provider<AnalyticsTracker> analyticsTracker;
        Provider<ContextHolder> contextHolder;
        Provider<TokenRefreshInterceptor> tokenRefreshInterceptor;
        Provider<UserInfoHeaderInterceptor> userInfoHeaderInterceptor;
        Provider<CookieInterceptor> cookieInterceptor;
        Provider<CommonHeaderInterceptor> commonHeaderInterceptor;
        Provider<RequestSignInterceptor> requestSignInterceptor;
        Provider<OkHttpClient> okHttpClient;
        Provider<OkHttpClient> hostOkHttpClient;
        Provider<OkHttpClient> apiOkHttpClient;

        ComponentImpl(
                ProvidersModule providersModule,
                ApiModule apiModule,
                UserApiModule userApiModule,
                PayApiModule payApiModule,
                DatabaseModule databaseModule,
                Application applicationParam) {

            // The first pass must run before the second. initSecondBindings passes fields such as
            // okHttpClient, gson, context and apiUrlProvider to factories, and if those were still
            // null the factories would be handed null instead of a provider.
            initFirstBindings(
                    providersModule,
                    apiModule,
                    userApiModule,
                    payApiModule,
                    databaseModule,
                    applicationParam);
            initSecondBindings(
                    providersModule,
                    apiModule,
                    userApiModule,
                    payApiModule,
                    databaseModule,
                    applicationParam);
        }

        private void initFirstBindings(
                ProvidersModule providersModule,
                ApiModule apiModule,
                UserApiModule userApiModule,
                PayApiModule payApiModule,
                DatabaseModule databaseModule,
                Application applicationParam) {

            // DoubleCheck.provider memoizes the wrapped factory: it creates one instance per
            // component on the first get(), with locking so that concurrent first calls still
            // share it. Order inside this method matters for the same reason as between the two
            // passes, because each factory reads the fields it is given at assignment time.
            gson = DoubleCheck.provider(GsonFactory.create(providersModule));
            // InstanceFactory wraps the already-built Application so it can be passed wherever
            // other factories expect a provider.
            application = InstanceFactory.create(applicationParam);
            context = DoubleCheck.provider(ApplicationContextFactory.create(providersModule, application));
            devicePreference = DoubleCheck.provider(DevicePreferenceFactory.create(context));
            eventTracker = DoubleCheck.provider(EventTrackerFactory.create(providersModule, context));
            appUtils = DoubleCheck.provider(AppUtilsFactory.create(context));
            debugPreference = DoubleCheck.provider(DebugPreferenceFactory.create(context));
            creditNavigator = DoubleCheck.provider(CreditNavigatorFactory.create(providersModule));
            channelProvider = DoubleCheck.provider(ChannelProviderFactory.create(context));
            // Left without DoubleCheck, unlike the other services here, so this provider does no
            // memoizing per component.
            tracker = TrackerFactory.create(context);
            userBasicInfoDao = DoubleCheck.provider(UserBasicInfoDaoFactory.create(databaseModule, context));
            // userSession depends on gson, debugPreference, creditNavigator, channelProvider,
            // tracker, userBasicInfoDao and context, so all of those are assigned above it. In
            // turn it feeds the token-refresh, user-info-header and cookie interceptors, and later
            // the upload manager.
            userSession =
                    DoubleCheck.provider(
                            UserSessionFactory.create(
                                    gson,
                                    debugPreference,
                                    creditNavigator,
                                    channelProvider,
                                    tracker,
                                    userBasicInfoDao,
                                    context));
            // apiUrlProvider is shared by each of the six interceptors built below, by all five
            // Retrofit instances, and by the upload and pay APIs in the second pass.
            apiUrlProvider =
                    DoubleCheck.provider(ApiUrlProviderFactory.create(context, devicePreference, tracker));
            commonParamsInterceptor =
                    DoubleCheck.provider(
                            CommonParamsInterceptorFactory.create(
                                    context,
                                    channelProvider,
                                    tracker,
                                    devicePreference,
                                    apiUrlProvider,
                                    appUtils));
            toastHelper = DoubleCheck.provider(ToastHelperFactory.create(providersModule, context));
            analyticsTracker = DoubleCheck.provider(AnalyticsTrackerFactory.create(providersModule, context));
            contextHolder = DoubleCheck.provider(ContextHolderFactory.create(context, tracker));
            tokenRefreshInterceptor =
                    DoubleCheck.provider(
                            TokenRefreshInterceptorFactory.create(
                                    apiUrlProvider, userSession, gson, toastHelper));
            userInfoHeaderInterceptor =
                    DoubleCheck.provider(
                            UserInfoHeaderInterceptorFactory.create(
                                    userSession, debugPreference, apiUrlProvider));
            cookieInterceptor =
                    DoubleCheck.provider(
                            CookieInterceptorFactory.create(userSession, gson, apiUrlProvider, context));
            commonHeaderInterceptor =
                    DoubleCheck.provider(CommonHeaderInterceptorFactory.create(apiUrlProvider, tracker));
            requestSignInterceptor =
                    DoubleCheck.provider(RequestSignInterceptorFactory.create(apiUrlProvider, tracker));
            // The main client is built from all six interceptors plus context and
            // devicePreference. Its first get() therefore also builds userSession, apiUrlProvider
            // and everything those need.
            okHttpClient =
                    DoubleCheck.provider(
                            OkHttpClientFactory.create(
                                    apiModule,
                                    context,
                                    commonParamsInterceptor,
                                    tokenRefreshInterceptor,
                                    userInfoHeaderInterceptor,
                                    cookieInterceptor,
                                    commonHeaderInterceptor,
                                    requestSignInterceptor,
                                    devicePreference));
            // hostOkHttpClient and apiOkHttpClient are both derived from okHttpClient's single
            // memoized instance rather than being built from the interceptors directly.
            hostOkHttpClient = DoubleCheck.provider(HostOkHttpClientFactory.create(apiModule, okHttpClient));
            apiOkHttpClient = DoubleCheck.provider(ApiOkHttpClientFactory.create(apiModule, okHttpClient));
        }

        private void initSecondBindings(
                ProvidersModule providersModule,
                ApiModule apiModule,
                UserApiModule userApiModule,
                PayApiModule payApiModule,
                DatabaseModule databaseModule,
                Application applicationParam) {

            // Built from okHttpClient plus cookieInterceptor. It backs uploadApi and
            // multiMediaUploadManager rather than any of the Retrofit instances here.
            uploadOkHttpClient =
                    DoubleCheck.provider(
                            UploadOkHttpClientFactory.create(apiModule, okHttpClient, cookieInterceptor));
            // Client choice per Retrofit: media, user and service use apiOkHttpClient, host uses
            // hostOkHttpClient, and base uses the main okHttpClient; all of them share gson and
            // apiUrlProvider. userRetrofit is the only one built from userApiModule instead of
            // apiModule.
            mediaRetrofit =
                    DoubleCheck.provider(
                            MediaRetrofitFactory.create(apiModule, gson, apiOkHttpClient, apiUrlProvider));
            hostRetrofit =
                    DoubleCheck.provider(
                            HostRetrofitFactory.create(apiModule, gson, hostOkHttpClient, apiUrlProvider));
            userRetrofit =
                    DoubleCheck.provider(
                            UserRetrofitFactory.create(userApiModule, gson, apiOkHttpClient, apiUrlProvider));
            serviceRetrofit =
                    DoubleCheck.provider(
                            ServiceRetrofitFactory.create(apiModule, gson, apiOkHttpClient, apiUrlProvider));
            baseRetrofit =
                    DoubleCheck.provider(
                            BaseRetrofitFactory.create(apiModule, gson, okHttpClient, apiUrlProvider));
            // Each API here comes from one Retrofit: launchApi from userRetrofit, flowMediaApi and
            // projectShareApi from mediaRetrofit, and feedbackApi and aiWriteApi from
            // serviceRetrofit. uploadApi and payApi instead take a client, gson and apiUrlProvider
            // directly.
            launchApi = DoubleCheck.provider(LaunchApiFactory.create(apiModule, userRetrofit));
            // splashAdRepository needs launchApi, so it is assigned after it, and adsManager
            // further down depends on it in turn.
            splashAdRepository =
                    DoubleCheck.provider(
                            SplashAdRepositoryFactory.create(
                                    gson, context, launchApi, commonParamsInterceptor, tracker));
            userProfileDao = DoubleCheck.provider(UserProfileDaoFactory.create(databaseModule, context));
            followingUserDao = DoubleCheck.provider(FollowingUserDaoFactory.create(databaseModule, context));
            flowMediaApi = DoubleCheck.provider(FlowMediaApiFactory.create(apiModule, mediaRetrofit));
            projectShareApi = DoubleCheck.provider(ProjectShareApiFactory.create(apiModule, mediaRetrofit));
            uploadApi =
                    DoubleCheck.provider(
                            UploadApiFactory.create(apiModule, gson, uploadOkHttpClient, apiUrlProvider));
            feedbackApi = DoubleCheck.provider(FeedbackApiFactory.create(apiModule, serviceRetrofit));
            feedbackPresenter = DoubleCheck.provider(FeedbackPresenterFactory.create(feedbackApi));
            multiMediaUploadManager =
                    DoubleCheck.provider(
                            MultiMediaUploadManager_Factory.create(
                                    context, userSession, uploadOkHttpClient, context, eventTracker, gson));
            googleAdPreference = DoubleCheck.provider(GoogleAdPreferenceFactory.create(context));
            adsManager =
                    DoubleCheck.provider(
                            AdsManagerFactory.create(
                                    context, splashAdRepository, googleAdPreference, devicePreference));
            aiWriteApi = DoubleCheck.provider(AIWriteApiFactory.create(apiModule, serviceRetrofit));
            aiWriteRepository = DoubleCheck.provider(AIWriteRepositoryFactory.create(aiWriteApi));
            videoEditorPrefs = DoubleCheck.provider(VideoEditorPrefsFactory.create(providersModule, context));
            // payApi is the only binding built from payApiModule, and payRepository below wraps it
            // together with context.
            payApi =
                    DoubleCheck.provider(
                            PayApiFactory.create(payApiModule, gson, apiOkHttpClient, apiUrlProvider));
            payRepository = DoubleCheck.provider(PayRepositoryFactory.create(context, payApi));
        }

        /**
         * Injects four members into an existing application object and returns that same instance.
         * The get() calls here force creation of gson, devicePreference and eventTracker if
         * nothing has asked for them yet, and the tracker comes from getTracker, which builds a
         * new one on each call.
         */
        @CanIgnoreReturnValue
        private CommonApplication injectCommonApplication(CommonApplication instance) {
            CommonApplicationInjector.injectGson(instance, gson.get());
            CommonApplicationInjector.injectDevicePreference(instance, devicePreference.get());
            CommonApplicationInjector.injectTracker(instance, getTracker());
            CommonApplicationInjector.injectEventTracker(instance, eventTracker.get());
            return instance;
        }

        /**
         * Each getter calls get() on its provider, so the first call builds the whole chain
         * beneath it. getUploadApi, for instance, builds uploadOkHttpClient, then okHttpClient
         * with all six interceptors, userSession and apiUrlProvider, before the API itself; later
         * calls reuse the memoized instances.
         */
        @Override
        public OkHttpClient getOkHttpClient() {
            return okHttpClient.get();
        }

        @Override
        public OkHttpClient getUploadOkHttpClient() {
            return uploadOkHttpClient.get();
        }

        @Override
        public AdsManager getAdsManager() {
            return adsManager.get();
        }

        @Override
        public FeedbackPresenter getFeedbackPresenter() {
            return feedbackPresenter.get();
        }

        @Override
        public MultiMediaUploadManager getMultiMediaUploadManager() {
            return multiMediaUploadManager.get();
        }

        @Override
        public ProjectShareApi getProjectShareApi() {
            return projectShareApi.get();
        }

        @Override
        public AnalyticsTracker getAnalyticsTracker() {
            return analyticsTracker.get();
        }

        @Override
        public UploadApi getUploadApi() {
            return uploadApi.get();
        }

        @Override
        public void injectApplication(CommonApplication application) {
            injectCommonApplication(application);
        }

        @Override
        public Gson getGson() {
            return gson.get();
        }

        @Override
        public DebugPreference getDebugPreference() {
            return debugPreference.get();
        }

        @Override
        public Context getContext() {
            return context.get();
        }

        @Override
        public SplashAdRepository getSplashAdRepository() {
            return splashAdRepository.get();
        }

        @Override
        public CreditNavigator getCreditNavigator() {
            return creditNavigator.get();
        }

        @Override
        public FlowMediaApi getFlowMediaApi() {
            return flowMediaApi.get();
        }

        @Override
        public PayRepository getPayRepository() {
            return payRepository.get();
        }

        @Override
        public AppUtils getAppUtils() {
            return appUtils.get();
        }

        @Override
        public EventTracker getEventTracker() {
            return eventTracker.get();
        }

        @Override
        public UserProfileDao getUserProfileDao() {
            return userProfileDao.get();
        }

        @Override
        public DevicePreference getDevicePreference() {
            return devicePreference.get();
        }

        @Override
        public FollowingUserDao getFollowingUserDao() {
            return followingUserDao.get();
        }

        @Override
        public Retrofit getUserRetrofit() {
            return userRetrofit.get();
        }

        @Override
        public Retrofit getMediaRetrofit() {
            return mediaRetrofit.get();
        }

        @Override
        public ToastHelper getToastHelper() {
            return toastHelper.get();
        }

        @Override
        public CommonParamsInterceptor getCommonParamsInterceptor() {
            return commonParamsInterceptor.get();
        }

        @Override
        public ApiUrlProvider getApiUrlProvider() {
            return apiUrlProvider.get();
        }

        @Override
        public OkHttpClient getHostOkHttpClient() {
            return hostOkHttpClient.get();
        }

        @Override
        public ChannelProvider getChannelProvider() {
            return channelProvider.get();
        }

        /**
         * Bypasses the tracker provider and constructs a Tracker directly from the shared context,
         * so two calls never return the same object.
         */
        @Override
        public Tracker getTracker() {
            return new Tracker(context.get());
        }

        @Override
        public Retrofit getBaseRetrofit() {
            return baseRetrofit.get();
        }

        @Override
        public AIWriteRepository getAiWriteRepository() {
            return aiWriteRepository.get();
        }

        /**
         * Returns the memoized UserSession; the token-refresh, user-info-header and cookie
         * interceptors were built from this same provider.
         */
        @Override
        public UserSession getUserSession() {
            return userSession.get();
        }

        @Override
        public OkHttpClient getApiOkHttpClient() {
            return apiOkHttpClient.get();
        }

        @Override
        public VideoEditorPrefs getVideoEditorPrefs() {
            return videoEditorPrefs.get();
        }
    }
}
