/*
 * Builds the app's Dagger object graph on top of an upstream component. The Builder takes that
 * component, and FlowComponentImpl then sets up providers for API access, editor use cases,
 * managers and view-model factories in five init steps whose order matters. Values that belong
 * upstream are read through small adapter providers that call the upstream getter and reject null.
 * A few bindings are cached once per FlowComponentImpl with DoubleCheck. Injecting App gives it a
 * DispatchingAndroidInjector whose map ties 35 activity and fragment classes to factories, and
 * each factory call makes a per-target subcomponent that sets that target's fields.
 */
package app.di4;

import android.content.Context;

import account.AccountManager;
import analytics.AnalyticsTracker;
import app.bindings.DebugPreferenceFragment;
import app.bindings.FieldSetters;
import app.di.AppComponent;
import app.di2.BGRemoveActivitySubcomponent;
import app.di2.BGRemoveCutoutStrokeFragmentSubcomponent;
import app.di2.BGRemoveModifyAreaFragmentSubcomponent;
import app.di2.BGRemoveSmartFragmentSubcomponent;
import app.di2.FeedbackActivitySubcomponent;
import app.di2.FileDownloadProgressActivitySubcomponent;
import app.di2.HelpVideosBaseActivitySubcomponent;
import app.di2.InputTagActivitySubcomponent;
import app.di2.ScanQRCodeActivitySubcomponent;
import app.di5.AboutActivitySubcomponent;
import app.di5.ApiModule;
import app.di5.ApiModule_ProvideVlogApiFactory;
import app.di5.CreationActivitySubcomponent;
import app.di5.CustomSizeActivitySubcomponent;
import app.di5.DebugPreferenceFragmentSubcomponent;
import app.di5.DesignSizeActivitySubcomponent;
import app.di5.DesignSizeFragmentSubcomponent;
import app.di5.DesignSizeSearchActivitySubcomponent;
import app.di5.DesignSizeSearchResultFragmentSubcomponent;
import app.di5.DraftPageEditorFragmentSubcomponent;
import app.di5.DraftPageGridFragmentSubcomponent;
import app.di5.FirstTimeActivitySubcomponent;
import app.di5.FlowEditorActivitySubcomponent;
import app.di5.FlowHelpVideosActivitySubcomponent;
import app.di5.MainActivitySubcomponent;
import app.di5.ManageSubscriptionFragmentSubcomponent;
import app.di5.PersonalCenterFragmentSubcomponent;
import app.di5.PostsDetailActivitySubcomponent;
import app.di5.PostsFragmentSubcomponent;
import app.di5.PremiumFragmentSubcomponent;
import app.di5.ResizeDialogSubcomponent;
import app.di5.SettingActivitySubcomponent;
import app.di5.SplashActivitySubcomponent;
import app.di5.SubscriptionActivitySubcomponent;
import app.di5.SubscriptionFragmentSubcomponent;
import app.di5.TemplateFillEditActivitySubcomponent;
import app.di5.UserInfoFragmentSubcomponent;
import app.help.HelpVideosBaseActivity;
import app.help.HelpVideosBaseActivityMembersInjector;
import app.injection.AppInjectors;
import app.posts.PostsRepository;
import app.posts.PostsRepositoryFactory;
import app.splash.tags.InputTagModule;
import app.splash.tags.InputTagModuleProvideFactory;
import app.splash.tags.InputTagPresenter;
import app.splash.tags.InputTagPresenterFactory;
import app.splash.tags.InputTagView;
import billing.BillingManager;
import config.AppConfig;
import creation.CreationActivityAccessor;
import debug.DebugOptions;
import debug.DebugOptionsFactory;
import manager.AppPreferences;
import manager.CutoutManager;
import manager.CutoutManagerFactory;
import manager.MediaDownloader;
import manager.UserManager;
import media.VideoPreloader;
import media.VideoPreloaderFactory;
import mvp.MvpActivityMembersInjector;
import purchase.PurchaseManager;
import app.viewmodel.factory.CommonSearchViewModel;
import search.CommonSearchViewModelFactory;
import search.CommonSearchViewModelFactoryImpl;
import sizes.CustomSizeRepository;
import sizes.CustomSizeRepositoryFactory;
import support.SupportService;
import tracking.EventTracker;
import tutorial.TutorialRepository;
import tutorial.TutorialRepositoryFactory;
import update.AppUpdateChecker;
import update.AppUpdateCheckerFactory;
import viewmodel.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.CommonApplicationInjector;
import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.component.domain.cover.UpdateCoverViewModel;
import com.fendevan.common.component.domain.cover.UpdateCoverViewModelFactory;
import com.fendevan.common.component.domain.cover.UpdateCoverViewModelFactoryImpl;
import com.fendevan.common.component.repository.PayRepository;
import com.fendevan.common.ui.bgremove.BGRemoveActivity;
import com.fendevan.common.ui.bgremove.BGRemoveViewModel;
import com.fendevan.common.ui.bgremove.BGRemoveViewModelFactory;
import com.fendevan.common.ui.bgremove.BGRemoveViewModelFactoryImpl;
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment;
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragmentInjector;
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment;
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragmentInjector;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragmentInjector;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.CutoutStrokeTypeController;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModel;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModelFactory;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModelFactoryImpl;
import com.fendevan.common.ui.download.FileDownloadActivityInjector;
import com.fendevan.common.ui.download.FileDownloadProgressActivity;
import com.fendevan.common.ui.feedback.FeedbackActivity;
import com.fendevan.common.ui.feedback.FeedbackActivityInjector;
import com.fendevan.common.ui.feedback.FeedbackViewModel;
import com.fendevan.common.ui.feedback.FeedbackViewModelFactory;
import com.fendevan.common.ui.feedback.FeedbackViewModelFactoryImpl;
import com.fendevan.common.ui.input.InputTagActivity;
import com.fendevan.common.ui.qrcode.QRCodePresenter;
import com.fendevan.common.ui.qrcode.QRCodePresenterFactory;
import com.fendevan.common.ui.qrcode.QRCodePresenterInjector;
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity;
import com.fendevan.common.ui.qrcode.ScanQRCodeModule;
import com.fendevan.common.ui.qrcode.ScanQRCodeModule_ProvideActivityFactory;
import com.fendevan.common.utils.ConnectivityMonitor;
import com.fendevan.editorwidget.magnifier.MagnifierHelperFactory;
import com.fendevan.editorwidget.mosaic.MosaicMaskModelFactory;
import com.fendevan.flow.App;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.ui.creation.CreationActivity;
import com.fendevan.flow.ui.editor.FlowEditorActivity;
import com.fendevan.flow.ui.editor.FlowEditorActivityInjector;
import com.fendevan.flow.ui.editor.FlowEditorViewModel;
import com.fendevan.flow.ui.editor.FlowEditorViewModelFactory;
import com.fendevan.flow.ui.editor.FlowEditorViewModelFactoryImpl;
import com.fendevan.flow.ui.editor.domain.ClipStateFactory;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterial;
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterialFactory;
import com.fendevan.flow.ui.editor.domain.DraftStateFactory;
import com.fendevan.flow.ui.editor.domain.EditorComponentCopier;
import com.fendevan.flow.ui.editor.domain.EditorComponentCopierFactory;
import com.fendevan.flow.ui.editor.domain.EditorComponentPasteCase;
import com.fendevan.flow.ui.editor.domain.EditorComponentPasteCaseFactory;
import com.fendevan.flow.ui.editor.domain.EditorContextFactory;
import com.fendevan.flow.ui.editor.domain.EditorSessionFactory;
import com.fendevan.flow.ui.editor.domain.MaterialItemFactory;
import com.fendevan.flow.ui.editor.domain.MaterialSourceFactory;
import com.fendevan.flow.ui.editor.domain.PageModelFactory;
import com.fendevan.flow.ui.editor.domain.PageStateFactory;
import com.fendevan.flow.ui.editor.domain.PasteStateFactory;
import com.fendevan.flow.ui.editor.domain.ProjectFactory;
import com.fendevan.flow.ui.editor.domain.SliceStateFactory;
import com.fendevan.flow.ui.editor.domain.TimelineFactory;
import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment;
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragment;
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragmentInjector;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelFactory;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelFactoryImpl;
import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModel;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModelFactory;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModelFactoryImpl;
import com.fendevan.flow.ui.firsttime.FirstTimeActivity;
import com.fendevan.flow.ui.firsttime.FirstTimeActivityMembersInjector;
import com.fendevan.flow.ui.help.FlowHelpVideosActivity;
import com.fendevan.flow.ui.main.MainActivity;
import com.fendevan.flow.ui.main.MainActivityMembersInjector;
import com.fendevan.flow.ui.main.MainViewModel;
import com.fendevan.flow.ui.main.MainViewModelFactory;
import com.fendevan.flow.ui.main.MainViewModelFactoryImpl;
import com.fendevan.flow.ui.mine.PersonalCenterFragment;
import com.fendevan.flow.ui.mine.PersonalCenterFragmentMembersInjector;
import com.fendevan.flow.ui.mine.PersonalCenterViewModel;
import com.fendevan.flow.ui.mine.PersonalCenterViewModelFactory;
import com.fendevan.flow.ui.mine.PersonalCenterViewModelFactoryImpl;
import com.fendevan.flow.ui.premium.PremiumFragment;
import com.fendevan.flow.ui.premium.PremiumManager;
import com.fendevan.flow.ui.premium.PremiumManagerFactory;
import com.fendevan.flow.ui.premium.PremiumViewModel;
import com.fendevan.flow.ui.premium.PremiumViewModelFactory;
import com.fendevan.flow.ui.premium.PremiumViewModelFactoryImpl;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragment;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragmentMembersInjector;
import com.fendevan.flow.ui.premium.manage.ManageViewModel;
import com.fendevan.flow.ui.premium.manage.ManageViewModelFactory;
import com.fendevan.flow.ui.premium.manage.ManageViewModelFactoryImpl;
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivity;
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivityMembersInjector;
import com.fendevan.flow.ui.premium.subscription.SubscriptionDataSource;
import com.fendevan.flow.ui.premium.subscription.SubscriptionDataSourceFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionFragment;
import com.fendevan.flow.ui.premium.subscription.SubscriptionFragmentMembersInjector;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModel;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelFactoryImpl;
import com.fendevan.flow.ui.setting.SettingActivity;
import com.fendevan.flow.ui.setting.SettingActivityInjector;
import com.fendevan.flow.ui.setting.SettingViewModel;
import com.fendevan.flow.ui.setting.SettingViewModelFactory;
import com.fendevan.flow.ui.setting.SettingViewModelFactoryImpl;
import com.fendevan.flow.ui.setting.about.AboutActivity;
import com.fendevan.flow.ui.setting.about.AboutActivityInjector;
import com.fendevan.flow.ui.size.DesignSizeActivity;
import com.fendevan.flow.ui.size.DesignSizeActivityInjector;
import com.fendevan.flow.ui.size.DesignSizeController;
import com.fendevan.flow.ui.size.DesignSizeFragment;
import com.fendevan.flow.ui.size.DesignSizeFragmentInjector;
import com.fendevan.flow.ui.size.DesignSizeViewModel;
import com.fendevan.flow.ui.size.DesignSizeViewModelFactory;
import com.fendevan.flow.ui.size.DesignSizeViewModelFactoryImpl;
import com.fendevan.flow.ui.size.customsize.CustomSizeActivity;
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModel;
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModelFactory;
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModelFactoryImpl;
import com.fendevan.flow.ui.size.search.DesignSizeSearchActivity;
import com.fendevan.flow.ui.size.search.DesignSizeSearchController;
import com.fendevan.flow.ui.size.search.DesignSizeSearchFragmentInjector;
import com.fendevan.flow.ui.size.search.DesignSizeSearchResultFragment;
import com.fendevan.flow.ui.socail.UserInfoFragment;
import com.fendevan.flow.ui.socail.UserInfoViewModel;
import com.fendevan.flow.ui.socail.UserInfoViewModelFactory;
import com.fendevan.flow.ui.socail.UserInfoViewModelFactoryImpl;
import com.fendevan.flow.ui.splash.SplashActivity;
import com.fendevan.flow.ui.splash.SplashActivityInjector;
import com.fendevan.flow.ui.splash.SplashViewModel;
import com.fendevan.flow.ui.splash.SplashViewModelFactory;
import com.fendevan.flow.ui.splash.SplashViewModelFactoryImpl;
import com.fendevan.flow.ui.tutorial.PostsFragment;
import com.fendevan.flow.ui.tutorial.PostsFragmentInjector;
import com.fendevan.flow.ui.tutorial.TutorialViewModel;
import com.fendevan.flow.ui.tutorial.TutorialViewModelFactory;
import com.fendevan.flow.ui.tutorial.TutorialViewModelFactoryImpl;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailInjector;
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryController;
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory;
import com.fendevan.template.ui.filledit.TemplateFillEditActivity;
import com.fendevan.template.ui.filledit.TemplateFillEditActivityInjector;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The unchecked warnings come from the raw javax.inject.Provider casts in activityInjectorMap.
 * Those casts pass the same provider objects through and change only their static generic type.
 * The outer class holds no state of its own, and builder() is its only entry point.
 */
