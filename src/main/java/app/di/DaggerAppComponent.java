/*
 * Wires the app's dependency graph on top of an AppComponent: the Builder collects that component,
 * build() creates one ComponentImpl, and its constructor assigns every binding before the object
 * is returned. Most bindings are thin adapters that call an AppComponent accessor on each get()
 * and reject null, while VlogApi, PayApi, PayRepository, PostsRepository, SocialFeatureGate and a
 * few preference stores are wrapped in DoubleCheck so each ComponentImpl builds them once.
 * Activities and fragments are injected through a DispatchingAndroidInjector whose class-keyed map
 * leads to per-screen factories; each factory builds a subcomponent that copies values from the
 * parent's fields or from coreComponent into the screen's members. View models are not injected
 * that way: viewModelFactories() returns a class-keyed map of Mavericks and assisted factories,
 * rebuilt on each call.
 */
package app.di;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import account.ClientParamsInterceptor;
import app.common.CommonApplicationMembersInjector;
import app.di2.BGRemoveActivitySubcomponent;
import app.di2.BGRemoveCutoutStrokeFragmentSubcomponent;
import app.di2.BGRemoveModifyAreaFragmentSubcomponent;
import app.di2.BGRemoveSmartFragmentInjector;
import app.di2.FeedbackActivitySubcomponent;
import app.di2.FileDownloadProgressActivitySubcomponent;
import app.di2.InputTagActivitySubcomponent;
import app.splash.tags.InputTagModule;
import app.splash.tags.InputTagModuleProvideFactory;
import app.splash.tags.InputTagPresenterFactory;
import com.fendevan.common.ui.input.InputTagActivity;
import mvp.MvpActivityMembersInjector;
import app.di5.HelpVideosInjector;
import app.di2.ScanQRCodeActivitySubcomponent;
import app.di4.AppComponent;
import app.lanrezo.MaterialDebugPrefs;
import app.lanrezo.ContextHelperFactory;
import app.settings.VideoEditorPrefs;
import app.feedback.FeedbackRepository;
import app.flow.api.AboutActivitySubcomponent;
import app.flow.api.ExternalFragmentSubcomponent;
import app.flow.api.ApiModule;
import app.flow.api.CustomSizeActivitySubcomponent;
import app.flow.api.DesignSizeActivitySubcomponent;
import app.flow.api.DraftPageEditorFragmentSubcomponent;
import app.flow.api.DraftPageGridViewFragmentSubcomponent;
import app.flow.api.FirstTimeActivitySubcomponent;
import app.flow.api.FlowEditorActivitySubcomponent;
import app.flow.api.FlowHelpVideosActivitySubcomponent;
import app.flow.api.MainActivitySubcomponent;
import app.flow.api.ManageSubscriptionFragmentSubcomponent;
import app.flow.api.PayApiFactory;
import app.flow.api.PersonalCenterFragmentSubcomponent;
import app.flow.api.PostsDetailActivitySubcomponent;
import app.flow.api.PostsFragmentSubcomponent;
import app.flow.api.PremiumFragmentSubcomponent;
import app.flow.api.ResizeDialogFragmentSubcomponent;
import app.flow.api.SettingActivitySubcomponent;
import app.flow.api.SplashActivitySubcomponent;
import app.flow.api.SubscriptionActivitySubcomponent;
import app.flow.api.SubscriptionFragmentSubcomponent;
import app.flow.api.TemplateFillEditActivitySubcomponent;
import app.flow.api.VlogApiFactory;
import app.debugsettings.DebugPreferenceFragment;
import app.debugsettings.DraftFieldInjector;
import dagger.internal.Provider;
import app.network.NetworkStatusProvider;
import app.service.AppPreferences;
import app.service.ServiceFactory;
import base.BaseActivityInjector;
import viewmodel.factory.ViewModelFactory;
import app.social.SocialFeatureGate;
import app.social.SocialFeatureFactory;
import app.splash.SplashAdvertisementStore;
import app.prefs.RemoveBgPreferences;
import app.prefs.RemoveBgPreferencesFactory;
import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;
import app.template.TemplatePrefs;
import app.template.ContextServiceModuleFactory;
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
import com.fendevan.common.component.domain.cover.UpdateCoverMavericksFactory;
import com.fendevan.common.component.domain.cover.UpdateCoverViewModel;
import com.fendevan.common.component.domain.cover.UpdateCoverViewModelFactory;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModel;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModelMavericksFactory;
import com.fendevan.common.ui.cover.VideoSliceCoverViewModel_Factory;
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
import com.fendevan.editorwidget.magnifier.MagnifierSliceCreatorFactory;
import com.fendevan.editorwidget.mosaic.MosaicMaskModelFactory;
import com.fendevan.flow.App;
import com.fendevan.flow.AppFieldInjector;
import com.fendevan.common.component.api.PayApi;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.common.component.repository.PayRepository;
import com.fendevan.common.component.repository.PayRepositoryFactory;
import com.fendevan.flow.component.api.repository.PostsRepository;
import com.fendevan.flow.component.api.repository.PostsRepositoryFactory;
import com.fendevan.flow.ui.editor.FlowEditorActivity;
import com.fendevan.flow.ui.editor.FlowEditorActivityInjector;
import com.fendevan.flow.ui.editor.FlowEditorViewModel;
import com.fendevan.flow.ui.editor.FlowEditorViewModelFactory;
import com.fendevan.flow.ui.editor.FlowEditorViewModelMavericksFactory;
import com.fendevan.flow.ui.editor.domain.SubtitleStyleCopierFactory;
import com.fendevan.flow.ui.editor.domain.TemplateSubtitleFactoryFactory;
import com.fendevan.flow.ui.editor.domain.DraftStateFactory;
import com.fendevan.flow.ui.editor.domain.ClipboardReader;
import com.fendevan.flow.ui.editor.domain.ClipboardReaderFactory;
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopier;
import com.fendevan.flow.ui.editor.domain.ComponentClipboardCopierFactory;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCase;
import com.fendevan.flow.ui.editor.domain.CreateNewPageToFitTextUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterial;
import com.fendevan.flow.ui.editor.domain.CreateVideoSliceByMaterialFactory;
import com.fendevan.flow.ui.editor.domain.CanvasHeightAdjusterFactory;
import com.fendevan.flow.ui.editor.domain.SubtitleSelectorFactory;
import com.fendevan.flow.ui.editor.domain.SubtitleStateCopierFactory;
import com.fendevan.flow.ui.editor.domain.SubtitleStackLookupFactory;
import com.fendevan.flow.ui.editor.domain.ClearBackgroundApplierFactory;
import com.fendevan.flow.ui.editor.domain.GridSpacingApplierFactory;
import com.fendevan.flow.ui.editor.domain.InsetRectCalculatorFactory;
import com.fendevan.flow.ui.editor.domain.UpdateDraftsUseCaseFactory;
import com.fendevan.flow.ui.editor.domain.LanreZoColorPickerFactory;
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
import com.fendevan.flow.ui.premium.subscription.SubscriptionDataFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModel;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelFactory;
import com.fendevan.flow.ui.premium.subscription.SubscriptionViewModelProvider;
import com.fendevan.flow.ui.setting.SettingActivity;
import com.fendevan.flow.ui.setting.SettingActivityMembersInjector;
import com.fendevan.flow.ui.setting.SettingViewModel;
import com.fendevan.flow.ui.setting.SettingViewModelFactory;
import com.fendevan.flow.ui.setting.SettingViewModelProvider;
import com.fendevan.flow.ui.setting.about.AboutActivity;
import com.fendevan.flow.ui.setting.about.AboutActivityInjector;
import com.fendevan.flow.ui.size.DesignSizeActivity;
import com.fendevan.flow.ui.size.DesignSizeActivityMembersInjector;
import com.fendevan.flow.ui.size.DesignSizeController;
import com.fendevan.flow.ui.size.DesignSizeFragment;
import com.fendevan.flow.ui.size.DesignSizeFragmentInjector;
import com.fendevan.flow.ui.size.search.DesignSizeSearchController;
import com.fendevan.flow.ui.size.search.DesignSizeSearchFragmentInjector;
import com.fendevan.flow.ui.size.search.DesignSizeSearchResultFragment;
import app.preference.CommonTipPreferencesFactory;
import app.viewmodel.factory.CommonSearchViewModel;
import app.viewmodel.factory.MavericksViewModelCreator;
import com.fendevan.flow.ui.creation.CreationActivity;
import creation.CreationActivityAccessor;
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
import com.fendevan.flow.ui.socail.SocialMavericksFactory;
import com.fendevan.flow.ui.socail.SocialViewModelFactory;
import com.fendevan.flow.ui.socail.UserInfoViewModel;
import com.fendevan.flow.ui.tutorial.PostsViewModel;
import com.fendevan.flow.ui.tutorial.PostsViewModel_Factory;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivityInjector;
import com.fendevan.flow.component.command.FlowCommandActivity;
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
 * Holds only the static entry point and the nested implementation classes; all runtime state lives
 * in ComponentImpl and the subcomponents it creates. The suppressed unchecked, rawtypes and cast
 * warnings come from the raw Provider and ViewModelFactory casts used when the injector and view
 * model maps are filled.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent {
  // Each call returns a separate Builder, so two builders never share an ApiModule, an
  // AppComponent or the ComponentImpl they produce.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two inputs of the graph. coreComponent must be set through its setter before
  // build(); apiModule has no setter here and is only ever filled in by build() itself.
  public static final class Builder {
    private ApiModule apiModule;
    private AppComponent coreComponent;

    /**
     * Calling build() a second time reuses the ApiModule stored by the first call and the same
     * AppComponent. It still creates a separate ComponentImpl with its own provider fields.
     */
    public AppEntryPoint build() {
      // A null apiModule means build() has not run on this Builder yet, so a default ApiModule is
      // created; VlogApiFactory and PayApiFactory later both receive this same instance.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Throws IllegalStateException naming AppComponent when coreComponent() was never called, so
      // a missing core component fails here, before any ComponentImpl field exists, rather than on
      // a later injection.
      Preconditions.checkBuilderRequirement(coreComponent, AppComponent.class);
      // The returned AppEntryPoint is the only handle to the new graph; the Builder keeps no
      // reference to it, so nothing stops a caller from holding two independent graphs.
      return new ComponentImpl(apiModule, coreComponent);
    }

    /**
     * Rejects null at once with NullPointerException, so the requirement check in build() only
     * fails when this setter was skipped entirely; calling it twice simply replaces the stored
     * component.
     */
    public Builder coreComponent(AppComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}
  }

  // Holds every app-level binding as a provider field and implements inject, viewModelFactories
  // and premiumManager on top of them. Each screen subcomponent keeps a reference to this object
  // and reads its fields or its coreComponent at injection time, so one ComponentImpl is shared by
  // all screens injected through the App it was used on.
  private static final class ComponentImpl implements AppEntryPoint {
    /**
     * Every provider field is assigned exactly once, in initialize(), during construction. Fields
     * typed Provider<Object> hold the Mavericks and assisted factories, and
     * viewModelFactories() casts them when it builds its map.
     */
    private Provider<ManageSubscriptionFragmentSubcomponent.Factory> manageSubscriptionFragmentSubcomponentFactoryProvider;
    /**
     * DoubleCheck-wrapped in initialize(), so every PostsViewModel built from this ComponentImpl
     * receives a provider yielding one PostsRepository, itself built over the single VlogApi.
     */
    private Provider<PostsRepository> postsRepositoryProvider;
    private Provider<DraftPageEditorFragmentSubcomponent.Factory> draftPageEditorFragmentSubcomponentFactoryProvider;
    /**
     * Kept as the concrete factory type because PostsMavericksFactory.create takes it; it is only
     * read while initialize() wires postsMavericksFactoryProvider.
     */
    private PostsViewModel_Factory postsViewModelProvider;
    private Provider<DraftPageGridViewFragmentSubcomponent.Factory> draftPageGirdViewFragmentSubcomponentFactoryProvider;
    /**
     * Its get() result is cast to ViewModelFactory and filed under PostsViewModel in
     * viewModelFactories().
     */
    private javax.inject.Provider<Object> postsMavericksFactoryProvider;
    private javax.inject.Provider<Object> userInfoMavericksFactoryProvider;
    private Provider<PostsFragmentSubcomponent.Factory> postsFragmentSubcomponentFactoryProvider;
    private ResizeViewModelFactory resizeViewModelProvider;
    private Provider<ResizeDialogFragmentSubcomponent.Factory> resizeDialogFragmentSubcomponentFactoryProvider;
    private javax.inject.Provider<Object> resizeViewModelAssistedFactoryProvider;
    /**
     * Asks coreComponent.getGson() on every get(); VlogApi, PayApi and the input tag presenter are
     * all built with this adapter.
     */
    private Provider<Gson> gsonProvider;
    private BGRemoveViewModel_Factory bgRemoveViewModelProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private javax.inject.Provider<Object> bgRemoveViewModelAssistedFactoryProvider;
    /**
     * Backed by coreComponent.getLoginApi(); VlogApi and PayApi are both created with it as their
     * host configuration.
     */
    private Provider<ApiHostConfig> getApiHostProvider;
    private VideoSliceCoverViewModel_Factory videoSliceCoverViewModelProvider;
    /**
     * One VlogApi per ComponentImpl, created on the first get(); App, PostsDetailActivity,
     * PostsRepository and PostsViewModel all end up with that same object.
     */
    private Provider<VlogApi> vlogApiProvider;
    private javax.inject.Provider<Object> videoSliceCoverViewModelMavericksFactoryProvider;
    private javax.inject.Provider<Object> updateCoverMavericksFactoryProvider;
    /**
     * Asks coreComponent.getContext() on every get() and is passed to many of the factories built
     * in initialize(), so a null context surfaces as NullPointerException in whichever of them
     * calls get() first.
     */
    private Provider<Context> contextProvider;
    private Provider<ReleaseChannelPrefs> releaseChannelPrefsProvider;
    /**
     * Supplies SplashAdvertisementStore from coreComponent.getActivityInjector();
     * FlowEditorViewModel and SplashViewModel are built with it.
     */
    private Provider<SplashAdvertisementStore> appPreferencesProvider;
    /**
     * Typed AccountPreferences; within initialize() its only reader is SocialFeatureFactory.
     */
    private Provider<AccountPreferences> downloadServiceProvider;
    /**
     * Supplies NetworkStatusProvider from coreComponent.getDraftStore(); only
     * FlowEditorViewModel's factory takes it.
     */
    private Provider<NetworkStatusProvider> eventLoggerProvider;
    /**
     * Typed SocialFeatureGate and DoubleCheck-wrapped, so every reader shares the instance built
     * on the first get().
     */
    private Provider<SocialFeatureGate> postActionHandlerProvider;
    private Provider<ComponentClipboardCopier> componentClipboardCopierProvider;
    /**
     * Supplies AppPreferences from ServiceFactory, memoized per ComponentImpl; PostsFragment
     * receives it as its mute store and PostsDetailActivity as its data manager, so both see one
     * object.
     */
    private Provider<AppPreferences> videoPlayerManagerProvider;
    private Provider<ClipboardReader> clipboardReaderProvider;
    /**
     * One RemoveBgPreferences per ComponentImpl, handed to both the smart and the modify-area
     * background removal fragments as their tip preferences.
     */
    private Provider<RemoveBgPreferences> backgroundRemovalServiceProvider;
    private Provider<CreateVideoSliceByMaterial> createVideoSliceByMaterialProvider;
    /**
     * One MaterialDebugPrefs per ComponentImpl from ContextHelperFactory; the
     * DebugPreferenceFragment logger is its only reader.
     */
    private Provider<MaterialDebugPrefs> draftStoreProvider;
    private Provider<CreateNewPageToFitTextUseCase> createNewPageToFitTextUseCaseProvider;
    private FlowEditorViewModelFactory flowEditorViewModelProvider;
    private javax.inject.Provider<Object> flowEditorViewModelMavericksFactoryProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private DesignSizeViewModel_Factory designSizeViewModelProvider;
    private javax.inject.Provider<Object> designSizeViewModelAssistedFactoryProvider;
    private javax.inject.Provider<Object> commonSearchViewModelFactoryProvider;
    private Provider<TemplatePrefs> customSizeRepositoryProvider;
    private CustomSizeViewModel_Factory customSizeViewModelProvider;
    private javax.inject.Provider<Object> customSizeMavericksFactoryProvider;
    private Provider<LaunchApi> launchApiProvider;
    /**
     * Supplies VideoEditorPrefs from coreComponent.getAnalyticsTracker(); SplashViewModel is the
     * only binding built with it.
     */
    private Provider<VideoEditorPrefs> featureConfigProvider;
    /**
     * Supplies DevicePreferences from coreComponent.getEventTracker(); SplashViewModel,
     * FeedbackViewModel, SocialFeatureGate and the input tag presenter are built with it.
     */
    private Provider<DevicePreferences> navigatorProvider;
    private Provider<OkHttpClient> payOkHttpClientProvider;
    /**
     * Declared as the subcomponent's Builder type, yet the object it returns is used exactly like
     * the Factory-typed fields: the injector calls create(activity) on it once per activity.
     */
    private Provider<ScanQRCodeActivitySubcomponent.Builder> scanQRCodeActivitySubcomponentFactoryProvider;
    private Provider<PayApi> payApiProvider;
    private Provider<FileDownloadProgressActivitySubcomponent.Builder> fileDownloadProgressActivitySubcomponentFactoryProvider;
    private Provider<InputTagActivitySubcomponent.Builder> inputTagActivitySubcomponentFactoryProvider;
    private Provider<PayRepository> payRepositoryProvider;
    private Provider<FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentFactoryProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<HelpVideosInjector.Module> helpVideosActivitySubcomponentFactoryProvider;
    /**
     * Supplies DebugPreferences from coreComponent.getSessionRepository(); SocialFeatureGate is
     * its only consumer in initialize().
     */
    private Provider<DebugPreferences> membershipServiceProvider;
    private Provider<BGRemoveActivitySubcomponent.Builder> bgRemoveActivitySubcomponentFactoryProvider;
    /**
     * Supplies ClientParamsInterceptor from coreComponent.getMediaRepository(); SplashViewModel is
     * the only binding built with it.
     */
    private Provider<ClientParamsInterceptor> billingServiceProvider;
    private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
    private Provider<PremiumManager> premiumManagerProvider;
    private Provider<SettingActivitySubcomponent.Factory> settingActivitySubcomponentFactoryProvider;
    private SplashViewModel_Factory splashViewModelProvider;
    private Provider<AboutActivitySubcomponent.Factory> aboutActivitySubcomponentFactoryProvider;
    private javax.inject.Provider<Object> splashMavericksFactoryProvider;
    private Provider<TemplateFillEditActivitySubcomponent.Factory> templateFillEditActivitySubcomponentFactoryProvider;
    private MainViewModelFactory mainViewModelProvider;
    private Provider<DesignSizeActivitySubcomponent.Factory> designSizeActivitySubcomponentFactoryProvider;
    private javax.inject.Provider<Object> mainViewModelAssistedFactoryProvider;
    private Provider<FlowEditorActivitySubcomponent.Factory> flowEditorActivitySubcomponentFactoryProvider;
    private SettingViewModelFactory settingViewModelProvider;
    private Provider<CustomSizeActivitySubcomponent.Factory> customSizeActivitySubcomponentFactoryProvider;
    private javax.inject.Provider<Object> settingViewModelAssistedFactoryProvider;
    private Provider<SubscriptionActivitySubcomponent.Factory> subscriptionActivitySubcomponentFactoryProvider;
    private PremiumViewModelFactory premiumViewModelProvider;
    private Provider<FlowHelpVideosActivitySubcomponent.Factory> flowHelpVideosActivitySubcomponentFactoryProvider;
    private javax.inject.Provider<Object> premiumViewModelAssistedFactoryProvider;
    private Provider<FirstTimeActivitySubcomponent.Factory> firstTimeActivitySubcomponentFactoryProvider;
    /**
     * Not DoubleCheck-wrapped, so whether different SubscriptionViewModels share one order store
     * is decided by SubscriptionDataFactory, not by this component.
     */
    private Provider<SubscriptionOrderStore> subscriptionOrderStoreProvider;
    private Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private SubscriptionViewModelFactory subscriptionViewModelProvider;
    private Provider<PostsDetailActivitySubcomponent.Factory> postsDetailActivitySubcomponentFactoryProvider;
    private javax.inject.Provider<Object> subscriptionViewModelAssistedFactoryProvider;
    private Provider<BGRemoveModifyAreaFragmentSubcomponent.Builder> bgRemoveModifyAreaFragmentSubcomponentFactoryProvider;
    private ManageSubscriptionViewModelFactory manageSubscriptionViewModelProvider;
    private Provider<BGRemoveSmartFragmentInjector.Factory> bgRemoveSmartFragmentSubcomponentFactoryProvider;
    private javax.inject.Provider<Object> manageSubscriptionViewModelAssistedFactoryProvider;
    private Provider<BGRemoveCutoutStrokeFragmentSubcomponent.Builder> bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider;
    /**
     * FeedbackRepository from coreComponent.getFontManager(); FeedbackViewModel is its only
     * consumer.
     */
    private Provider<FeedbackRepository> feedbackServiceProvider;
    private Provider<PersonalCenterFragmentSubcomponent.Factory> personalCenterFragmentSubcomponentFactoryProvider;
    private FeedbackViewModel_Factory feedbackViewModelProvider;
    private Provider<PremiumFragmentSubcomponent.Factory> premiumFragmentSubcomponentFactoryProvider;
    private javax.inject.Provider<Object> feedbackMavericksFactoryProvider;
    private Provider<SubscriptionFragmentSubcomponent.Factory> subscriptionFragmentSubcomponentFactoryProvider;
    private DraftPageEditorViewModelFactory draftPageEditorViewModelProvider;
    /**
     * Registered under DebugPreferenceFragment in the injector map; the factory it returns builds
     * AccountAwareFragmentSubcomponentImpl instances.
     */
    private Provider<ExternalFragmentSubcomponent.Factory> accountAwareFragmentSubcomponentFactoryProvider;
    private javax.inject.Provider<Object> draftPageEditorViewModelAssistedFactoryProvider;
    /**
     * Alias of this that the anonymous providers and nested factories capture. As a field
     * initializer it is set before the constructor body runs initialize(), and the providers only
     * read it inside get(), so no factory ever receives it as null.
     */
    private final ComponentImpl appComponentImpl = this;
    /**
     * Assigned before initialize() runs; screen subcomponents reach AppComponent accessors through
     * this field at injection time, so each injection asks AppComponent again rather than reusing
     * an earlier answer.
     */
    private final AppComponent coreComponent;

    /**
     * Builds a new DispatchingAndroidInjector from a freshly built class map and an empty map of
     * class-name keys on every call. injectApp calls it once per inject(App), so each such call
     * hands App a new injector and new map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assigns every provider field in dependency order. Java passes a field's current value, so a
     * field read here before its own assignment would be handed over as null; a binding must
     * therefore be assigned above every line that passes it. For example gsonProvider,
     * provideOkHttpClientProvider and getApiHostProvider all precede vlogApiProvider, which in
     * turn precedes postsRepositoryProvider and postsViewModelProvider. The subcomponent providers
     * come first because they depend on nothing but appComponentImpl.
     */
    private void initialize(ApiModule apiModuleParam, AppComponent coreComponentParam) {
      // Each get() returns a new factory bound to this ComponentImpl; the subcomponent providers
      // that follow use the same pattern and build nothing until the injector looks up a screen's
      // class.
      scanQRCodeActivitySubcomponentFactoryProvider = new Provider<ScanQRCodeActivitySubcomponent.Builder>() {
        @Override
        public ScanQRCodeActivitySubcomponent.Builder get() {
          return new ScanQRCodeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      fileDownloadProgressActivitySubcomponentFactoryProvider = new Provider<FileDownloadProgressActivitySubcomponent.Builder>() {
        @Override
        public FileDownloadProgressActivitySubcomponent.Builder get() {
          return new FileDownloadProgressActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      // Written as a lambda, it behaves like the anonymous classes around it: every get() returns
      // a new InputTagActivitySubcomponentFactory.
      inputTagActivitySubcomponentFactoryProvider = () -> new InputTagActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
      feedbackActivitySubcomponentFactoryProvider = new Provider<FeedbackActivitySubcomponent.Builder>() {
        @Override
        public FeedbackActivitySubcomponent.Builder get() {
          return new FeedbackActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      // Typed HelpVideosInjector.Module; the object it returns still acts as the
      // HelpVideosActivity factory, its create() building a HelpVideosActivitySubcomponentImpl.
      helpVideosActivitySubcomponentFactoryProvider = new Provider<HelpVideosInjector.Module>() {
        @Override
        public HelpVideosInjector.Module get() {
          return new DaggerAppComponent.HelpVideosActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveActivitySubcomponentFactoryProvider = new Provider<BGRemoveActivitySubcomponent.Builder>() {
        @Override
        public BGRemoveActivitySubcomponent.Builder get() {
          return new BGRemoveActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.MainActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      settingActivitySubcomponentFactoryProvider = new Provider<SettingActivitySubcomponent.Factory>() {
        @Override
        public SettingActivitySubcomponent.Factory get() {
          return new SettingActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      aboutActivitySubcomponentFactoryProvider = new Provider<AboutActivitySubcomponent.Factory>() {
        @Override
        public AboutActivitySubcomponent.Factory get() {
          return new AboutActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      templateFillEditActivitySubcomponentFactoryProvider = new Provider<TemplateFillEditActivitySubcomponent.Factory>() {
        @Override
        public TemplateFillEditActivitySubcomponent.Factory get() {
          return new TemplateFillEditActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      designSizeActivitySubcomponentFactoryProvider = new Provider<DesignSizeActivitySubcomponent.Factory>() {
        @Override
        public DesignSizeActivitySubcomponent.Factory get() {
          return new DesignSizeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      flowEditorActivitySubcomponentFactoryProvider = new Provider<FlowEditorActivitySubcomponent.Factory>() {
        @Override
        public FlowEditorActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.FlowEditorActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      customSizeActivitySubcomponentFactoryProvider = new Provider<CustomSizeActivitySubcomponent.Factory>() {
        @Override
        public CustomSizeActivitySubcomponent.Factory get() {
          return new CustomSizeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      subscriptionActivitySubcomponentFactoryProvider = new Provider<SubscriptionActivitySubcomponent.Factory>() {
        @Override
        public SubscriptionActivitySubcomponent.Factory get() {
          return new SubscriptionActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      flowHelpVideosActivitySubcomponentFactoryProvider = new Provider<FlowHelpVideosActivitySubcomponent.Factory>() {
        @Override
        public FlowHelpVideosActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.FlowHelpVideosActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      firstTimeActivitySubcomponentFactoryProvider = new Provider<FirstTimeActivitySubcomponent.Factory>() {
        @Override
        public FirstTimeActivitySubcomponent.Factory get() {
          return new FirstTimeActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      splashActivitySubcomponentFactoryProvider = new Provider<SplashActivitySubcomponent.Factory>() {
        @Override
        public SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      postsDetailActivitySubcomponentFactoryProvider = new Provider<PostsDetailActivitySubcomponent.Factory>() {
        @Override
        public PostsDetailActivitySubcomponent.Factory get() {
          return new DaggerAppComponent.PostsDetailActivitySubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      // The three background removal fragment providers return factories whose subcomponents read
      // the shared RemoveBgPreferences or construct their own controller at injection time.
      bgRemoveModifyAreaFragmentSubcomponentFactoryProvider = new Provider<BGRemoveModifyAreaFragmentSubcomponent.Builder>() {
        @Override
        public BGRemoveModifyAreaFragmentSubcomponent.Builder get() {
          return new BGRemoveModifyAreaFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveSmartFragmentSubcomponentFactoryProvider = new Provider<BGRemoveSmartFragmentInjector.Factory>() {
        @Override
        public BGRemoveSmartFragmentInjector.Factory get() {
          return new BGRemoveSmartFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider = new Provider<BGRemoveCutoutStrokeFragmentSubcomponent.Builder>() {
        @Override
        public BGRemoveCutoutStrokeFragmentSubcomponent.Builder get() {
          return new BGRemoveCutoutStrokeFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      personalCenterFragmentSubcomponentFactoryProvider = new Provider<PersonalCenterFragmentSubcomponent.Factory>() {
        @Override
        public PersonalCenterFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PersonalCenterFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      premiumFragmentSubcomponentFactoryProvider = new Provider<PremiumFragmentSubcomponent.Factory>() {
        @Override
        public PremiumFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PremiumFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      subscriptionFragmentSubcomponentFactoryProvider = new Provider<SubscriptionFragmentSubcomponent.Factory>() {
        @Override
        public SubscriptionFragmentSubcomponent.Factory get() {
          return new SubscriptionFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      accountAwareFragmentSubcomponentFactoryProvider = new Provider<ExternalFragmentSubcomponent.Factory>() {
        @Override
        public ExternalFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.AccountAwareFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      manageSubscriptionFragmentSubcomponentFactoryProvider = new Provider<ManageSubscriptionFragmentSubcomponent.Factory>() {
        @Override
        public ManageSubscriptionFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.ManageSubscriptionFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      draftPageEditorFragmentSubcomponentFactoryProvider = new Provider<DraftPageEditorFragmentSubcomponent.Factory>() {
        @Override
        public DraftPageEditorFragmentSubcomponent.Factory get() {
          return new DraftPageEditorFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      draftPageGirdViewFragmentSubcomponentFactoryProvider = new Provider<DraftPageGridViewFragmentSubcomponent.Factory>() {
        @Override
        public DraftPageGridViewFragmentSubcomponent.Factory get() {
          return new DraftPageGirdViewFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      postsFragmentSubcomponentFactoryProvider = new Provider<PostsFragmentSubcomponent.Factory>() {
        @Override
        public PostsFragmentSubcomponent.Factory get() {
          return new DaggerAppComponent.PostsFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      resizeDialogFragmentSubcomponentFactoryProvider = new Provider<ResizeDialogFragmentSubcomponent.Factory>() {
        @Override
        public ResizeDialogFragmentSubcomponent.Factory get() {
          return new ResizeDialogFragmentSubcomponentFactory(ComponentImpl.this.appComponentImpl);
        }
      };
      // The adapters from here on keep coreComponentParam and defer each accessor call to get(),
      // so constructing them touches no AppComponent state and cannot fail on a null accessor
      // result.
      gsonProvider = new GsonProvider(coreComponentParam);
      provideOkHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      getApiHostProvider = new ApiHostConfigProvider(coreComponentParam);
      // DoubleCheck calls VlogApiFactory only on the first get() and returns that same VlogApi
      // afterwards, guarding the first build with double-checked locking so concurrent callers
      // still receive one object.
      vlogApiProvider = dagger.internal.DoubleCheck.provider(VlogApiFactory.create(apiModuleParam, gsonProvider, provideOkHttpClientProvider, getApiHostProvider));
      contextProvider = new ContextProvider(coreComponentParam);
      appPreferencesProvider = new AppPreferencesProvider(coreComponentParam);
      eventLoggerProvider = new EventLoggerProvider(coreComponentParam);
      // Neither clipboard helper is DoubleCheck-wrapped, so whether FlowEditorViewModels share one
      // is left to ComponentClipboardCopierFactory and ClipboardReaderFactory.
      componentClipboardCopierProvider = ComponentClipboardCopierFactory.create(contextProvider);
      clipboardReaderProvider = ClipboardReaderFactory.create(contextProvider);
      // CreateVideoSliceByMaterial is wired with a LanreZoColorPicker factory created on the spot;
      // no other binding in this component uses that color picker factory.
      createVideoSliceByMaterialProvider = CreateVideoSliceByMaterialFactory.create(LanreZoColorPickerFactory.create());
      createNewPageToFitTextUseCaseProvider = CreateNewPageToFitTextUseCaseFactory.create(InsetRectCalculatorFactory.create());
      // Arguments are positional and must line up with FlowEditorViewModelFactory.create. The
      // use-case factories created inline have no field and are used by this binding only.
      // InsetRectCalculatorFactory.create() is called twice: once here, and once inside
      // createNewPageToFitTextUseCaseProvider above.
      flowEditorViewModelProvider = FlowEditorViewModelFactory.create(contextProvider, appPreferencesProvider, eventLoggerProvider,
          componentClipboardCopierProvider, clipboardReaderProvider, SubtitleStateCopierFactory.create(),
          createVideoSliceByMaterialProvider, TemplateSubtitleFactoryFactory.create(), InsetRectCalculatorFactory.create(),
          SubtitleSelectorFactory.create(), SubtitleStackLookupFactory.create(), SubtitleStyleCopierFactory.create(),
          CanvasHeightAdjusterFactory.create(), UpdateDraftsUseCaseFactory.create(),
          createNewPageToFitTextUseCaseProvider, ClearBackgroundApplierFactory.create(),
          GridSpacingApplierFactory.create(), DraftStateFactory.getInstance(), MosaicMaskModelFactory.create(),
          MagnifierSliceCreatorFactory.getInstance());
      // Wraps the assembled FlowEditorViewModelFactory for Mavericks; viewModelFactories() calls
      // get() on this wrapper and files the result under FlowEditorViewModel.
      flowEditorViewModelMavericksFactoryProvider = FlowEditorViewModelMavericksFactory.provide(flowEditorViewModelProvider);
      // AnalyticsTracker comes from coreComponent.getNetworkMonitor(); DesignSizeViewModel and
      // CustomSizeViewModel are built with it, so it must precede both.
      analyticsTrackerProvider = new AnalyticsTrackerProvider(coreComponentParam);
      // The plain factory and its assisted wrapper come as a pair; the same pairing repeats for
      // most view models below, and only the wrapper is exposed through viewModelFactories().
      designSizeViewModelProvider = DesignSizeViewModel_Factory.create(contextProvider, analyticsTrackerProvider);
      designSizeViewModelAssistedFactoryProvider = DesignSizeViewModel_AssistedFactory.create(designSizeViewModelProvider);
      // The size search screen's history (flow/design_search) keeps its keywords in CommonTipPreferences.
      commonSearchViewModelFactoryProvider = MavericksViewModelCreator.createProvider(app.viewmodel.factory.ViewModelFactory.create(
          contextProvider, CommonTipPreferencesFactory.create(contextProvider)));
      // TemplatePrefs is built from the context alone and must be assigned before
      // CustomSizeViewModel_Factory on the next line.
      customSizeRepositoryProvider = dagger.internal.DoubleCheck.provider(ContextServiceModuleFactory.create(contextProvider));
      // Receives the memoized TemplatePrefs, so every CustomSizeViewModel built from this
      // ComponentImpl shares one repository object.
      customSizeViewModelProvider = CustomSizeViewModel_Factory.create(contextProvider, customSizeRepositoryProvider, analyticsTrackerProvider);
      // CustomSizeMavericksFactory is the object stored under CustomSizeViewModel in the view
      // model map.
      customSizeMavericksFactoryProvider = CustomSizeMavericksFactory.create(customSizeViewModelProvider);
      // These three adapters must exist before SplashViewModel_Factory, which takes all of them;
      // DevicePreferences is also reused later by FeedbackViewModel and SocialFeatureGate.
      launchApiProvider = new LaunchApiProvider(coreComponentParam);
      featureConfigProvider = new FeatureConfigProvider(coreComponentParam);
      navigatorProvider = new NavigatorProvider(coreComponentParam);
      // Payment calls use coreComponent.getStreamingClient(), kept apart from the client VlogApi
      // uses. Passing provideOkHttpClientProvider to PayApiFactory instead would route payment
      // calls through the general client.
      payOkHttpClientProvider = new PayOkHttpClientProvider(coreComponentParam);
      // This line starts a chain: payApiProvider feeds payRepositoryProvider, which feeds
      // premiumManagerProvider, which in turn feeds SplashViewModel, SocialFeatureGate and
      // PremiumViewModel. These lines keep that relative order.
      payApiProvider = dagger.internal.DoubleCheck.provider(PayApiFactory.create(apiModuleParam, gsonProvider, payOkHttpClientProvider, getApiHostProvider));
      // Memoized, so every SubscriptionViewModel built from this ComponentImpl shares one
      // PayRepository built over the single PayApi.
      payRepositoryProvider = dagger.internal.DoubleCheck.provider(PayRepositoryFactory.create(contextProvider, payApiProvider));
      accountManagerProvider = new AccountManagerProvider(coreComponentParam);
      membershipServiceProvider = new MembershipServiceProvider(coreComponentParam);
      // AccountManager, DebugPreferences and ClientParamsInterceptor adapters are created here so
      // that SplashViewModel, SubscriptionViewModel, PostsViewModel, the social view model and
      // SocialFeatureGate can all receive them further down.
      billingServiceProvider = new BillingServiceProvider(coreComponentParam);
      // The one PremiumManager of the app-wide component, which PremiumService reads too.
      // premiumManager(), MainActivity and FlowEditorActivity injection all read this one field.
      premiumManagerProvider = coreComponentParam::getPremiumManager;
      // Seven providers in the positional order SplashViewModel_Factory.create expects; swapping
      // two of the same type would compile and silently change which dependency the view model
      // reads.
      splashViewModelProvider = SplashViewModel_Factory.create(launchApiProvider, contextProvider, featureConfigProvider,
          navigatorProvider, appPreferencesProvider, premiumManagerProvider, billingServiceProvider);
      // The splash Mavericks wrapper is what viewModelFactories() exposes under SplashViewModel.
      splashMavericksFactoryProvider = SplashMavericksFactory.create(splashViewModelProvider);
      // From here several view models take only contextProvider: main, setting, manage
      // subscription, draft page editor, resize, background removal, video slice cover and update
      // cover.
      mainViewModelProvider = MainViewModelFactory.create(contextProvider);
      mainViewModelAssistedFactoryProvider = MainViewModelFactoryProvider.create(mainViewModelProvider);
      settingViewModelProvider = SettingViewModelFactory.create(contextProvider);
      settingViewModelAssistedFactoryProvider = SettingViewModelProvider.create(settingViewModelProvider);
      // PremiumViewModel depends only on premiumManagerProvider, so it sees whatever
      // coreComponent.getPremiumManager() returns at each get().
      premiumViewModelProvider = PremiumViewModelFactory.create(premiumManagerProvider);
      premiumViewModelAssistedFactoryProvider = PremiumViewModelProvider.create(premiumViewModelProvider);
      subscriptionOrderStoreProvider = SubscriptionDataFactory.create(contextProvider);
      // Needs payRepositoryProvider and accountManagerProvider, both assigned above; moving this
      // before the PayRepository line would pass null into the factory.
      subscriptionViewModelProvider = SubscriptionViewModelFactory.create(contextProvider, payRepositoryProvider,
          subscriptionOrderStoreProvider, accountManagerProvider);
      subscriptionViewModelAssistedFactoryProvider = SubscriptionViewModelProvider.create(subscriptionViewModelProvider);
      manageSubscriptionViewModelProvider = ManageSubscriptionViewModelFactory.create(contextProvider);
      manageSubscriptionViewModelAssistedFactoryProvider = ManageSubscriptionViewModelProvider.create(manageSubscriptionViewModelProvider);
      // FeedbackServiceProvider must be assigned before FeedbackViewModel_Factory on the next
      // line, which also takes the DevicePreferences adapter.
      feedbackServiceProvider = new FeedbackServiceProvider(coreComponentParam);
      feedbackViewModelProvider = FeedbackViewModel_Factory.create(contextProvider, feedbackServiceProvider, navigatorProvider);
      feedbackMavericksFactoryProvider = FeedbackMavericksFactory.create(feedbackViewModelProvider);
      draftPageEditorViewModelProvider = DraftPageEditorViewModelFactory.create(contextProvider);
      draftPageEditorViewModelAssistedFactoryProvider = DraftPageEditorViewModelCreator.provide(draftPageEditorViewModelProvider);
      // PostsRepository is memoized on top of the memoized VlogApi, so posts screens from this
      // ComponentImpl share one repository and one API object.
      postsRepositoryProvider = dagger.internal.DoubleCheck.provider(PostsRepositoryFactory.create(vlogApiProvider));
      // Takes the raw vlogApiProvider as well as the repository built from it; both yield the same
      // VlogApi because of the DoubleCheck.
      postsViewModelProvider = PostsViewModel_Factory.create(contextProvider, vlogApiProvider, postsRepositoryProvider, accountManagerProvider);
      postsMavericksFactoryProvider = PostsMavericksFactory.create(postsViewModelProvider);
      // The social view model factory is built inline and kept only inside its Mavericks wrapper,
      // which viewModelFactories() files under UserInfoViewModel.
      userInfoMavericksFactoryProvider = SocialMavericksFactory.provide(SocialViewModelFactory.create(contextProvider, accountManagerProvider));
      resizeViewModelProvider = ResizeViewModelFactory.create(contextProvider);
      resizeViewModelAssistedFactoryProvider = ResizeViewModelCreator.provide(resizeViewModelProvider);
      bgRemoveViewModelProvider = BGRemoveViewModel_Factory.create(contextProvider);
      // BGRemoveViewModel_AssistedFactory_Impl.create turns the plain factory into the object
      // stored under BGRemoveViewModel.
      bgRemoveViewModelAssistedFactoryProvider = BGRemoveViewModel_AssistedFactory_Impl.create(bgRemoveViewModelProvider);
      videoSliceCoverViewModelProvider = VideoSliceCoverViewModel_Factory.create(contextProvider);
      videoSliceCoverViewModelMavericksFactoryProvider = VideoSliceCoverViewModelMavericksFactory.create(videoSliceCoverViewModelProvider);
      // UpdateCoverViewModelFactory has no field of its own; the Mavericks wrapper is its only
      // holder.
      updateCoverMavericksFactoryProvider = UpdateCoverMavericksFactory.create(UpdateCoverViewModelFactory.create(contextProvider));
      releaseChannelPrefsProvider = new ReleaseChannelPrefsProvider(coreComponentParam);
      downloadServiceProvider = new DownloadServiceProvider(coreComponentParam);
      // SocialFeatureGate takes releaseChannelPrefs and downloadService from the two lines above,
      // and premiumManagerProvider from earlier. PostsFragment and PostsDetailActivity both read
      // this field.
      postActionHandlerProvider = dagger.internal.DoubleCheck.provider(SocialFeatureFactory.create(contextProvider, accountManagerProvider,
          membershipServiceProvider, releaseChannelPrefsProvider, downloadServiceProvider, navigatorProvider,
          premiumManagerProvider));
      // ServiceFactory, RemoveBgPreferencesFactory and ContextHelperFactory results are each
      // memoized, so the screens that read them share one instance per ComponentImpl, created on
      // first injection rather than here.
      videoPlayerManagerProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(contextProvider));
      backgroundRemovalServiceProvider = dagger.internal.DoubleCheck.provider(RemoveBgPreferencesFactory.create(contextProvider));
      draftStoreProvider = dagger.internal.DoubleCheck.provider(ContextHelperFactory.create(contextProvider));
    }

    /**
     * Fills App's members in a fixed order: five common-application members, then the Android
     * injector, account manager, feature config, app config and the single VlogApi. Each
     * AppComponent accessor goes through checkNotNullFromComponent, which throws
     * NullPointerException on null and leaves App with only the members set before that point.
     */
    @CanIgnoreReturnValue
    private App injectApp(App app) {
      // The debug preference comes from getSessionRepository, the device preference from
      // getEventTracker, the download manager from getStartupGate and the event tracker from
      // getNetworkMonitor; Gson comes from getGson.
      CommonApplicationMembersInjector.injectGson2(app, Preconditions.checkNotNullFromComponent(coreComponent.getGson()));
      CommonApplicationMembersInjector.injectDebugPreference(app, Preconditions.checkNotNullFromComponent(coreComponent.getSessionRepository()));
      CommonApplicationMembersInjector.injectDevicePreference(app, Preconditions.checkNotNullFromComponent(coreComponent.getEventTracker()));
      CommonApplicationMembersInjector.injectDownloadManager(app, Preconditions.checkNotNullFromComponent(coreComponent.getStartupGate()));
      CommonApplicationMembersInjector.injectEventTracker(app, Preconditions.checkNotNullFromComponent(coreComponent.getNetworkMonitor()));
      // App gets a new DispatchingAndroidInjector here; every later screen injection through App
      // relies on the class map built inside it.
      AppFieldInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
      AppFieldInjector.injectAccountManager(app, Preconditions.checkNotNullFromComponent(coreComponent.getAccountManager()));
      // The feature config comes from getDraftStore and the app config from getAppUtils, both read
      // once per inject(App).
      AppFieldInjector.injectFeatureConfig(app, Preconditions.checkNotNullFromComponent(coreComponent.getDraftStore()));
      AppFieldInjector.injectAppConfig(app, Preconditions.checkNotNullFromComponent(coreComponent.getAppUtils()));
      // If nothing has asked for VlogApi yet, this get() is the call that builds the single
      // instance for this ComponentImpl.
      AppFieldInjector.injectVlogApi(app, vlogApiProvider.get());
      return app;
    }

    /**
     * Maps each activity and fragment class to the source of its subcomponent factory.
     * DispatchingAndroidInjector looks a class up by the exact runtime class of the object being
     * injected. A subclass of any type listed here therefore needs an entry of its own, and a type
     * left out cannot be injected through this injector at all. The raw casts are needed because
     * generics in Java are invariant: an Provider of one specific Factory type is not an
     * Provider of AndroidInjector.Factory<?>. ImmutableMap does not allow duplicate keys, so
     * each class may appear only once. The expected size of 29 equals the current number of
     * entries. It only sizes the builder, so a stale number after an addition costs a resize, not
     * correctness.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // For each injection, dispatching calls get() on the matched provider, create() on the
      // factory with the object, then inject() on the result. Provider-backed entries therefore
      // yield a new factory and a new subcomponent per screen instance, while the four
      // InstanceFactory entries reuse the objects made when this map was built. Those four objects
      // are new on every call of this method, since the lambdas and subcomponents are constructed
      // inline.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(29)
          .put(ScanQRCodeActivity.class, (Provider) scanQRCodeActivitySubcomponentFactoryProvider)
          .put(FileDownloadProgressActivity.class, (Provider) fileDownloadProgressActivitySubcomponentFactoryProvider)
          .put(InputTagActivity.class, (Provider) inputTagActivitySubcomponentFactoryProvider)
          .put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider)
          .put(HelpVideosActivity.class, (Provider) helpVideosActivitySubcomponentFactoryProvider)
          .put(BGRemoveActivity.class, (Provider) bgRemoveActivitySubcomponentFactoryProvider)
          .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
          .put(SettingActivity.class, (Provider) settingActivitySubcomponentFactoryProvider)
          .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
          .put(TemplateFillEditActivity.class, (Provider) templateFillEditActivitySubcomponentFactoryProvider)
          .put(DesignSizeActivity.class, (Provider) designSizeActivitySubcomponentFactoryProvider)
          .put(CreationActivity.class, (Provider) InstanceFactory.create(new CreationActivitySubcomponentImpl(appComponentImpl)))
          .put(DesignSizeFragment.class, (Provider) InstanceFactory.create(new DesignSizeFragmentSubcomponentImpl(appComponentImpl)))
          // Each size search result list gets a new DesignSizeSearchController; nothing else is injected.
          .put(DesignSizeSearchResultFragment.class, (Provider) InstanceFactory.create((AndroidInjector.Factory<DesignSizeSearchResultFragment>)
              fragment -> instance -> DesignSizeSearchFragmentInjector.injectController(instance, new DesignSizeSearchController())))
          .put(FlowEditorActivity.class, (Provider) flowEditorActivitySubcomponentFactoryProvider)
          .put(CustomSizeActivity.class, (Provider) customSizeActivitySubcomponentFactoryProvider)
          .put(SubscriptionActivity.class, (Provider) subscriptionActivitySubcomponentFactoryProvider)
          .put(FlowHelpVideosActivity.class, (Provider) flowHelpVideosActivitySubcomponentFactoryProvider)
          .put(FirstTimeActivity.class, (Provider) firstTimeActivitySubcomponentFactoryProvider)
          .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
          .put(PostsDetailActivity.class, (Provider) postsDetailActivitySubcomponentFactoryProvider)
          // The command screen sets no members; its entry lets its AndroidInjection.inject find a factory.
          .put(FlowCommandActivity.class, (Provider) InstanceFactory.create((AndroidInjector.Factory<FlowCommandActivity>) activity -> instance -> {}))
          .put(BGRemoveModifyAreaFragment.class, (Provider) bgRemoveModifyAreaFragmentSubcomponentFactoryProvider)
          .put(BGRemoveSmartFragment.class, (Provider) bgRemoveSmartFragmentSubcomponentFactoryProvider)
          .put(BGRemoveCutoutStrokeFragment.class, (Provider) bgRemoveCutoutStrokeFragmentSubcomponentFactoryProvider)
          .put(PersonalCenterFragment.class, (Provider) personalCenterFragmentSubcomponentFactoryProvider)
          .put(PremiumFragment.class, (Provider) premiumFragmentSubcomponentFactoryProvider)
          .put(SubscriptionFragment.class, (Provider) subscriptionFragmentSubcomponentFactoryProvider)
          .put(DebugPreferenceFragment.class, (Provider) accountAwareFragmentSubcomponentFactoryProvider)
          .put(ManageSubscriptionFragment.class, (Provider) manageSubscriptionFragmentSubcomponentFactoryProvider)
          .put(DraftPageEditorFragment.class, (Provider) draftPageEditorFragmentSubcomponentFactoryProvider)
          .put(DraftPageGirdViewFragment.class, (Provider) draftPageGirdViewFragmentSubcomponentFactoryProvider)
          .put(PostsFragment.class, (Provider) postsFragmentSubcomponentFactoryProvider)
          .put(ResizeDialogFragment.class, (Provider) resizeDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Builds a new map on every call and calls get() on all fifteen sources; nothing is kept
     * between calls. Each cast is to the raw ViewModelFactory type. A source whose result
     * does not implement that type throws ClassCastException here, while the map is being built,
     * not later when the view model is requested. Keys are the exact view model classes, and 15 is
     * the entry count, used as a sizing hint.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories() {
      // ImmutableMap.build() throws IllegalArgumentException on a repeated key, so each view model
      // class may appear once; callers pick a factory by the view model's exact class, and a class
      // missing here has no factory in this map.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(15)
          .put(FlowEditorViewModel.class, (ViewModelFactory) flowEditorViewModelMavericksFactoryProvider.get())
          .put(DesignSizeViewModel.class, (ViewModelFactory) designSizeViewModelAssistedFactoryProvider.get())
          .put(CommonSearchViewModel.class, (ViewModelFactory) commonSearchViewModelFactoryProvider.get())
          .put(CustomSizeViewModel.class, (ViewModelFactory) customSizeMavericksFactoryProvider.get())
          .put(SplashViewModel.class, (ViewModelFactory) splashMavericksFactoryProvider.get())
          .put(MainViewModel.class, (ViewModelFactory) mainViewModelAssistedFactoryProvider.get())
          .put(SettingViewModel.class, (ViewModelFactory) settingViewModelAssistedFactoryProvider.get())
          .put(PremiumViewModel.class, (ViewModelFactory) premiumViewModelAssistedFactoryProvider.get())
          .put(SubscriptionViewModel.class, (ViewModelFactory) subscriptionViewModelAssistedFactoryProvider.get())
          .put(ManageSubscriptionViewModel.class, (ViewModelFactory) manageSubscriptionViewModelAssistedFactoryProvider.get())
          .put(FeedbackViewModel.class, (ViewModelFactory) feedbackMavericksFactoryProvider.get())
          .put(DraftPageEditorViewModel.class, (ViewModelFactory) draftPageEditorViewModelAssistedFactoryProvider.get())
          .put(PostsViewModel.class, (ViewModelFactory) postsMavericksFactoryProvider.get())
          .put(UserInfoViewModel.class, (ViewModelFactory) userInfoMavericksFactoryProvider.get())
          .put(ResizeViewModel.class, (ViewModelFactory) resizeViewModelAssistedFactoryProvider.get())
          .put(BGRemoveViewModel.class, (ViewModelFactory) bgRemoveViewModelAssistedFactoryProvider.get())
          .put(VideoSliceCoverViewModel.class, (ViewModelFactory) videoSliceCoverViewModelMavericksFactoryProvider.get())
          .put(UpdateCoverViewModel.class, (ViewModelFactory) updateCoverMavericksFactoryProvider.get())
          .build();
    }

    /**
     * Delegates to injectApp and drops its return value, which is the same App that was passed in.
     */
    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * Uses the same source that MainActivity, FlowEditorActivity, SocialFeatureGate,
     * SplashViewModel and PremiumViewModel use. Callers of this method and those consumers all
     * draw from one binding.
     */
    @Override
    public PremiumManager premiumManager() {
      // Each call goes back through the method reference to coreComponent.getPremiumManager(),
      // with no null check on the way, so a null from that accessor is returned as null.
      return premiumManagerProvider.get();
    }

    /**
     * coreComponent is stored before initialize() so that later injections can read it;
     * initialize() itself works only from its parameters.
     */
    private ComponentImpl(ApiModule apiModuleParam, AppComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(apiModuleParam, coreComponentParam);
    }

    /**
     * Adapts a AppComponent accessor to Provider. It keeps no instance: each get() asks
     * coreComponent again, so whether callers share one Gson is decided by AppComponent.
     */
    private static final class GsonProvider implements Provider<Gson> {
      /**
       * Every adapter class below keeps this single reference and no cached value.
       */
      private final AppComponent coreComponent;

      GsonProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      /**
       * Throws NullPointerException from checkNotNullFromComponent if getGson() returns null, at
       * the moment a consumer asks for Gson rather than when the component is built.
       */
      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }

    /**
     * Same adapter pattern over coreComponent.getOkHttpClient(); within this component only
     * VlogApi is built with it.
     */
    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppComponent coreComponent;

      OkHttpClientProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
      }
    }

    /**
     * Adapts coreComponent.getLoginApi() to the ApiHostConfig provider shared by VlogApi and
     * PayApi.
     */
    private static final class ApiHostConfigProvider implements Provider<ApiHostConfig> {
      private final AppComponent coreComponent;

      ApiHostConfigProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ApiHostConfig get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getLoginApi());
      }
    }

    /**
     * Context adapter over coreComponent.getContext(); a null context throws on the first get() of
     * any binding built from it.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent coreComponent;

      ContextProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * Adapts coreComponent.getActivityInjector() to SplashAdvertisementStore; subscription and
     * setting screens read the same accessor directly for their routers and navigator.
     */
    private static final class AppPreferencesProvider implements Provider<SplashAdvertisementStore> {
      private final AppComponent coreComponent;

      AppPreferencesProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SplashAdvertisementStore get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getActivityInjector());
      }
    }

    /**
     * Adapts coreComponent.getDraftStore() to NetworkStatusProvider; PostsFragment and
     * PersonalCenterFragment call the same accessor directly.
     */
    private static final class EventLoggerProvider implements Provider<NetworkStatusProvider> {
      private final AppComponent coreComponent;

      EventLoggerProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public NetworkStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getDraftStore());
      }
    }

    /**
     * Adapts coreComponent.getNetworkMonitor() to AnalyticsTracker; injectApp reads the same
     * accessor for App's event tracker.
     */
    private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
      private final AppComponent coreComponent;

      AnalyticsTrackerProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AnalyticsTracker get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getNetworkMonitor());
      }
    }

    /**
     * Adapts coreComponent.getLaunchApi(); SplashViewModel is its only consumer.
     */
    private static final class LaunchApiProvider implements Provider<LaunchApi> {
      private final AppComponent coreComponent;

      LaunchApiProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LaunchApi get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getLaunchApi());
      }
    }

    /**
     * Adapts coreComponent.getAnalyticsTracker() to VideoEditorPrefs; the help videos, setting,
     * flow editor and draft page editor screens call that accessor directly instead.
     */
    private static final class FeatureConfigProvider implements Provider<VideoEditorPrefs> {
      private final AppComponent coreComponent;

      FeatureConfigProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public VideoEditorPrefs get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAnalyticsTracker());
      }
    }

    /**
     * Adapts coreComponent.getEventTracker() to DevicePreferences; PostsFragment,
     * PostsDetailActivity, SplashActivity and FirstTimeActivity read the same accessor directly.
     */
    private static final class NavigatorProvider implements Provider<DevicePreferences> {
      private final AppComponent coreComponent;

      NavigatorProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DevicePreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getEventTracker());
      }
    }

    /**
     * Adapts coreComponent.getStreamingClient() to the OkHttpClient that PayApi is built with.
     */
    private static final class PayOkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppComponent coreComponent;

      PayOkHttpClientProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getStreamingClient());
      }
    }

    /**
     * Feeds PremiumManager, SubscriptionViewModel, PostsViewModel and SocialFeatureGate. The
     * activities and fragments call coreComponent.getAccountManager() themselves.
     */
    private static final class AccountManagerProvider implements Provider<AccountManager> {
      private final AppComponent coreComponent;

      AccountManagerProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAccountManager());
      }
    }

    /**
     * Adapts coreComponent.getSessionRepository() to DebugPreferences for SocialFeatureGate.
     */
    private static final class MembershipServiceProvider implements Provider<DebugPreferences> {
      private final AppComponent coreComponent;

      MembershipServiceProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DebugPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSessionRepository());
      }
    }

    /**
     * Adapts coreComponent.getMediaRepository() to ClientParamsInterceptor; SplashViewModel is its
     * only consumer.
     */
    private static final class BillingServiceProvider implements Provider<ClientParamsInterceptor> {
      private final AppComponent coreComponent;

      BillingServiceProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ClientParamsInterceptor get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getMediaRepository());
      }
    }

    /**
     * Adapts coreComponent.getFontManager() to FeedbackRepository for FeedbackViewModel.
     */
    private static final class FeedbackServiceProvider implements Provider<FeedbackRepository> {
      private final AppComponent coreComponent;

      FeedbackServiceProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FeedbackRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFontManager());
      }
    }

    /**
     * Used only by SocialFeatureGate.
     */
    private static final class ReleaseChannelPrefsProvider implements Provider<ReleaseChannelPrefs> {
      private final AppComponent coreComponent;

      ReleaseChannelPrefsProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ReleaseChannelPrefs get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppPrefs());
      }
    }

    /**
     * Feeds SocialFeatureGate. PostsDetailActivity reads the same coreComponent.getCacheManager()
     * accessor directly.
     */
    private static final class DownloadServiceProvider implements Provider<AccountPreferences> {
      private final AppComponent coreComponent;

      DownloadServiceProvider(AppComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AccountPreferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCacheManager());
      }
    }
  }

  // Sets no members on ResizeDialogFragment; the subcomponent exists so dispatching finds a
  // factory for the fragment and returns normally.
  private static final class ResizeDialogFragmentSubcomponentImpl implements ResizeDialogFragmentSubcomponent {
    private final ResizeDialogFragmentSubcomponentImpl resizeDialogFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(ResizeDialogFragment fragment) {}

    /**
     * The fragment argument matches the factory's create signature but is not stored; inject works
     * on whatever instance it is given.
     */
    private ResizeDialogFragmentSubcomponentImpl(ComponentImpl appComponentImpl, ResizeDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // A new instance is created for each fragment by PostsFragmentSubcomponentFactory.
  // SocialFeatureGate and AppPreferences come from app-level fields, so these fragments and
  // PostsDetailActivity draw from the same sources. DevicePreferences and event logger are requested from
  // coreComponent on every injection.
  private static final class PostsFragmentSubcomponentImpl implements PostsFragmentSubcomponent {
    private final PostsFragmentSubcomponentImpl postsFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Assigns callback, mute store, config and tracker in that order; a null from either
     * AppComponent accessor throws after the first two are already set, leaving the fragment
     * partly injected.
     */
    @CanIgnoreReturnValue
    private PostsFragment injectPostsFragment(PostsFragment fragment) {
      PostsFragment_MembersInjector.injectCallback(fragment, appComponentImpl.postActionHandlerProvider.get());
      PostsFragment_MembersInjector.injectMuteStore(fragment, appComponentImpl.videoPlayerManagerProvider.get());
      PostsFragment_MembersInjector.injectConfig(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getEventTracker()));
      PostsFragment_MembersInjector.injectTracker(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getDraftStore()));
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

  // Sets no members on DraftPageGirdViewFragment, though its factory still builds a new instance
  // of this class per injection.
  private static final class DraftPageGirdViewFragmentSubcomponentImpl implements DraftPageGridViewFragmentSubcomponent {
    private final DraftPageGirdViewFragmentSubcomponentImpl draftPageGirdViewFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(DraftPageGirdViewFragment fragment) {}

    private DraftPageGirdViewFragmentSubcomponentImpl(ComponentImpl appComponentImpl, DraftPageGirdViewFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DraftPageEditorFragmentSubcomponentImpl implements DraftPageEditorFragmentSubcomponent {
    private final DraftPageEditorFragmentSubcomponentImpl draftPageEditorFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * The only member is the page, from coreComponent.getAnalyticsTracker(), asked afresh for each
     * fragment.
     */
    @CanIgnoreReturnValue
    private DraftPageEditorFragment injectDraftPageEditorFragment(DraftPageEditorFragment fragment) {
      DraftPageEditorFragmentInjector.injectPage(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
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

    /**
     * The router comes from coreComponent.getActivityInjector(), the same accessor behind
     * SplashAdvertisementStore and the subscription screens' routers.
     */
    @CanIgnoreReturnValue
    private ManageSubscriptionFragment injectManageSubscriptionFragment(ManageSubscriptionFragment fragment) {
      ManageSubscriptionFragmentInjector.injectRouter(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getActivityInjector()));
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

  // MaterialDebugPrefs comes from this component's own binding, built from the context in initialize().
  // The other three members are read from coreComponent at injection time.
  private static final class AccountAwareFragmentSubcomponentImpl implements ExternalFragmentSubcomponent {
    private final AccountAwareFragmentSubcomponentImpl accountAwareFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Three members come from AppComponent and the logger from the memoized draftStoreProvider;
     * the accessor reads come first, so a null from any of them throws before this path ever asks
     * for MaterialDebugPrefs.
     */
    @CanIgnoreReturnValue
    private DebugPreferenceFragment injectAccountAwareFragment(DebugPreferenceFragment fragment) {
      DraftFieldInjector.injectTaskManager(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
      DraftFieldInjector.injectFolderManager(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
      DraftFieldInjector.injectAccount(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      DraftFieldInjector.injectLogger(fragment, appComponentImpl.draftStoreProvider.get());
      return fragment;
    }

    @Override
    public void inject(DebugPreferenceFragment fragment) {
      injectAccountAwareFragment(fragment);
    }

    private AccountAwareFragmentSubcomponentImpl(ComponentImpl appComponentImpl, DebugPreferenceFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class SubscriptionFragmentSubcomponentImpl implements SubscriptionFragmentSubcomponent {
    private final SubscriptionFragmentSubcomponentImpl subscriptionFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Same router source as SubscriptionActivity and ManageSubscriptionFragment, read anew for
     * each fragment.
     */
    @CanIgnoreReturnValue
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment fragment) {
      SubscriptionFragmentInjector.injectRouter(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getActivityInjector()));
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

  // Sets no members on PremiumFragment; its factory entry only lets dispatching succeed.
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

    /**
     * Account manager, user profile and settings manager come from getAccountManager,
     * getDraftStore and getSessionRepository in that order, each null-checked at injection time.
     */
    @CanIgnoreReturnValue
    private PersonalCenterFragment injectPersonalCenterFragment(PersonalCenterFragment fragment) {
      PersonalCenterInjector.injectAccountManager(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      PersonalCenterInjector.injectUserProfile(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getDraftStore()));
      PersonalCenterInjector.injectSettingsManager(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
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

  private static final class BGRemoveCutoutStrokeFragmentSubcomponentImpl implements BGRemoveCutoutStrokeFragmentSubcomponent {
    private final BGRemoveCutoutStrokeFragmentSubcomponentImpl bgRemoveCutoutStrokeFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Every injection constructs a new CutoutStrokeTypeController, so no two cutout stroke
     * fragments share one.
     */
    @CanIgnoreReturnValue
    private BGRemoveCutoutStrokeFragment injectBGRemoveCutoutStrokeFragment(BGRemoveCutoutStrokeFragment fragment) {
      BGRemoveCutoutStrokeFragment_MembersInjector.injectController(fragment, new CutoutStrokeTypeController());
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

  private static final class BGRemoveSmartFragmentSubcomponentImpl implements BGRemoveSmartFragmentInjector {
    private final BGRemoveSmartFragmentSubcomponentImpl bgRemoveSmartFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * The debug preference is read from AppComponent each time; the tip preferences are the
     * memoized RemoveBgPreferences also given to BGRemoveModifyAreaFragment.
     */
    @CanIgnoreReturnValue
    private BGRemoveSmartFragment injectBGRemoveSmartFragment(BGRemoveSmartFragment fragment) {
      BGRemoveSmartFragment_MembersInjector.injectDebugPreference(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
      BGRemoveSmartFragment_MembersInjector.injectCommonTipPreferences(fragment, appComponentImpl.backgroundRemovalServiceProvider.get());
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

  private static final class BGRemoveModifyAreaFragmentSubcomponentImpl implements BGRemoveModifyAreaFragmentSubcomponent {
    private final BGRemoveModifyAreaFragmentSubcomponentImpl bgRemoveModifyAreaFragmentSubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Takes the same RemoveBgPreferences instance as the smart fragment, so both fragments work
     * with one object per ComponentImpl.
     */
    @CanIgnoreReturnValue
    private BGRemoveModifyAreaFragment injectBGRemoveModifyAreaFragment(BGRemoveModifyAreaFragment fragment) {
      BGRemoveModifyAreaFragment_MembersInjector.injectCommonTipPreferences(fragment, appComponentImpl.backgroundRemovalServiceProvider.get());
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

  // Injects nine members. SocialFeatureGate, AppPreferences and VlogApi come from app-level
  // fields. AccountPreferences is read from coreComponent here, the same accessor behind the
  // downloadServiceProvider given to SocialFeatureGate.
  private static final class PostsDetailActivitySubcomponentImpl implements PostsDetailActivitySubcomponent {
    private final PostsDetailActivitySubcomponentImpl postsDetailActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Members are set in the listed order; the memoized SocialFeatureGate, AppPreferences and
     * VlogApi are built on first use here if no earlier screen has asked for them.
     */
    @CanIgnoreReturnValue
    private PostsDetailActivity injectPostsDetailActivity(PostsDetailActivity activity) {
      PostsDetailActivityInjector.injectUploader(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getUploadManager()));
      PostsDetailActivityInjector.injectPreferences(activity, appComponentImpl.postActionHandlerProvider.get());
      PostsDetailActivityInjector.injectDataManager(activity, appComponentImpl.videoPlayerManagerProvider.get());
      PostsDetailActivityInjector.injectEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getEventTracker()));
      PostsDetailActivityInjector.injectVlogApi(activity, appComponentImpl.vlogApiProvider.get());
      PostsDetailActivityInjector.injectAccount(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      PostsDetailActivityInjector.injectToaster(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
      PostsDetailActivityInjector.injectResourceManager(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getCacheManager()));
      PostsDetailActivityInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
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

  private static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * The only member is config, from getEventTracker, read when the activity is injected.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity activity) {
      SplashActivity_MembersInjector.injectConfig(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getEventTracker()));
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

  private static final class FirstTimeActivitySubcomponentImpl implements FirstTimeActivitySubcomponent {
    private final FirstTimeActivitySubcomponentImpl firstTimeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Builds a new DiscoveryController from the context, then sets its device preference before
     * handing it over, so the activity never receives a controller without that member.
     */
    private DiscoveryController discoveryController() {
      return injectDiscoveryController(DiscoveryControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getContext())));
    }

    @CanIgnoreReturnValue
    private DiscoveryController injectDiscoveryController(DiscoveryController controller) {
      AbstractTemplatesControllerMembersInjector.injectDevicePreference(controller, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getEventTracker()));
      return controller;
    }

    /**
     * discoveryController() runs first, so a null context or event tracker throws before the
     * activity gets either of its two members.
     */
    @CanIgnoreReturnValue
    private FirstTimeActivity injectFirstTimeActivity(FirstTimeActivity activity) {
      FirstTimeInjector.injectDiscoveryController(activity, discoveryController());
      FirstTimeInjector.injectPreferenceStore(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getEventTracker()));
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

  private static final class FlowHelpVideosActivitySubcomponentImpl implements FlowHelpVideosActivitySubcomponent {
    private final FlowHelpVideosActivitySubcomponentImpl flowHelpVideosActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Uses HelpVideosActivityBinder, the same injector the plain help videos subcomponent uses,
     * with the feature config from getAnalyticsTracker.
     */
    @CanIgnoreReturnValue
    private FlowHelpVideosActivity injectFlowHelpVideosActivity(FlowHelpVideosActivity activity) {
      HelpVideosActivityBinder.injectFeatureConfig(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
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

    /**
     * The router is read from getActivityInjector on each injection.
     */
    @CanIgnoreReturnValue
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity activity) {
      SubscriptionActivityInjector.injectRouter(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getActivityInjector()));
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

  // Sets no members on CustomSizeActivity; its view model reaches it through viewModelFactories()
  // under CustomSizeViewModel.
  private static final class CustomSizeActivitySubcomponentImpl implements CustomSizeActivitySubcomponent {
    private final CustomSizeActivitySubcomponentImpl customSizeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(CustomSizeActivity activity) {}

    private CustomSizeActivitySubcomponentImpl(ComponentImpl appComponentImpl, CustomSizeActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FlowEditorActivitySubcomponentImpl implements FlowEditorActivitySubcomponent {
    private final FlowEditorActivitySubcomponentImpl flowEditorActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Four members are null-checked reads from AppComponent accessors at injection time; the
     * premium manager comes through premiumManagerProvider, which applies no null check.
     */
    @CanIgnoreReturnValue
    private FlowEditorActivity injectFlowEditorActivity(FlowEditorActivity activity) {
      FlowEditorActivityInjector.injectOrientationHelper(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
      FlowEditorActivityInjector.injectEditorRouter(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
      FlowEditorActivityInjector.injectEventTracker(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
      FlowEditorActivityInjector.injectGoogleAdsManager(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getGoogleAdsManager()));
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

  // The creation screen's two members, from the core component.
  private static final class CreationActivitySubcomponentImpl implements AndroidInjector.Factory<CreationActivity>, AndroidInjector<CreationActivity> {
    private final ComponentImpl appComponentImpl;

    private CreationActivitySubcomponentImpl(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Returns itself instead of a new injector, so one object serves every CreationActivity
     * injected through the map it was put in; it holds only appComponentImpl, so nothing carries
     * over between activities. A null activity throws NullPointerException here.
     */
    @Override
    public AndroidInjector<CreationActivity> create(CreationActivity activity) {
      Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The controller comes from getSplashAdRepository and the session from getSessionRepository,
     * both read on each injection.
     */
    @Override
    public void inject(CreationActivity activity) {
      CreationActivityAccessor.setController(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSplashAdRepository()));
      CreationActivityAccessor.setSession(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
    }
  }

  // Each size tab gets a new DesignSizeController, as each size screen does.
  private static final class DesignSizeFragmentSubcomponentImpl implements AndroidInjector.Factory<DesignSizeFragment>, AndroidInjector<DesignSizeFragment> {
    private final ComponentImpl appComponentImpl;

    private DesignSizeFragmentSubcomponentImpl(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Like the creation screen's entry it returns itself; the null check is the only per-fragment
     * work done in create().
     */
    @Override
    public AndroidInjector<DesignSizeFragment> create(DesignSizeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The account manager is read first, so if getAccountManager returns null the fragment never
     * receives its new DesignSizeController.
     */
    @Override
    public void inject(DesignSizeFragment fragment) {
      DesignSizeFragmentInjector.injectAccountManager(fragment, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      DesignSizeFragmentInjector.injectController(fragment, new DesignSizeController());
    }
  }

  private static final class DesignSizeActivitySubcomponentImpl implements DesignSizeActivitySubcomponent {
    private final DesignSizeActivitySubcomponentImpl designSizeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * A new DesignSizeController per activity; nothing from AppComponent is needed.
     */
    @CanIgnoreReturnValue
    private DesignSizeActivity injectDesignSizeActivity(DesignSizeActivity activity) {
      DesignSizeActivityMembersInjector.injectController(activity, new DesignSizeController());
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

    /**
     * Sets only the account, through TemplateFillActivityHelper.setAccount, from
     * getAccountManager.
     */
    @CanIgnoreReturnValue
    private TemplateFillEditActivity injectTemplateFillEditActivity(TemplateFillEditActivity activity) {
      TemplateFillActivityHelper.setAccount(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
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

    /**
     * The toaster comes from getTimelineEngine, the accessor that also feeds the toaster members
     * of PostsDetailActivity, SettingActivity and ScanQRCodePresenter.
     */
    @CanIgnoreReturnValue
    private AboutActivity injectAboutActivity(AboutActivity activity) {
      AboutActivityInjector.injectToaster(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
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

  private static final class SettingActivitySubcomponentImpl implements SettingActivitySubcomponent {
    private final SettingActivitySubcomponentImpl settingActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Account, preferences, navigator and toaster come from getAccountManager,
     * getAnalyticsTracker, getActivityInjector and getTimelineEngine in that order; a null from
     * any accessor stops injection at that member.
     */
    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity activity) {
      SettingActivityMembersInjector.injectAccount(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      SettingActivityMembersInjector.injectPreferences(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
      SettingActivityMembersInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getActivityInjector()));
      SettingActivityMembersInjector.injectToaster(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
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

  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Three members are null-checked AppComponent reads; the premium manager goes through
     * premiumManagerProvider, the same source FlowEditorActivity reads.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity activity) {
      MainActivityInjector.injectAccountManager(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
      MainActivityInjector.injectConfigManager(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
      MainActivityInjector.injectPremiumManager(activity, appComponentImpl.premiumManagerProvider.get());
      MainActivityInjector.injectSettingsManager(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getSessionRepository()));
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

  // Sets no members on BGRemoveActivity; its view model is reached through viewModelFactories()
  // under BGRemoveViewModel.
  private static final class BGRemoveActivitySubcomponentImpl implements BGRemoveActivitySubcomponent {
    private final BGRemoveActivitySubcomponentImpl bgRemoveActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    @Override
    public void inject(BGRemoveActivity activity) {}

    private BGRemoveActivitySubcomponentImpl(ComponentImpl appComponentImpl, BGRemoveActivity activity) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class HelpVideosActivitySubcomponentImpl implements HelpVideosInjector {
    private final HelpVideosActivitySubcomponentImpl helpVideosActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * Sets the feature config from getAnalyticsTracker, as the flow help videos subcomponent does
     * for its own activity.
     */
    @CanIgnoreReturnValue
    private HelpVideosActivity injectHelpVideosActivity(HelpVideosActivity activity) {
      HelpVideosActivityBinder.injectFeatureConfig(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAnalyticsTracker()));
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

    /**
     * The activity's single member is the account manager from getAccountManager.
     */
    @CanIgnoreReturnValue
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity activity) {
      FeedbackActivityInjector.injectActivity(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getAccountManager()));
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

    /**
     * The single member is read from getTimelineEngine at injection time.
     */
    @CanIgnoreReturnValue
    private FileDownloadProgressActivity injectFileDownloadProgressActivity(FileDownloadProgressActivity activity) {
      DownloadActivityInjector.injectActivity(activity, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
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

  // Unlike the other screen subcomponents, it builds bindings of its own in the constructor: a
  // provider over the activity given to create() and a memoized view from ScanQRCodeModule.
  private static final class ScanQRCodeActivitySubcomponentImpl implements ScanQRCodeActivitySubcomponent {
    private Provider<ScanQRCodeActivity> activityProvider;
    private Provider viewProvider;
    private final ScanQRCodeActivitySubcomponentImpl scanQRCodeActivitySubcomponentImpl = this;
    private final ComponentImpl appComponentImpl;

    /**
     * activityProvider must be assigned before the view factory is created with it; swapping the
     * two lines would pass null into ScanQRCodeModule_ProvideViewFactory.
     */
    private void initialize(ScanQRCodeModule module, ScanQRCodeActivity activity) {
      // Wraps the activity instance given to this subcomponent, so the module can reach it through
      // an Provider.
      activityProvider = InstanceFactory.create(activity);
      // DoubleCheck keeps one view per subcomponent, so every presenter created here for the same
      // activity shares it.
      viewProvider = dagger.internal.DoubleCheck.provider(ScanQRCodeModule_ProvideViewFactory.create(module, activityProvider));
    }

    /**
     * Each inject builds a new presenter through scanQRCodePresenter(), so repeated injections of
     * one activity do not share a presenter.
     */
    @CanIgnoreReturnValue
    private ScanQRCodeActivity injectScanQRCodeActivity(ScanQRCodeActivity activity) {
      BaseActivityInjector.injectPresenter(activity, scanQRCodePresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    private ScanQRCodePresenter injectScanQRCodePresenter(ScanQRCodePresenter presenter) {
      // The presenter's toaster comes from getTimelineEngine and is set after construction.
      ScanQRCodePresenter_MembersInjector.injectToaster(presenter, Preconditions.checkNotNullFromComponent(appComponentImpl.coreComponent.getTimelineEngine()));
      return presenter;
    }

    /**
     * Creates the presenter with the memoized view, then sets its toaster; the view is built from
     * the activity passed to create(), not the one passed to inject().
     */
    private ScanQRCodePresenter scanQRCodePresenter() {
      return injectScanQRCodePresenter(ScanQRCodePresenter_Factory.newInstance(viewProvider.get()));
    }

    @Override
    public void inject(ScanQRCodeActivity activity) {
      injectScanQRCodeActivity(activity);
    }

    /**
     * initialize runs after appComponentImpl is stored; the factory supplies a new
     * ScanQRCodeModule for each subcomponent.
     */
    private ScanQRCodeActivitySubcomponentImpl(ComponentImpl appComponentImpl, ScanQRCodeModule module, ScanQRCodeActivity activity) {
      this.appComponentImpl = appComponentImpl;
      initialize(module, activity);
    }
  }

  // Checks the fragment for null, then returns a new subcomponent on every call; the factories
  // that follow share this shape and differ only in screen type.
  private static final class ResizeDialogFragmentSubcomponentFactory implements ResizeDialogFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public ResizeDialogFragmentSubcomponent create(ResizeDialogFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new ResizeDialogFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private ResizeDialogFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Each PostsFragment gets its own PostsFragmentSubcomponentImpl, though all of them read the
  // same parent fields.
  private static final class PostsFragmentSubcomponentFactory implements PostsFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PostsFragmentSubcomponent create(PostsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PostsFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private PostsFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class DraftPageGirdViewFragmentSubcomponentFactory implements DraftPageGridViewFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public DraftPageGridViewFragmentSubcomponent create(DraftPageGirdViewFragment fragment) {
      Preconditions.checkNotNull(fragment);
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
      Preconditions.checkNotNull(fragment);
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
      Preconditions.checkNotNull(fragment);
      return new ManageSubscriptionFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private ManageSubscriptionFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Takes a DebugPreferenceFragment even though its interface is
  // ExternalFragmentSubcomponent.Factory; the injector map registers it under that fragment class.
  private static final class AccountAwareFragmentSubcomponentFactory implements ExternalFragmentSubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public ExternalFragmentSubcomponent create(DebugPreferenceFragment fragment) {
      Preconditions.checkNotNull(fragment);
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
      Preconditions.checkNotNull(fragment);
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
      Preconditions.checkNotNull(fragment);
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
      Preconditions.checkNotNull(fragment);
      return new PersonalCenterFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private PersonalCenterFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Implements the subcomponent's Builder interface, yet like the Factory classes it takes the
  // fragment in a single create() call.
  private static final class BGRemoveCutoutStrokeFragmentSubcomponentFactory implements BGRemoveCutoutStrokeFragmentSubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveCutoutStrokeFragmentSubcomponent create(BGRemoveCutoutStrokeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BGRemoveCutoutStrokeFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveCutoutStrokeFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Implements BGRemoveSmartFragmentInjector.Factory and returns the injector type directly.
  private static final class BGRemoveSmartFragmentSubcomponentFactory implements BGRemoveSmartFragmentInjector.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveSmartFragmentInjector create(BGRemoveSmartFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BGRemoveSmartFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveSmartFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class BGRemoveModifyAreaFragmentSubcomponentFactory implements BGRemoveModifyAreaFragmentSubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveModifyAreaFragmentSubcomponent create(BGRemoveModifyAreaFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BGRemoveModifyAreaFragmentSubcomponentImpl(appComponentImpl, fragment);
    }

    private BGRemoveModifyAreaFragmentSubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // A new PostsDetailActivitySubcomponentImpl per activity, each reading the parent's memoized
  // social, preferences and API bindings.
  private static final class PostsDetailActivitySubcomponentFactory implements PostsDetailActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public PostsDetailActivitySubcomponent create(PostsDetailActivity activity) {
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private SplashActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // The subcomponent it returns builds a fresh DiscoveryController for each activity injected.
  private static final class FirstTimeActivitySubcomponentFactory implements FirstTimeActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FirstTimeActivitySubcomponent create(FirstTimeActivity activity) {
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
      return new CustomSizeActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private CustomSizeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FlowEditorActivitySubcomponentFactory implements FlowEditorActivitySubcomponent.Factory {
    private final ComponentImpl appComponentImpl;

    @Override
    public FlowEditorActivitySubcomponent create(FlowEditorActivity activity) {
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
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
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private MainActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Another Builder-typed factory whose create() takes the activity directly.
  private static final class BGRemoveActivitySubcomponentFactory implements BGRemoveActivitySubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public BGRemoveActivitySubcomponent create(BGRemoveActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BGRemoveActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private BGRemoveActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // Implements HelpVideosInjector.Module and returns the HelpVideosInjector subcomponent for each
  // activity.
  private static final class HelpVideosActivitySubcomponentFactory implements HelpVideosInjector.Module {
    private final ComponentImpl appComponentImpl;

    @Override
    public HelpVideosInjector create(HelpVideosActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HelpVideosActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private HelpVideosActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  // The tag screen's view is the activity itself (InputTagModule); its presenter reads the launch
  // configuration's suggested tags.
  private static final class InputTagActivitySubcomponentFactory implements InputTagActivitySubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    /**
     * Unlike the other factories it builds no subcomponent class: it returns a lambda whose inject
     * creates a fresh presenter on each call, using the instance passed to inject rather than the
     * activity passed here.
     */
    @Override
    public InputTagActivitySubcomponent create(InputTagActivity activity) {
      Preconditions.checkNotNull(activity);
      // core is captured once per create(); the provider lambda for the splash ad repository reads
      // it later, each time that provider's get() is called.
      AppComponent core = appComponentImpl.coreComponent;
      // The module factory gets an InstanceFactory over the injected instance; navigator, Gson and
      // context reuse the parent's adapters, and get() on the presenter factory yields the
      // presenter handed to MvpActivityMembersInjector.
      return instance -> MvpActivityMembersInjector.injectPresenter(instance, InputTagPresenterFactory.create(
          InputTagModuleProvideFactory.create(new InputTagModule(), InstanceFactory.create(instance)),
          appComponentImpl.navigatorProvider, appComponentImpl.gsonProvider,
          () -> Preconditions.checkNotNullFromComponent(core.getSplashAdRepository()), appComponentImpl.contextProvider).get());
    }

    private InputTagActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FeedbackActivitySubcomponentFactory implements FeedbackActivitySubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FeedbackActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class FileDownloadProgressActivitySubcomponentFactory implements FileDownloadProgressActivitySubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public FileDownloadProgressActivitySubcomponent create(FileDownloadProgressActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FileDownloadProgressActivitySubcomponentImpl(appComponentImpl, activity);
    }

    private FileDownloadProgressActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class ScanQRCodeActivitySubcomponentFactory implements ScanQRCodeActivitySubcomponent.Builder {
    private final ComponentImpl appComponentImpl;

    @Override
    public ScanQRCodeActivitySubcomponent create(ScanQRCodeActivity activity) {
      Preconditions.checkNotNull(activity);
      // A new ScanQRCodeModule per activity means no module or view state crosses from one scanner
      // activity to the next.
      return new ScanQRCodeActivitySubcomponentImpl(appComponentImpl, new ScanQRCodeModule(), activity);
    }

    private ScanQRCodeActivitySubcomponentFactory(ComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
