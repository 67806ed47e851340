package app.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.billing.BillingService;
import app.common.CommonApplicationMembersInjector;
import app.common.di.BGRemoveActivitySubcomponent;
import app.di.BGRemoveCutoutStrokeFragmentSubcomponent;
import app.di.BGRemoveModifyAreaFragmentSubcomponent;
import app.di.BGRemoveSmartFragmentSubcomponent;
import app.common.di.FeedbackActivitySubcomponent;
import app.common.di.FileDownloadProgressActivitySubcomponent;
import app.di.HelpVideosActivitySubcomponent;
import app.di.ScanQRCodeActivitySubcomponent;
import app.core.CoreComponent;
import app.drafts.DraftStore;
import app.drafts.DraftStore_Factory;
import app.features.FeatureConfig;
import app.feedback.FeedbackService;
import app.flow.di.AboutActivitySubcomponent;
import app.flow.di.AccountAwareFragmentSubcomponent;
import app.flow.api.ApiModule;
import app.flow.di.CustomSizeActivitySubcomponent;
import app.flow.di.DesignSizeActivitySubcomponent;
import app.flow.di.DraftPageEditorFragmentSubcomponent;
import app.di.DraftPageGirdViewFragmentSubcomponent;
import app.flow.di.FirstTimeActivitySubcomponent;
import app.flow.api.FlowEditorActivitySubcomponent;
import app.flow.api.FlowHelpVideosActivitySubcomponent;
import app.flow.di.MainActivitySubcomponent;
import app.flow.api.ManageSubscriptionFragmentSubcomponent;
import app.flow.api.PayApiFactory;
import app.flow.api.PersonalCenterFragmentSubcomponent;
import app.flow.api.PostsDetailActivitySubcomponent;
import app.flow.api.PostsFragmentSubcomponent;
import app.flow.di.PremiumFragmentSubcomponent;
import app.flow.di.ResizeDialogFragmentSubcomponent;
import app.flow.di.SettingActivitySubcomponent;
import app.flow.di.SplashActivitySubcomponent;
import app.flow.di.SubscriptionActivitySubcomponent;
import app.flow.di.SubscriptionFragmentSubcomponent;
import app.flow.di.TemplateFillEditActivitySubcomponent;
import app.flow.api.VlogApiFactory;
import app.fragments.AccountAwareFragment;
import app.fragments.AccountAwareFragment_MembersInjector;
import app.inject.InstanceSource;
import app.logging.EventLogger;
import app.media.VideoPlayerManager;
import app.media.VideoPlayerManager_Factory;
import app.mvp.ActivityPresenterMembersInjector;
import app.mvrx.AssistedViewModelFactory;
import app.posts.PostActionHandler;
import app.posts.PostActionHandler_Factory;
import app.service.AppPreferences;
import app.services.BackgroundRemovalService;
import app.services.BackgroundRemovalService_Factory;
import app.services.DownloadService;
import app.services.MembershipService;
import app.services.Navigator;
import app.sizes.CustomSizeRepository;
import app.sizes.CustomSizeRepository_Factory;
import app.template3.TemplateFillActivityHelper;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.component.api.LaunchApi;
import com.fendevan.common.ui.bgremove.BGRemoveActivity;
import com.fendevan.common.ui.bgremove.BGRemoveViewModel;
import com.fendevan.common.ui.bgremove.BGRemoveViewModel_AssistedFactory_Impl;
import com.fendevan.common.ui.bgremove.BGRemoveViewModel_Factory;
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment;
import com.fendevan.common.ui.bgremove.widget.BGRemoveModifyAreaFragment_MembersInjector;
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment;
import com.fendevan.common.ui.bgremove.widget.BGRemoveSmartFragment_MembersInjector;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.BGRemoveCutoutStrokeFragment_MembersInjector;
import com.fendevan.common.ui.bgremove.widget.cutoutstroke.CutoutStrokeTypeController;
import com.fendevan.common.ui.cover.DalnoRelCoverViewModel;
import com.fendevan.common.ui.cover.DalnoRelCoverViewModelMavericksFactory;
import com.fendevan.common.ui.cover.DalnoRelCoverViewModel_Factory;
import com.fendevan.common.ui.download.DownloadActivityInjector;
import com.fendevan.common.ui.download.FileDownloadProgressActivity;
import com.fendevan.common.ui.feedback.FeedbackActivity;
import com.fendevan.common.ui.feedback.FeedbackActivityInjector;
import com.fendevan.common.ui.feedback.FeedbackMavericksFactory;
import com.fendevan.common.ui.feedback.FeedbackViewModel;
import com.fendevan.common.ui.feedback.FeedbackViewModel_Factory;
import com.fendevan.common.ui.help.HelpVideosActivity;
import com.fendevan.common.ui.help.HelpVideosActivityBinder;
import com.fendevan.common.ui.qrcode.ScanQRCodeActivity;
import com.fendevan.common.ui.qrcode.ScanQRCodeModule;
import com.fendevan.common.ui.qrcode.ScanQRCodeModule_ProvideViewFactory;
import com.fendevan.common.ui.qrcode.ScanQRCodePresenter;
import com.fendevan.common.ui.qrcode.ScanQRCodePresenter_Factory;
import com.fendevan.common.ui.qrcode.ScanQRCodePresenter_MembersInjector;
import com.fendevan.common.utils.ReleaseChannelPrefs;
import com.fendevan.editorwidget.magnifier.MagnifierController;
import com.fendevan.editorwidget.mosaic.MosaicController;
import com.fendevan.flow.App;
import com.fendevan.flow.AppFieldInjector;
import com.fendevan.flow.component.api.PayApi;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.component.api.repository.PayRepository;
import com.fendevan.flow.component.api.repository.PayRepositoryFactory;
import com.fendevan.flow.component.api.repository.PostsRepository;
import com.fendevan.flow.component.api.repository.PostsRepositoryFactory;
import com.fendevan.flow.ui.editor.FlowEditorActivity;
import com.fendevan.flow.ui.editor.FlowEditorActivityInjector;
import com.fendevan.flow.ui.editor.FlowEditorViewModel;
import com.fendevan.flow.ui.editor.FlowEditorViewModelFactory;
import com.fendevan.flow.ui.editor.FlowEditorViewModelMavericksFactory;
import com.fendevan.flow.ui.editor.domain.AddComponentUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.AddPageUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.ApplyTemplateUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.ClipboardReader;
import com.fendevan.flow.ui.editor.domain.ClipboardReaderFactory;
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier;
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopierFactory;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.CreateDalnoRelByMaterial;
import com.fendevan.flow.ui.editor.domain.CreateDalnoRelByMaterialFactory;
import com.fendevan.flow.ui.editor.domain.DeleteComponentUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.DeletePageUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.DuplicateComponentUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.DuplicatePageUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.ReorderComponentsUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.ReplaceMediaUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.TextMeasurerFactory;
import com.fendevan.flow.ui.editor.domain.UpdateDraftsUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.DalnoRelBuilderFactory;
import com.fendevan.flow.ui.editor.grid.DraftPageGirdViewFragment;
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragment;
import com.fendevan.flow.ui.editor.page.DraftPageEditorFragmentInjector;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModel;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelCreator;
import com.fendevan.flow.ui.editor.page.DraftPageEditorViewModelFactory;
import com.fendevan.flow.ui.editor.setting.resize.ResizeDialogFragment;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModel;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModelCreator;
import com.fendevan.flow.ui.editor.setting.resize.ResizeViewModelFactory;
import com.fendevan.flow.ui.firsttime.FirstTimeActivity;
import com.fendevan.flow.ui.firsttime.FirstTimeInjector;
import com.fendevan.flow.ui.help.FlowHelpVideosActivity;
import com.fendevan.flow.ui.main.MainActivity;
import com.fendevan.flow.ui.main.MainActivityInjector;
import com.fendevan.flow.ui.main.MainViewModel;
import com.fendevan.flow.ui.main.MainViewModelFactory;
import com.fendevan.flow.ui.main.MainViewModelFactoryProvider;
import com.fendevan.flow.ui.mine.PersonalCenterFragment;
import com.fendevan.flow.ui.mine.PersonalCenterInjector;
import com.fendevan.flow.ui.premium.PremiumFragment;
import com.fendevan.flow.ui.premium.PremiumManager;
import com.fendevan.flow.ui.premium.PremiumManagerFactory;
import com.fendevan.flow.ui.premium.PremiumViewModel;
import com.fendevan.flow.ui.premium.PremiumViewModelFactory;
import com.fendevan.flow.ui.premium.PremiumViewModelProvider;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragment;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragmentInjector;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModel;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModelFactory;
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionViewModelProvider;
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivity;
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivityInjector;
import com.fendevan.flow.ui.premium.subscription.SubscriptionFragment;
import com.fendevan.flow.ui.premium.subscription.SubscriptionFragmentInjector;
import com.fendevan.flow.ui.premium.subscription.SubscriptionOrderStore;
import com.fendevan.flow.ui.premium.subscription.SubscriptionOrderStoreFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModel;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelProvider;
import com.fendevan.flow.ui.setting.SettingActivity;
import com.fendevan.flow.ui.setting.SettingActivityMembersInjector;
import com.fendevan.flow.ui.setting.SettingViewModel;
import com.fendevan.flow.ui.setting.SettingViewModel_AssistedFactory;
import com.fendevan.flow.ui.setting.SettingViewModel_Factory;
import com.fendevan.flow.ui.setting.about.AboutActivity;
import com.fendevan.flow.ui.setting.about.AboutActivityInjector;
import com.fendevan.flow.ui.size.DesignSizeActivity;
import com.fendevan.flow.ui.size.DesignSizeActivityMembersInjector;
import com.fendevan.flow.ui.size.DesignSizeController;
import com.fendevan.flow.ui.size.DesignSizeViewModel;
import com.fendevan.flow.ui.size.DesignSizeViewModel_AssistedFactory;
import com.fendevan.flow.ui.size.DesignSizeViewModel_Factory;
import com.fendevan.flow.ui.size.customsize.CustomSizeActivity;
import com.fendevan.flow.ui.size.customsize.CustomSizeMavericksFactory;
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModel;
import com.fendevan.flow.ui.size.customsize.CustomSizeViewModel_Factory;
import com.fendevan.flow.ui.splash.SplashActivity;
import com.fendevan.flow.ui.splash.SplashActivity_MembersInjector;
import com.fendevan.flow.ui.splash.SplashMavericksFactory;
import com.fendevan.flow.ui.splash.SplashViewModel;
import com.fendevan.flow.ui.splash.SplashViewModel_Factory;
import com.fendevan.template.ui.filledit.TemplateFillEditActivity;
import com.fendevan.flow.ui.tutorial.PostsFragment;
import com.fendevan.flow.ui.tutorial.PostsFragment_MembersInjector;
import com.fendevan.flow.ui.tutorial.PostsMavericksFactory;
import com.fendevan.flow.ui.tutorial.PostsViewModel;
import com.fendevan.flow.ui.tutorial.PostsViewModel_Factory;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivityInjector;
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryController;
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The raw casts in the injector and view model maps, and the raw view source in the QR code
 * subcomponent, need the unchecked, rawtypes and cast suppressions.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent {
  // The only way to obtain a Builder, since its constructor is private.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the inputs of the component. coreComponent is required. apiModule has no setter in
  // this class, so build() always supplies a new ApiModule.
  public static final class Builder {
    private ApiModule apiModule;
    private CoreComponent coreComponent;

    /**
     * Calling build() a second time reuses the ApiModule stored by the first call and the same
     * CoreComponent. It still creates a separate ComponentImpl with its own provider fields.
     */
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Dagger's checkBuilderRequirement fails with an IllegalStateException when
      // coreComponent(...) was never called. The component cannot work without it, because every
      // binding not built here is read from it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ComponentImpl(apiModule, coreComponent);
    }

    /**
     * Returns the builder for chaining. A later call replaces the value stored by an earlier one.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.b(coreComponent);
      return this;
    }

    private Builder() {}
  }

  private static final class ComponentImpl implements AppComponent {
    /**
     * Every provider field is assigned exactly once, in initialize(), during construction. Fields
     * typed InstanceSource<Object> hold the Mavericks and assisted factories, and
     * viewModelFactories() casts them when it builds its map.
     */
    private InstanceSource<ManageSubscriptionFragmentSubcomponent.Factory> manageSubscriptionFragmentSubcomponentFactoryProvider;
    private InstanceSource<PostsRepository> postsRepositoryProvider;
    private InstanceSource<DraftPageEditorFragmentSubcomponent.Factory> draftPageEditorFragmentSubcomponentFactoryProvider;
    private PostsViewModel_Factory postsViewModelProvider;
    private InstanceSource<DraftPageGirdViewFragmentSubcomponent.Factory> draftPageGirdViewFragmentSubcomponentFactoryProvider;
    private InstanceSource<Object> postsMavericksFactoryProvider;
    private InstanceSource<PostsFragmentSubcomponent.Factory> postsFragmentSubcomponentFactoryProvider;
    private ResizeViewModelFactory resizeViewModelProvider;
    private InstanceSource<ResizeDialogFragmentSubcomponent.Factory> resizeDialogFragmentSubcomponentFactoryProvider;
    private InstanceSource<Object> resizeViewModelAssistedFactoryProvider;
    private InstanceSource<Gson> gsonProvider;
    private BGRemoveViewModel_Factory bgRemoveViewModelProvider;
    private InstanceSource<OkHttpClient> provideOkHttpClientProvider;
    private InstanceSource<Object> bgRemoveViewModelAssistedFactoryProvider;
    private InstanceSource<ApiHostConfig> getApiHostProvider;
    private DalnoRelCoverViewModel_Factory dalnoRelCoverViewModelProvider;
    private InstanceSource<VlogApi> vlogApiProvider;
    private InstanceSource<Object> dalnoRelCoverViewModelMavericksFactoryProvider;
    private InstanceSource<Context> contextProvider;
    private InstanceSource<ReleaseChannelPrefs> releaseChannelPrefsProvider;
    private InstanceSource<AppPreferences> appPreferencesProvider;
    private InstanceSource<DownloadService> downloadServiceProvider;
    private InstanceSource<EventLogger> eventLoggerProvider;
    private InstanceSource<PostActionHandler> postActionHandlerProvider;
    private InstanceSource<ComponentClipboardCopier> componentClipboardCopierProvider;
    private InstanceSource<VideoPlayerManager> videoPlayerManagerProvider;
    private InstanceSource<ClipboardReader> clipboardReaderProvider;
    private InstanceSource<BackgroundRemovalService> backgroundRemovalServiceProvider;
    private InstanceSource<CreateDalnoRelByMaterial> createDalnoRelByMaterialProvider;
    private InstanceSource<DraftStore> draftStoreProvider;
    private InstanceSource<CreateNewPageToFitTextUseCase> createNewPageToFitTextUseCaseProvider;
    private FlowEditorViewModelFactory flowEditorViewModelProvider;
    private InstanceSource<Object> flowEditorViewModelMavericksFactoryProvider;
    private InstanceSource<AnalyticsTracker> analyticsTrackerProvider;
    private DesignSizeViewModel_Factory designSizeViewModelProvider;
    private InstanceSource<Object> designSizeViewModelAssistedFactoryProvider;
    private InstanceSource<CustomSizeRepository> customSizeRepositoryProvider;
    private CustomSizeViewModel_Factory customSizeViewModelProvider;
    private InstanceSource<Object> customSizeMavericksFactoryProvider;
    private InstanceSource<LaunchApi> launchApiProvider;
    private InstanceSource<FeatureConfig> featureConfigProvider;
    private InstanceSource<Navigator> navigatorProvider;
    private InstanceSource<OkHttpClient> payOkHttpClientProvider;
    private InstanceSource<ScanQRCodeActivitySubcomponent.Factory> scanQRCodeActivitySubcomponentFactoryProvider;
    private InstanceSource<PayApi> payApiProvider;
    private InstanceSource<FileDownloadProgressActivitySubcomponent.Factory> fileDownloadProgressActivitySubcomponentFactoryProvider;
    private InstanceSource<PayRepository> payRepositoryProvider;
    private InstanceSource<FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;
    private InstanceSource<AccountManager> accountManagerProvider;
    private InstanceSource<HelpVideosActivitySubcomponent.Factory> helpVideosActivitySubcomponentFactoryProvider;
    private InstanceSource<MembershipService> membershipServiceProvider;
    private InstanceSource<BGRemoveActivitySubcomponent.Factory> bgRemoveActivitySubcomponentFactoryProvider;
    private InstanceSource<BillingService> billingServiceProvider;
    private InstanceSource<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
    private InstanceSource<PremiumManager> premiumManagerProvider;
    private InstanceSource<SettingActivitySubcomponent.Factory> settingActivitySubcomponentFactoryProvider;
    private SplashViewModel_Factory splashViewModelProvider;
    private InstanceSource<AboutActivitySubcomponent.Factory> aboutActivitySubcomponentFactoryProvider;
    private InstanceSource<Object> splashMavericksFactoryProvider;
    private InstanceSource<TemplateFillEditActivitySubcomponent.Factory> templateFillEditActivitySubcomponentFactoryProvider;
    private MainViewModelFactory mainViewModelProvider;
    private InstanceSource<DesignSizeActivitySubcomponent.Factory> designSizeActivitySubcomponentFactoryProvider;
    private InstanceSource<Object> mainViewModelAssistedFactoryProvider;
    private InstanceSource<FlowEditorActivitySubcomponent.Factory> flowEditorActivitySubcomponentFactoryProvider;
    private SettingViewModel_Factory settingViewModelProvider;
    private InstanceSource<CustomSizeActivitySubcomponent.Factory> customSizeActivitySubcomponentFactoryProvider;
    private InstanceSource<Object> settingViewModelAssistedFactoryProvider;
    private InstanceSource<SubscriptionActivitySubcomponent.Factory> subscriptionActivitySubcomponentFactoryProvider;
    private PremiumViewModelFactory premiumViewModelProvider;
    private InstanceSource<FlowHelpVideosActivitySubcomponent.Factory> flowHelpVideosActivitySubcomponentFactoryProvider;
    private InstanceSource<Object> premiumViewModelAssistedFactoryProvider;
    private InstanceSource<FirstTimeActivitySubcomponent.Factory> firstTimeActivitySubcomponentFactoryProvider;
    private InstanceSource<SubscriptionOrderStore> subscriptionOrderStoreProvider;
    private InstanceSource<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private SubscriptionViewModelFactory subscriptionViewModelProvider;
    private InstanceSource<PostsDetailActivitySubcomponent.Factory> postsDetailActivitySubcomponentFactoryProvider;
    private InstanceSource<Object> subscriptionViewModelAssistedFactoryProvider;
    private InstanceSource<BGRemoveModifyAreaFragmentSubcomponent.Factory> bgRemoveModifyAreaFragmentSubcomponentFactoryProvider;
    private ManageSubscriptionViewModelFactory manageSubscriptionViewModelProvider;
    private InstanceSource<BGRemoveSmartFragmentSubcomponent.Factory> bgRemoveSmartFragmentSubcomponentFactoryProvider;
    private InstanceSource<Object> manageSubscriptionViewModelAssistedFactoryProvider;
    private InstanceSource<BGRemoveCutoutStrokeFragmentSubcomponent.Factory> bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider;
    private InstanceSource<FeedbackService> feedbackServiceProvider;
    private InstanceSource<PersonalCenterFragmentSubcomponent.Factory> personalCenterFragmentSubcomponentFactoryProvider;
    private FeedbackViewModel_Factory feedbackViewModelProvider;
    private InstanceSource<PremiumFragmentSubcomponent.Factory> premiumFragmentSubcomponentFactoryProvider;
    private InstanceSource<Object> feedbackMavericksFactoryProvider;
    private InstanceSource<SubscriptionFragmentSubcomponent.Factory> subscriptionFragmentSubcomponentFactoryProvider;
    private DraftPageEditorViewModelFactory draftPageEditorViewModelProvider;
    private InstanceSource<AccountAwareFragmentSubcomponent.Factory> accountAwareFragmentSubcomponentFactoryProvider;
    private InstanceSource<Object> draftPageEditorViewModelAssistedFactoryProvider;
    /**
     * A handle on this component for the nested subcomponent and factory classes. It refers to the
     * same object as this.
     */
    private final ComponentImpl appComponentImpl = this;
    /**
     * Read directly by injectApp and by every subcomponent for bindings that need no provider
     * field here.
     */
    private final CoreComponent coreComponent;

    /**
     * The second map is empty, so no injectors are registered by name. Every lookup goes through
     * the class-keyed map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assigns every provider field in dependency order. Each factory call receives the field
     * values as they stand at that moment. A source must therefore be assigned on an earlier line
     * than any factory that takes it. Moving the gsonProvider line below the vlogApiProvider line,
     * for example, would hand VlogApiFactory a null. The subcomponent factory sources come first
     * because they depend on nothing but this component.
     */
    private void initialize(ApiModule apiModuleParam, CoreComponent coreComponentParam) {
      // Each get() builds a new factory object bound to this component. These sources are read
      // only by the injector class map, so they can be assigned before anything else.
      scanQRCodeActivitySubcomponentFactoryProvider = new InstanceSource<ScanQRCodeActivitySubcomponent.Factory>() {
        @Override
        public ScanQRCodeActivitySubcomponent.Factory get() {
          return new ScanQRCodeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      fileDownloadProgressActivitySubcomponentFactoryProvider = new InstanceSource<FileDownloadProgressActivitySubcomponent.Factory>() {
        @Override
        public FileDownloadProgressActivitySubcomponent.Factory get() {
          return new FileDownloadProgressActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      feedbackActivitySubcomponentFactoryProvider = new InstanceSource<FeedbackActivitySubcomponent.Factory>() {
        @Override
        public FeedbackActivitySubcomponent.Factory get() {
          return new FeedbackActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      helpVideosActivitySubcomponentFactoryProvider = new InstanceSource<HelpVideosActivitySubcomponent.Factory>() {
        @Override
        public HelpVideosActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.HelpVideosActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveActivitySubcomponentFactoryProvider = new InstanceSource<BGRemoveActivitySubcomponent.Factory>() {
        @Override
        public BGRemoveActivitySubcomponent.Factory get() {
          return new BGRemoveActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      mainActivitySubcomponentFactoryProvider = new InstanceSource<MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.MainActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      settingActivitySubcomponentFactoryProvider = new InstanceSource<SettingActivitySubcomponent.Factory>() {
        @Override
        public SettingActivitySubcomponent.Factory get() {
          return new SettingActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      aboutActivitySubcomponentFactoryProvider = new InstanceSource<AboutActivitySubcomponent.Factory>() {
        @Override
        public AboutActivitySubcomponent.Factory get() {
          return new AboutActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      templateFillEditActivitySubcomponentFactoryProvider = new InstanceSource<TemplateFillEditActivitySubcomponent.Factory>() {
        @Override
        public TemplateFillEditActivitySubcomponent.Factory get() {
          return new TemplateFillEditActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      designSizeActivitySubcomponentFactoryProvider = new InstanceSource<DesignSizeActivitySubcomponent.Factory>() {
        @Override
        public DesignSizeActivitySubcomponent.Factory get() {
          return new DesignSizeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      flowEditorActivitySubcomponentFactoryProvider = new InstanceSource<FlowEditorActivitySubcomponent.Factory>() {
        @Override
        public FlowEditorActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.FlowEditorActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      customSizeActivitySubcomponentFactoryProvider = new InstanceSource<CustomSizeActivitySubcomponent.Factory>() {
        @Override
        public CustomSizeActivitySubcomponent.Factory get() {
          return new CustomSizeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      subscriptionActivitySubcomponentFactoryProvider = new InstanceSource<SubscriptionActivitySubcomponent.Factory>() {
        @Override
        public SubscriptionActivitySubcomponent.Factory get() {
          return new SubscriptionActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      flowHelpVideosActivitySubcomponentFactoryProvider = new InstanceSource<FlowHelpVideosActivitySubcomponent.Factory>() {
        @Override
        public FlowHelpVideosActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.FlowHelpVideosActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      firstTimeActivitySubcomponentFactoryProvider = new InstanceSource<FirstTimeActivitySubcomponent.Factory>() {
        @Override
        public FirstTimeActivitySubcomponent.Factory get() {
          return new FirstTimeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      splashActivitySubcomponentFactoryProvider = new InstanceSource<SplashActivitySubcomponent.Factory>() {
        @Override
        public SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      postsDetailActivitySubcomponentFactoryProvider = new InstanceSource<PostsDetailActivitySubcomponent.Factory>() {
        @Override
        public PostsDetailActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.PostsDetailActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveModifyAreaFragmentSubcomponentFactoryProvider = new InstanceSource<BGRemoveModifyAreaFragmentSubcomponent.Factory>() {
        @Override
        public BGRemoveModifyAreaFragmentSubcomponent.Factory get() {
          return new BGRemoveModifyAreaFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveSmartFragmentSubcomponentFactoryProvider = new InstanceSource<BGRemoveSmartFragmentSubcomponent.Factory>() {
        @Override
        public BGRemoveSmartFragmentSubcomponent.Factory get() {
          return new BGRemoveSmartFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider = new InstanceSource<BGRemoveCutoutStrokeFragmentSubcomponent.Factory>() {
        @Override
        public BGRemoveCutoutStrokeFragmentSubcomponent.Factory get() {
          return new BGRemoveCutoutStrokeFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      personalCenterFragmentSubcomponentFactoryProvider = new InstanceSource<PersonalCenterFragmentSubcomponent.Factory>() {
        @Override
        public PersonalCenterFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PersonalCenterFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      premiumFragmentSubcomponentFactoryProvider = new InstanceSource<PremiumFragmentSubcomponent.Factory>() {
        @Override
        public PremiumFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PremiumFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      subscriptionFragmentSubcomponentFactoryProvider = new InstanceSource<SubscriptionFragmentSubcomponent.Factory>() {
        @Override
        public SubscriptionFragmentSubcomponent.Factory get() {
          return new SubscriptionFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      accountAwareFragmentSubcomponentFactoryProvider = new InstanceSource<AccountAwareFragmentSubcomponent.Factory>() {
        @Override
        public AccountAwareFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.AccountAwareFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      manageSubscriptionFragmentSubcomponentFactoryProvider = new InstanceSource<ManageSubscriptionFragmentSubcomponent.Factory>() {
        @Override
        public ManageSubscriptionFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.ManageSubscriptionFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      draftPageEditorFragmentSubcomponentFactoryProvider = new InstanceSource<DraftPageEditorFragmentSubcomponent.Factory>() {
        @Override
        public DraftPageEditorFragmentSubcomponent.Factory get() {
          return new DraftPageEditorFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      draftPageGirdViewFragmentSubcomponentFactoryProvider = new InstanceSource<DraftPageGirdViewFragmentSubcomponent.Factory>() {
        @Override
        public DraftPageGirdViewFragmentSubcomponent.Factory get() {
          return new DraftPageGirdViewFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      postsFragmentSubcomponentFactoryProvider = new InstanceSource<PostsFragmentSubcomponent.Factory>() {
        @Override
        public PostsFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PostsFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      resizeDialogFragmentSubcomponentFactoryProvider = new InstanceSource<ResizeDialogFragmentSubcomponent.Factory>() {
        @Override
        public ResizeDialogFragmentSubcomponent.Factory get() {
          return new ResizeDialogFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      // Gson, the general OkHttpClient and the API host config are taken by VlogApiFactory right
      // below. Gson and the host config are also taken by PayApiFactory further down, so these
      // lines must precede both.
      gsonProvider = new GsonProvider(coreComponentParam);
      provideOkHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      getApiHostProvider = new ApiHostConfigProvider(coreComponentParam);
      // VlogApi is built on the general okHttpClient(), while PayApi below uses payOkHttpClient().
      // The same VlogApi source feeds App, PostsDetailActivity, PostsViewModel and the posts
      // repository.
      vlogApiProvider = dagger.internal.b_2.a(VlogApiFactory.create(apiModuleParam, gsonProvider, provideOkHttpClientProvider, getApiHostProvider));
      contextProvider = new ContextProvider(coreComponentParam);
      appPreferencesProvider = new AppPreferencesProvider(coreComponentParam);
      eventLoggerProvider = new EventLoggerProvider(coreComponentParam);
      componentClipboardCopierProvider = ComponentClipboardCopierFactory.create(contextProvider);
      clipboardReaderProvider = ClipboardReaderFactory.create(contextProvider);
      createDalnoRelByMaterialProvider = CreateDalnoRelByMaterialFactory.create(DalnoRelBuilderFactory.create());
      createNewPageToFitTextUseCaseProvider = CreateNewPageToFitTextUseCaseFactory.create(TextMeasurerFactory.create());
      // Arguments are positional and must line up with FlowEditorViewModelFactory.create. The
      // use-case factories created inline have no field and are used by this binding only.
      // TextMeasurerFactory.create() is called twice: once here, and once inside
      // createNewPageToFitTextUseCaseProvider above.
      flowEditorViewModelProvider = FlowEditorViewModelFactory.create(contextProvider, appPreferencesProvider, eventLoggerProvider,
          componentClipboardCopierProvider, clipboardReaderProvider, UpdateDraftsUseCaseFactory.create(),
          createDalnoRelByMaterialProvider, AddPageUseCaseFactory.create(), TextMeasurerFactory.create(),
          DeletePageUseCaseFactory.create(), DuplicatePageUseCaseFactory.create(), AddComponentUseCaseFactory.create(),
          DeleteComponentUseCaseFactory.create(), DuplicateComponentUseCaseFactory.create(),
          createNewPageToFitTextUseCaseProvider, ReorderComponentsUseCaseFactory.create(),
          ReplaceMediaUseCaseFactory.create(), ApplyTemplateUseCaseFactory.create(), MosaicController.create(),
          MagnifierController.create());
      // Wraps the view model factory assigned just above. Each view model in this method follows
      // the same pair pattern: the view model factory is assigned first, and its wrapper on the
      // next line. The wrapper is what viewModelFactories() exposes.
      flowEditorViewModelMavericksFactoryProvider = FlowEditorViewModelMavericksFactory.create(flowEditorViewModelProvider);
      analyticsTrackerProvider = new AnalyticsTrackerProvider(coreComponentParam);
      designSizeViewModelProvider = DesignSizeViewModel_Factory.create(contextProvider, analyticsTrackerProvider);
      designSizeViewModelAssistedFactoryProvider = DesignSizeViewModel_AssistedFactory.create(designSizeViewModelProvider);
      // CustomSizeRepository is built from the context alone and must be assigned before
      // CustomSizeViewModel_Factory on the next line.
      customSizeRepositoryProvider = dagger.internal.b_2.a(CustomSizeRepository_Factory.create(contextProvider));
      customSizeViewModelProvider = CustomSizeViewModel_Factory.create(contextProvider, customSizeRepositoryProvider, analyticsTrackerProvider);
      customSizeMavericksFactoryProvider = CustomSizeMavericksFactory.create(customSizeViewModelProvider);
      launchApiProvider = new LaunchApiProvider(coreComponentParam);
      featureConfigProvider = new FeatureConfigProvider(coreComponentParam);
      navigatorProvider = new NavigatorProvider(coreComponentParam);
      // Payment calls use coreComponent.payOkHttpClient(), kept apart from the client VlogApi
      // uses. Passing provideOkHttpClientProvider to PayApiFactory instead would route payment
      // calls through the general client.
      payOkHttpClientProvider = new PayOkHttpClientProvider(coreComponentParam);
      // This line starts a chain: payApiProvider feeds payRepositoryProvider, which feeds
      // premiumManagerProvider, which in turn feeds SplashViewModel, PostActionHandler and
      // PremiumViewModel. These lines keep that relative order.
      payApiProvider = dagger.internal.b_2.a(PayApiFactory.create(apiModuleParam, gsonProvider, payOkHttpClientProvider, getApiHostProvider));
      payRepositoryProvider = dagger.internal.b_2.a(PayRepositoryFactory.create(payApiProvider));
      accountManagerProvider = new AccountManagerProvider(coreComponentParam);
      membershipServiceProvider = new MembershipServiceProvider(coreComponentParam);
      billingServiceProvider = new BillingServiceProvider(coreComponentParam);
      // All five inputs of PremiumManager are assigned above, billingServiceProvider on the line
      // just before. premiumManager(), MainActivity and FlowEditorActivity injection all read this
      // one field.
      premiumManagerProvider = dagger.internal.b_2.a(PremiumManagerFactory.create(payRepositoryProvider, accountManagerProvider,
          appPreferencesProvider, membershipServiceProvider, billingServiceProvider));
      splashViewModelProvider = SplashViewModel_Factory.create(launchApiProvider, contextProvider, featureConfigProvider,
          navigatorProvider, appPreferencesProvider, premiumManagerProvider, billingServiceProvider);
      splashMavericksFactoryProvider = SplashMavericksFactory.create(splashViewModelProvider);
      mainViewModelProvider = MainViewModelFactory.create(contextProvider);
      mainViewModelAssistedFactoryProvider = MainViewModelFactoryProvider.create(mainViewModelProvider);
      settingViewModelProvider = SettingViewModel_Factory.create(contextProvider);
      settingViewModelAssistedFactoryProvider = SettingViewModel_AssistedFactory.create(settingViewModelProvider);
      premiumViewModelProvider = PremiumViewModelFactory.create(premiumManagerProvider);
      premiumViewModelAssistedFactoryProvider = PremiumViewModelProvider.create(premiumViewModelProvider);
      subscriptionOrderStoreProvider = SubscriptionOrderStoreFactory.create(contextProvider);
      subscriptionViewModelProvider = SubscriptionViewModelFactory.create(contextProvider, payRepositoryProvider,
          subscriptionOrderStoreProvider, accountManagerProvider);
      subscriptionViewModelAssistedFactoryProvider = SubscriptionViewModelProvider.create(subscriptionViewModelProvider);
      manageSubscriptionViewModelProvider = ManageSubscriptionViewModelFactory.create(contextProvider);
      manageSubscriptionViewModelAssistedFactoryProvider = ManageSubscriptionViewModelProvider.create(manageSubscriptionViewModelProvider);
      feedbackServiceProvider = new FeedbackServiceProvider(coreComponentParam);
      feedbackViewModelProvider = FeedbackViewModel_Factory.create(contextProvider, feedbackServiceProvider, navigatorProvider);
      feedbackMavericksFactoryProvider = FeedbackMavericksFactory.create(feedbackViewModelProvider);
      draftPageEditorViewModelProvider = DraftPageEditorViewModelFactory.create(contextProvider);
      draftPageEditorViewModelAssistedFactoryProvider = DraftPageEditorViewModelCreator.create(draftPageEditorViewModelProvider);
      // The posts repository is built from vlogApiProvider, assigned near the top. PostsViewModel
      // then takes both the VlogApi and this repository.
      postsRepositoryProvider = dagger.internal.b_2.a(PostsRepositoryFactory.create(vlogApiProvider));
      postsViewModelProvider = PostsViewModel_Factory.create(contextProvider, vlogApiProvider, postsRepositoryProvider, accountManagerProvider);
      postsMavericksFactoryProvider = PostsMavericksFactory.create(postsViewModelProvider);
      resizeViewModelProvider = ResizeViewModelFactory.create(contextProvider);
      resizeViewModelAssistedFactoryProvider = ResizeViewModelCreator.create(resizeViewModelProvider);
      bgRemoveViewModelProvider = BGRemoveViewModel_Factory.create(contextProvider);
      bgRemoveViewModelAssistedFactoryProvider = BGRemoveViewModel_AssistedFactory_Impl.create(bgRemoveViewModelProvider);
      dalnoRelCoverViewModelProvider = DalnoRelCoverViewModel_Factory.create(contextProvider);
      dalnoRelCoverViewModelMavericksFactoryProvider = DalnoRelCoverViewModelMavericksFactory.create(dalnoRelCoverViewModelProvider);
      releaseChannelPrefsProvider = new ReleaseChannelPrefsProvider(coreComponentParam);
      downloadServiceProvider = new DownloadServiceProvider(coreComponentParam);
      // PostActionHandler takes releaseChannelPrefs and downloadService from the two lines above,
      // and premiumManagerProvider from earlier. PostsFragment and PostsDetailActivity both read
      // this field.
      postActionHandlerProvider = dagger.internal.b_2.a(PostActionHandler_Factory.create(contextProvider, accountManagerProvider,
          membershipServiceProvider, releaseChannelPrefsProvider, downloadServiceProvider, navigatorProvider,
          premiumManagerProvider));
      // The last three bindings are read only during injection into activities and fragments,
      // never by another factory in this method, so their position at the end is free.
      videoPlayerManagerProvider = dagger.internal.b_2.a(VideoPlayerManager_Factory.create(contextProvider));
      backgroundRemovalServiceProvider = dagger.internal.b_2.a(BackgroundRemovalService_Factory.create(contextProvider));
      draftStoreProvider = dagger.internal.b_2.a(DraftStore_Factory.create(contextProvider));
    }

    @CanIgnoreReturnValue
    private App injectApp(App app) {
      // The members of the common application layer are injected before App's own fields.
      // Everything except the android injector and VlogApi is fetched from coreComponent on each
      // call.
      CommonApplicationMembersInjector.injectGson(app, Preconditions.e(coreComponent.gson()));
      CommonApplicationMembersInjector.injectMembershipService(app, Preconditions.e(coreComponent.membershipService()));
      CommonApplicationMembersInjector.injectNavigator(app, Preconditions.e(coreComponent.navigator()));
      CommonApplicationMembersInjector.injectCrashReporter(app, Preconditions.e(coreComponent.crashReporter()));
      CommonApplicationMembersInjector.injectAnalyticsTracker(app, Preconditions.e(coreComponent.analyticsTracker()));
      // A new DispatchingAndroidInjector is built for each call from the current class map. It can
      // dispatch only to the 29 types listed there.
      AppFieldInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
      AppFieldInjector.injectAccountManager(app, Preconditions.e(coreComponent.accountManager()));
      AppFieldInjector.injectEventLogger(app, Preconditions.e(coreComponent.eventLogger()));
      AppFieldInjector.injectPushService(app, Preconditions.e(coreComponent.pushService()));
      // VlogApi comes from this component's own binding, not from coreComponent. App therefore
      // draws from the same source as PostsDetailActivity and the posts repository.
      AppFieldInjector.injectVlogApi(app, vlogApiProvider.get());
      return app;
    }

    /**
     * Maps each activity and fragment class to the source of its subcomponent factory.
     * DispatchingAndroidInjector looks a class up by the exact runtime class of the object being
     * injected. A subclass of any type listed here therefore needs an entry of its own, and a type
     * left out cannot be injected through this injector at all. The raw casts are needed because
     * generics in Java are invariant: an InstanceSource of one specific Factory type is not an
     * InstanceSource of AndroidInjector.Factory<?>. ImmutableMap does not allow duplicate keys, so
     * each class may appear only once. The expected size of 29 equals the current number of
     * entries. It only sizes the builder, so a stale number after an addition costs a resize, not
     * correctness.
     */
    private Map<Class<?>, InstanceSource<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, InstanceSource<AndroidInjector.Factory<?>>>builderWithExpectedSize(29)
          .put(ScanQRCodeActivity.class, (InstanceSource) scanQRCodeActivitySubcomponentFactoryProvider)
          .put(FileDownloadProgressActivity.class, (InstanceSource) fileDownloadProgressActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (InstanceSource) feedbackActivitySubcomponentFactoryProvider)
          .put(HelpVideosActivity.class, (InstanceSource) helpVideosActivitySubcomponentFactoryProvider)
          .put(BGRemoveActivity.class, (InstanceSource) bgRemoveActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (InstanceSource) mainActivitySubcomponentFactoryProvider)
          .put(SettingActivity.class, (InstanceSource) settingActivitySubcomponentFactoryProvider)
          .put(AboutActivity.class, (InstanceSource) aboutActivitySubcomponentFactoryProvider)
          .put(TemplateFillEditActivity.class, (InstanceSource) templateFillEditActivitySubcomponentFactoryProvider)
          .put(DesignSizeActivity.class, (InstanceSource) designSizeActivitySubcomponentFactoryProvider)
          .put(FlowEditorActivity.class, (InstanceSource) flowEditorActivitySubcomponentFactoryProvider)
          .put(CustomSizeActivity.class, (InstanceSource) customSizeActivitySubcomponentFactoryProvider)
          .put(SubscriptionActivity.class, (InstanceSource) subscriptionActivitySubcomponentFactoryProvider)
          .put(FlowHelpVideosActivity.class, (InstanceSource) flowHelpVideosActivitySubcomponentFactoryProvider)
          .put(FirstTimeActivity.class, (InstanceSource) firstTimeActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (InstanceSource) splashActivitySubcomponentFactoryProvider)
          .put(PostsDetailActivity.class, (InstanceSource) postsDetailActivitySubcomponentFactoryProvider)
          .put(BGRemoveModifyAreaFragment.class, (InstanceSource) bgRemoveModifyAreaFragmentSubcomponentFactoryProvider)
          .put(BGRemoveSmartFragment.class, (InstanceSource) bgRemoveSmartFragmentSubcomponentFactoryProvider)
          .put(BGRemoveCutoutStrokeFragment.class, (InstanceSource) bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider)
          .put(PersonalCenterFragment.class, (InstanceSource) personalCenterFragmentSubcomponentFactoryProvider)
          .put(PremiumFragment.class, (InstanceSource) premiumFragmentSubcomponentFactoryProvider)
          .put(SubscriptionFragment.class, (InstanceSource) subscriptionFragmentSubcomponentFactoryProvider)
          .put(AccountAwareFragment.class, (InstanceSource) accountAwareFragmentSubcomponentFactoryProvider)
          .put(ManageSubscriptionFragment.class, (InstanceSource) manageSubscriptionFragmentSubcomponentFactoryProvider)
          .put(DraftPageEditorFragment.class, (InstanceSource) draftPageEditorFragmentSubcomponentFactoryProvider)
          .put(DraftPageGirdViewFragment.class, (InstanceSource) draftPageGirdViewFragmentSubcomponentFactoryProvider)
          .put(PostsFragment.class, (InstanceSource) postsFragmentSubcomponentFactoryProvider)
          .put(ResizeDialogFragment.class, (InstanceSource) resizeDialogFragmentSubcomponentFactoryProvider)
          .a();
    }

    /**
     * Builds a new map on every call and calls get() on all fifteen sources; nothing is kept
     * between calls. Each cast is to the raw AssistedViewModelFactory type. A source whose result
     * does not implement that type throws ClassCastException here, while the map is being built,
     * not later when the view model is requested. Keys are the exact view model classes, and 15 is
     * the entry count, used as a sizing hint.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> viewModelFactories() {
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>builderWithExpectedSize(15)
          .put(FlowEditorViewModel.class, (AssistedViewModelFactory) flowEditorViewModelMavericksFactoryProvider.get())
          .put(DesignSizeViewModel.class, (AssistedViewModelFactory) designSizeViewModelAssistedFactoryProvider.get())
          .put(CustomSizeViewModel.class, (AssistedViewModelFactory) customSizeMavericksFactoryProvider.get())
          .put(SplashViewModel.class, (AssistedViewModelFactory) splashMavericksFactoryProvider.get())
          .put(MainViewModel.class, (AssistedViewModelFactory) mainViewModelAssistedFactoryProvider.get())
          .put(SettingViewModel.class, (AssistedViewModelFactory) settingViewModelAssistedFactoryProvider.get())
          .put(PremiumViewModel.class, (AssistedViewModelFactory) premiumViewModelAssistedFactoryProvider.get())
          .put(SubscriptionViewModel.class, (AssistedViewModelFactory) subscriptionViewModelAssistedFactoryProvider.get())
          .put(ManageSubscriptionViewModel.class, (AssistedViewModelFactory) manageSubscriptionViewModelAssistedFactoryProvider.get())
          .put(FeedbackViewModel.class, (AssistedViewModelFactory) feedbackMavericksFactoryProvider.get())
          .put(DraftPageEditorViewModel.class, (AssistedViewModelFactory) draftPageEditorViewModelAssistedFactoryProvider.get())
          .put(PostsViewModel.class, (AssistedViewModelFactory) postsMavericksFactoryProvider.get())
          .put(ResizeViewModel.class, (AssistedViewModelFactory) resizeViewModelAssistedFactoryProvider.get())
          .put(BGRemoveViewModel.class, (AssistedViewModelFactory) bgRemoveViewModelAssistedFactoryProvider.get())
          .put(DalnoRelCoverViewModel.class, (AssistedViewModelFactory) dalnoRelCoverViewModelMavericksFactoryProvider.get())
          .a();
    }

    /**
     * Delegates to injectApp; the returned App is the same object passed in and is dropped.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * Uses the same source that MainActivity, FlowEditorActivity, PostActionHandler,
     * SplashViewModel and PremiumViewModel use. Callers of this method and those consumers all
     * draw from one binding.
     */
    @Override
    public PremiumManager premiumManager() {
      return premiumManagerProvider.get();
    }

    /**
     * coreComponent is stored before initialize() runs. injectApp and every subcomponent read the
     * field, while initialize() itself works from the parameter. This constructor is the only
     * caller of initialize(), so every provider field is set before build() returns the component.
     */
    private ComponentImpl(ApiModule apiModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(apiModuleParam, coreComponentParam);
    }

    /**
     * Adapts a CoreComponent accessor to InstanceSource. It keeps no instance: each get() asks
     * coreComponent again, so whether callers share one Gson is decided by CoreComponent.
     */
    private static final class GsonProvider implements InstanceSource<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.e(coreComponent.gson());
      }
    }

    /**
     * The general HTTP client, passed only to VlogApiFactory. Like the other adapters here, it
     * caches nothing.
     */
    private static final class OkHttpClientProvider implements InstanceSource<OkHttpClient> {
      private final CoreComponent coreComponent;

      OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.e(coreComponent.okHttpClient());
      }
    }

    private static final class ApiHostConfigProvider implements InstanceSource<ApiHostConfig> {
      private final CoreComponent coreComponent;

      ApiHostConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ApiHostConfig get() {
        return Preconditions.e(coreComponent.apiHostConfig());
      }
    }

    /**
     * Most view model factories and domain factories in initialize() take this source. Each get()
     * asks coreComponent for the context again.
     */
    private static final class ContextProvider implements InstanceSource<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.e(coreComponent.context());
      }
    }

    /**
     * Feeds FlowEditorViewModel and PremiumManager. Activities and fragments instead read
     * appPreferences() from coreComponent directly during injection.
     */
    private static final class AppPreferencesProvider implements InstanceSource<AppPreferences> {
      private final CoreComponent coreComponent;

      AppPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.e(coreComponent.appPreferences());
      }
    }

    private static final class EventLoggerProvider implements InstanceSource<EventLogger> {
      private final CoreComponent coreComponent;

      EventLoggerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public EventLogger get() {
        return Preconditions.e(coreComponent.eventLogger());
      }
    }

    private static final class AnalyticsTrackerProvider implements InstanceSource<AnalyticsTracker> {
      private final CoreComponent coreComponent;

      AnalyticsTrackerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.e(coreComponent.analyticsTracker());
      }
    }

    private static final class LaunchApiProvider implements InstanceSource<LaunchApi> {
      private final CoreComponent coreComponent;

      LaunchApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LaunchApi get() {
        return Preconditions.e(coreComponent.launchApi());
      }
    }

    private static final class FeatureConfigProvider implements InstanceSource<FeatureConfig> {
      private final CoreComponent coreComponent;

      FeatureConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FeatureConfig get() {
        return Preconditions.e(coreComponent.featureConfig());
      }
    }

    private static final class NavigatorProvider implements InstanceSource<Navigator> {
      private final CoreComponent coreComponent;

      NavigatorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.e(coreComponent.navigator());
      }
    }

    /**
     * The payment HTTP client, passed only to PayApiFactory. It is kept apart from
     * OkHttpClientProvider even though both yield an OkHttpClient.
     */
    private static final class PayOkHttpClientProvider implements InstanceSource<OkHttpClient> {
      private final CoreComponent coreComponent;

      PayOkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.e(coreComponent.payOkHttpClient());
      }
    }

    /**
     * Feeds PremiumManager, SubscriptionViewModel, PostsViewModel and PostActionHandler. The
     * activities and fragments call coreComponent.accountManager() themselves.
     */
    private static final class AccountManagerProvider implements InstanceSource<AccountManager> {
      private final CoreComponent coreComponent;

      AccountManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.e(coreComponent.accountManager());
      }
    }

    private static final class MembershipServiceProvider implements InstanceSource<MembershipService> {
      private final CoreComponent coreComponent;

      MembershipServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MembershipService get() {
        return Preconditions.e(coreComponent.membershipService());
      }
    }

    private static final class BillingServiceProvider implements InstanceSource<BillingService> {
      private final CoreComponent coreComponent;

      BillingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public BillingService get() {
        return Preconditions.e(coreComponent.billingService());
      }
    }

    /**
     * Used only by FeedbackViewModel.
     */
    private static final class FeedbackServiceProvider implements InstanceSource<FeedbackService> {
      private final CoreComponent coreComponent;

      FeedbackServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FeedbackService get() {
        return Preconditions.e(coreComponent.feedbackService());
      }
    }

    /**
     * Used only by PostActionHandler.
     */
    private static final class ReleaseChannelPrefsProvider implements InstanceSource<ReleaseChannelPrefs> {
      private final CoreComponent coreComponent;

      ReleaseChannelPrefsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ReleaseChannelPrefs get() {
        return Preconditions.e(coreComponent.releaseChannelPrefs());
      }
    }

    /**
     * Feeds PostActionHandler. PostsDetailActivity reads the same coreComponent.downloadService()
     * accessor directly.
     */
    private static final class DownloadServiceProvider implements InstanceSource<DownloadService> {
      private final CoreComponent coreComponent;

      DownloadServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DownloadService get() {
        return Preconditions.e(coreComponent.downloadService());
      }
    }
  }

  // inject() sets nothing on the fragment, and the fragment argument is not kept. The class still
  // needs its entry in the injector map, because DispatchingAndroidInjector fails for a type it
  // has no factory for.
  private static final class ResizeDialogFragmentSubcomponentImpl implements ResizeDialogFragmentSubcomponent {
    private final ResizeDialogFragmentSubcomponentImpl resizeDialogFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(ResizeDialogFragment fragment) {}

    private ResizeDialogFragmentSubcomponentImpl(ComponentImpl appComponentImpl, ResizeDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // A new instance is created for each fragment by PostsFragmentSubcomponentFactory.
  // PostActionHandler and VideoPlayerManager come from app-level fields, so these fragments and
  // PostsDetailActivity draw from the same sources. Navigator and event logger are requested from
  // coreComponent on every injection.
  private static final class PostsFragmentSubcomponentImpl implements PostsFragmentSubcomponent {
    private final PostsFragmentSubcomponentImpl postsFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private PostsFragment injectPostsFragment(PostsFragment fragment) {
      PostsFragment_MembersInjector.injectPostActionHandler(fragment, appComponentImpl.postActionHandlerProvider.get());
      PostsFragment_MembersInjector.injectVideoPlayerManager(fragment, appComponentImpl.videoPlayerManagerProvider.get());
      PostsFragment_MembersInjector.injectNavigator(fragment, Preconditions.e(appComponentImpl.coreComponent.navigator()));
      PostsFragment_MembersInjector.injectEventLogger(fragment, Preconditions.e(appComponentImpl.coreComponent.eventLogger()));
      return fragment;
    }

    @Override
    public void inject(PostsFragment fragment) {
      injectPostsFragment(fragment);
    }

    private PostsFragmentSubcomponentImpl(ComponentImpl appComponentImpl, PostsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Like the resize dialog subcomponent, inject() sets no members, yet the map entry for
  // DraftPageGirdViewFragment has to stay.
  private static final class DraftPageGirdViewFragmentSubcomponentImpl implements DraftPageGirdViewFragmentSubcomponent {
    private final DraftPageGirdViewFragmentSubcomponentImpl draftPageGirdViewFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(DraftPageGirdViewFragment fragment) {}

    private DraftPageGirdViewFragmentSubcomponentImpl(ComponentImpl appComponentImpl, DraftPageGirdViewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Injects only the feature config, read from coreComponent.
  private static final class DraftPageEditorFragmentSubcomponentImpl implements DraftPageEditorFragmentSubcomponent {
    private final DraftPageEditorFragmentSubcomponentImpl draftPageEditorFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private DraftPageEditorFragment injectDraftPageEditorFragment(DraftPageEditorFragment fragment) {
      DraftPageEditorFragmentInjector.injectFeatureConfig(fragment, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      return fragment;
    }

    @Override
    public void inject(DraftPageEditorFragment fragment) {
      injectDraftPageEditorFragment(fragment);
    }

    private DraftPageEditorFragmentSubcomponentImpl(ComponentImpl appComponentImpl, DraftPageEditorFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ManageSubscriptionFragmentSubcomponentImpl implements ManageSubscriptionFragmentSubcomponent {
    private final ManageSubscriptionFragmentSubcomponentImpl manageSubscriptionFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private ManageSubscriptionFragment injectManageSubscriptionFragment(ManageSubscriptionFragment fragment) {
      ManageSubscriptionFragmentInjector.injectAppPreferences(fragment, Preconditions.e(appComponentImpl.coreComponent.appPreferences()));
      return fragment;
    }

    @Override
    public void inject(ManageSubscriptionFragment fragment) {
      injectManageSubscriptionFragment(fragment);
    }

    private ManageSubscriptionFragmentSubcomponentImpl(ComponentImpl appComponentImpl, ManageSubscriptionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // DraftStore comes from this component's own binding, built from the context in initialize().
  // The other three members are read from coreComponent at injection time.
  private static final class AccountAwareFragmentSubcomponentImpl implements AccountAwareFragmentSubcomponent {
    private final AccountAwareFragmentSubcomponentImpl accountAwareFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private AccountAwareFragment injectAccountAwareFragment(AccountAwareFragment fragment) {
      AccountAwareFragment_MembersInjector.injectMembershipService(fragment, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      AccountAwareFragment_MembersInjector.injectFeatureConfig(fragment, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      AccountAwareFragment_MembersInjector.injectAccountManager(fragment, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      AccountAwareFragment_MembersInjector.injectDraftStore(fragment, appComponentImpl.draftStoreProvider.get());
      return fragment;
    }

    @Override
    public void inject(AccountAwareFragment fragment) {
      injectAccountAwareFragment(fragment);
    }

    private AccountAwareFragmentSubcomponentImpl(ComponentImpl appComponentImpl, AccountAwareFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SubscriptionFragmentSubcomponentImpl implements SubscriptionFragmentSubcomponent {
    private final SubscriptionFragmentSubcomponentImpl subscriptionFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment fragment) {
      SubscriptionFragmentInjector.injectAppPreferences(fragment, Preconditions.e(appComponentImpl.coreComponent.appPreferences()));
      return fragment;
    }

    @Override
    public void inject(SubscriptionFragment fragment) {
      injectSubscriptionFragment(fragment);
    }

    private SubscriptionFragmentSubcomponentImpl(ComponentImpl appComponentImpl, SubscriptionFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // inject() sets no members on PremiumFragment, yet the map entry must remain for injection
  // through the dispatcher to succeed.
  private static final class PremiumFragmentSubcomponentImpl implements PremiumFragmentSubcomponent {
    private final PremiumFragmentSubcomponentImpl premiumFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(PremiumFragment fragment) {}

    private PremiumFragmentSubcomponentImpl(ComponentImpl appComponentImpl, PremiumFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class PersonalCenterFragmentSubcomponentImpl implements PersonalCenterFragmentSubcomponent {
    private final PersonalCenterFragmentSubcomponentImpl personalCenterFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private PersonalCenterFragment injectPersonalCenterFragment(PersonalCenterFragment fragment) {
      PersonalCenterInjector.injectAccountManager(fragment, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      PersonalCenterInjector.injectEventLogger(fragment, Preconditions.e(appComponentImpl.coreComponent.eventLogger()));
      PersonalCenterInjector.injectMembershipService(fragment, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      return fragment;
    }

    @Override
    public void inject(PersonalCenterFragment fragment) {
      injectPersonalCenterFragment(fragment);
    }

    private PersonalCenterFragmentSubcomponentImpl(ComponentImpl appComponentImpl, PersonalCenterFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Each injection creates a new CutoutStrokeTypeController, so no two fragments share one.
  private static final class BGRemoveCutoutStrokeFragmentSubcomponentImpl implements BGRemoveCutoutStrokeFragmentSubcomponent {
    private final BGRemoveCutoutStrokeFragmentSubcomponentImpl bgRemoveCutoutStrokeFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private BGRemoveCutoutStrokeFragment injectBGRemoveCutoutStrokeFragment(BGRemoveCutoutStrokeFragment fragment) {
      BGRemoveCutoutStrokeFragment_MembersInjector.injectCutoutStrokeTypeController(fragment, new CutoutStrokeTypeController());
      return fragment;
    }

    @Override
    public void inject(BGRemoveCutoutStrokeFragment fragment) {
      injectBGRemoveCutoutStrokeFragment(fragment);
    }

    private BGRemoveCutoutStrokeFragmentSubcomponentImpl(ComponentImpl appComponentImpl, BGRemoveCutoutStrokeFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Shares backgroundRemovalServiceProvider with the modify-area fragment subcomponent, so both
  // fragments draw from one binding.
  private static final class BGRemoveSmartFragmentSubcomponentImpl implements BGRemoveSmartFragmentSubcomponent {
    private final BGRemoveSmartFragmentSubcomponentImpl bgRemoveSmartFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private BGRemoveSmartFragment injectBGRemoveSmartFragment(BGRemoveSmartFragment fragment) {
      BGRemoveSmartFragment_MembersInjector.injectMembershipService(fragment, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      BGRemoveSmartFragment_MembersInjector.injectBackgroundRemovalService(fragment, appComponentImpl.backgroundRemovalServiceProvider.get());
      return fragment;
    }

    @Override
    public void inject(BGRemoveSmartFragment fragment) {
      injectBGRemoveSmartFragment(fragment);
    }

    private BGRemoveSmartFragmentSubcomponentImpl(ComponentImpl appComponentImpl, BGRemoveSmartFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Injects only the background removal service, from the same field the smart fragment
  // subcomponent uses.
  private static final class BGRemoveModifyAreaFragmentSubcomponentImpl implements BGRemoveModifyAreaFragmentSubcomponent {
    private final BGRemoveModifyAreaFragmentSubcomponentImpl bgRemoveModifyAreaFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private BGRemoveModifyAreaFragment injectBGRemoveModifyAreaFragment(BGRemoveModifyAreaFragment fragment) {
      BGRemoveModifyAreaFragment_MembersInjector.injectBackgroundRemovalService(fragment, appComponentImpl.backgroundRemovalServiceProvider.get());
      return fragment;
    }

    @Override
    public void inject(BGRemoveModifyAreaFragment fragment) {
      injectBGRemoveModifyAreaFragment(fragment);
    }

    private BGRemoveModifyAreaFragmentSubcomponentImpl(ComponentImpl appComponentImpl, BGRemoveModifyAreaFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Injects nine members. PostActionHandler, VideoPlayerManager and VlogApi come from app-level
  // fields. DownloadService is read from coreComponent here, the same accessor behind the
  // downloadServiceProvider given to PostActionHandler.
  private static final class PostsDetailActivitySubcomponentImpl implements PostsDetailActivitySubcomponent {
    private final PostsDetailActivitySubcomponentImpl postsDetailActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private PostsDetailActivity injectPostsDetailActivity(PostsDetailActivity activity) {
      PostsDetailActivityInjector.injectShareService(activity, Preconditions.e(appComponentImpl.coreComponent.shareService()));
      PostsDetailActivityInjector.injectPostActionHandler(activity, appComponentImpl.postActionHandlerProvider.get());
      PostsDetailActivityInjector.injectVideoPlayerManager(activity, appComponentImpl.videoPlayerManagerProvider.get());
      PostsDetailActivityInjector.injectNavigator(activity, Preconditions.e(appComponentImpl.coreComponent.navigator()));
      PostsDetailActivityInjector.injectVlogApi(activity, appComponentImpl.vlogApiProvider.get());
      PostsDetailActivityInjector.injectAccountManager(activity, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      PostsDetailActivityInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      PostsDetailActivityInjector.injectDownloadService(activity, Preconditions.e(appComponentImpl.coreComponent.downloadService()));
      PostsDetailActivityInjector.injectMembershipService(activity, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      return activity;
    }

    @Override
    public void inject(PostsDetailActivity activity) {
      injectPostsDetailActivity(activity);
    }

    private PostsDetailActivitySubcomponentImpl(ComponentImpl appComponentImpl, PostsDetailActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Injects only the navigator. The splash view model is reached through viewModelFactories(), not
  // through this subcomponent.
  private static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity activity) {
      SplashActivity_MembersInjector.injectNavigator(activity, Preconditions.e(appComponentImpl.coreComponent.navigator()));
      return activity;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivitySubcomponentImpl(ComponentImpl appComponentImpl, SplashActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Builds a DiscoveryController for every injection. Two FirstTimeActivity instances never share
  // a controller.
  private static final class FirstTimeActivitySubcomponentImpl implements FirstTimeActivitySubcomponent {
    private final FirstTimeActivitySubcomponentImpl firstTimeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Creates the controller from the context and injects its navigator before returning it. The
     * activity therefore never receives a controller without a navigator.
     */
    private DiscoveryController discoveryController() {
      return injectDiscoveryController(DiscoveryControllerFactory.newInstance(Preconditions.e(appComponentImpl.coreComponent.context())));
    }

    @CanIgnoreReturnValue
    private DiscoveryController injectDiscoveryController(DiscoveryController controller) {
      AbstractTemplatesControllerMembersInjector.injectNavigator(controller, Preconditions.e(appComponentImpl.coreComponent.navigator()));
      return controller;
    }

    @CanIgnoreReturnValue
    private FirstTimeActivity injectFirstTimeActivity(FirstTimeActivity activity) {
      // The controller is fully built before it is handed to the activity, and the navigator is
      // injected afterwards. The two calls are independent of each other.
      FirstTimeInjector.injectDiscoveryController(activity, discoveryController());
      FirstTimeInjector.injectNavigator(activity, Preconditions.e(appComponentImpl.coreComponent.navigator()));
      return activity;
    }

    @Override
    public void inject(FirstTimeActivity activity) {
      injectFirstTimeActivity(activity);
    }

    private FirstTimeActivitySubcomponentImpl(ComponentImpl appComponentImpl, FirstTimeActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Uses HelpVideosActivityBinder, the same binder as the HelpVideosActivity subcomponent. Both
  // activities get only the feature config.
  private static final class FlowHelpVideosActivitySubcomponentImpl implements FlowHelpVideosActivitySubcomponent {
    private final FlowHelpVideosActivitySubcomponentImpl flowHelpVideosActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private FlowHelpVideosActivity injectFlowHelpVideosActivity(FlowHelpVideosActivity activity) {
      HelpVideosActivityBinder.injectFeatureConfig(activity, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      return activity;
    }

    @Override
    public void inject(FlowHelpVideosActivity activity) {
      injectFlowHelpVideosActivity(activity);
    }

    private FlowHelpVideosActivitySubcomponentImpl(ComponentImpl appComponentImpl, FlowHelpVideosActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SubscriptionActivitySubcomponentImpl implements SubscriptionActivitySubcomponent {
    private final SubscriptionActivitySubcomponentImpl subscriptionActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity activity) {
      SubscriptionActivityInjector.injectAppPreferences(activity, Preconditions.e(appComponentImpl.coreComponent.appPreferences()));
      return activity;
    }

    @Override
    public void inject(SubscriptionActivity activity) {
      injectSubscriptionActivity(activity);
    }

    private SubscriptionActivitySubcomponentImpl(ComponentImpl appComponentImpl, SubscriptionActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // inject() sets no members on CustomSizeActivity, yet its map entry is still needed for the
  // dispatcher to find a factory.
  private static final class CustomSizeActivitySubcomponentImpl implements CustomSizeActivitySubcomponent {
    private final CustomSizeActivitySubcomponentImpl customSizeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(CustomSizeActivity activity) {}

    private CustomSizeActivitySubcomponentImpl(ComponentImpl appComponentImpl, CustomSizeActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // PremiumManager comes from the app-level field shared with MainActivity. Feature config,
  // membership, toaster and editor settings are read from coreComponent.
  private static final class FlowEditorActivitySubcomponentImpl implements FlowEditorActivitySubcomponent {
    private final FlowEditorActivitySubcomponentImpl flowEditorActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private FlowEditorActivity injectFlowEditorActivity(FlowEditorActivity activity) {
      FlowEditorActivityInjector.injectFeatureConfig(activity, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      FlowEditorActivityInjector.injectMembershipService(activity, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      FlowEditorActivityInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      FlowEditorActivityInjector.injectEditorSettings(activity, Preconditions.e(appComponentImpl.coreComponent.editorSettings()));
      FlowEditorActivityInjector.injectPremiumManager(activity, appComponentImpl.premiumManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(FlowEditorActivity activity) {
      injectFlowEditorActivity(activity);
    }

    private FlowEditorActivitySubcomponentImpl(ComponentImpl appComponentImpl, FlowEditorActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Each injection creates a new DesignSizeController. Nothing else holds a reference to it.
  private static final class DesignSizeActivitySubcomponentImpl implements DesignSizeActivitySubcomponent {
    private final DesignSizeActivitySubcomponentImpl designSizeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private DesignSizeActivity injectDesignSizeActivity(DesignSizeActivity activity) {
      DesignSizeActivityMembersInjector.injectDesignSizeController(activity, new DesignSizeController());
      return activity;
    }

    @Override
    public void inject(DesignSizeActivity activity) {
      injectDesignSizeActivity(activity);
    }

    private DesignSizeActivitySubcomponentImpl(ComponentImpl appComponentImpl, DesignSizeActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class TemplateFillEditActivitySubcomponentImpl implements TemplateFillEditActivitySubcomponent {
    private final TemplateFillEditActivitySubcomponentImpl templateFillEditActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private TemplateFillEditActivity injectTemplateFillEditActivity(TemplateFillEditActivity activity) {
      TemplateFillActivityHelper.injectAccountManager(activity, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      return activity;
    }

    @Override
    public void inject(TemplateFillEditActivity activity) {
      injectTemplateFillEditActivity(activity);
    }

    private TemplateFillEditActivitySubcomponentImpl(ComponentImpl appComponentImpl, TemplateFillEditActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AboutActivitySubcomponentImpl implements AboutActivitySubcomponent {
    private final AboutActivitySubcomponentImpl aboutActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private AboutActivity injectAboutActivity(AboutActivity activity) {
      AboutActivityInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      return activity;
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    private AboutActivitySubcomponentImpl(ComponentImpl appComponentImpl, AboutActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // All four members are read from coreComponent on every injection.
  private static final class SettingActivitySubcomponentImpl implements SettingActivitySubcomponent {
    private final SettingActivitySubcomponentImpl settingActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity activity) {
      SettingActivityMembersInjector.injectAccountManager(activity, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      SettingActivityMembersInjector.injectFeatureConfig(activity, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      SettingActivityMembersInjector.injectAppPreferences(activity, Preconditions.e(appComponentImpl.coreComponent.appPreferences()));
      SettingActivityMembersInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      return activity;
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    private SettingActivitySubcomponentImpl(ComponentImpl appComponentImpl, SettingActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // PremiumManager is the only member taken from an app-level field. The other three are read from
  // coreComponent.
  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity activity) {
      MainActivityInjector.injectAccountManager(activity, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      MainActivityInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      MainActivityInjector.injectPremiumManager(activity, appComponentImpl.premiumManagerProvider.get());
      MainActivityInjector.injectMembershipService(activity, Preconditions.e(appComponentImpl.coreComponent.membershipService()));
      return activity;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivitySubcomponentImpl(ComponentImpl appComponentImpl, MainActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // inject() sets no members on BGRemoveActivity, yet its map entry is still needed for the
  // dispatcher to find a factory.
  private static final class BGRemoveActivitySubcomponentImpl implements BGRemoveActivitySubcomponent {
    private final BGRemoveActivitySubcomponentImpl bgRemoveActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(BGRemoveActivity activity) {}

    private BGRemoveActivitySubcomponentImpl(ComponentImpl appComponentImpl, BGRemoveActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class HelpVideosActivitySubcomponentImpl implements HelpVideosActivitySubcomponent {
    private final HelpVideosActivitySubcomponentImpl helpVideosActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private HelpVideosActivity injectHelpVideosActivity(HelpVideosActivity activity) {
      HelpVideosActivityBinder.injectFeatureConfig(activity, Preconditions.e(appComponentImpl.coreComponent.featureConfig()));
      return activity;
    }

    @Override
    public void inject(HelpVideosActivity activity) {
      injectHelpVideosActivity(activity);
    }

    private HelpVideosActivitySubcomponentImpl(ComponentImpl appComponentImpl, HelpVideosActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FeedbackActivitySubcomponentImpl implements FeedbackActivitySubcomponent {
    private final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
      FeedbackActivityInjector.injectAccountManager(activity, Preconditions.e(appComponentImpl.coreComponent.accountManager()));
      return activity;
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    private FeedbackActivitySubcomponentImpl(ComponentImpl appComponentImpl, FeedbackActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FileDownloadProgressActivitySubcomponentImpl implements FileDownloadProgressActivitySubcomponent {
    private final FileDownloadProgressActivitySubcomponentImpl fileDownloadProgressActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @CanIgnoreReturnValue
    private FileDownloadProgressActivity injectFileDownloadProgressActivity(FileDownloadProgressActivity activity) {
      DownloadActivityInjector.injectToaster(activity, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      return activity;
    }

    @Override
    public void inject(FileDownloadProgressActivity activity) {
      injectFileDownloadProgressActivity(activity);
    }

    private FileDownloadProgressActivitySubcomponentImpl(ComponentImpl appComponentImpl, FileDownloadProgressActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // The only subcomponent with bindings of its own: a module and the activity instance. Its
  // providers live in this object, so each activity gets its own view source.
  private static final class ScanQRCodeActivitySubcomponentImpl implements ScanQRCodeActivitySubcomponent {
    private InstanceSource<ScanQRCodeActivity> activityProvider;
    private InstanceSource viewProvider;
    private final ScanQRCodeActivitySubcomponentImpl scanQRCodeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * activityProvider must be assigned before viewProvider, which is built from it.
     */
    private void initialize(ScanQRCodeModule module, ScanQRCodeActivity activity) {
      // Wraps the activity instance given to this subcomponent, so the module can reach it through
      // an InstanceSource.
      activityProvider = InstanceFactory.a(activity);
      viewProvider = dagger.internal.b_2.a(ScanQRCodeModule_ProvideViewFactory.create(module, activityProvider));
    }

    @CanIgnoreReturnValue
    private ScanQRCodeActivity injectScanQRCodeActivity(ScanQRCodeActivity activity) {
      // A new presenter is built for each injection; see scanQRCodePresenter().
      ActivityPresenterMembersInjector.injectPresenter(activity, scanQRCodePresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    private ScanQRCodePresenter injectScanQRCodePresenter(ScanQRCodePresenter presenter) {
      ScanQRCodePresenter_MembersInjector.injectToaster(presenter, Preconditions.e(appComponentImpl.coreComponent.toaster()));
      return presenter;
    }

    /**
     * Builds the presenter from the view obtained through viewProvider, then gives it a toaster
     * before returning it.
     */
    private ScanQRCodePresenter scanQRCodePresenter() {
      return injectScanQRCodePresenter(ScanQRCodePresenter_Factory.newInstance(viewProvider.get()));
    }

    @Override
    public void inject(ScanQRCodeActivity activity) {
      injectScanQRCodeActivity(activity);
    }

    /**
     * appComponentImpl is assigned before initialize(). Later injection reaches coreComponent
     * through it, while initialize() itself needs only the module and the activity.
     */
    private ScanQRCodeActivitySubcomponentImpl(ComponentImpl appComponentImpl, ScanQRCodeModule module, ScanQRCodeActivity activity) {
      this.appComponentImpl = appComponentImpl;
      initialize(module, activity);
    }
  }

  // Holds only the component handle. Each create() returns a new subcomponent for the given
  // fragment, and the fragment itself is not stored.
  private static final class ResizeDialogFragmentSubcomponentFactory implements ResizeDialogFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public ResizeDialogFragmentSubcomponent create(ResizeDialogFragment fragment) {
      Preconditions.b(fragment);
      return new ResizeDialogFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private ResizeDialogFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class PostsFragmentSubcomponentFactory implements PostsFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PostsFragmentSubcomponent create(PostsFragment fragment) {
      Preconditions.b(fragment);
      return new PostsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private PostsFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DraftPageGirdViewFragmentSubcomponentFactory implements DraftPageGirdViewFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public DraftPageGirdViewFragmentSubcomponent create(DraftPageGirdViewFragment fragment) {
      Preconditions.b(fragment);
      return new DraftPageGirdViewFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private DraftPageGirdViewFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DraftPageEditorFragmentSubcomponentFactory implements DraftPageEditorFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public DraftPageEditorFragmentSubcomponent create(DraftPageEditorFragment fragment) {
      Preconditions.b(fragment);
      return new DraftPageEditorFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private DraftPageEditorFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ManageSubscriptionFragmentSubcomponentFactory implements ManageSubscriptionFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public ManageSubscriptionFragmentSubcomponent create(ManageSubscriptionFragment fragment) {
      Preconditions.b(fragment);
      return new ManageSubscriptionFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private ManageSubscriptionFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AccountAwareFragmentSubcomponentFactory implements AccountAwareFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public AccountAwareFragmentSubcomponent create(AccountAwareFragment fragment) {
      Preconditions.b(fragment);
      return new AccountAwareFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private AccountAwareFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SubscriptionFragmentSubcomponentFactory implements SubscriptionFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public SubscriptionFragmentSubcomponent create(SubscriptionFragment fragment) {
      Preconditions.b(fragment);
      return new SubscriptionFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private SubscriptionFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class PremiumFragmentSubcomponentFactory implements PremiumFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PremiumFragmentSubcomponent create(PremiumFragment fragment) {
      Preconditions.b(fragment);
      return new PremiumFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private PremiumFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class PersonalCenterFragmentSubcomponentFactory implements PersonalCenterFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PersonalCenterFragmentSubcomponent create(PersonalCenterFragment fragment) {
      Preconditions.b(fragment);
      return new PersonalCenterFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private PersonalCenterFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class BGRemoveCutoutStrokeFragmentSubcomponentFactory implements BGRemoveCutoutStrokeFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveCutoutStrokeFragmentSubcomponent create(BGRemoveCutoutStrokeFragment fragment) {
      Preconditions.b(fragment);
      return new BGRemoveCutoutStrokeFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveCutoutStrokeFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class BGRemoveSmartFragmentSubcomponentFactory implements BGRemoveSmartFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveSmartFragmentSubcomponent create(BGRemoveSmartFragment fragment) {
      Preconditions.b(fragment);
      return new BGRemoveSmartFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveSmartFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class BGRemoveModifyAreaFragmentSubcomponentFactory implements BGRemoveModifyAreaFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveModifyAreaFragmentSubcomponent create(BGRemoveModifyAreaFragment fragment) {
      Preconditions.b(fragment);
      return new BGRemoveModifyAreaFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveModifyAreaFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Holds only the component handle. Each create() returns a new subcomponent, so every
  // PostsDetailActivity gets a fresh injector.
  private static final class PostsDetailActivitySubcomponentFactory implements PostsDetailActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PostsDetailActivitySubcomponent create(PostsDetailActivity activity) {
      Preconditions.b(activity);
      return new PostsDetailActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private PostsDetailActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SplashActivitySubcomponentFactory implements SplashActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public SplashActivitySubcomponent create(SplashActivity activity) {
      Preconditions.b(activity);
      return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private SplashActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Holds only the component handle. Every create() leads to a new DiscoveryController once
  // inject() runs.
  private static final class FirstTimeActivitySubcomponentFactory implements FirstTimeActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FirstTimeActivitySubcomponent create(FirstTimeActivity activity) {
      Preconditions.b(activity);
      return new FirstTimeActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FirstTimeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FlowHelpVideosActivitySubcomponentFactory implements FlowHelpVideosActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FlowHelpVideosActivitySubcomponent create(FlowHelpVideosActivity activity) {
      Preconditions.b(activity);
      return new FlowHelpVideosActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FlowHelpVideosActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SubscriptionActivitySubcomponentFactory implements SubscriptionActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public SubscriptionActivitySubcomponent create(SubscriptionActivity activity) {
      Preconditions.b(activity);
      return new SubscriptionActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private SubscriptionActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class CustomSizeActivitySubcomponentFactory implements CustomSizeActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public CustomSizeActivitySubcomponent create(CustomSizeActivity activity) {
      Preconditions.b(activity);
      return new CustomSizeActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private CustomSizeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Holds only the component handle. Each create() returns a new FlowEditorActivity subcomponent.
  private static final class FlowEditorActivitySubcomponentFactory implements FlowEditorActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FlowEditorActivitySubcomponent create(FlowEditorActivity activity) {
      Preconditions.b(activity);
      return new FlowEditorActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FlowEditorActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DesignSizeActivitySubcomponentFactory implements DesignSizeActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public DesignSizeActivitySubcomponent create(DesignSizeActivity activity) {
      Preconditions.b(activity);
      return new DesignSizeActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private DesignSizeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class TemplateFillEditActivitySubcomponentFactory implements TemplateFillEditActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public TemplateFillEditActivitySubcomponent create(TemplateFillEditActivity activity) {
      Preconditions.b(activity);
      return new TemplateFillEditActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private TemplateFillEditActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AboutActivitySubcomponentFactory implements AboutActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public AboutActivitySubcomponent create(AboutActivity activity) {
      Preconditions.b(activity);
      return new AboutActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private AboutActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SettingActivitySubcomponentFactory implements SettingActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public SettingActivitySubcomponent create(SettingActivity activity) {
      Preconditions.b(activity);
      return new SettingActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private SettingActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.b(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private MainActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class BGRemoveActivitySubcomponentFactory implements BGRemoveActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveActivitySubcomponent create(BGRemoveActivity activity) {
      Preconditions.b(activity);
      return new BGRemoveActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private BGRemoveActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class HelpVideosActivitySubcomponentFactory implements HelpVideosActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public HelpVideosActivitySubcomponent create(HelpVideosActivity activity) {
      Preconditions.b(activity);
      return new HelpVideosActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private HelpVideosActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FeedbackActivitySubcomponentFactory implements FeedbackActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
      Preconditions.b(activity);
      return new FeedbackActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FeedbackActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FileDownloadProgressActivitySubcomponentFactory implements FileDownloadProgressActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FileDownloadProgressActivitySubcomponent create(FileDownloadProgressActivity activity) {
      Preconditions.b(activity);
      return new FileDownloadProgressActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FileDownloadProgressActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Passes a new ScanQRCodeModule for every subcomponent it creates. No other factory here
  // supplies a module.
  private static final class ScanQRCodeActivitySubcomponentFactory implements ScanQRCodeActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public ScanQRCodeActivitySubcomponent create(ScanQRCodeActivity activity) {
      Preconditions.b(activity);
      return new ScanQRCodeActivitySubcomponentImpl(appComponentImpl, new ScanQRCodeModule(), activity);
    }

    private ScanQRCodeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