@SuppressWarnings("unchecked")
public final class DaggerFlowComponent {

	/**
	 * This is the only way to get a Builder, because the Builder constructor is private. Each call
	 * returns a new builder with neither field set, so two callers never share partial state.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Collects the inputs for one component. The upstream component is required. The API module
	 * has no setter on this builder, so build supplies the module itself the first time it runs.
	 */
	public static final class Builder {

		/**
		 * Stays null until build runs. The first build stores a new ApiModule here. A second build
		 * on the same builder therefore reuses that module object instead of making another,
		 * although it still creates a fully separate FlowComponentImpl.
		 */
		private ApiModule apiModule;
		/**
		 * Assigned only through appComponent(...). A builder whose appComponent method was never
		 * called fails in build instead of producing a component with a null upstream.
		 */
		private AppComponent appComponent;

		/**
		 * Returns this package's AppComponent interface, while the field and the parameter of
		 * appComponent use the imported app.di type. The two types share a simple name but are
		 * different. Example: builder().build() without appComponent throws IllegalStateException.
		 * Calling builder().appComponent(c).build() twice gives two components, each with its own
		 * DoubleCheck caches, so a singleton such as PremiumManager is not shared between them.
		 */
		public app.di4.AppComponent build() {
			if (apiModule == null) {
				apiModule = new ApiModule();
			}
			// Runs after the module default is filled in. If it throws, no FlowComponentImpl has
			// been constructed, so a half-initialised graph cannot escape.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new FlowComponentImpl(apiModule, appComponent);
		}

		/**
		 * Rejects null right away with a NullPointerException, so a bad argument is reported where
		 * it is passed instead of later in build. Returns this for chaining.
		 */
		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		private Builder() {}
	}

	/**
	 * Root of the graph. Its fields hold either providers or the intermediate view-model factory
	 * objects. They are package-private so the nested subcomponent classes can read them directly,
	 * for example flowComponent.premiumManagerProvider. Every field is assigned once during
	 * construction by one of the five init methods, and no shown code assigns them again.
	 */
	private static final class FlowComponentImpl implements app.di4.AppComponent {

		/**
		 * These 35 fields hold subcomponent builder providers, one per activity or fragment class.
		 * They become the values of activityInjectorMap. Each get() makes a new builder, so
		 * nothing is cached at this level.
		 */
		Provider<ScanQRCodeActivitySubcomponent.Builder> scanQRCodeActivitySubcomponentFactoryProvider;
		Provider<FileDownloadProgressActivitySubcomponent.Builder> fileDownloadProgressActivitySubcomponentFactoryProvider;
		Provider<FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentFactoryProvider;
		Provider<HelpVideosBaseActivitySubcomponent.Builder> helpVideosBaseActivitySubcomponentFactoryProvider;
		Provider<BGRemoveActivitySubcomponent.Builder> bgRemoveActivitySubcomponentFactoryProvider;
		Provider<InputTagActivitySubcomponent.Builder> inputTagActivitySubcomponentFactoryProvider;
		Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentFactoryProvider;
		Provider<SettingActivitySubcomponent.Builder> settingActivitySubcomponentFactoryProvider;
		Provider<AboutActivitySubcomponent.Builder> aboutActivitySubcomponentFactoryProvider;
		Provider<TemplateFillEditActivitySubcomponent.Builder> templateFillEditActivitySubcomponentFactoryProvider;
		Provider<DesignSizeActivitySubcomponent.Builder> designSizeActivitySubcomponentFactoryProvider;
		Provider<FlowEditorActivitySubcomponent.Builder> flowEditorActivitySubcomponentFactoryProvider;
		Provider<CustomSizeActivitySubcomponent.Builder> customSizeActivitySubcomponentFactoryProvider;
		Provider<SubscriptionActivitySubcomponent.Builder> subscriptionActivitySubcomponentFactoryProvider;
		Provider<FlowHelpVideosActivitySubcomponent.Builder> flowHelpVideosActivitySubcomponentFactoryProvider;
		Provider<FirstTimeActivitySubcomponent.Builder> firstTimeActivitySubcomponentFactoryProvider;
		Provider<SplashActivitySubcomponent.Builder> splashActivitySubcomponentFactoryProvider;
		Provider<PostsDetailActivitySubcomponent.Builder> postsDetailActivitySubcomponentFactoryProvider;
		Provider<CreationActivitySubcomponent.Builder> creationActivitySubcomponentFactoryProvider;
		Provider<DesignSizeSearchActivitySubcomponent.Builder> designSizeSearchActivitySubcomponentFactoryProvider;
		Provider<BGRemoveModifyAreaFragmentSubcomponent.Builder> bgRemoveModifyAreaFragmentSubcomponentFactoryProvider;
		Provider<BGRemoveSmartFragmentSubcomponent.Builder> bgRemoveSmartFragmentSubcomponentFactoryProvider;
		Provider<BGRemoveCutoutStrokeFragmentSubcomponent.Builder> bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider;
		Provider<PersonalCenterFragmentSubcomponent.Builder> personalCenterFragmentSubcomponentFactoryProvider;
		Provider<PremiumFragmentSubcomponent.Builder> premiumFragmentSubcomponentFactoryProvider;
		Provider<SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentSubcomponentFactoryProvider;
		Provider<DebugPreferenceFragmentSubcomponent.Builder> debugPreferenceFragmentSubcomponentFactoryProvider;
		Provider<ManageSubscriptionFragmentSubcomponent.Builder> manageSubscriptionFragmentSubcomponentFactoryProvider;
		Provider<DraftPageEditorFragmentSubcomponent.Builder> draftPageEditorFragmentSubcomponentFactoryProvider;
		Provider<DraftPageGridFragmentSubcomponent.Builder> draftPageGridFragmentSubcomponentFactoryProvider;
		Provider<PostsFragmentSubcomponent.Builder> postsFragmentSubcomponentFactoryProvider;
		Provider<ResizeDialogSubcomponent.Builder> resizeDialogSubcomponentFactoryProvider;
		Provider<UserInfoFragmentSubcomponent.Builder> userInfoFragmentSubcomponentFactoryProvider;
		Provider<DesignSizeFragmentSubcomponent.Builder> designSizeFragmentSubcomponentFactoryProvider;
		Provider<DesignSizeSearchResultFragmentSubcomponent.Builder> designSizeSearchResultFragmentSubcomponentFactoryProvider;
		/**
		 * Gson, OkHttp and the URL provider come from upstream through adapter classes. Every
		 * get() asks upstream again, so whether one instance is shared is decided upstream, not
		 * here.
		 */
		Provider<Gson> gsonProvider;
		Provider<OkHttpClient> okHttpClientProvider;
		Provider<ApiUrlProvider> apiUrlProvider;
		/**
		 * Cached with DoubleCheck. The first get() builds the API object from the three providers
		 * above, and every later get() on this component returns that same object.
		 */
		Provider<VlogApi> vlogApiProvider;
		/**
		 * Context is the input used most widely in this component. Most view-model factories and
		 * all the cached repositories and managers are built from this provider.
		 */
		Provider<Context> contextProvider;
		Provider<AccountManager> accountManagerProvider;
		Provider<AnalyticsTracker> analyticsTrackerProvider;
		Provider<EditorComponentCopier> editorComponentCopierProvider;
		Provider<EditorComponentPasteCase> editorComponentPasteCaseProvider;
		Provider<CreateVideoSliceByMaterial> createVideoSliceByMaterialProvider;
		Provider<CreateNewPageToFitTextUseCase> createNewPageToFitTextUseCaseProvider;
		/**
		 * Each view-model feature has two fields: the XViewModelFactory built from providers, and
		 * a Provider<Object> made from it by the matching Impl class. Only the Provider<Object> is
		 * read later, in getViewModelFactories, where its result is cast to ViewModelFactory.
		 */
		FlowEditorViewModelFactory flowEditorViewModelFactory;
		Provider<Object> flowEditorViewModelFactoryProvider;
		Provider<EventTracker> eventTrackerProvider;
		DesignSizeViewModelFactory designSizeViewModelFactory;
		Provider<Object> designSizeViewModelFactoryProvider;
		Provider<CustomSizeRepository> customSizeRepositoryProvider;
		CustomSizeViewModelFactory customSizeViewModelFactory;
		Provider<Object> customSizeViewModelFactoryProvider;
		Provider<PayRepository> payRepositoryProvider;
		Provider<AppConfig> appConfigProvider;
		Provider<UserManager> userManagerProvider;
		Provider<PurchaseManager> purchaseManagerProvider;
		/**
		 * Cached once per component. The same PremiumManager reaches the splash and premium
		 * view-model factories, PostsRepository, MainActivity, FlowEditorActivity and
		 * getPremiumManager(), so they all see one premium state object.
		 */
		Provider<PremiumManager> premiumManagerProvider;
		SplashViewModelFactory splashViewModelFactory;
		Provider<Object> splashViewModelFactoryProvider;
		MainViewModelFactory mainViewModelFactory;
		Provider<Object> mainViewModelFactoryProvider;
		SettingViewModelFactory settingViewModelFactory;
		Provider<Object> settingViewModelFactoryProvider;
		PremiumViewModelFactory premiumViewModelFactory;
		Provider<Object> premiumViewModelFactoryProvider;
		/**
		 * Not wrapped in DoubleCheck. The subscription view-model factory receives this provider
		 * itself, so when it asks for a data source is up to that factory.
		 */
		Provider<SubscriptionDataSource> subscriptionDataSourceProvider;
		Provider<BillingManager> billingManagerProvider;
		SubscriptionViewModelFactory subscriptionViewModelFactory;
		Provider<Object> subscriptionViewModelFactoryProvider;
		ManageViewModelFactory manageViewModelFactory;
		Provider<Object> manageViewModelFactoryProvider;
		Provider<SupportService> supportServiceProvider;
		Provider<AppPreferences> appPreferencesProvider;
		FeedbackViewModelFactory feedbackViewModelFactory;
		Provider<Object> feedbackViewModelFactoryProvider;
		DraftPageEditorViewModelFactory draftPageEditorViewModelFactory;
		Provider<Object> draftPageEditorViewModelFactoryProvider;
		Provider<TutorialRepository> tutorialRepositoryProvider;
		TutorialViewModelFactory tutorialViewModelFactory;
		Provider<Object> tutorialViewModelFactoryProvider;
		ResizeViewModelFactory resizeViewModelFactory;
		Provider<Object> resizeViewModelFactoryProvider;
		UserInfoViewModelFactory userInfoViewModelFactory;
		Provider<Object> userInfoViewModelFactoryProvider;
		PersonalCenterViewModelFactory personalCenterViewModelFactory;
		Provider<Object> personalCenterViewModelFactoryProvider;
		BGRemoveViewModelFactory bgRemoveViewModelFactory;
		Provider<Object> bgRemoveViewModelFactoryProvider;
		VideoSliceCoverViewModelFactory videoSliceCoverViewModelFactory;
		Provider<Object> videoSliceCoverViewModelFactoryProvider;
		UpdateCoverViewModelFactory updateCoverViewModelFactory;
		Provider<Object> updateCoverViewModelFactoryProvider;
		/**
		 * Cached per component and shared by the search view-model factory and both
		 * background-removal fragments that take a CutoutManager.
		 */
		Provider<CutoutManager> cutoutManagerProvider;
		CommonSearchViewModelFactory commonSearchViewModelFactory;
		Provider<Object> commonSearchViewModelFactoryProvider;
		/**
		 * The last six fields are filled in by the final two init steps. Four of them are cached
		 * singletons that activities and fragments request directly instead of going through a
		 * view-model factory.
		 */
		Provider<AppUpdateChecker> appUpdateCheckerProvider;
		Provider<ConnectivityMonitor> connectivityMonitorProvider;
		Provider<MediaDownloader> mediaDownloaderProvider;
		Provider<PostsRepository> postsRepositoryProvider;
		Provider<VideoPreloader> videoPreloaderProvider;
		Provider<DebugOptions> debugOptionsProvider;
		/**
		 * Points to this instance. getSelf returns it to the anonymous builder providers so each
		 * builder is bound to this component.
		 */
		private final FlowComponentImpl self = this;
		/**
		 * The upstream component, kept so this component's own methods can call its getters
		 * directly. injectApp and the subcomponents, through getAppComponent, do this.
		 */
		private final AppComponent appComponent;

		/**
		 * The five init calls run in order because later steps pass fields set by earlier ones
		 * into factory create methods. A create call receives each field's value at that moment,
		 * so running a step too early would give it null. Example: the fourth step passes
		 * vlogApiProvider, which the second step assigned, to TutorialRepositoryFactory.
		 */
		FlowComponentImpl(ApiModule apiModuleParam, AppComponent appComponentParam) {
			// Assigned before the init calls. Those calls read the parameter, not this field, so
			// the order here does not affect them.
			this.appComponent = appComponentParam;
			initializeFirstFactories(apiModuleParam, appComponentParam);
			initializeSecondFactories(apiModuleParam, appComponentParam);
			initializeThirdFactories(apiModuleParam, appComponentParam);
			initializeFourthFactories(apiModuleParam, appComponentParam);
			initializeFifthFactories(apiModuleParam, appComponentParam);
		}

		/**
		 * Static accessor that the anonymous providers use to pass this component to each new
		 * builder. It returns the same object as FlowComponentImpl.this.
		 */
		static FlowComponentImpl getSelf(FlowComponentImpl input) {
			return input.self;
		}

		/**
		 * Static accessor through which the nested subcomponent classes reach the upstream
		 * component at inject time to fetch values such as AppConfig, Router or PlayerManager.
		 */
		static AppComponent getAppComponent(FlowComponentImpl input) {
			return input.appComponent;
		}

		/**
		 * Creates builder providers for 20 activities and the first 5 fragments. Each anonymous
		 * class captures FlowComponentImpl.this and resolves nothing until get(). Unlike the
		 * factory wiring later, their position relative to other field assignments does not
		 * matter.
		 */
		private void initializeFirstFactories(ApiModule apiModuleParam, AppComponent appComponentParam) {
			// Each get() returns a new builder bound to this component. That builder's create
			// checks the activity for null and makes a ScanQRCodeSubcomponentImpl with its own new
			// ScanQRCodeModule.
			this.scanQRCodeActivitySubcomponentFactoryProvider =
					new Provider<ScanQRCodeActivitySubcomponent.Builder>() {
						@Override
						public ScanQRCodeActivitySubcomponent.Builder get() {
							return new ScanQRCodeSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.fileDownloadProgressActivitySubcomponentFactoryProvider =
					new Provider<FileDownloadProgressActivitySubcomponent.Builder>() {
						@Override
						public FileDownloadProgressActivitySubcomponent.Builder get() {
							return new FileDownloadSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.feedbackActivitySubcomponentFactoryProvider =
					new Provider<FeedbackActivitySubcomponent.Builder>() {
						@Override
						public FeedbackActivitySubcomponent.Builder get() {
							return new FeedbackSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.helpVideosBaseActivitySubcomponentFactoryProvider =
					new Provider<HelpVideosBaseActivitySubcomponent.Builder>() {
						@Override
						public HelpVideosBaseActivitySubcomponent.Builder get() {
							return new HelpVideosBaseSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.bgRemoveActivitySubcomponentFactoryProvider =
					new Provider<BGRemoveActivitySubcomponent.Builder>() {
						@Override
						public BGRemoveActivitySubcomponent.Builder get() {
							return new BGRemoveActivitySubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			// Like ScanQRCode, this builder adds a new InputTagModule on every create. Each
			// InputTagActivity therefore gets its own view and presenter providers.
			this.inputTagActivitySubcomponentFactoryProvider =
					new Provider<InputTagActivitySubcomponent.Builder>() {
						@Override
						public InputTagActivitySubcomponent.Builder get() {
							return new InputTagSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.mainActivitySubcomponentFactoryProvider =
					new Provider<MainActivitySubcomponent.Builder>() {
						@Override
						public MainActivitySubcomponent.Builder get() {
							return new MainSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.settingActivitySubcomponentFactoryProvider =
					new Provider<SettingActivitySubcomponent.Builder>() {
						@Override
						public SettingActivitySubcomponent.Builder get() {
							return new SettingSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.aboutActivitySubcomponentFactoryProvider =
					new Provider<AboutActivitySubcomponent.Builder>() {
						@Override
						public AboutActivitySubcomponent.Builder get() {
							return new AboutSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.templateFillEditActivitySubcomponentFactoryProvider =
					new Provider<TemplateFillEditActivitySubcomponent.Builder>() {
						@Override
						public TemplateFillEditActivitySubcomponent.Builder get() {
							return new TemplateFillEditSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.designSizeActivitySubcomponentFactoryProvider =
					new Provider<DesignSizeActivitySubcomponent.Builder>() {
						@Override
						public DesignSizeActivitySubcomponent.Builder get() {
							return new DesignSizeActivitySubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			// The editor activity's subcomponent draws on both upstream getters and the cached
			// PremiumManager. The editor's view model comes separately through
			// getViewModelFactories.
			this.flowEditorActivitySubcomponentFactoryProvider =
					new Provider<FlowEditorActivitySubcomponent.Builder>() {
						@Override
						public FlowEditorActivitySubcomponent.Builder get() {
							return new FlowEditorSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.customSizeActivitySubcomponentFactoryProvider =
					new Provider<CustomSizeActivitySubcomponent.Builder>() {
						@Override
						public CustomSizeActivitySubcomponent.Builder get() {
							return new CustomSizeSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.subscriptionActivitySubcomponentFactoryProvider =
					new Provider<SubscriptionActivitySubcomponent.Builder>() {
						@Override
						public SubscriptionActivitySubcomponent.Builder get() {
							return new SubscriptionSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.flowHelpVideosActivitySubcomponentFactoryProvider =
					new Provider<FlowHelpVideosActivitySubcomponent.Builder>() {
						@Override
						public FlowHelpVideosActivitySubcomponent.Builder get() {
							return new FlowHelpVideosSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.firstTimeActivitySubcomponentFactoryProvider =
					new Provider<FirstTimeActivitySubcomponent.Builder>() {
						@Override
						public FirstTimeActivitySubcomponent.Builder get() {
							return new FirstTimeSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.splashActivitySubcomponentFactoryProvider =
					new Provider<SplashActivitySubcomponent.Builder>() {
						@Override
						public SplashActivitySubcomponent.Builder get() {
							return new SplashSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.postsDetailActivitySubcomponentFactoryProvider =
					new Provider<PostsDetailActivitySubcomponent.Builder>() {
						@Override
						public PostsDetailActivitySubcomponent.Builder get() {
							return new PostsDetailSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.creationActivitySubcomponentFactoryProvider =
					new Provider<CreationActivitySubcomponent.Builder>() {
						@Override
						public CreationActivitySubcomponent.Builder get() {
							return new CreationSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.designSizeSearchActivitySubcomponentFactoryProvider =
					new Provider<DesignSizeSearchActivitySubcomponent.Builder>() {
						@Override
						public DesignSizeSearchActivitySubcomponent.Builder get() {
							return new DesignSizeSearchActivitySubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			// Fragment entries start here. The dispatcher handles them the same way as activities:
			// it looks each one up by the class it was put under in activityInjectorMap.
			this.bgRemoveModifyAreaFragmentSubcomponentFactoryProvider =
					new Provider<BGRemoveModifyAreaFragmentSubcomponent.Builder>() {
						@Override
						public BGRemoveModifyAreaFragmentSubcomponent.Builder get() {
							return new BGRemoveModifyAreaSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.bgRemoveSmartFragmentSubcomponentFactoryProvider =
					new Provider<BGRemoveSmartFragmentSubcomponent.Builder>() {
						@Override
						public BGRemoveSmartFragmentSubcomponent.Builder get() {
							return new BGRemoveSmartSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider =
					new Provider<BGRemoveCutoutStrokeFragmentSubcomponent.Builder>() {
						@Override
						public BGRemoveCutoutStrokeFragmentSubcomponent.Builder get() {
							return new BGRemoveCutoutStrokeSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.personalCenterFragmentSubcomponentFactoryProvider =
					new Provider<PersonalCenterFragmentSubcomponent.Builder>() {
						@Override
						public PersonalCenterFragmentSubcomponent.Builder get() {
							return new PersonalCenterSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.premiumFragmentSubcomponentFactoryProvider =
					new Provider<PremiumFragmentSubcomponent.Builder>() {
						@Override
						public PremiumFragmentSubcomponent.Builder get() {
							return new PremiumFragmentSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
		}

		/**
		 * First finishes the ten remaining fragment builder providers. Then it starts the factory
		 * wiring, where order counts. The Gson, OkHttp and URL providers must exist before
		 * vlogApiProvider is made from them, and the Context, AccountManager and AnalyticsTracker
		 * providers must exist before the editor factory.
		 */
		private void initializeSecondFactories(ApiModule apiModuleParam, AppComponent appComponentParam) {
			this.subscriptionFragmentSubcomponentFactoryProvider =
					new Provider<SubscriptionFragmentSubcomponent.Builder>() {
						@Override
						public SubscriptionFragmentSubcomponent.Builder get() {
							return new SubscriptionFragmentSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.debugPreferenceFragmentSubcomponentFactoryProvider =
					new Provider<DebugPreferenceFragmentSubcomponent.Builder>() {
						@Override
						public DebugPreferenceFragmentSubcomponent.Builder get() {
							return new DebugPreferenceFragmentSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.manageSubscriptionFragmentSubcomponentFactoryProvider =
					new Provider<ManageSubscriptionFragmentSubcomponent.Builder>() {
						@Override
						public ManageSubscriptionFragmentSubcomponent.Builder get() {
							return new ManageSubscriptionSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.draftPageEditorFragmentSubcomponentFactoryProvider =
					new Provider<DraftPageEditorFragmentSubcomponent.Builder>() {
						@Override
						public DraftPageEditorFragmentSubcomponent.Builder get() {
							return new DraftPageEditorSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.draftPageGridFragmentSubcomponentFactoryProvider =
					new Provider<DraftPageGridFragmentSubcomponent.Builder>() {
						@Override
						public DraftPageGridFragmentSubcomponent.Builder get() {
							return new DraftPageGridSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.postsFragmentSubcomponentFactoryProvider =
					new Provider<PostsFragmentSubcomponent.Builder>() {
						@Override
						public PostsFragmentSubcomponent.Builder get() {
							return new PostsSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.resizeDialogSubcomponentFactoryProvider =
					new Provider<ResizeDialogSubcomponent.Builder>() {
						@Override
						public ResizeDialogSubcomponent.Builder get() {
							return new ResizeDialogSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.userInfoFragmentSubcomponentFactoryProvider =
					new Provider<UserInfoFragmentSubcomponent.Builder>() {
						@Override
						public UserInfoFragmentSubcomponent.Builder get() {
							return new UserInfoSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.designSizeFragmentSubcomponentFactoryProvider =
					new Provider<DesignSizeFragmentSubcomponent.Builder>() {
						@Override
						public DesignSizeFragmentSubcomponent.Builder get() {
							return new DesignSizeSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			this.designSizeSearchResultFragmentSubcomponentFactoryProvider =
					new Provider<DesignSizeSearchResultFragmentSubcomponent.Builder>() {
						@Override
						public DesignSizeSearchResultFragmentSubcomponent.Builder get() {
							return new DesignSizeSearchResultSubcomponentBuilder(FlowComponentImpl.getSelf(FlowComponentImpl.this));
						}
					};
			// The upstream adapters are created first because the ApiModule factory call below
			// takes their current field values. A reordered line would pass null.
			this.gsonProvider = new GsonProvider(appComponentParam);
			this.okHttpClientProvider = new OkHttpClientProvider(appComponentParam);
			this.apiUrlProvider = new ApiUrlProviderProvider(appComponentParam);
			// The ApiModule factory receives the module plus the three providers. DoubleCheck
			// makes the result a per-component singleton, so the module's provide step runs at
			// most once per component.
			this.vlogApiProvider =
					DoubleCheck.provider(
							ApiModule_ProvideVlogApiFactory.create(
									apiModuleParam, gsonProvider, okHttpClientProvider, apiUrlProvider));
			this.contextProvider = new ContextProvider(appComponentParam);
			this.accountManagerProvider = new AccountManagerProvider(appComponentParam);
			this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
			// The copier and the paste use case depend only on Context. Neither is wrapped in
			// DoubleCheck, so this component keeps no instance of either.
			this.editorComponentCopierProvider = EditorComponentCopierFactory.create(contextProvider);
			this.editorComponentPasteCaseProvider = EditorComponentPasteCaseFactory.create(contextProvider);
			// MaterialSourceFactory.create() takes no arguments because that binding needs nothing
			// from this graph. Only the video slice use case is built on top of it here.
			this.createVideoSliceByMaterialProvider =
					CreateVideoSliceByMaterialFactory.create(MaterialSourceFactory.create());
			this.createNewPageToFitTextUseCaseProvider =
					CreateNewPageToFitTextUseCaseFactory.create(PageModelFactory.create());
			// Takes 21 inputs in a fixed positional order that must match
			// FlowEditorViewModelFactory.create. Many are no-argument factories for editor state
			// types. The copier, the paste case and both use cases reuse the providers built just
			// above.
			this.flowEditorViewModelFactory =
					FlowEditorViewModelFactory.create(
							contextProvider,
							accountManagerProvider,
							analyticsTrackerProvider,
							editorComponentCopierProvider,
							editorComponentPasteCaseProvider,
							ClipStateFactory.create(),
							MaterialSourceFactory.create(),
							createVideoSliceByMaterialProvider,
							DraftStateFactory.create(),
							PageModelFactory.create(),
							PageStateFactory.create(),
							PasteStateFactory.create(),
							ProjectFactory.create(),
							SliceStateFactory.create(),
							TimelineFactory.create(),
							createNewPageToFitTextUseCaseProvider,
							EditorContextFactory.create(),
							EditorSessionFactory.create(),
							MaterialItemFactory.create(),
							MosaicMaskModelFactory.create(),
							MagnifierHelperFactory.create());
			// Turns the factory object into the Provider<Object> that getViewModelFactories reads
			// under FlowEditorViewModel.class.
			this.flowEditorViewModelFactoryProvider =
					FlowEditorViewModelFactoryImpl.create(flowEditorViewModelFactory);
			// Assigned just before designSizeViewModelFactory, its first consumer. The custom size
			// factory in the next step also takes it.
			this.eventTrackerProvider = new EventTrackerProvider(appComponentParam);
			this.designSizeViewModelFactory =
					DesignSizeViewModelFactory.create(contextProvider, eventTrackerProvider);
		}

		/**
		 * Builds the size, premium, splash, main, setting, subscription and manage wiring. It
		 * relies on the Context, AccountManager and EventTracker providers from the previous step,
		 * and wraps the designSizeViewModelFactory created there.
		 */
		private void initializeThirdFactories(ApiModule apiModuleParam, AppComponent appComponentParam) {
			this.designSizeViewModelFactoryProvider =
					DesignSizeViewModelFactoryImpl.create(designSizeViewModelFactory);
			// Cached per component, so the custom size view-model factory and any later reader
			// share one repository.
			this.customSizeRepositoryProvider =
					DoubleCheck.provider(CustomSizeRepositoryFactory.create(contextProvider));
			this.customSizeViewModelFactory =
					CustomSizeViewModelFactory.create(
							contextProvider, customSizeRepositoryProvider, eventTrackerProvider);
			this.customSizeViewModelFactoryProvider =
					CustomSizeViewModelFactoryImpl.create(customSizeViewModelFactory);
			// These four upstream adapters must come before premiumManagerProvider, which captures
			// all of them together with the Context and AccountManager providers.
			this.payRepositoryProvider = new PayRepositoryProvider(appComponentParam);
			this.appConfigProvider = new AppConfigProvider(appComponentParam);
			this.userManagerProvider = new UserManagerProvider(appComponentParam);
			this.purchaseManagerProvider = new PurchaseManagerProvider(appComponentParam);
			// Creation is deferred. Nothing upstream is queried for the premium manager until the
			// first get(), which may come from MainActivity or FlowEditorActivity injection, from
			// getPremiumManager(), or from a factory that holds this provider.
			this.premiumManagerProvider =
					DoubleCheck.provider(
							PremiumManagerFactory.create(
									contextProvider, payRepositoryProvider, appConfigProvider,
									accountManagerProvider, userManagerProvider, purchaseManagerProvider));
			// The splash view-model factory receives the cached PremiumManager provider, so the
			// splash flow and the main screen see the same manager.
			this.splashViewModelFactory =
					SplashViewModelFactory.create(contextProvider, accountManagerProvider, premiumManagerProvider);
			this.splashViewModelFactoryProvider = SplashViewModelFactoryImpl.create(splashViewModelFactory);
			this.mainViewModelFactory = MainViewModelFactory.create(contextProvider);
			this.mainViewModelFactoryProvider = MainViewModelFactoryImpl.create(mainViewModelFactory);
			this.settingViewModelFactory = SettingViewModelFactory.create(contextProvider);
			this.settingViewModelFactoryProvider = SettingViewModelFactoryImpl.create(settingViewModelFactory);
			// The premium view-model factory needs only the cached PremiumManager provider.
			this.premiumViewModelFactory = PremiumViewModelFactory.create(premiumManagerProvider);
			this.premiumViewModelFactoryProvider = PremiumViewModelFactoryImpl.create(premiumViewModelFactory);
			this.subscriptionDataSourceProvider = SubscriptionDataSourceFactory.create(contextProvider);
			// Must be assigned before the subscription view-model factory on the next statement,
			// which captures it.
			this.billingManagerProvider = new BillingManagerProvider(appComponentParam);
			// Five inputs. PayRepository and AppConfig are shared with PremiumManager through the
			// same adapters, while BillingManager is read only by this factory.
			this.subscriptionViewModelFactory =
					SubscriptionViewModelFactory.create(
							contextProvider, payRepositoryProvider, subscriptionDataSourceProvider,
							appConfigProvider, billingManagerProvider);
			this.subscriptionViewModelFactoryProvider =
					SubscriptionViewModelFactoryImpl.create(subscriptionViewModelFactory);
			this.manageViewModelFactory = ManageViewModelFactory.create(contextProvider);
			this.manageViewModelFactoryProvider = ManageViewModelFactoryImpl.create(manageViewModelFactory);
			// Assigned at the end of this step because the feedback factory at the start of the
			// next step takes both.
			this.supportServiceProvider = new SupportServiceProvider(appComponentParam);
			this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
		}

		/**
		 * Wires feedback, draft page, tutorial, resize, user info, personal center, background
		 * removal, cover, search and update checking. It also adds two upstream adapters that
		 * PostsRepository needs in the final step.
		 */
		private void initializeFourthFactories(ApiModule apiModuleParam, AppComponent appComponentParam) {
			this.feedbackViewModelFactory =
					FeedbackViewModelFactory.create(contextProvider, supportServiceProvider, appPreferencesProvider);
			this.feedbackViewModelFactoryProvider = FeedbackViewModelFactoryImpl.create(feedbackViewModelFactory);
			this.draftPageEditorViewModelFactory = DraftPageEditorViewModelFactory.create(contextProvider);
			this.draftPageEditorViewModelFactoryProvider =
					DraftPageEditorViewModelFactoryImpl.create(draftPageEditorViewModelFactory);
			// Cached tutorial repository built from the cached API provider. The tutorial
			// view-model factory below receives both vlogApiProvider and this provider, so both
			// see the same API object.
			this.tutorialRepositoryProvider = DoubleCheck.provider(TutorialRepositoryFactory.create(vlogApiProvider));
			this.tutorialViewModelFactory =
					TutorialViewModelFactory.create(
							contextProvider, vlogApiProvider, tutorialRepositoryProvider, appConfigProvider);
			this.tutorialViewModelFactoryProvider = TutorialViewModelFactoryImpl.create(tutorialViewModelFactory);
			this.resizeViewModelFactory = ResizeViewModelFactory.create(contextProvider);
			this.resizeViewModelFactoryProvider = ResizeViewModelFactoryImpl.create(resizeViewModelFactory);
			this.userInfoViewModelFactory = UserInfoViewModelFactory.create(contextProvider, appConfigProvider);
			this.userInfoViewModelFactoryProvider = UserInfoViewModelFactoryImpl.create(userInfoViewModelFactory);
			this.personalCenterViewModelFactory =
					PersonalCenterViewModelFactory.create(contextProvider, appConfigProvider);
			this.personalCenterViewModelFactoryProvider =
					PersonalCenterViewModelFactoryImpl.create(personalCenterViewModelFactory);
			// The background-removal, video-slice cover and cover update factories each need only
			// Context.
			this.bgRemoveViewModelFactory = BGRemoveViewModelFactory.create(contextProvider);
			this.bgRemoveViewModelFactoryProvider = BGRemoveViewModelFactoryImpl.create(bgRemoveViewModelFactory);
			this.videoSliceCoverViewModelFactory = VideoSliceCoverViewModelFactory.create(contextProvider);
			this.videoSliceCoverViewModelFactoryProvider =
					VideoSliceCoverViewModelFactoryImpl.create(videoSliceCoverViewModelFactory);
			this.updateCoverViewModelFactory = UpdateCoverViewModelFactory.create(contextProvider);
			this.updateCoverViewModelFactoryProvider =
					UpdateCoverViewModelFactoryImpl.create(updateCoverViewModelFactory);
			// One CutoutManager per component. The search view-model factory,
			// BGRemoveSmartFragment and BGRemoveModifyAreaFragment all draw from this provider, so
			// they share it.
			this.cutoutManagerProvider = DoubleCheck.provider(CutoutManagerFactory.create(contextProvider));
			this.commonSearchViewModelFactory =
					CommonSearchViewModelFactory.create(contextProvider, cutoutManagerProvider);
			this.commonSearchViewModelFactoryProvider =
					CommonSearchViewModelFactoryImpl.create(commonSearchViewModelFactory);
			// Cached per component. MainActivity receives it on each injection, so a recreated
			// main activity gets the same checker.
			this.appUpdateCheckerProvider = DoubleCheck.provider(AppUpdateCheckerFactory.create(contextProvider));
			// These two adapters feed only postsRepositoryProvider in the next step.
			this.connectivityMonitorProvider = new ConnectivityMonitorProvider(appComponentParam);
			this.mediaDownloaderProvider = new MediaDownloaderProvider(appComponentParam);
		}

		/**
		 * Final step: the singletons that fragments and activities request directly. It must run
		 * after the fourth step because PostsRepositoryFactory takes the connectivity and media
		 * downloader providers created there.
		 */
		private void initializeFifthFactories(ApiModule apiModuleParam, AppComponent appComponentParam) {
			// Seven inputs, all providers, including the cached PremiumManager. PostsFragment and
			// PostsDetailActivity both receive this one repository.
			this.postsRepositoryProvider =
					DoubleCheck.provider(
							PostsRepositoryFactory.create(
									contextProvider, appConfigProvider, userManagerProvider,
									connectivityMonitorProvider, mediaDownloaderProvider,
									appPreferencesProvider, premiumManagerProvider));
			// VideoPreloader and DebugOptions depend only on Context. Both are cached, so every
			// PostsFragment and PostsDetailActivity shares one preloader, and every
			// DebugPreferenceFragment gets the same DebugOptions, for as long as this component
			// lives.
			this.videoPreloaderProvider = DoubleCheck.provider(VideoPreloaderFactory.create(contextProvider));
			this.debugOptionsProvider = DoubleCheck.provider(DebugOptionsFactory.create(contextProvider));
		}

		/**
		 * Sets the App's fields: four through CommonApplicationInjector, then five through
		 * AppInjectors. Upstream values pass checkNotNullFromComponent, so a getter that returns
		 * null stops injection with a NullPointerException at that field and leaves the later
		 * fields unset.
		 */
		@CanIgnoreReturnValue
		private App injectApp(App instance) {
			CommonApplicationInjector.injectGson(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
			CommonApplicationInjector.injectUserManager(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getUserManager()));
			CommonApplicationInjector.injectAppPreferences(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
			CommonApplicationInjector.injectEventTracker(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getEventTracker()));
			// A new DispatchingAndroidInjector is built from activityInjectorMap and stored on the
			// App. Activity and fragment injection then goes through that object.
			AppInjectors.setAndroidInjector(instance, dispatchingAndroidInjector());
			AppInjectors.setAppConfig(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getAppConfig()));
			AppInjectors.setAnalyticsTracker(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
			AppInjectors.setAppUtils(
					instance, Preconditions.checkNotNullFromComponent(appComponent.getAppUtils()));
			// Resolves the cached API object here, so it is built during App injection at the
			// latest. Later readers such as PostsDetailActivity get the same object.
			AppInjectors.setVlogApi(instance, vlogApiProvider.get());
			return instance;
		}

		/**
		 * Each call builds a new dispatcher from a newly built class-keyed map and an empty
		 * string-keyed map. The dispatcher finds a factory by the exact runtime class name of the
		 * object being injected, so a subclass needs its own entry.
		 */
		DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
			return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
		}

		/**
		 * Entry point for injecting the application object. It only delegates to injectApp and
		 * discards the returned instance.
		 */
		@Override
		public void inject(App app) {
			injectApp(app);
		}

		// Subcomponent factories keyed by the activity or fragment class they inject.
		Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
			// 35 entries, one per subcomponent provider field. ImmutableMap.build throws
			// IllegalArgumentException if a class is put twice. Adding a target therefore means a
			// new field, a new init entry and one new put here. The raw casts only widen the
			// provider's static type to fit the map's value type.
			return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(35)
					.put(ScanQRCodeActivity.class, (javax.inject.Provider) scanQRCodeActivitySubcomponentFactoryProvider)
					.put(FileDownloadProgressActivity.class, (javax.inject.Provider) fileDownloadProgressActivitySubcomponentFactoryProvider)
					.put(FeedbackActivity.class, (javax.inject.Provider) feedbackActivitySubcomponentFactoryProvider)
					.put(HelpVideosBaseActivity.class, (javax.inject.Provider) helpVideosBaseActivitySubcomponentFactoryProvider)
					.put(BGRemoveActivity.class, (javax.inject.Provider) bgRemoveActivitySubcomponentFactoryProvider)
					.put(InputTagActivity.class, (javax.inject.Provider) inputTagActivitySubcomponentFactoryProvider)
					.put(MainActivity.class, (javax.inject.Provider) mainActivitySubcomponentFactoryProvider)
					.put(SettingActivity.class, (javax.inject.Provider) settingActivitySubcomponentFactoryProvider)
					.put(AboutActivity.class, (javax.inject.Provider) aboutActivitySubcomponentFactoryProvider)
					.put(TemplateFillEditActivity.class, (javax.inject.Provider) templateFillEditActivitySubcomponentFactoryProvider)
					.put(DesignSizeActivity.class, (javax.inject.Provider) designSizeActivitySubcomponentFactoryProvider)
					.put(FlowEditorActivity.class, (javax.inject.Provider) flowEditorActivitySubcomponentFactoryProvider)
					.put(CustomSizeActivity.class, (javax.inject.Provider) customSizeActivitySubcomponentFactoryProvider)
					.put(SubscriptionActivity.class, (javax.inject.Provider) subscriptionActivitySubcomponentFactoryProvider)
					.put(FlowHelpVideosActivity.class, (javax.inject.Provider) flowHelpVideosActivitySubcomponentFactoryProvider)
					.put(FirstTimeActivity.class, (javax.inject.Provider) firstTimeActivitySubcomponentFactoryProvider)
					.put(SplashActivity.class, (javax.inject.Provider) splashActivitySubcomponentFactoryProvider)
					.put(PostsDetailActivity.class, (javax.inject.Provider) postsDetailActivitySubcomponentFactoryProvider)
					.put(CreationActivity.class, (javax.inject.Provider) creationActivitySubcomponentFactoryProvider)
					.put(DesignSizeSearchActivity.class, (javax.inject.Provider) designSizeSearchActivitySubcomponentFactoryProvider)
					.put(BGRemoveModifyAreaFragment.class, (javax.inject.Provider) bgRemoveModifyAreaFragmentSubcomponentFactoryProvider)
					.put(BGRemoveSmartFragment.class, (javax.inject.Provider) bgRemoveSmartFragmentSubcomponentFactoryProvider)
					.put(BGRemoveCutoutStrokeFragment.class, (javax.inject.Provider) bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider)
					.put(PersonalCenterFragment.class, (javax.inject.Provider) personalCenterFragmentSubcomponentFactoryProvider)
					.put(PremiumFragment.class, (javax.inject.Provider) premiumFragmentSubcomponentFactoryProvider)
					.put(SubscriptionFragment.class, (javax.inject.Provider) subscriptionFragmentSubcomponentFactoryProvider)
					.put(DebugPreferenceFragment.class, (javax.inject.Provider) debugPreferenceFragmentSubcomponentFactoryProvider)
					.put(ManageSubscriptionFragment.class, (javax.inject.Provider) manageSubscriptionFragmentSubcomponentFactoryProvider)
					.put(DraftPageEditorFragment.class, (javax.inject.Provider) draftPageEditorFragmentSubcomponentFactoryProvider)
					.put(DraftPageGirdViewFragment.class, (javax.inject.Provider) draftPageGridFragmentSubcomponentFactoryProvider)
					.put(PostsFragment.class, (javax.inject.Provider) postsFragmentSubcomponentFactoryProvider)
					.put(ResizeDialogFragment.class, (javax.inject.Provider) resizeDialogSubcomponentFactoryProvider)
					.put(UserInfoFragment.class, (javax.inject.Provider) userInfoFragmentSubcomponentFactoryProvider)
					.put(DesignSizeFragment.class, (javax.inject.Provider) designSizeFragmentSubcomponentFactoryProvider)
					.put(DesignSizeSearchResultFragment.class, (javax.inject.Provider) designSizeSearchResultFragmentSubcomponentFactoryProvider)
					.build();
		}

		/**
		 * Builds a new map on each call and calls get() on all 19 providers every time, casting
		 * each result to ViewModelFactory. An object that does not implement it fails with
		 * ClassCastException when this method runs. Example: a lookup of SplashViewModel.class
		 * returns whatever splashViewModelFactoryProvider gave for that call.
		 */
		@Override
		public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories() {
			return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(19)
					.put(FlowEditorViewModel.class, (ViewModelFactory<?, ?>) flowEditorViewModelFactoryProvider.get())
					.put(DesignSizeViewModel.class, (ViewModelFactory<?, ?>) designSizeViewModelFactoryProvider.get())
					.put(CustomSizeViewModel.class, (ViewModelFactory<?, ?>) customSizeViewModelFactoryProvider.get())
					.put(SplashViewModel.class, (ViewModelFactory<?, ?>) splashViewModelFactoryProvider.get())
					.put(MainViewModel.class, (ViewModelFactory<?, ?>) mainViewModelFactoryProvider.get())
					.put(SettingViewModel.class, (ViewModelFactory<?, ?>) settingViewModelFactoryProvider.get())
					.put(PremiumViewModel.class, (ViewModelFactory<?, ?>) premiumViewModelFactoryProvider.get())
					.put(SubscriptionViewModel.class, (ViewModelFactory<?, ?>) subscriptionViewModelFactoryProvider.get())
					.put(ManageViewModel.class, (ViewModelFactory<?, ?>) manageViewModelFactoryProvider.get())
					.put(FeedbackViewModel.class, (ViewModelFactory<?, ?>) feedbackViewModelFactoryProvider.get())
					.put(DraftPageEditorViewModel.class, (ViewModelFactory<?, ?>) draftPageEditorViewModelFactoryProvider.get())
					.put(TutorialViewModel.class, (ViewModelFactory<?, ?>) tutorialViewModelFactoryProvider.get())
					.put(ResizeViewModel.class, (ViewModelFactory<?, ?>) resizeViewModelFactoryProvider.get())
					.put(UserInfoViewModel.class, (ViewModelFactory<?, ?>) userInfoViewModelFactoryProvider.get())
					.put(PersonalCenterViewModel.class, (ViewModelFactory<?, ?>) personalCenterViewModelFactoryProvider.get())
					.put(BGRemoveViewModel.class, (ViewModelFactory<?, ?>) bgRemoveViewModelFactoryProvider.get())
					.put(VideoSliceCoverViewModel.class, (ViewModelFactory<?, ?>) videoSliceCoverViewModelFactoryProvider.get())
					.put(UpdateCoverViewModel.class, (ViewModelFactory<?, ?>) updateCoverViewModelFactoryProvider.get())
					.put(CommonSearchViewModel.class, (ViewModelFactory<?, ?>) commonSearchViewModelFactoryProvider.get())
					.build();
		}

		/**
		 * Returns the per-component cached PremiumManager. Callers outside the graph therefore
		 * share the instance injected into MainActivity and FlowEditorActivity.
		 */
		@Override
		public PremiumManager getPremiumManager() {
			return premiumManagerProvider.get();
		}

		/**
		 * This adapter and the ones after it share one shape: hold the upstream component and call
		 * one getter on each get(). None caches, and each rejects a null result with a
		 * NullPointerException whose message refers to a null returned by a component method.
		 */
		private static final class GsonProvider implements Provider<Gson> {

			private final AppComponent appComponent;

			GsonProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read by the API module factory and by each InputTag presenter factory. Every read
			 * asks upstream again.
			 */
			@Override
			public Gson get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getGson());
			}
		}

		private static final class OkHttpClientProvider implements Provider<OkHttpClient> {

			private final AppComponent appComponent;

			OkHttpClientProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read only by the API module factory, whose result is cached, so this getter runs
			 * only when that API object is first built.
			 */
			@Override
			public OkHttpClient get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getOkHttpClient());
			}
		}

		private static final class ApiUrlProviderProvider implements Provider<ApiUrlProvider> {

			private final AppComponent appComponent;

			ApiUrlProviderProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read by the API module factory together with Gson and OkHttp. No other binding in
			 * this component takes it.
			 */
			@Override
			public ApiUrlProvider get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getApiUrlProvider());
			}
		}

		private static final class ContextProvider implements Provider<Context> {

			private final AppComponent appComponent;

			ContextProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Nearly every factory, repository and use case here takes this provider. The
			 * FirstTime controller instead reads Context from the upstream getter directly.
			 */
			@Override
			public Context get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getContext());
			}
		}

		private static final class AccountManagerProvider implements Provider<AccountManager> {

			private final AppComponent appComponent;

			AccountManagerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Feeds the editor and splash view-model factories, PremiumManager and the InputTag
			 * presenter. Activities and fragments that need an AccountManager call the upstream
			 * getter directly instead.
			 */
			@Override
			public AccountManager get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
			}
		}

		private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {

			private final AppComponent appComponent;

			AnalyticsTrackerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Used only by the editor view-model factory. injectApp and PostsFragment fetch the
			 * tracker through their own upstream calls.
			 */
			@Override
			public AnalyticsTracker get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
			}
		}

		private static final class EventTrackerProvider implements Provider<EventTracker> {

			private final AppComponent appComponent;

			EventTrackerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Feeds the design size and custom size view-model factories.
			 */
			@Override
			public EventTracker get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getEventTracker());
			}
		}

		private static final class PayRepositoryProvider implements Provider<PayRepository> {

			private final AppComponent appComponent;

			PayRepositoryProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Shared by PremiumManager and the subscription view-model factory.
			 */
			@Override
			public PayRepository get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getPayRepository());
			}
		}

		private static final class AppConfigProvider implements Provider<AppConfig> {

			private final AppComponent appComponent;

			AppConfigProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read by PremiumManager, the subscription, tutorial, user info and personal center
			 * factories, and PostsRepository.
			 */
			@Override
			public AppConfig get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getAppConfig());
			}
		}

		private static final class UserManagerProvider implements Provider<UserManager> {

			private final AppComponent appComponent;

			UserManagerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read by PremiumManager and PostsRepository. Activities and fragments use the
			 * upstream getter directly.
			 */
			@Override
			public UserManager get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getUserManager());
			}
		}

		private static final class PurchaseManagerProvider implements Provider<PurchaseManager> {

			private final AppComponent appComponent;

			PurchaseManagerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Only PremiumManager reads this adapter.
			 */
			@Override
			public PurchaseManager get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getPurchaseManager());
			}
		}

		private static final class BillingManagerProvider implements Provider<BillingManager> {

			private final AppComponent appComponent;

			BillingManagerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Only the subscription view-model factory reads this adapter.
			 */
			@Override
			public BillingManager get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getBillingManager());
			}
		}

		private static final class SupportServiceProvider implements Provider<SupportService> {

			private final AppComponent appComponent;

			SupportServiceProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Only the feedback view-model factory reads this adapter.
			 */
			@Override
			public SupportService get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getSupportService());
			}
		}

		private static final class AppPreferencesProvider implements Provider<AppPreferences> {

			private final AppComponent appComponent;

			AppPreferencesProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Read by the feedback factory, PostsRepository and the InputTag presenter factory.
			 */
			@Override
			public AppPreferences get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
			}
		}

		private static final class ConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {

			private final AppComponent appComponent;

			ConnectivityMonitorProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Used only by PostsRepository, so it runs when that cached repository is first built.
			 */
			@Override
			public ConnectivityMonitor get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getConnectivityMonitor());
			}
		}

		private static final class MediaDownloaderProvider implements Provider<MediaDownloader> {

			private final AppComponent appComponent;

			MediaDownloaderProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			/**
			 * Also read only when PostsRepository is first built. PostsDetailActivity takes its
			 * MediaDownloader from the upstream getter, not from this adapter.
			 */
			@Override
			public MediaDownloader get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getMediaDownloader());
			}
		}
	}

	/**
	 * Serves one DesignSizeSearchResultFragment. The builder makes one of these per injection, and
	 * inject gives the fragment a controller through the search fragment injector.
	 */
	private static final class DesignSizeSearchResultSubcomponentImpl implements DesignSizeSearchResultFragmentSubcomponent {

		private final DesignSizeSearchResultSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DesignSizeSearchResultSubcomponentImpl(FlowComponentImpl flowComponentParam, DesignSizeSearchResultFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private DesignSizeSearchResultFragment injectDesignSizeSearchResultFragment(DesignSizeSearchResultFragment fragment) {
			// The controller is a plain new object, not taken from the graph. Injecting the same
			// fragment twice replaces its controller with a different instance.
			DesignSizeSearchFragmentInjector.injectController(fragment, new DesignSizeSearchController());
			return fragment;
		}

		@Override
		public void inject(DesignSizeSearchResultFragment fragment) {
			injectDesignSizeSearchResultFragment(fragment);
		}
	}

	/**
	 * Subcomponent for DesignSizeFragment. It combines a new controller with AppConfig fetched
	 * from upstream at inject time.
	 */
	private static final class DesignSizeSubcomponentImpl implements DesignSizeFragmentSubcomponent {

		private final DesignSizeSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DesignSizeSubcomponentImpl(FlowComponentImpl flowComponentParam, DesignSizeFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private DesignSizeFragment injectDesignSizeFragment(DesignSizeFragment fragment) {
			// The controller is set first. If getAppConfig returns null, the NullPointerException
			// comes after the controller is already in place.
			DesignSizeFragmentInjector.injectController(fragment, new DesignSizeController());
			DesignSizeFragmentInjector.injectAppConfig(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			return fragment;
		}

		@Override
		public void inject(DesignSizeFragment fragment) {
			injectDesignSizeFragment(fragment);
		}
	}

	/**
	 * This subcomponent's inject sets nothing, and neither do those for ResizeDialogFragment,
	 * DraftPageGirdViewFragment, PremiumFragment, DesignSizeSearchActivity, CustomSizeActivity and
	 * BGRemoveActivity. Their map entries still let the dispatcher find a factory for those
	 * classes.
	 */
	private static final class UserInfoSubcomponentImpl implements UserInfoFragmentSubcomponent {

		private final UserInfoSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		UserInfoSubcomponentImpl(FlowComponentImpl flowComponentParam, UserInfoFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(UserInfoFragment fragment) {}
	}

	private static final class ResizeDialogSubcomponentImpl implements ResizeDialogSubcomponent {

		private final ResizeDialogSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		ResizeDialogSubcomponentImpl(FlowComponentImpl flowComponentParam, ResizeDialogFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(ResizeDialogFragment fragment) {}
	}

	/**
	 * Subcomponent for PostsFragment. It mixes component singletons (repository and preloader)
	 * with upstream values (preferences and analytics).
	 */
	private static final class PostsSubcomponentImpl implements PostsFragmentSubcomponent {

		private final PostsSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		PostsSubcomponentImpl(FlowComponentImpl flowComponentParam, PostsFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private PostsFragment injectPostsFragment(PostsFragment fragment) {
			// Both come from DoubleCheck providers, so every PostsFragment and PostsDetailActivity
			// in this component gets the same repository and preloader.
			PostsFragmentInjector.injectPostsRepository(fragment, flowComponent.postsRepositoryProvider.get());
			PostsFragmentInjector.injectVideoPreloader(fragment, flowComponent.videoPreloaderProvider.get());
			// AppPreferences and AnalyticsTracker are fetched from upstream on each inject and
			// null-checked. A null stops injection after the repository and preloader are already
			// set.
			PostsFragmentInjector.injectAppPreferences(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppPreferences()));
			PostsFragmentInjector.injectAnalyticsTracker(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAnalyticsTracker()));
			return fragment;
		}

		@Override
		public void inject(PostsFragment fragment) {
			injectPostsFragment(fragment);
		}
	}

	/**
	 * Registered in activityInjectorMap under DraftPageGirdViewFragment.class. Its inject leaves
	 * the fragment untouched.
	 */
	private static final class DraftPageGridSubcomponentImpl implements DraftPageGridFragmentSubcomponent {

		private final DraftPageGridSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DraftPageGridSubcomponentImpl(FlowComponentImpl flowComponentParam, DraftPageGirdViewFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(DraftPageGirdViewFragment fragment) {}
	}

	/**
	 * Gives each DraftPageEditorFragment the upstream PlayerManager, fetched anew on every inject.
	 */
	private static final class DraftPageEditorSubcomponentImpl implements DraftPageEditorFragmentSubcomponent {

		private final DraftPageEditorSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DraftPageEditorSubcomponentImpl(FlowComponentImpl flowComponentParam, DraftPageEditorFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private DraftPageEditorFragment injectDraftPageEditorFragment(DraftPageEditorFragment fragment) {
			DraftPageEditorFragmentInjector.injectPlayerManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			return fragment;
		}

		@Override
		public void inject(DraftPageEditorFragment fragment) {
			injectDraftPageEditorFragment(fragment);
		}
	}

	/**
	 * Injects only AccountManager, read from upstream and null-checked each time a
	 * ManageSubscriptionFragment is dispatched here.
	 */
	private static final class ManageSubscriptionSubcomponentImpl implements ManageSubscriptionFragmentSubcomponent {

		private final ManageSubscriptionSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		ManageSubscriptionSubcomponentImpl(FlowComponentImpl flowComponentParam, ManageSubscriptionFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private ManageSubscriptionFragment injectManageSubscriptionFragment(ManageSubscriptionFragment fragment) {
			ManageSubscriptionFragmentMembersInjector.injectAccountManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			return fragment;
		}

		@Override
		public void inject(ManageSubscriptionFragment fragment) {
			injectManageSubscriptionFragment(fragment);
		}
	}

	/**
	 * Sets four values in a fixed order through FieldSetters: three from upstream, then
	 * DebugOptions from this component's cache.
	 */
	private static final class DebugPreferenceFragmentSubcomponentImpl implements DebugPreferenceFragmentSubcomponent {

		private final DebugPreferenceFragmentSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DebugPreferenceFragmentSubcomponentImpl(FlowComponentImpl flowComponentParam, DebugPreferenceFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private DebugPreferenceFragment injectDebugPreferenceFragment(DebugPreferenceFragment fragment) {
			FieldSetters.setUserManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			FieldSetters.setPlayerManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			FieldSetters.setAppConfig(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			// DebugOptions is cached per component, so every DebugPreferenceFragment receives the
			// same object while this component lives.
			FieldSetters.setDebugOptions(fragment, flowComponent.debugOptionsProvider.get());
			return fragment;
		}

		@Override
		public void inject(DebugPreferenceFragment fragment) {
			injectDebugPreferenceFragment(fragment);
		}
	}

	/**
	 * Performs the same single AccountManager injection as the manage fragment, but through
	 * SubscriptionFragmentMembersInjector.
	 */
	private static final class SubscriptionFragmentSubcomponentImpl implements SubscriptionFragmentSubcomponent {

		private final SubscriptionFragmentSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		SubscriptionFragmentSubcomponentImpl(FlowComponentImpl flowComponentParam, SubscriptionFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment fragment) {
			SubscriptionFragmentMembersInjector.injectAccountManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			return fragment;
		}

		@Override
		public void inject(SubscriptionFragment fragment) {
			injectSubscriptionFragment(fragment);
		}
	}

	private static final class PremiumFragmentSubcomponentImpl implements PremiumFragmentSubcomponent {

		private final PremiumFragmentSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		PremiumFragmentSubcomponentImpl(FlowComponentImpl flowComponentParam, PremiumFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(PremiumFragment fragment) {}
	}

	/**
	 * Sets four upstream values, each fetched and null-checked in turn. The order AppConfig,
	 * AnalyticsTracker, UserManager, AccountManager decides which fields are already set when a
	 * null stops the sequence.
	 */
	private static final class PersonalCenterSubcomponentImpl implements PersonalCenterFragmentSubcomponent {

		private final PersonalCenterSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		PersonalCenterSubcomponentImpl(FlowComponentImpl flowComponentParam, PersonalCenterFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private PersonalCenterFragment injectPersonalCenterFragment(PersonalCenterFragment fragment) {
			PersonalCenterFragmentMembersInjector.injectAppConfig(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			PersonalCenterFragmentMembersInjector.injectAnalyticsTracker(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAnalyticsTracker()));
			PersonalCenterFragmentMembersInjector.injectUserManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			PersonalCenterFragmentMembersInjector.injectAccountManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			return fragment;
		}

		@Override
		public void inject(PersonalCenterFragment fragment) {
			injectPersonalCenterFragment(fragment);
		}
	}

	/**
	 * Gives the fragment a new CutoutStrokeTypeController on every inject, independent of anything
	 * cached in the graph.
	 */
	private static final class BGRemoveCutoutStrokeSubcomponentImpl implements BGRemoveCutoutStrokeFragmentSubcomponent {

		private final BGRemoveCutoutStrokeSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		BGRemoveCutoutStrokeSubcomponentImpl(FlowComponentImpl flowComponentParam, BGRemoveCutoutStrokeFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private BGRemoveCutoutStrokeFragment injectBGRemoveCutoutStrokeFragment(BGRemoveCutoutStrokeFragment fragment) {
			BGRemoveCutoutStrokeFragmentInjector.injectController(fragment, new CutoutStrokeTypeController());
			return fragment;
		}

		@Override
		public void inject(BGRemoveCutoutStrokeFragment fragment) {
			injectBGRemoveCutoutStrokeFragment(fragment);
		}
	}

	/**
	 * Receives the upstream UserManager and the per-component CutoutManager. The CutoutManager is
	 * the instance that BGRemoveModifyAreaFragment and the search view-model factory also use.
	 */
	private static final class BGRemoveSmartSubcomponentImpl implements BGRemoveSmartFragmentSubcomponent {

		private final BGRemoveSmartSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		BGRemoveSmartSubcomponentImpl(FlowComponentImpl flowComponentParam, BGRemoveSmartFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private BGRemoveSmartFragment injectBGRemoveSmartFragment(BGRemoveSmartFragment fragment) {
			BGRemoveSmartFragmentInjector.injectUserManager(
					fragment,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			BGRemoveSmartFragmentInjector.injectCutoutManager(fragment, flowComponent.cutoutManagerProvider.get());
			return fragment;
		}

		@Override
		public void inject(BGRemoveSmartFragment fragment) {
			injectBGRemoveSmartFragment(fragment);
		}
	}

	/**
	 * Sets only the shared CutoutManager, so edits made through this fragment and the smart
	 * fragment work against the same manager object.
	 */
	private static final class BGRemoveModifyAreaSubcomponentImpl implements BGRemoveModifyAreaFragmentSubcomponent {

		private final BGRemoveModifyAreaSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		BGRemoveModifyAreaSubcomponentImpl(FlowComponentImpl flowComponentParam, BGRemoveModifyAreaFragment fragment) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private BGRemoveModifyAreaFragment injectBGRemoveModifyAreaFragment(BGRemoveModifyAreaFragment fragment) {
			BGRemoveModifyAreaFragmentInjector.injectCutoutManager(fragment, flowComponent.cutoutManagerProvider.get());
			return fragment;
		}

		@Override
		public void inject(BGRemoveModifyAreaFragment fragment) {
			injectBGRemoveModifyAreaFragment(fragment);
		}
	}

	private static final class DesignSizeSearchActivitySubcomponentImpl implements DesignSizeSearchActivitySubcomponent {

		private final DesignSizeSearchActivitySubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DesignSizeSearchActivitySubcomponentImpl(FlowComponentImpl flowComponentParam, DesignSizeSearchActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(DesignSizeSearchActivity activity) {}
	}

	/**
	 * Sets AccountManager and then UserManager on CreationActivity through
	 * CreationActivityAccessor. Both are fetched from upstream at inject time.
	 */
	private static final class CreationSubcomponentImpl implements CreationActivitySubcomponent {

		private final CreationSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		CreationSubcomponentImpl(FlowComponentImpl flowComponentParam, CreationActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private CreationActivity injectCreationActivity(CreationActivity activity) {
			CreationActivityAccessor.setAccountManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			CreationActivityAccessor.setUserManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			return activity;
		}

		@Override
		public void inject(CreationActivity activity) {
			injectCreationActivity(activity);
		}
	}

	/**
	 * The largest activity injection, with nine values. It mixes cached component bindings
	 * (PostsRepository, VideoPreloader and VlogApi) with upstream getters called afresh for
	 * ShareManager, AppPreferences, AppConfig, Router, MediaDownloader and UserManager.
	 */
	private static final class PostsDetailSubcomponentImpl implements PostsDetailActivitySubcomponent {

		private final PostsDetailSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		PostsDetailSubcomponentImpl(FlowComponentImpl flowComponentParam, PostsDetailActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private PostsDetailActivity injectPostsDetailActivity(PostsDetailActivity activity) {
			PostsDetailInjector.injectShareManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getShareManager()));
			// Gives the activity the same cached repository and preloader objects that
			// PostsFragment receives.
			PostsDetailInjector.injectPostsRepository(activity, flowComponent.postsRepositoryProvider.get());
			PostsDetailInjector.injectVideoPreloader(activity, flowComponent.videoPreloaderProvider.get());
			PostsDetailInjector.injectAppPreferences(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppPreferences()));
			// The component-wide API object, the same one given to App and used by
			// TutorialRepository.
			PostsDetailInjector.injectVlogApi(activity, flowComponent.vlogApiProvider.get());
			PostsDetailInjector.injectAppConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			PostsDetailInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			PostsDetailInjector.injectMediaDownloader(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getMediaDownloader()));
			PostsDetailInjector.injectUserManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			return activity;
		}

		@Override
		public void inject(PostsDetailActivity activity) {
			injectPostsDetailActivity(activity);
		}
	}

	/**
	 * Only AppPreferences is injected into the activity. The splash view model's inputs, including
	 * the cached PremiumManager, go through splashViewModelFactory instead.
	 */
	private static final class SplashSubcomponentImpl implements SplashActivitySubcomponent {

		private final SplashSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		SplashSubcomponentImpl(FlowComponentImpl flowComponentParam, SplashActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private SplashActivity injectSplashActivity(SplashActivity activity) {
			SplashActivityInjector.injectAppPreferences(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppPreferences()));
			return activity;
		}

		@Override
		public void inject(SplashActivity activity) {
			injectSplashActivity(activity);
		}
	}

	/**
	 * For each inject, builds a DiscoveryController, injects it, and then passes it to the
	 * activity together with AppPreferences.
	 */
	private static final class FirstTimeSubcomponentImpl implements FirstTimeActivitySubcomponent {

		private final FirstTimeSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		FirstTimeSubcomponentImpl(FlowComponentImpl flowComponentParam, FirstTimeActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		/**
		 * Member injection for the controller: sets AppPreferences through the
		 * AbstractTemplatesController members injector and returns the same controller.
		 */
		@CanIgnoreReturnValue
		private DiscoveryController injectDiscoveryController(DiscoveryController controller) {
			AbstractTemplatesControllerMembersInjector.injectAppPreferences(
					controller,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppPreferences()));
			return controller;
		}

		@CanIgnoreReturnValue
		private FirstTimeActivity injectFirstTimeActivity(FirstTimeActivity activity) {
			// discoveryController() runs first, so the controller is fully built and has its
			// preferences before the activity receives it. The activity then gets its own
			// AppPreferences read from upstream.
			FirstTimeActivityMembersInjector.injectDiscoveryController(activity, discoveryController());
			FirstTimeActivityMembersInjector.injectAppPreferences(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppPreferences()));
			return activity;
		}

		/**
		 * Makes a new controller on every call: it constructs one with the upstream Context, then
		 * injects it. A null Context throws before the controller exists.
		 */
		DiscoveryController discoveryController() {
			return injectDiscoveryController(
					DiscoveryControllerFactory.newInstance(
							Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getContext())));
		}

		@Override
		public void inject(FirstTimeActivity activity) {
			injectFirstTimeActivity(activity);
		}
	}

	/**
	 * Injects only PlayerManager, using the HelpVideosBaseActivity members injector, just as the
	 * HelpVideosBaseActivity subcomponent does.
	 */
	private static final class FlowHelpVideosSubcomponentImpl implements FlowHelpVideosActivitySubcomponent {

		private final FlowHelpVideosSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		FlowHelpVideosSubcomponentImpl(FlowComponentImpl flowComponentParam, FlowHelpVideosActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private FlowHelpVideosActivity injectFlowHelpVideosActivity(FlowHelpVideosActivity activity) {
			HelpVideosBaseActivityMembersInjector.injectPlayerManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			return activity;
		}

		@Override
		public void inject(FlowHelpVideosActivity activity) {
			injectFlowHelpVideosActivity(activity);
		}
	}

	/**
	 * Injects only the upstream AccountManager into the subscription activity.
	 */
	private static final class SubscriptionSubcomponentImpl implements SubscriptionActivitySubcomponent {

		private final SubscriptionSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		SubscriptionSubcomponentImpl(FlowComponentImpl flowComponentParam, SubscriptionActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity activity) {
			SubscriptionActivityMembersInjector.injectAccountManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			return activity;
		}

		@Override
		public void inject(SubscriptionActivity activity) {
			injectSubscriptionActivity(activity);
		}
	}

	private static final class CustomSizeSubcomponentImpl implements CustomSizeActivitySubcomponent {

		private final CustomSizeSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		CustomSizeSubcomponentImpl(FlowComponentImpl flowComponentParam, CustomSizeActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(CustomSizeActivity activity) {}
	}

	/**
	 * Sets four upstream values (PlayerManager, UserManager, Router and EditorConfig), then the
	 * cached PremiumManager, the same one MainActivity and getPremiumManager() give out.
	 */
	private static final class FlowEditorSubcomponentImpl implements FlowEditorActivitySubcomponent {

		private final FlowEditorSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		FlowEditorSubcomponentImpl(FlowComponentImpl flowComponentParam, FlowEditorActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private FlowEditorActivity injectFlowEditorActivity(FlowEditorActivity activity) {
			FlowEditorActivityInjector.injectPlayerManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			FlowEditorActivityInjector.injectUserManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			FlowEditorActivityInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			FlowEditorActivityInjector.injectEditorConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getEditorConfig()));
			// Set last, so a null from any upstream getter above leaves the premium manager unset
			// on the activity.
			FlowEditorActivityInjector.injectPremiumManager(activity, flowComponent.premiumManagerProvider.get());
			return activity;
		}

		@Override
		public void inject(FlowEditorActivity activity) {
			injectFlowEditorActivity(activity);
		}
	}

	/**
	 * Gets its own new DesignSizeController. It shares no controller with DesignSizeFragment,
	 * which also receives a new one per inject.
	 */
	private static final class DesignSizeActivitySubcomponentImpl implements DesignSizeActivitySubcomponent {

		private final DesignSizeActivitySubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		DesignSizeActivitySubcomponentImpl(FlowComponentImpl flowComponentParam, DesignSizeActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private DesignSizeActivity injectDesignSizeActivity(DesignSizeActivity activity) {
			DesignSizeActivityInjector.injectController(activity, new DesignSizeController());
			return activity;
		}

		@Override
		public void inject(DesignSizeActivity activity) {
			injectDesignSizeActivity(activity);
		}
	}

	/**
	 * Injects only the upstream AppConfig into the template fill-edit activity.
	 */
	private static final class TemplateFillEditSubcomponentImpl implements TemplateFillEditActivitySubcomponent {

		private final TemplateFillEditSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		TemplateFillEditSubcomponentImpl(FlowComponentImpl flowComponentParam, TemplateFillEditActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private TemplateFillEditActivity injectTemplateFillEditActivity(TemplateFillEditActivity activity) {
			TemplateFillEditActivityInjector.injectAppConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			return activity;
		}

		@Override
		public void inject(TemplateFillEditActivity activity) {
			injectTemplateFillEditActivity(activity);
		}
	}

	/**
	 * Injects only the upstream Router into the about activity.
	 */
	private static final class AboutSubcomponentImpl implements AboutActivitySubcomponent {

		private final AboutSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		AboutSubcomponentImpl(FlowComponentImpl flowComponentParam, AboutActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private AboutActivity injectAboutActivity(AboutActivity activity) {
			AboutActivityInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			return activity;
		}

		@Override
		public void inject(AboutActivity activity) {
			injectAboutActivity(activity);
		}
	}

	/**
	 * Sets four upstream values in the order AppConfig, PlayerManager, AccountManager, Router,
	 * each null-checked as it is fetched.
	 */
	private static final class SettingSubcomponentImpl implements SettingActivitySubcomponent {

		private final SettingSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		SettingSubcomponentImpl(FlowComponentImpl flowComponentParam, SettingActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private SettingActivity injectSettingActivity(SettingActivity activity) {
			SettingActivityInjector.injectAppConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			SettingActivityInjector.injectPlayerManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			SettingActivityInjector.injectAccountManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAccountManager()));
			SettingActivityInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			return activity;
		}

		@Override
		public void inject(SettingActivity activity) {
			injectSettingActivity(activity);
		}
	}

	/**
	 * Mixes three upstream values with two cached component bindings, PremiumManager and
	 * AppUpdateChecker.
	 */
	private static final class MainSubcomponentImpl implements MainActivitySubcomponent {

		private final MainSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		MainSubcomponentImpl(FlowComponentImpl flowComponentParam, MainActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private MainActivity injectMainActivity(MainActivity activity) {
			MainActivityMembersInjector.injectAppConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			MainActivityMembersInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			// PremiumManager is set between Router and UserManager. A null from getUserManager
			// therefore leaves the premium manager set but the update checker unset.
			MainActivityMembersInjector.injectPremiumManager(activity, flowComponent.premiumManagerProvider.get());
			MainActivityMembersInjector.injectUserManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getUserManager()));
			MainActivityMembersInjector.injectAppUpdateChecker(activity, flowComponent.appUpdateCheckerProvider.get());
			return activity;
		}

		@Override
		public void inject(MainActivity activity) {
			injectMainActivity(activity);
		}
	}

	/**
	 * Holds per-activity providers: the activity itself, a view from InputTagModule and a
	 * presenter. The view and the presenter are cached for this subcomponent only, so one activity
	 * keeps one presenter while another activity gets its own.
	 */
	private static final class InputTagSubcomponentImpl implements InputTagActivitySubcomponent {

		Provider<InputTagActivity> activityProvider;
		Provider<InputTagView> inputTagViewProvider;
		Provider<InputTagPresenter> inputTagPresenterProvider;
		private final InputTagSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		InputTagSubcomponentImpl(FlowComponentImpl flowComponentParam, InputTagModule inputTagModuleParam, InputTagActivity activity) {
			this.flowComponent = flowComponentParam;
			initialize(inputTagModuleParam, activity);
		}

		/**
		 * Order matters inside this method. activityProvider must be set before the view factory
		 * captures it, and the view provider must be set before the presenter factory does.
		 */
		private void initialize(InputTagModule inputTagModuleParam, InputTagActivity activity) {
			// InstanceFactory returns the given activity on every get(), which ties the view to
			// this one activity.
			this.activityProvider = InstanceFactory.create(activity);
			this.inputTagViewProvider =
					DoubleCheck.provider(InputTagModuleProvideFactory.create(inputTagModuleParam, activityProvider));
			// The presenter's inputs mix this subcomponent's view provider with four providers
			// taken from the parent component's fields.
			this.inputTagPresenterProvider =
					DoubleCheck.provider(
							InputTagPresenterFactory.create(
									inputTagViewProvider, flowComponent.appPreferencesProvider, flowComponent.gsonProvider,
									flowComponent.accountManagerProvider, flowComponent.contextProvider));
		}

		@CanIgnoreReturnValue
		private InputTagActivity injectInputTagActivity(InputTagActivity activity) {
			// The first get() builds and caches the presenter. A second inject on the same
			// subcomponent hands over that same presenter.
			MvpActivityMembersInjector.injectPresenter(activity, inputTagPresenterProvider.get());
			return activity;
		}

		@Override
		public void inject(InputTagActivity activity) {
			injectInputTagActivity(activity);
		}
	}

	private static final class BGRemoveActivitySubcomponentImpl implements BGRemoveActivitySubcomponent {

		private final BGRemoveActivitySubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		BGRemoveActivitySubcomponentImpl(FlowComponentImpl flowComponentParam, BGRemoveActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@Override
		public void inject(BGRemoveActivity activity) {}
	}

	/**
	 * Injects only PlayerManager, fetched from upstream and null-checked.
	 */
	private static final class HelpVideosBaseSubcomponentImpl implements HelpVideosBaseActivitySubcomponent {

		private final HelpVideosBaseSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		HelpVideosBaseSubcomponentImpl(FlowComponentImpl flowComponentParam, HelpVideosBaseActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private HelpVideosBaseActivity injectHelpVideosBaseActivity(HelpVideosBaseActivity activity) {
			HelpVideosBaseActivityMembersInjector.injectPlayerManager(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getPlayerManager()));
			return activity;
		}

		@Override
		public void inject(HelpVideosBaseActivity activity) {
			injectHelpVideosBaseActivity(activity);
		}
	}

	/**
	 * Injects only the upstream AppConfig into the feedback activity. Its view model comes through
	 * getViewModelFactories under FeedbackViewModel.class.
	 */
	private static final class FeedbackSubcomponentImpl implements FeedbackActivitySubcomponent {

		private final FeedbackSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		FeedbackSubcomponentImpl(FlowComponentImpl flowComponentParam, FeedbackActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
			FeedbackActivityInjector.injectAppConfig(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getAppConfig()));
			return activity;
		}

		@Override
		public void inject(FeedbackActivity activity) {
			injectFeedbackActivity(activity);
		}
	}

	/**
	 * Injects only the upstream Router into the download progress activity.
	 */
	private static final class FileDownloadSubcomponentImpl implements FileDownloadProgressActivitySubcomponent {

		private final FileDownloadSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		FileDownloadSubcomponentImpl(FlowComponentImpl flowComponentParam, FileDownloadProgressActivity activity) {
			this.flowComponent = flowComponentParam;
		}

		@CanIgnoreReturnValue
		private FileDownloadProgressActivity injectFileDownloadProgressActivity(FileDownloadProgressActivity activity) {
			FileDownloadActivityInjector.injectRouter(
					activity,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			return activity;
		}

		@Override
		public void inject(FileDownloadProgressActivity activity) {
			injectFileDownloadProgressActivity(activity);
		}
	}

	/**
	 * Per-activity subcomponent with a cached view from ScanQRCodeModule and an uncached
	 * presenter. qRCodePresenter() builds a new presenter on every call, while the view it
	 * receives stays the same within this subcomponent.
	 */
	private static final class ScanQRCodeSubcomponentImpl implements ScanQRCodeActivitySubcomponent {

		Provider<ScanQRCodeActivity> activityProvider;
		Provider viewProvider;
		private final ScanQRCodeSubcomponentImpl self = this;
		private final FlowComponentImpl flowComponent;

		ScanQRCodeSubcomponentImpl(FlowComponentImpl flowComponentParam, ScanQRCodeModule scanQRCodeModuleParam, ScanQRCodeActivity activity) {
			this.flowComponent = flowComponentParam;
			initialize(scanQRCodeModuleParam, activity);
		}

		/**
		 * activityProvider is assigned before the module factory captures it. Assigned later, the
		 * factory would capture null.
		 */
		private void initialize(ScanQRCodeModule scanQRCodeModuleParam, ScanQRCodeActivity activity) {
			this.activityProvider = InstanceFactory.create(activity);
			this.viewProvider =
					DoubleCheck.provider(ScanQRCodeModule_ProvideActivityFactory.create(scanQRCodeModuleParam, activityProvider));
		}

		@CanIgnoreReturnValue
		private ScanQRCodeActivity injectScanQRCodeActivity(ScanQRCodeActivity activity) {
			// The presenter is created inside the injection, so a null Router throws before the
			// activity receives a presenter.
			MvpActivityMembersInjector.injectPresenter(activity, qRCodePresenter());
			return activity;
		}

		@CanIgnoreReturnValue
		private QRCodePresenter injectQRCodePresenter(QRCodePresenter presenter) {
			QRCodePresenterInjector.injectRouter(
					presenter,
					Preconditions.checkNotNullFromComponent(FlowComponentImpl.getAppComponent(flowComponent).getRouter()));
			return presenter;
		}

		@Override
		public void inject(ScanQRCodeActivity activity) {
			injectScanQRCodeActivity(activity);
		}

		/**
		 * Builds the presenter from the cached view, then sets its Router before returning it.
		 */
		QRCodePresenter qRCodePresenter() {
			return injectQRCodePresenter(QRCodePresenterFactory.newInstance(viewProvider.get()));
		}
	}

	/**
	 * Every builder below holds the parent component and implements create. Create rejects a null
	 * target with a NullPointerException and returns a new subcomponent for that target. Builders
	 * come only from the anonymous providers in FlowComponentImpl, because their constructors are
	 * private.
	 */
	private static final class DesignSizeSearchResultSubcomponentBuilder implements DesignSizeSearchResultFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public DesignSizeSearchResultFragmentSubcomponent create(DesignSizeSearchResultFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new DesignSizeSearchResultSubcomponentImpl(flowComponent, fragment);
		}

		private DesignSizeSearchResultSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DesignSizeSubcomponentBuilder implements DesignSizeFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * Each dispatch for a DesignSizeFragment goes through a new builder and a new
		 * subcomponent, and so yields a new controller.
		 */
		@Override
		public DesignSizeFragmentSubcomponent create(DesignSizeFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new DesignSizeSubcomponentImpl(flowComponent, fragment);
		}

		private DesignSizeSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class UserInfoSubcomponentBuilder implements UserInfoFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public UserInfoFragmentSubcomponent create(UserInfoFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new UserInfoSubcomponentImpl(flowComponent, fragment);
		}

		private UserInfoSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class ResizeDialogSubcomponentBuilder implements ResizeDialogSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public ResizeDialogSubcomponent create(ResizeDialogFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new ResizeDialogSubcomponentImpl(flowComponent, fragment);
		}

		private ResizeDialogSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class PostsSubcomponentBuilder implements PostsFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * Creates a new subcomponent per injection, yet the repository and preloader it hands out
		 * are the parent's cached ones.
		 */
		@Override
		public PostsFragmentSubcomponent create(PostsFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new PostsSubcomponentImpl(flowComponent, fragment);
		}

		private PostsSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DraftPageGridSubcomponentBuilder implements DraftPageGridFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public DraftPageGridFragmentSubcomponent create(DraftPageGirdViewFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new DraftPageGridSubcomponentImpl(flowComponent, fragment);
		}

		private DraftPageGridSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DraftPageEditorSubcomponentBuilder implements DraftPageEditorFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public DraftPageEditorFragmentSubcomponent create(DraftPageEditorFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new DraftPageEditorSubcomponentImpl(flowComponent, fragment);
		}

		private DraftPageEditorSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class ManageSubscriptionSubcomponentBuilder implements ManageSubscriptionFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public ManageSubscriptionFragmentSubcomponent create(ManageSubscriptionFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new ManageSubscriptionSubcomponentImpl(flowComponent, fragment);
		}

		private ManageSubscriptionSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DebugPreferenceFragmentSubcomponentBuilder implements DebugPreferenceFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * The DebugOptions handed out by the resulting subcomponent is shared across all of them,
		 * because it lives in the parent's cache.
		 */
		@Override
		public DebugPreferenceFragmentSubcomponent create(DebugPreferenceFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new DebugPreferenceFragmentSubcomponentImpl(flowComponent, fragment);
		}

		private DebugPreferenceFragmentSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class SubscriptionFragmentSubcomponentBuilder implements SubscriptionFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public SubscriptionFragmentSubcomponent create(SubscriptionFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new SubscriptionFragmentSubcomponentImpl(flowComponent, fragment);
		}

		private SubscriptionFragmentSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class PremiumFragmentSubcomponentBuilder implements PremiumFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public PremiumFragmentSubcomponent create(PremiumFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new PremiumFragmentSubcomponentImpl(flowComponent, fragment);
		}

		private PremiumFragmentSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class PersonalCenterSubcomponentBuilder implements PersonalCenterFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public PersonalCenterFragmentSubcomponent create(PersonalCenterFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new PersonalCenterSubcomponentImpl(flowComponent, fragment);
		}

		private PersonalCenterSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class BGRemoveCutoutStrokeSubcomponentBuilder implements BGRemoveCutoutStrokeFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public BGRemoveCutoutStrokeFragmentSubcomponent create(BGRemoveCutoutStrokeFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new BGRemoveCutoutStrokeSubcomponentImpl(flowComponent, fragment);
		}

		private BGRemoveCutoutStrokeSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class BGRemoveSmartSubcomponentBuilder implements BGRemoveSmartFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * The resulting subcomponent gives the fragment the parent's shared CutoutManager, so this
		 * per-injection object adds no state of its own.
		 */
		@Override
		public BGRemoveSmartFragmentSubcomponent create(BGRemoveSmartFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new BGRemoveSmartSubcomponentImpl(flowComponent, fragment);
		}

		private BGRemoveSmartSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class BGRemoveModifyAreaSubcomponentBuilder implements BGRemoveModifyAreaFragmentSubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public BGRemoveModifyAreaFragmentSubcomponent create(BGRemoveModifyAreaFragment fragment) {
			Preconditions.checkNotNull(fragment);
			return new BGRemoveModifyAreaSubcomponentImpl(flowComponent, fragment);
		}

		private BGRemoveModifyAreaSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DesignSizeSearchActivitySubcomponentBuilder implements DesignSizeSearchActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public DesignSizeSearchActivitySubcomponent create(DesignSizeSearchActivity activity) {
			Preconditions.checkNotNull(activity);
			return new DesignSizeSearchActivitySubcomponentImpl(flowComponent, activity);
		}

		private DesignSizeSearchActivitySubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class CreationSubcomponentBuilder implements CreationActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * The resulting subcomponent reads both of its values from upstream at inject time, so a
		 * new builder here adds no caching.
		 */
		@Override
		public CreationActivitySubcomponent create(CreationActivity activity) {
			Preconditions.checkNotNull(activity);
			return new CreationSubcomponentImpl(flowComponent, activity);
		}

		private CreationSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class PostsDetailSubcomponentBuilder implements PostsDetailActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public PostsDetailActivitySubcomponent create(PostsDetailActivity activity) {
			Preconditions.checkNotNull(activity);
			return new PostsDetailSubcomponentImpl(flowComponent, activity);
		}

		private PostsDetailSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class SplashSubcomponentBuilder implements SplashActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public SplashActivitySubcomponent create(SplashActivity activity) {
			Preconditions.checkNotNull(activity);
			return new SplashSubcomponentImpl(flowComponent, activity);
		}

		private SplashSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class FirstTimeSubcomponentBuilder implements FirstTimeActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public FirstTimeActivitySubcomponent create(FirstTimeActivity activity) {
			Preconditions.checkNotNull(activity);
			return new FirstTimeSubcomponentImpl(flowComponent, activity);
		}

		private FirstTimeSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class FlowHelpVideosSubcomponentBuilder implements FlowHelpVideosActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public FlowHelpVideosActivitySubcomponent create(FlowHelpVideosActivity activity) {
			Preconditions.checkNotNull(activity);
			return new FlowHelpVideosSubcomponentImpl(flowComponent, activity);
		}

		private FlowHelpVideosSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class SubscriptionSubcomponentBuilder implements SubscriptionActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public SubscriptionActivitySubcomponent create(SubscriptionActivity activity) {
			Preconditions.checkNotNull(activity);
			return new SubscriptionSubcomponentImpl(flowComponent, activity);
		}

		private SubscriptionSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class CustomSizeSubcomponentBuilder implements CustomSizeActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public CustomSizeActivitySubcomponent create(CustomSizeActivity activity) {
			Preconditions.checkNotNull(activity);
			return new CustomSizeSubcomponentImpl(flowComponent, activity);
		}

		private CustomSizeSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class FlowEditorSubcomponentBuilder implements FlowEditorActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * The editor subcomponent made here reaches the cached PremiumManager through the parent
		 * reference this builder passes along.
		 */
		@Override
		public FlowEditorActivitySubcomponent create(FlowEditorActivity activity) {
			Preconditions.checkNotNull(activity);
			return new FlowEditorSubcomponentImpl(flowComponent, activity);
		}

		private FlowEditorSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class DesignSizeActivitySubcomponentBuilder implements DesignSizeActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public DesignSizeActivitySubcomponent create(DesignSizeActivity activity) {
			Preconditions.checkNotNull(activity);
			return new DesignSizeActivitySubcomponentImpl(flowComponent, activity);
		}

		private DesignSizeActivitySubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class TemplateFillEditSubcomponentBuilder implements TemplateFillEditActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public TemplateFillEditActivitySubcomponent create(TemplateFillEditActivity activity) {
			Preconditions.checkNotNull(activity);
			return new TemplateFillEditSubcomponentImpl(flowComponent, activity);
		}

		private TemplateFillEditSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class AboutSubcomponentBuilder implements AboutActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public AboutActivitySubcomponent create(AboutActivity activity) {
			Preconditions.checkNotNull(activity);
			return new AboutSubcomponentImpl(flowComponent, activity);
		}

		private AboutSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class SettingSubcomponentBuilder implements SettingActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public SettingActivitySubcomponent create(SettingActivity activity) {
			Preconditions.checkNotNull(activity);
			return new SettingSubcomponentImpl(flowComponent, activity);
		}

		private SettingSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class MainSubcomponentBuilder implements MainActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * MainActivity's subcomponent uses the parent's cached update checker and premium manager,
		 * so recreating the activity does not recreate them.
		 */
		@Override
		public MainActivitySubcomponent create(MainActivity activity) {
			Preconditions.checkNotNull(activity);
			return new MainSubcomponentImpl(flowComponent, activity);
		}

		private MainSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class InputTagSubcomponentBuilder implements InputTagActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * Unlike most builders, create also constructs a new InputTagModule, so the view and
		 * presenter caches of each new activity start empty.
		 */
		@Override
		public InputTagActivitySubcomponent create(InputTagActivity activity) {
			Preconditions.checkNotNull(activity);
			return new InputTagSubcomponentImpl(flowComponent, new InputTagModule(), activity);
		}

		private InputTagSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class BGRemoveActivitySubcomponentBuilder implements BGRemoveActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public BGRemoveActivitySubcomponent create(BGRemoveActivity activity) {
			Preconditions.checkNotNull(activity);
			return new BGRemoveActivitySubcomponentImpl(flowComponent, activity);
		}

		private BGRemoveActivitySubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class HelpVideosBaseSubcomponentBuilder implements HelpVideosBaseActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public HelpVideosBaseActivitySubcomponent create(HelpVideosBaseActivity activity) {
			Preconditions.checkNotNull(activity);
			return new HelpVideosBaseSubcomponentImpl(flowComponent, activity);
		}

		private HelpVideosBaseSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class FeedbackSubcomponentBuilder implements FeedbackActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
			Preconditions.checkNotNull(activity);
			return new FeedbackSubcomponentImpl(flowComponent, activity);
		}

		private FeedbackSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class FileDownloadSubcomponentBuilder implements FileDownloadProgressActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		@Override
		public FileDownloadProgressActivitySubcomponent create(FileDownloadProgressActivity activity) {
			Preconditions.checkNotNull(activity);
			return new FileDownloadSubcomponentImpl(flowComponent, activity);
		}

		private FileDownloadSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}

	private static final class ScanQRCodeSubcomponentBuilder implements ScanQRCodeActivitySubcomponent.Builder {

		private final FlowComponentImpl flowComponent;

		/**
		 * Also supplies a new ScanQRCodeModule on every create, which gives each scanning activity
		 * its own cached view.
		 */
		@Override
		public ScanQRCodeActivitySubcomponent create(ScanQRCodeActivity activity) {
			Preconditions.checkNotNull(activity);
			return new ScanQRCodeSubcomponentImpl(flowComponent, new ScanQRCodeModule(), activity);
		}

		private ScanQRCodeSubcomponentBuilder(FlowComponentImpl flowComponentParam) {
			this.flowComponent = flowComponentParam;
		}
	}
}
