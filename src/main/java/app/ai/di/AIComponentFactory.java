/*
 * Builds the object graph for the AI feature screens on top of an AppComponent: createFactory
 * hands out a factory whose create call wires two fresh modules and the app component into one
 * AIComponentImpl. The constructor runs four initialize steps that fill provider fields in
 * dependency order. The component then serves three things from those fields: single-instance
 * services through its getters, a class-keyed map of activity and fragment injector factories used
 * by inject, and a map from view-model class to view-model factory. Each of the twelve activities
 * and three fragments gets its own builder and subcomponent, which hold the parent component; only
 * the brush subcomponent injects anything.
 */
package app.ai.di;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import app.ai.AIGenerateRequestFactory;
import app.ai.GeneratePhotoRequestFlowCase;
import app.ai.injection.AIApiFactory;
import app.ai.injection.AIGenerateActivitySubcomponent;
import app.ai.injection.AIHistoryDaoFactory;
import app.ai.injection.AIHistoryDatabaseFactory;
import app.ai.injection.AINetworkModule;
import app.ai.injection.AIServiceModule;
import app.ai.injection.AIShowcaseActivitySubcomponent;
import app.ai.injection.AITemplateActivitySubcomponent;
import app.ai.injection.CustomBrushActivitySubcomponent;
import app.ai.injection.EnhancePhotoActivitySubcomponent;
import app.ai.injection.IDPhotoActivitySubcomponent;
import app.ai.injection.ImageToImageActivitySubcomponent;
import app.ai.injection.MixImageActivitySubcomponent;
import app.ai.injection.NewAIHistoryDaoFactory;
import app.ai.injection.NewAIHistoryDatabaseFactory;
import app.ai.injection.ProductPhotoActivitySubcomponent;
import app.ai.injection.RestylePhotoActivitySubcomponent;
import app.ai.injection.SantaCallActivitySubcomponent;
import app.ai.injection.SetupAIKeyFragmentSubcomponent;
import app.ai.injection.TextToPhotoShowcaseListFragmentSubcomponent;
import app.ai.injection.TextToSpeechActivitySubcomponent;
import app.ai.injection.ToggleAIModelFragmentSubcomponent;
import app.di4.AppComponent;
import app.factory.ShowcaseDownloadHelper;
import app.factory.ServiceFactory;
import tracking.EventTracker;
import injection.AndroidInjectorHelper;
import injection.CommonInjector;
import app.launch.SplashAdRepository;
import app.preference.CommonTipPreferences;
import app.preference.CommonTipPreferencesFactory;
import app.prefs.DebugPreferences;
import app.storage.AIMarketMmkv;
import app.storage.AIMarketMmkvFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.ai.component.api.AIApi;
import com.fendevan.ai.component.api.AIRepository;
import com.fendevan.ai.component.api.AIRepositoryFactory;
import com.fendevan.ai.component.dao.AIHistoryDao;
import com.fendevan.ai.component.dao.AIHistoryDatabase;
import com.fendevan.ai.component.dao.AIShareMarketKeyDao;
import com.fendevan.ai.component.dao.NewAIHistoryDatabase;
import com.fendevan.ai.component.generate.AIGenerateManager;
import com.fendevan.ai.component.generate.AIGenerateManagerFactory;
import com.fendevan.ai.component.generate.PhotoGenerateTask;
import com.fendevan.ai.component.generate.PhotoGenerateTaskFactory;
import com.fendevan.ai.component.generate.VideoGenerateTask;
import com.fendevan.ai.component.generate.VideoGenerateTaskFactory;
import com.fendevan.ai.ui.aimodel.ToggleAIModelFragment;
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModel;
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModelFactory;
import com.fendevan.ai.ui.aimodel.ToggleAIModelViewModelProvider;
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCase;
import com.fendevan.ai.ui.base.AIBaseGenerateRequestFlowUseCaseFactory;
import com.fendevan.ai.ui.base.AIBasePendingViewModel;
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactory;
import com.fendevan.ai.ui.base.AIBasePendingViewModelFactoryProvider;
import com.fendevan.ai.ui.creation.AIMarketViewModel;
import com.fendevan.ai.ui.creation.AIMarketViewModelFactory;
import com.fendevan.ai.ui.creation.AIMarketViewModelFactoryProvider;
import com.fendevan.ai.ui.dialog.color.AIChooseColorPaletteViewModel;
import com.fendevan.ai.ui.dialog.color.AIChooseColorPaletteViewModelCreator;
import com.fendevan.ai.ui.dialog.color.AIChooseColorPaletteViewModelFactory;
import com.fendevan.ai.ui.enhance.EnhancePhotoActivity;
import com.fendevan.ai.ui.enhance.EnhancePhotoViewModel;
import com.fendevan.ai.ui.enhance.EnhancePhotoViewModelCreator;
import com.fendevan.ai.ui.enhance.EnhancePhotoViewModelFactory;
import com.fendevan.ai.ui.generate.AIGenerateActivity;
import com.fendevan.ai.ui.generate.AIGenerateViewModel;
import com.fendevan.ai.ui.generate.AIGenerateViewModelCreator;
import com.fendevan.ai.ui.generate.AIGenerateViewModelFactory;
import com.fendevan.ai.ui.guide.AIGuideViewModel;
import com.fendevan.ai.ui.guide.AIGuideViewModelCreator;
import com.fendevan.ai.ui.guide.AIGuideViewModelFactory;
import com.fendevan.ai.ui.history.list.AIHistoryListViewModel;
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelCreator;
import com.fendevan.ai.ui.history.list.AIHistoryListViewModelFactory;
import com.fendevan.ai.ui.idphoto.IDPhotoActivity;
import com.fendevan.ai.ui.idphoto.IDPhotoViewModel;
import com.fendevan.ai.ui.idphoto.IDPhotoViewModelFactory;
import com.fendevan.ai.ui.idphoto.IDPhotoViewModelProvider;
import com.fendevan.ai.ui.market.AIVendorViewModel;
import com.fendevan.ai.ui.market.AIVendorViewModelFactory;
import com.fendevan.ai.ui.market.AIVendorViewModelProvider;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelper;
import com.fendevan.ai.ui.market.helper.AIVendorKeyHelperFactory;
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModel;
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModelFactory;
import com.fendevan.ai.ui.market.importcode.ImportAIMarketViewModelProvider;
import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment;
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModel;
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModelFactory;
import com.fendevan.ai.ui.market.setup.SetupAIKeyViewModelProvider;
import com.fendevan.ai.ui.market.share.ShareMarketQRCodeViewModel;
import com.fendevan.ai.ui.market.share.ShareMarketQRCodeViewModelFactory;
import com.fendevan.ai.ui.market.share.ShareMarketQRCodeViewModelProvider;
import com.fendevan.ai.ui.miximage.MixImageActivity;
import com.fendevan.ai.ui.miximage.MixImageViewModel;
import com.fendevan.ai.ui.miximage.MixImageViewModelFactory;
import com.fendevan.ai.ui.miximage.MixImageViewModelProvider;
import com.fendevan.ai.ui.photo.TextToPhotoViewModel;
import com.fendevan.ai.ui.photo.TextToPhotoViewModelFactory;
import com.fendevan.ai.ui.photo.TextToPhotoViewModelProvider;
import com.fendevan.ai.ui.photo.showcase.TextToPhotoShowcaseListFragment;
import com.fendevan.ai.ui.photoedit.ImageToImageActivity;
import com.fendevan.ai.ui.photoedit.ImageToImageViewModel;
import com.fendevan.ai.ui.photoedit.ImageToImageViewModelFactory;
import com.fendevan.ai.ui.photoedit.ImageToImageMavericksFactory;
import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity;
import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivityInjector;
import com.fendevan.ai.ui.photoedit.brush.CustomBrushViewModel;
import com.fendevan.ai.ui.photoedit.brush.CustomBrushViewModelFactory;
import com.fendevan.ai.ui.photoedit.brush.CustomBrushMavericksFactory;
import com.fendevan.ai.ui.productphoto.ProductPhotoActivity;
import com.fendevan.ai.ui.productphoto.ProductPhotoViewModel;
import com.fendevan.ai.ui.productphoto.ProductPhotoViewModelFactory;
import com.fendevan.ai.ui.productphoto.ProductPhotoMavericksFactory;
import com.fendevan.ai.ui.restyle.RestylePhotoActivity;
import com.fendevan.ai.ui.restyle.RestylePhotoViewModel;
import com.fendevan.ai.ui.restyle.RestylePhotoViewModelFactory;
import com.fendevan.ai.ui.restyle.RestylePhotoMavericksFactory;
import com.fendevan.ai.ui.santacall.SantaCallActivity;
import com.fendevan.ai.ui.santacall.SantaCallSuccessViewModel;
import com.fendevan.ai.ui.santacall.SantaCallAssistedFactory;
import com.fendevan.ai.ui.santacall.SantaCallFactory;
import com.fendevan.ai.ui.santacall.SantaCallViewModel;
import com.fendevan.ai.ui.santacall.SantaCallViewModelFactory;
import com.fendevan.ai.ui.santacall.SantaCallMavericksFactory;
import com.fendevan.ai.ui.showcase.AIShowcaseActivity;
import com.fendevan.ai.ui.showcase.AIShowcaseViewModel;
import com.fendevan.ai.ui.showcase.AIShowcaseViewModelFactory;
import com.fendevan.ai.ui.showcase.AIShowcaseMavericksFactory;
import com.fendevan.ai.ui.tab.AITabHistoryViewModel;
import com.fendevan.ai.ui.tab.AITabHistoryViewModelFactory;
import com.fendevan.ai.ui.tab.AITabHistoryMavericksFactory;
import com.fendevan.ai.ui.template.AITemplateActivity;
import com.fendevan.ai.ui.template.AITemplateViewModel;
import com.fendevan.ai.ui.template.AITemplateViewModelFactory;
import com.fendevan.ai.ui.template.AITemplateMavericksFactory;
import com.fendevan.ai.ui.tts.TTSOptionViewModel;
import com.fendevan.ai.ui.tts.TTSOptionViewModelFactory;
import com.fendevan.ai.ui.tts.TTSOptionViewModelProvider;
import com.fendevan.ai.ui.tts.TextToSpeechActivity;
import com.fendevan.ai.ui.tts.TextToSpeechViewModel;
import com.fendevan.ai.ui.tts.TextToSpeechViewModelFactory;
import com.fendevan.ai.ui.tts.TextToSpeechViewModelProvider;
import com.fendevan.ai.ui.video.ImageToVideoViewModel;
import com.fendevan.ai.ui.video.ImageToVideoViewModelFactory;
import com.fendevan.ai.ui.video.ImageToVideoViewModelProvider;
import com.fendevan.ai.ui.video.TextToVideoViewModel;
import com.fendevan.ai.ui.video.TextToVideoViewModelFactory;
import com.fendevan.ai.ui.video.TextToVideoViewModelProvider;
import com.fendevan.ai.utils.VNFlowAIKitsManager;
import com.fendevan.ai.utils.VNFlowAIKitsManagerFactory;
import com.fendevan.ai.utils.VNFlowAIMarketManager;
import com.fendevan.ai.utils.VNFlowAIMarketManagerFactory;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import viewmodel.factory.ViewModelFactory;

/**
 * Dagger component for the ai 创作 features, with its factory.
 */
public final class AIComponentFactory {
  /**
   * Returns a new factory object on each call. Every component that factory creates builds its own
   * graph, so the DoubleCheck-wrapped services below are single per component instance, not per
   * process.
   */
  public static AIModelMapHolder.Factory createFactory() {
    return new FactoryImpl();
  }

  /**
   * Holds no state of its own; all wiring happens in AIComponentImpl's constructor.
   */
  private static final class FactoryImpl implements AIModelMapHolder.Factory {
    @Override
    public AIModelMapHolder create(AppComponent appComponent) {
      // Fails fast with a NullPointerException on a null app component. Without this check the
      // nested providers would capture null and fail only on their first get, far from the cause.
      Preconditions.checkNotNull(appComponent);
      // Fresh module instances are made here, so callers cannot supply their own modules. The
      // module arguments are handed to the four initialize steps and not kept as fields.
      return new AIComponentImpl(new AIServiceModule(), new AINetworkModule(), appComponent);
    }
  }

  /**
   * Owns every provider field. After construction the fields are only read: by the getters, by the
   * two map builders, and by the subcomponents through their aIComponentImpl reference.
   */
  private static final class AIComponentImpl implements AIModelMapHolder {
    /**
     * Read only by getFeatureConfig; the nested provider adapters receive the constructor
     * parameter instead of this field.
     */
    private final AppComponent appComponent;

    /**
     * Self reference captured by the anonymous providers in initialize, so every builder they
     * create points back at this same component and reads its fields.
     */
    private final AIComponentImpl aIComponentImpl = this;

    /**
     * Subcomponent factory providers: each get returns a new builder bound to this component. None
     * is wrapped in DoubleCheck, so builders are never cached. All fifteen feed
     * activityInjectorMap under their activity or fragment class.
     */
    Provider<EnhancePhotoActivitySubcomponent.EnhancePhotoActivitySubcomponentFactory> enhancePhotoActivitySubcomponentFactoryProvider;

    Provider<ImageToImageActivitySubcomponent.ImageToImageActivitySubcomponentFactory> imageToImageActivitySubcomponentFactoryProvider;

    Provider<CustomBrushActivitySubcomponent.CustomBrushActivitySubcomponentFactory> customBrushActivitySubcomponentFactoryProvider;

    Provider<IDPhotoActivitySubcomponent.IDPhotoActivitySubcomponentFactory> iDPhotoActivitySubcomponentFactoryProvider;

    Provider<ProductPhotoActivitySubcomponent.ProductPhotoActivitySubcomponentFactory> productPhotoActivitySubcomponentFactoryProvider;

    Provider<AIShowcaseActivitySubcomponent.AIShowcaseActivitySubcomponentFactory> aIShowcaseActivitySubcomponentFactoryProvider;

    Provider<RestylePhotoActivitySubcomponent.RestylePhotoActivitySubcomponentFactory> restylePhotoActivitySubcomponentFactoryProvider;

    Provider<MixImageActivitySubcomponent.MixImageActivitySubcomponentFactory> mixImageActivitySubcomponentFactoryProvider;

    Provider<AITemplateActivitySubcomponent.AITemplateActivitySubcomponentFactory> aITemplateActivitySubcomponentFactoryProvider;

    Provider<TextToSpeechActivitySubcomponent.TextToSpeechActivitySubcomponentFactory> textToSpeechActivitySubcomponentFactoryProvider;

    Provider<AIGenerateActivitySubcomponent.AIGenerateActivitySubcomponentFactory> aIGenerateActivitySubcomponentFactoryProvider;

    Provider<SantaCallActivitySubcomponent.SantaCallActivitySubcomponentFactory> santaCallActivitySubcomponentFactoryProvider;

    /**
     * This provider and the two after it serve fragments rather than activities, yet they go into
     * the same class-keyed map as the activity entries.
     */
    Provider<SetupAIKeyFragmentSubcomponent.SetupAIKeyFragmentSubcomponentFactory> setupAIKeyFragmentSubcomponentFactoryProvider;

    Provider<ToggleAIModelFragmentSubcomponent.ToggleAIModelFragmentSubcomponentFactory> toggleAIModelFragmentSubcomponentFactoryProvider;

    Provider<TextToPhotoShowcaseListFragmentSubcomponent.TextToPhotoShowcaseListFragmentSubcomponentFactory> textToPhotoShowcaseListFragmentSubcomponentFactoryProvider;

    /**
     * Context, Retrofit, ApiHostConfig, OkHttpClient, AccountManager, DebugPreferences,
     * SplashAdRepository and EventTracker all come from the app component, through the nested
     * provider classes at the end of this class.
     */
    Provider<Context> contextProvider;

    /**
     * Not cached itself; each get asks the app component for its API Retrofit again. Its one
     * consumer here is the AIApi factory.
     */
    Provider<Retrofit> retrofitProvider;

    /**
     * Single AIApi per component, made from the Retrofit by the network module and shared through
     * the repository below.
     */
    Provider<AIApi> aIApiProvider;

    /**
     * Single repository per component. The base generate flow, the market manager and the vendor,
     * toggle and import view-model factories all receive this same provider.
     */
    Provider<AIRepository> aIRepositoryProvider;

    /**
     * Yields the ApiHostConfig returned by appComponent.getLoginApi; the base generate use case is
     * its only consumer here.
     */
    Provider<ApiHostConfig> commonApiProvider;

    /**
     * Re-reads the app component's OkHttpClient on every get; passed only to the base generate use
     * case.
     */
    Provider<OkHttpClient> okHttpProvider;

    /**
     * One database instance per component. Both the history DAO and the share-market key DAO are
     * built from this provider, so they read the same database object.
     */
    Provider<NewAIHistoryDatabase> newAIHistoryDatabaseProvider;

    /**
     * Single history DAO. The base use case, both generate tasks, the generate manager and the
     * tab-history and history-list view models all share it.
     */
    Provider<AIHistoryDao> aIHistoryDaoProvider;

    /**
     * Not scoped: every get builds a new use case from the cached repository and DAO plus the host
     * config and HTTP client. The request wrapper, the generate manager, and the text-to-speech
     * and santa call factories each pull from it.
     */
    Provider<AIBaseGenerateRequestFlowUseCase> aIBaseGenerateRequestFlowUseCaseProvider;

    /**
     * Also unscoped, so each get wraps a fresh base use case in a GeneratePhotoRequestFlowCase.
     * Most photo and video view-model factories, and both generate tasks, take this wrapper.
     */
    Provider<GeneratePhotoRequestFlowCase> aIGenerateRequestProvider;

    /**
     * View models come as pairs from here on: a creator holding the providers it needs, then a
     * Provider<Object> wrapping that creator, whose get yields the factory placed into
     * viewModelFactories.
     */
    EnhancePhotoViewModelCreator enhancePhotoViewModelFactory;

    Provider<Object> enhancePhotoViewModelFactoryProvider;

    TextToPhotoViewModelFactory textToPhotoViewModelFactory;

    Provider<Object> textToPhotoViewModelFactoryProvider;

    /**
     * Built by NewAIHistoryDaoFactory on the same NewAIHistoryDatabase provider as the history
     * DAO, and cached per component.
     */
    Provider<AIShareMarketKeyDao> aIShareMarketKeyDaoProvider;

    /**
     * Adapter over appComponent.getAccountManager; read by the vendor-key helper and the QR share
     * view model.
     */
    Provider<AccountManager> accountProvider;

    /**
     * Cached helper combining the share-market key DAO, the market storage and the account
     * manager.
     */
    Provider<AIVendorKeyHelper> aIVendorKeyHelperProvider;

    /**
     * Cached market manager built from the context, repository and market storage; shared by the
     * vendor, toggle and market view models.
     */
    Provider<VNFlowAIMarketManager> vNFlowAIMarketManagerProvider;

    AIVendorViewModelFactory aIVendorViewModelFactory;

    Provider<Object> aIVendorViewModelFactoryProvider;

    SetupAIKeyViewModelFactory setupAIKeyViewModelFactory;

    Provider<Object> setupAIKeyViewModelFactoryProvider;

    /**
     * Yields the DebugPreferences that appComponent.getSessionRepository returns; only the kits
     * manager consumes it.
     */
    Provider<DebugPreferences> aIKitsProvider;

    /**
     * Yields the app component's SplashAdRepository; like the provider above, only the kits
     * manager consumes it.
     */
    Provider<SplashAdRepository> featureConfigProvider;

    /**
     * Cached kits manager; the toggle view model is the only view model that receives it.
     */
    Provider<VNFlowAIKitsManager> vNFlowAIKitsManagerProvider;

    ToggleAIModelViewModelFactory toggleAIModelViewModelFactory;

    Provider<Object> toggleAIModelViewModelFactoryProvider;

    AIBasePendingViewModelFactory aIBasePendingViewModelFactory;

    Provider<Object> aIBasePendingViewModelFactoryProvider;

    ImageToImageViewModelFactory imageToImageViewModelFactory;

    Provider<Object> imageToImageViewModelFactoryProvider;

    CustomBrushViewModelFactory customBrushViewModelFactory;

    Provider<Object> customBrushViewModelFactoryProvider;

    IDPhotoViewModelFactory iDPhotoViewModelFactory;

    Provider<Object> iDPhotoViewModelFactoryProvider;

    ProductPhotoViewModelFactory productPhotoViewModelFactory;

    Provider<Object> productPhotoViewModelFactoryProvider;

    /**
     * Yields the EventTracker from appComponent.getAnalytics; its only consumer is the showcase
     * download helper.
     */
    Provider<EventTracker> imageLoaderSourceProvider;

    /**
     * Cached helper shared by the showcase and santa call view models and returned by
     * getShowcaseDownloadHelper.
     */
    Provider<ShowcaseDownloadHelper> showcaseDownloadHelperProvider;

    AIShowcaseViewModelFactory aIShowcaseViewModelFactory;

    Provider<Object> aIShowcaseViewModelFactoryProvider;

    AIMarketViewModelFactory aIMarketViewModelFactory;

    Provider<Object> aIMarketViewModelFactoryProvider;

    /**
     * Unscoped: each get makes a new photo task with a fresh request wrapper and the shared
     * history DAO.
     */
    Provider<PhotoGenerateTask> photoGenerateTaskProvider;

    /**
     * Unscoped like the photo task provider, taking the same three inputs.
     */
    Provider<VideoGenerateTask> videoGenerateTaskProvider;

    /**
     * Cached generate manager; the tab-history view model and getAIGenerateManager both reach this
     * one instance.
     */
    Provider<AIGenerateManager> aIGenerateManagerProvider;

    AITabHistoryViewModelFactory aITabHistoryViewModelFactory;

    Provider<Object> aITabHistoryViewModelFactoryProvider;

    AIHistoryListViewModelCreator aIHistoryListViewModelFactory;

    Provider<Object> aIHistoryListViewModelFactoryProvider;

    ShareMarketQRCodeViewModelFactory shareMarketQRCodeViewModelFactory;

    Provider<Object> shareMarketQRCodeViewModelFactoryProvider;

    ImportAIMarketViewModelFactory importAIMarketViewModelFactory;

    Provider<Object> importAIMarketViewModelFactoryProvider;

    AIChooseColorPaletteViewModelCreator aIChooseColorPaletteViewModelFactory;

    Provider<Object> aIChooseColorPaletteViewModelFactoryProvider;

    RestylePhotoViewModelFactory restylePhotoViewModelFactory;

    Provider<Object> restylePhotoViewModelFactoryProvider;

    MixImageViewModelFactory mixImageViewModelFactory;

    Provider<Object> mixImageViewModelFactoryProvider;

    AIGuideViewModelCreator aIGuideViewModelFactory;

    Provider<Object> aIGuideViewModelFactoryProvider;

    AITemplateViewModelFactory aITemplateViewModelFactory;

    Provider<Object> aITemplateViewModelFactoryProvider;

    TextToSpeechViewModelFactory textToSpeechViewModelFactory;

    Provider<Object> textToSpeechViewModelFactoryProvider;

    TTSOptionViewModelFactory tTSOptionViewModelFactory;

    Provider<Object> tTSOptionViewModelFactoryProvider;

    AIGenerateViewModelCreator aIGenerateViewModelFactory;

    Provider<Object> aIGenerateViewModelFactoryProvider;

    SantaCallViewModelFactory santaCallViewModelFactory;

    Provider<Object> santaCallViewModelFactoryProvider;

    /**
     * Taken from SantaCallFactory.getInstance instead of being created from providers, so it takes
     * no dependencies from this graph.
     */
    SantaCallFactory santaCallSuccessViewModelFactory;

    /**
     * Typed as SantaCallSuccessViewModel.Factory rather than Object, which is why its map entry
     * needs no raw cast.
     */
    Provider<SantaCallSuccessViewModel.Factory> santaCallSuccessViewModelFactoryProvider;

    TextToVideoViewModelFactory textToVideoViewModelFactory;

    Provider<Object> textToVideoViewModelFactoryProvider;

    ImageToVideoViewModelFactory imageToVideoViewModelFactory;

    Provider<Object> imageToVideoViewModelFactoryProvider;

    /**
     * Separate from newAIHistoryDatabaseProvider: built by AIHistoryDatabaseFactory and read here
     * only through getAIHistoryDatabase. No DAO in this component comes from it.
     */
    Provider<AIHistoryDatabase> aIHistoryDatabaseProvider;

    /**
     * Cached tip preferences; the brush subcomponent reads this field directly when injecting its
     * activity.
     */
    Provider<CommonTipPreferences> commonTipPreferencesProvider;

    AIComponentImpl(AIServiceModule aiServiceModuleParam,
        AINetworkModule aINetworkModuleParam, AppComponent appComponentParam) {
      // Stored before the initialize steps run, though those steps use the parameter directly;
      // getFeatureConfig is the only reader of this field.
      this.appComponent = appComponentParam;

      // The four steps must run in this order. Each later step passes providers made by earlier
      // ones into its factories, for example initialize2 uses contextProvider and
      // aIGenerateRequestProvider from this one. Factories capture a field's value at the moment
      // they are built, so running a step too early would hand them null.
      initialize(aiServiceModuleParam, aINetworkModuleParam, appComponentParam);
      // Sets the account, share-market DAO, vendor-key helper and market manager providers that
      // initialize3 passes on to the market and import view models.
      initialize2(aiServiceModuleParam, aINetworkModuleParam, appComponentParam);
      // Sets showcaseDownloadHelperProvider, which initialize4 later gives to the santa call
      // view-model factory.
      initialize3(aiServiceModuleParam, aINetworkModuleParam, appComponentParam);
      // Last step. Nothing depends on its fields during construction; they are read afterwards by
      // the getters, viewModelFactories and the brush subcomponent.
      initialize4(aiServiceModuleParam, aINetworkModuleParam, appComponentParam);
    }

    /**
     * Sets the fifteen subcomponent factory providers, then the network, repository, database and
     * generate-request chain. Within the method order matters too: each DoubleCheck or factory
     * line uses providers assigned on the lines above it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AIServiceModule aiServiceModuleParam,
        final AINetworkModule aINetworkModuleParam, final AppComponent appComponentParam) {
      // The anonymous providers capture aIComponentImpl, not the method parameters, so a builder
      // made much later still reaches the fully initialized fields.
      this.enhancePhotoActivitySubcomponentFactoryProvider = new Provider<EnhancePhotoActivitySubcomponent.EnhancePhotoActivitySubcomponentFactory>() {
        @Override
        public EnhancePhotoActivitySubcomponent.EnhancePhotoActivitySubcomponentFactory get() {
          return new EnhancePhotoSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.imageToImageActivitySubcomponentFactoryProvider = new Provider<ImageToImageActivitySubcomponent.ImageToImageActivitySubcomponentFactory>() {
        @Override
        public ImageToImageActivitySubcomponent.ImageToImageActivitySubcomponentFactory get() {
          return new ImageToImageSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.customBrushActivitySubcomponentFactoryProvider = new Provider<CustomBrushActivitySubcomponent.CustomBrushActivitySubcomponentFactory>() {
        @Override
        public CustomBrushActivitySubcomponent.CustomBrushActivitySubcomponentFactory get() {
          return new CustomBrushSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.iDPhotoActivitySubcomponentFactoryProvider = new Provider<IDPhotoActivitySubcomponent.IDPhotoActivitySubcomponentFactory>() {
        @Override
        public IDPhotoActivitySubcomponent.IDPhotoActivitySubcomponentFactory get() {
          return new IDPhotoSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.productPhotoActivitySubcomponentFactoryProvider = new Provider<ProductPhotoActivitySubcomponent.ProductPhotoActivitySubcomponentFactory>() {
        @Override
        public ProductPhotoActivitySubcomponent.ProductPhotoActivitySubcomponentFactory get() {
          return new ProductPhotoSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.aIShowcaseActivitySubcomponentFactoryProvider = new Provider<AIShowcaseActivitySubcomponent.AIShowcaseActivitySubcomponentFactory>() {
        @Override
        public AIShowcaseActivitySubcomponent.AIShowcaseActivitySubcomponentFactory get() {
          return new AIShowcaseSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.restylePhotoActivitySubcomponentFactoryProvider = new Provider<RestylePhotoActivitySubcomponent.RestylePhotoActivitySubcomponentFactory>() {
        @Override
        public RestylePhotoActivitySubcomponent.RestylePhotoActivitySubcomponentFactory get() {
          return new RestylePhotoSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.mixImageActivitySubcomponentFactoryProvider = new Provider<MixImageActivitySubcomponent.MixImageActivitySubcomponentFactory>() {
        @Override
        public MixImageActivitySubcomponent.MixImageActivitySubcomponentFactory get() {
          return new MixImageSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.aITemplateActivitySubcomponentFactoryProvider = new Provider<AITemplateActivitySubcomponent.AITemplateActivitySubcomponentFactory>() {
        @Override
        public AITemplateActivitySubcomponent.AITemplateActivitySubcomponentFactory get() {
          return new AITemplateSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.textToSpeechActivitySubcomponentFactoryProvider = new Provider<TextToSpeechActivitySubcomponent.TextToSpeechActivitySubcomponentFactory>() {
        @Override
        public TextToSpeechActivitySubcomponent.TextToSpeechActivitySubcomponentFactory get() {
          return new TextToSpeechSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.aIGenerateActivitySubcomponentFactoryProvider = new Provider<AIGenerateActivitySubcomponent.AIGenerateActivitySubcomponentFactory>() {
        @Override
        public AIGenerateActivitySubcomponent.AIGenerateActivitySubcomponentFactory get() {
          return new AIGenerateSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.santaCallActivitySubcomponentFactoryProvider = new Provider<SantaCallActivitySubcomponent.SantaCallActivitySubcomponentFactory>() {
        @Override
        public SantaCallActivitySubcomponent.SantaCallActivitySubcomponentFactory get() {
          return new SantaCallSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.setupAIKeyFragmentSubcomponentFactoryProvider = new Provider<SetupAIKeyFragmentSubcomponent.SetupAIKeyFragmentSubcomponentFactory>() {
        @Override
        public SetupAIKeyFragmentSubcomponent.SetupAIKeyFragmentSubcomponentFactory get() {
          return new SetupAIKeySubcomponentBuilder(aIComponentImpl);
        }
      };
      this.toggleAIModelFragmentSubcomponentFactoryProvider = new Provider<ToggleAIModelFragmentSubcomponent.ToggleAIModelFragmentSubcomponentFactory>() {
        @Override
        public ToggleAIModelFragmentSubcomponent.ToggleAIModelFragmentSubcomponentFactory get() {
          return new ToggleAIModelSubcomponentBuilder(aIComponentImpl);
        }
      };
      this.textToPhotoShowcaseListFragmentSubcomponentFactoryProvider = new Provider<TextToPhotoShowcaseListFragmentSubcomponent.TextToPhotoShowcaseListFragmentSubcomponentFactory>() {
        @Override
        public TextToPhotoShowcaseListFragmentSubcomponent.TextToPhotoShowcaseListFragmentSubcomponentFactory get(
            ) {
          return new TextToPhotoShowcaseSubcomponentBuilder(aIComponentImpl);
        }
      };
      // Thin adapters over the app component. They do not cache, so each get calls the app
      // component again and throws NullPointerException if it returns null.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // DoubleCheck caches the first AIApi and returns it to every later caller, locking only
      // while that first instance is made.
      this.aIApiProvider = DoubleCheck.provider(AIApiFactory.create(aINetworkModuleParam, retrofitProvider));
      // Cached in the same way, so every consumer of the repository shares one instance built on
      // one AIApi.
      this.aIRepositoryProvider = DoubleCheck.provider(AIRepositoryFactory.create(aIApiProvider));
      this.commonApiProvider = new CommonApiProvider(appComponentParam);
      this.okHttpProvider = new OkHttpProvider(appComponentParam);
      // Built once from the application context. The history DAO below and the share-market DAO in
      // initialize2 both read this provider.
      this.newAIHistoryDatabaseProvider = DoubleCheck.provider(NewAIHistoryDatabaseFactory.create(aiServiceModuleParam, contextProvider));
      this.aIHistoryDaoProvider = DoubleCheck.provider(AIHistoryDaoFactory.create(aiServiceModuleParam, newAIHistoryDatabaseProvider));
      // Left unscoped, so each get returns a new use case, while the repository and DAO inside it
      // are the cached instances.
      this.aIBaseGenerateRequestFlowUseCaseProvider = AIBaseGenerateRequestFlowUseCaseFactory.create(aIRepositoryProvider, commonApiProvider, okHttpProvider, aIHistoryDaoProvider);
      // Also unscoped; every get wraps a new base use case taken from the provider above.
      this.aIGenerateRequestProvider = AIGenerateRequestFactory.create(aIBaseGenerateRequestFlowUseCaseProvider);
    }

    /**
     * Builds the account and market side — share-market DAO, vendor-key helper, market and kits
     * managers — plus view-model factories for enhance, text-to-photo, vendor, key setup, model
     * toggle, pending, image-to-image, brush and ID photo.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AIServiceModule aiServiceModuleParam,
        final AINetworkModule aINetworkModuleParam, final AppComponent appComponentParam) {
      // Creator receives the context and the photo request wrapper provider; the next line wraps
      // it for the view-model map.
      this.enhancePhotoViewModelFactory = EnhancePhotoViewModelCreator.create(contextProvider, aIGenerateRequestProvider);
      this.enhancePhotoViewModelFactoryProvider = EnhancePhotoViewModelFactory.create(enhancePhotoViewModelFactory);
      this.textToPhotoViewModelFactory = TextToPhotoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.textToPhotoViewModelFactoryProvider = TextToPhotoViewModelProvider.create(textToPhotoViewModelFactory);
      // Stored as the share-market key DAO and cached; it reads the same NewAIHistoryDatabase
      // instance as aIHistoryDaoProvider.
      this.aIShareMarketKeyDaoProvider = DoubleCheck.provider(NewAIHistoryDaoFactory.create(aiServiceModuleParam, newAIHistoryDatabaseProvider));
      this.accountProvider = new AccountProvider(appComponentParam);
      // The vendor, toggle, market and import view-model factories all receive this same cached
      // helper provider.
      this.aIVendorKeyHelperProvider = DoubleCheck.provider(AIVendorKeyHelperFactory.create(contextProvider, aIShareMarketKeyDaoProvider, AIMarketMmkvFactory.create(), accountProvider));
      // Built from the repository cached in initialize, which is why this step must follow it.
      this.vNFlowAIMarketManagerProvider = DoubleCheck.provider(VNFlowAIMarketManagerFactory.create(contextProvider, aIRepositoryProvider, AIMarketMmkvFactory.create()));
      this.aIVendorViewModelFactory = AIVendorViewModelFactory.create(contextProvider, aIRepositoryProvider, aIVendorKeyHelperProvider, AIMarketMmkvFactory.create(), vNFlowAIMarketManagerProvider, aIShareMarketKeyDaoProvider);
      this.aIVendorViewModelFactoryProvider = AIVendorViewModelProvider.create(aIVendorViewModelFactory);
      this.setupAIKeyViewModelFactory = SetupAIKeyViewModelFactory.create(contextProvider, AIMarketMmkvFactory.create());
      this.setupAIKeyViewModelFactoryProvider = SetupAIKeyViewModelProvider.create(setupAIKeyViewModelFactory);
      // These two adapters exist only to feed the kits manager on the next line but one.
      this.aIKitsProvider = new AIKitsProvider(appComponentParam);
      this.featureConfigProvider = new FeatureConfigProvider(appComponentParam);
      // Cached kits manager reading DebugPreferences and SplashAdRepository through the adapters
      // above.
      this.vNFlowAIKitsManagerProvider = DoubleCheck.provider(VNFlowAIKitsManagerFactory.create(contextProvider, AIMarketMmkvFactory.create(), aIKitsProvider, featureConfigProvider));
      // Broadest view-model factory: seven inputs, including both managers, the key helper and the
      // share-market DAO.
      this.toggleAIModelViewModelFactory = ToggleAIModelViewModelFactory.create(contextProvider, aIRepositoryProvider, AIMarketMmkvFactory.create(), aIShareMarketKeyDaoProvider, aIVendorKeyHelperProvider, vNFlowAIKitsManagerProvider, vNFlowAIMarketManagerProvider);
      this.toggleAIModelViewModelFactoryProvider = ToggleAIModelViewModelProvider.create(toggleAIModelViewModelFactory);
      this.aIBasePendingViewModelFactory = AIBasePendingViewModelFactory.create(contextProvider);
      // Pending view models depend only on the context.
      this.aIBasePendingViewModelFactoryProvider = AIBasePendingViewModelFactoryProvider.createProvider(aIBasePendingViewModelFactory);
      this.imageToImageViewModelFactory = ImageToImageViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      // Image-to-image, brush, product photo, showcase, restyle, tab history, template and santa
      // call wrap their creators through a MavericksFactory.provider call; the others use a create
      // call. Both yield the Provider<Object> read in viewModelFactories.
      this.imageToImageViewModelFactoryProvider = ImageToImageMavericksFactory.provider(imageToImageViewModelFactory);
      // The brush creator takes only the context; the brush activity's CommonTipPreferences
      // arrives through its subcomponent instead.
      this.customBrushViewModelFactory = CustomBrushViewModelFactory.create(contextProvider);
      this.customBrushViewModelFactoryProvider = CustomBrushMavericksFactory.provider(customBrushViewModelFactory);
      this.iDPhotoViewModelFactory = IDPhotoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.iDPhotoViewModelFactoryProvider = IDPhotoViewModelProvider.create(iDPhotoViewModelFactory);
    }

    /**
     * Builds the showcase download helper, the generate manager with its tasks, and view-model
     * factories for product photo, showcase, market, tab history, history list, QR share, import,
     * color palette, restyle and mix image.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AIServiceModule aiServiceModuleParam,
        final AINetworkModule aINetworkModuleParam, final AppComponent appComponentParam) {
      this.productPhotoViewModelFactory = ProductPhotoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.productPhotoViewModelFactoryProvider = ProductPhotoMavericksFactory.provider(productPhotoViewModelFactory);
      // Adapter used only by the showcase helper on the next line.
      this.imageLoaderSourceProvider = new ImageLoaderSourceProvider(appComponentParam);
      // Cached helper built from the context and the EventTracker adapter.
      this.showcaseDownloadHelperProvider = DoubleCheck.provider(ServiceFactory.create(contextProvider, imageLoaderSourceProvider));
      this.aIShowcaseViewModelFactory = AIShowcaseViewModelFactory.create(contextProvider, showcaseDownloadHelperProvider);
      this.aIShowcaseViewModelFactoryProvider = AIShowcaseMavericksFactory.provider(aIShowcaseViewModelFactory);
      // Needs the key helper, share-market DAO and market manager from initialize2.
      this.aIMarketViewModelFactory = AIMarketViewModelFactory.create(contextProvider, AIMarketMmkvFactory.create(), aIVendorKeyHelperProvider, aIShareMarketKeyDaoProvider, vNFlowAIMarketManagerProvider);
      this.aIMarketViewModelFactoryProvider = AIMarketViewModelFactoryProvider.createProvider(aIMarketViewModelFactory);
      // The manager receives these task providers, not task instances; each get on them makes a
      // new task with a fresh request wrapper.
      this.photoGenerateTaskProvider = PhotoGenerateTaskFactory.create(contextProvider, aIGenerateRequestProvider, aIHistoryDaoProvider);
      this.videoGenerateTaskProvider = VideoGenerateTaskFactory.create(contextProvider, aIGenerateRequestProvider, aIHistoryDaoProvider);
      // Cached manager combining the history DAO, both task providers and the unscoped base use
      // case provider.
      this.aIGenerateManagerProvider = DoubleCheck.provider(AIGenerateManagerFactory.create(contextProvider, aIHistoryDaoProvider, photoGenerateTaskProvider, videoGenerateTaskProvider, aIBaseGenerateRequestFlowUseCaseProvider));
      // Tab history reads the shared DAO and the cached manager, so it sees the same manager as
      // getAIGenerateManager.
      this.aITabHistoryViewModelFactory = AITabHistoryViewModelFactory.create(contextProvider, aIHistoryDaoProvider, aIGenerateManagerProvider);
      this.aITabHistoryViewModelFactoryProvider = AITabHistoryMavericksFactory.provider(aITabHistoryViewModelFactory);
      // The history-list creator takes only the history DAO.
      this.aIHistoryListViewModelFactory = AIHistoryListViewModelCreator.create(aIHistoryDaoProvider);
      this.aIHistoryListViewModelFactoryProvider = AIHistoryListViewModelFactory.create(aIHistoryListViewModelFactory);
      // QR share needs only the context and the account manager.
      this.shareMarketQRCodeViewModelFactory = ShareMarketQRCodeViewModelFactory.create(contextProvider, accountProvider);
      this.shareMarketQRCodeViewModelFactoryProvider = ShareMarketQRCodeViewModelProvider.create(shareMarketQRCodeViewModelFactory);
      // Import view model reuses the repository, market storage, share-market DAO and key helper
      // set up earlier.
      this.importAIMarketViewModelFactory = ImportAIMarketViewModelFactory.create(contextProvider, aIRepositoryProvider, AIMarketMmkvFactory.create(), aIShareMarketKeyDaoProvider, aIVendorKeyHelperProvider);
      this.importAIMarketViewModelFactoryProvider = ImportAIMarketViewModelProvider.create(importAIMarketViewModelFactory);
      this.aIChooseColorPaletteViewModelFactory = AIChooseColorPaletteViewModelCreator.create(contextProvider);
      this.aIChooseColorPaletteViewModelFactoryProvider = AIChooseColorPaletteViewModelFactory.create(aIChooseColorPaletteViewModelFactory);
      this.restylePhotoViewModelFactory = RestylePhotoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.restylePhotoViewModelFactoryProvider = RestylePhotoMavericksFactory.provider(restylePhotoViewModelFactory);
      this.mixImageViewModelFactory = MixImageViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.mixImageViewModelFactoryProvider = MixImageViewModelProvider.create(mixImageViewModelFactory);
    }

    /**
     * Finishes the view-model factories for guide, template, speech, TTS options, generate, santa
     * call and its success screen, and text and image to video, then sets the AIHistoryDatabase
     * and CommonTipPreferences providers read after construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final AIServiceModule aiServiceModuleParam,
        final AINetworkModule aINetworkModuleParam, final AppComponent appComponentParam) {
      this.aIGuideViewModelFactory = AIGuideViewModelCreator.create(contextProvider);
      this.aIGuideViewModelFactoryProvider = AIGuideViewModelFactory.create(aIGuideViewModelFactory);
      this.aITemplateViewModelFactory = AITemplateViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.aITemplateViewModelFactoryProvider = AITemplateMavericksFactory.provider(aITemplateViewModelFactory);
      // Text-to-speech and santa call take the base use case directly, not the photo request
      // wrapper that the other generating screens use.
      this.textToSpeechViewModelFactory = TextToSpeechViewModelFactory.create(contextProvider, aIBaseGenerateRequestFlowUseCaseProvider);
      this.textToSpeechViewModelFactoryProvider = TextToSpeechViewModelProvider.create(textToSpeechViewModelFactory);
      this.tTSOptionViewModelFactory = TTSOptionViewModelFactory.create(contextProvider);
      this.tTSOptionViewModelFactoryProvider = TTSOptionViewModelProvider.create(tTSOptionViewModelFactory);
      this.aIGenerateViewModelFactory = AIGenerateViewModelCreator.create(contextProvider, aIGenerateRequestProvider);
      this.aIGenerateViewModelFactoryProvider = AIGenerateViewModelFactory.create(aIGenerateViewModelFactory);
      // Also needs showcaseDownloadHelperProvider from initialize3, one reason this step runs
      // last.
      this.santaCallViewModelFactory = SantaCallViewModelFactory.create(contextProvider, aIBaseGenerateRequestFlowUseCaseProvider, showcaseDownloadHelperProvider);
      this.santaCallViewModelFactoryProvider = SantaCallMavericksFactory.provider(santaCallViewModelFactory);
      // Shared instance from getInstance, so every component built by this factory gets the same
      // success-screen factory object.
      this.santaCallSuccessViewModelFactory = SantaCallFactory.getInstance();
      this.santaCallSuccessViewModelFactoryProvider = SantaCallAssistedFactory.provider(santaCallSuccessViewModelFactory);
      this.textToVideoViewModelFactory = TextToVideoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.textToVideoViewModelFactoryProvider = TextToVideoViewModelProvider.create(textToVideoViewModelFactory);
      this.imageToVideoViewModelFactory = ImageToVideoViewModelFactory.create(contextProvider, aIGenerateRequestProvider);
      this.imageToVideoViewModelFactoryProvider = ImageToVideoViewModelProvider.create(imageToVideoViewModelFactory);
      // Cached per component; only getAIHistoryDatabase reads it.
      this.aIHistoryDatabaseProvider = DoubleCheck.provider(AIHistoryDatabaseFactory.create(aiServiceModuleParam, contextProvider));
      // Cached per component, so all brush activities injected by this component share one tip
      // preferences object.
      this.commonTipPreferencesProvider = DoubleCheck.provider(CommonTipPreferencesFactory.create(contextProvider));
    }

    /**
     * The injector must be set on the instance before performInjection runs. Returns the same
     * instance, and callers may ignore the return value.
     */
    @CanIgnoreReturnValue
    private CommonInjector<AIModelMapHolder> injectIoInjector(
        CommonInjector<AIModelMapHolder> instance) {
      // Each call builds a new dispatching injector from freshly built maps; no injector is cached
      // on the component.
      AndroidInjectorHelper.setInjector(instance, dispatchingInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    /**
     * Returns the cached DAO, so repeated calls give the same instance for this component.
     */
    @Override
    public AIShareMarketKeyDao getAIShareMarketKeyDao() {
      return aIShareMarketKeyDaoProvider.get();
    }

    /**
     * Wraps the class-keyed map; the second, string-keyed map is empty. The dispatching injector
     * matches an object by its exact class, and a class missing from the map makes its inject
     * throw IllegalArgumentException.
     */
    DispatchingAndroidInjector<Object> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    @Override
    public void inject(CommonInjector<AIModelMapHolder> androidInjectorBase) {
      injectIoInjector(androidInjectorBase);
    }

    /**
     * Built fresh on every call with fifteen entries, twelve activities then three fragments,
     * matching the expected size. Raw casts make the dagger.internal providers fit the
     * javax.inject value type. ImmutableMap rejects duplicate keys at build time, so registering a
     * class twice fails with IllegalArgumentException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(15)
          .put(EnhancePhotoActivity.class, (Provider) enhancePhotoActivitySubcomponentFactoryProvider)
          .put(ImageToImageActivity.class, (Provider) imageToImageActivitySubcomponentFactoryProvider)
          .put(CustomBrushActivity.class, (Provider) customBrushActivitySubcomponentFactoryProvider)
          .put(IDPhotoActivity.class, (Provider) iDPhotoActivitySubcomponentFactoryProvider)
          .put(ProductPhotoActivity.class, (Provider) productPhotoActivitySubcomponentFactoryProvider)
          .put(AIShowcaseActivity.class, (Provider) aIShowcaseActivitySubcomponentFactoryProvider)
          .put(RestylePhotoActivity.class, (Provider) restylePhotoActivitySubcomponentFactoryProvider)
          .put(MixImageActivity.class, (Provider) mixImageActivitySubcomponentFactoryProvider)
          .put(AITemplateActivity.class, (Provider) aITemplateActivitySubcomponentFactoryProvider)
          .put(TextToSpeechActivity.class, (Provider) textToSpeechActivitySubcomponentFactoryProvider)
          .put(AIGenerateActivity.class, (Provider) aIGenerateActivitySubcomponentFactoryProvider)
          .put(SantaCallActivity.class, (Provider) santaCallActivitySubcomponentFactoryProvider)
          .put(SetupAIKeyFragment.class, (Provider) setupAIKeyFragmentSubcomponentFactoryProvider)
          .put(ToggleAIModelFragment.class, (Provider) toggleAIModelFragmentSubcomponentFactoryProvider)
          .put(TextToPhotoShowcaseListFragment.class, (Provider) textToPhotoShowcaseListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Asks AIMarketMmkv.getInstance directly instead of going through AIMarketMmkvFactory as the
     * initialize steps do.
     */
    @Override
    public AIMarketMmkv getAdiPrefsStorage() {
      // The market store is one per process (its constructor is private).
      return AIMarketMmkv.getInstance();
    }

    /**
     * Cached DAO backed by the NewAIHistoryDatabase instance, not by the database from
     * getAIHistoryDatabase.
     */
    @Override
    public AIHistoryDao getAIHistoryDao() {
      return aIHistoryDaoProvider.get();
    }

    /**
     * Same cached manager the vendor, toggle and market view models were given.
     */
    @Override
    public VNFlowAIMarketManager getVNFlowAIMarketManager() {
      return vNFlowAIMarketManagerProvider.get();
    }

    /**
     * Builds a new 28-entry map on every call, calling get on each factory provider. The raw
     * ViewModelFactory cast is checked only at runtime, so a provider yielding another type fails
     * here with ClassCastException. The success-screen entry needs no cast because its provider is
     * already typed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories(
        ) {
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(28)
          .put(EnhancePhotoViewModel.class, (ViewModelFactory) enhancePhotoViewModelFactoryProvider.get())
          .put(TextToPhotoViewModel.class, (ViewModelFactory) textToPhotoViewModelFactoryProvider.get())
          .put(AIVendorViewModel.class, (ViewModelFactory) aIVendorViewModelFactoryProvider.get())
          .put(SetupAIKeyViewModel.class, (ViewModelFactory) setupAIKeyViewModelFactoryProvider.get())
          .put(ToggleAIModelViewModel.class, (ViewModelFactory) toggleAIModelViewModelFactoryProvider.get())
          .put(AIBasePendingViewModel.class, (ViewModelFactory) aIBasePendingViewModelFactoryProvider.get())
          .put(ImageToImageViewModel.class, (ViewModelFactory) imageToImageViewModelFactoryProvider.get())
          .put(CustomBrushViewModel.class, (ViewModelFactory) customBrushViewModelFactoryProvider.get())
          .put(IDPhotoViewModel.class, (ViewModelFactory) iDPhotoViewModelFactoryProvider.get())
          .put(ProductPhotoViewModel.class, (ViewModelFactory) productPhotoViewModelFactoryProvider.get())
          .put(AIShowcaseViewModel.class, (ViewModelFactory) aIShowcaseViewModelFactoryProvider.get())
          .put(AIMarketViewModel.class, (ViewModelFactory) aIMarketViewModelFactoryProvider.get())
          .put(AITabHistoryViewModel.class, (ViewModelFactory) aITabHistoryViewModelFactoryProvider.get())
          .put(AIHistoryListViewModel.class, (ViewModelFactory) aIHistoryListViewModelFactoryProvider.get())
          .put(ShareMarketQRCodeViewModel.class, (ViewModelFactory) shareMarketQRCodeViewModelFactoryProvider.get())
          .put(ImportAIMarketViewModel.class, (ViewModelFactory) importAIMarketViewModelFactoryProvider.get())
          .put(AIChooseColorPaletteViewModel.class, (ViewModelFactory) aIChooseColorPaletteViewModelFactoryProvider.get())
          .put(RestylePhotoViewModel.class, (ViewModelFactory) restylePhotoViewModelFactoryProvider.get())
          .put(MixImageViewModel.class, (ViewModelFactory) mixImageViewModelFactoryProvider.get())
          .put(AIGuideViewModel.class, (ViewModelFactory) aIGuideViewModelFactoryProvider.get())
          .put(AITemplateViewModel.class, (ViewModelFactory) aITemplateViewModelFactoryProvider.get())
          .put(TextToSpeechViewModel.class, (ViewModelFactory) textToSpeechViewModelFactoryProvider.get())
          .put(TTSOptionViewModel.class, (ViewModelFactory) tTSOptionViewModelFactoryProvider.get())
          .put(AIGenerateViewModel.class, (ViewModelFactory) aIGenerateViewModelFactoryProvider.get())
          .put(SantaCallViewModel.class, (ViewModelFactory) santaCallViewModelFactoryProvider.get())
          .put(SantaCallSuccessViewModel.class, santaCallSuccessViewModelFactoryProvider.get())
          .put(TextToVideoViewModel.class, (ViewModelFactory) textToVideoViewModelFactoryProvider.get())
          .put(ImageToVideoViewModel.class, (ViewModelFactory) imageToVideoViewModelFactoryProvider.get())
          .build();
    }

    /**
     * This getter reads the app component directly rather than going through
     * featureConfigProvider. Both paths end at appComponent.getSplashAdRepository().
     */
    @Override
    public SplashAdRepository getFeatureConfig() {
      // checkNotNullFromComponent throws NullPointerException if the app component returns null,
      // so a caller never receives null.
      return Preconditions.checkNotNullFromComponent(appComponent.getSplashAdRepository());
    }

    /**
     * Cached helper; the same instance the vendor, toggle, market and import view models receive.
     */
    @Override
    public AIVendorKeyHelper getAIVendorKeyHelper() {
      return aIVendorKeyHelperProvider.get();
    }

    /**
     * Cached helper shared with the showcase and santa call view models.
     */
    @Override
    public ShowcaseDownloadHelper getShowcaseDownloadHelper() {
      return showcaseDownloadHelperProvider.get();
    }

    /**
     * Cached manager; every call returns the instance built on first use.
     */
    @Override
    public AIGenerateManager getAIGenerateManager() {
      return aIGenerateManagerProvider.get();
    }

    /**
     * Cached kits manager; first use also reads DebugPreferences and SplashAdRepository from the
     * app component.
     */
    @Override
    public VNFlowAIKitsManager getVNFlowAIKitsManager() {
      return vNFlowAIKitsManagerProvider.get();
    }

    /**
     * Built from AIHistoryDatabaseFactory, distinct from the NewAIHistoryDatabase behind the two
     * DAO getters.
     */
    @Override
    public AIHistoryDatabase getAIHistoryDatabase() {
      return aIHistoryDatabaseProvider.get();
    }

    /**
     * Cached repository, the same one used by the generate flow and market code.
     */
    @Override
    public AIRepository getAIRepository() {
      return aIRepositoryProvider.get();
    }

    /**
     * Not cached: every get re-reads appComponent.getContext, and checkNotNullFromComponent turns
     * a null result into a NullPointerException at that point.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Reads getApiRetrofit on each get; the AIApi built from it is cached, the Retrofit reference
     * here is not.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApiRetrofit());
      }
    }

    /**
     * Maps appComponent.getLoginApi to the ApiHostConfig type the base use case asks for.
     */
    private static final class CommonApiProvider implements Provider<ApiHostConfig> {
      private final AppComponent appComponent;

      CommonApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiHostConfig get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginApi());
      }
    }

    /**
     * Re-reads the shared HTTP client on each get, with the same null check as the other adapters.
     */
    private static final class OkHttpProvider implements Provider<OkHttpClient> {
      private final AppComponent appComponent;

      OkHttpProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOkHttpClient());
      }
    }

    /**
     * Supplies the AccountManager to the key helper and the QR share view model.
     */
    private static final class AccountProvider implements Provider<AccountManager> {
      private final AppComponent appComponent;

      AccountProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
      }
    }

    /**
     * This provider yields the DebugPreferences from getDebugPreference.
     */
    private static final class AIKitsProvider implements Provider<DebugPreferences> {
      private final AppComponent appComponent;

      AIKitsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DebugPreferences get() {
        // The value comes from appComponent.getSessionRepository, returned here as
        // DebugPreferences.
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionRepository());
      }
    }

    /**
     * Same source as getFeatureConfig, but used here as a provider input for the kits manager.
     */
    private static final class FeatureConfigProvider implements Provider<SplashAdRepository> {
      private final AppComponent appComponent;

      FeatureConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SplashAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSplashAdRepository());
      }
    }

    /**
     * Yields the EventTracker from appComponent.getAnalytics.
     */
    private static final class ImageLoaderSourceProvider implements Provider<EventTracker> {
      private final AppComponent appComponent;

      ImageLoaderSourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }
  }

  /**
   * A new builder is made on each get of its provider; it holds only the parent component and
   * creates one subcomponent per activity.
   */
  private static final class EnhancePhotoSubcomponentBuilder implements EnhancePhotoActivitySubcomponent.EnhancePhotoActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private EnhancePhotoSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public EnhancePhotoActivitySubcomponent create(EnhancePhotoActivity activity) {
      // Rejects a null activity with NullPointerException before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new EnhancePhotoSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for image-to-image activities; holds the parent component only.
   */
  private static final class ImageToImageSubcomponentBuilder implements ImageToImageActivitySubcomponent.ImageToImageActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private ImageToImageSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public ImageToImageActivitySubcomponent create(ImageToImageActivity activity) {
      // A null activity fails here rather than inside the subcomponent.
      Preconditions.checkNotNull(activity);
      return new ImageToImageSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for the brush activity, the one subcomponent whose injection does real work.
   */
  private static final class CustomBrushSubcomponentBuilder implements CustomBrushActivitySubcomponent.CustomBrushActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private CustomBrushSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public CustomBrushActivitySubcomponent create(CustomBrushActivity activity) {
      // Null activity is rejected before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new CustomBrushSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for ID photo activities; one subcomponent per create call.
   */
  private static final class IDPhotoSubcomponentBuilder implements IDPhotoActivitySubcomponent.IDPhotoActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private IDPhotoSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public IDPhotoActivitySubcomponent create(IDPhotoActivity activity) {
      // Same null check as the other builders.
      Preconditions.checkNotNull(activity);
      return new IDPhotoSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for product photo activities.
   */
  private static final class ProductPhotoSubcomponentBuilder implements ProductPhotoActivitySubcomponent.ProductPhotoActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private ProductPhotoSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public ProductPhotoActivitySubcomponent create(ProductPhotoActivity activity) {
      // Throws NullPointerException on a null activity.
      Preconditions.checkNotNull(activity);
      return new ProductPhotoSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for showcase activities.
   */
  private static final class AIShowcaseSubcomponentBuilder implements AIShowcaseActivitySubcomponent.AIShowcaseActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private AIShowcaseSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public AIShowcaseActivitySubcomponent create(AIShowcaseActivity activity) {
      // Null activity fails fast here.
      Preconditions.checkNotNull(activity);
      return new AIShowcaseSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for restyle activities.
   */
  private static final class RestylePhotoSubcomponentBuilder implements RestylePhotoActivitySubcomponent.RestylePhotoActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private RestylePhotoSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public RestylePhotoActivitySubcomponent create(RestylePhotoActivity activity) {
      // Throws on a null activity before construction.
      Preconditions.checkNotNull(activity);
      return new RestylePhotoSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for mix-image activities.
   */
  private static final class MixImageSubcomponentBuilder implements MixImageActivitySubcomponent.MixImageActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private MixImageSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public MixImageActivitySubcomponent create(MixImageActivity activity) {
      // Null check before the subcomponent is made.
      Preconditions.checkNotNull(activity);
      return new MixImageSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for template activities.
   */
  private static final class AITemplateSubcomponentBuilder implements AITemplateActivitySubcomponent.AITemplateActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private AITemplateSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public AITemplateActivitySubcomponent create(AITemplateActivity activity) {
      // Null activity fails with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new AITemplateSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for text-to-speech activities.
   */
  private static final class TextToSpeechSubcomponentBuilder implements TextToSpeechActivitySubcomponent.TextToSpeechActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private TextToSpeechSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public TextToSpeechActivitySubcomponent create(TextToSpeechActivity activity) {
      // Null activity fails here.
      Preconditions.checkNotNull(activity);
      return new TextToSpeechSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for the generate activity.
   */
  private static final class AIGenerateSubcomponentBuilder implements AIGenerateActivitySubcomponent.AIGenerateActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private AIGenerateSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public AIGenerateActivitySubcomponent create(AIGenerateActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AIGenerateSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * Builder for the santa call activity.
   */
  private static final class SantaCallSubcomponentBuilder implements SantaCallActivitySubcomponent.SantaCallActivitySubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private SantaCallSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public SantaCallActivitySubcomponent create(SantaCallActivity activity) {
      // Throws on a null activity.
      Preconditions.checkNotNull(activity);
      return new SantaCallSubcomponentImpl(aIComponentImpl, activity);
    }
  }

  /**
   * First of the three fragment builders; same shape as the activity builders.
   */
  private static final class SetupAIKeySubcomponentBuilder implements SetupAIKeyFragmentSubcomponent.SetupAIKeyFragmentSubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private SetupAIKeySubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public SetupAIKeyFragmentSubcomponent create(SetupAIKeyFragment fragment) {
      // Null fragment fails with NullPointerException before construction.
      Preconditions.checkNotNull(fragment);
      return new SetupAIKeySubcomponentImpl(aIComponentImpl, fragment);
    }
  }

  /**
   * Builder for the model toggle fragment.
   */
  private static final class ToggleAIModelSubcomponentBuilder implements ToggleAIModelFragmentSubcomponent.ToggleAIModelFragmentSubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private ToggleAIModelSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public ToggleAIModelFragmentSubcomponent create(ToggleAIModelFragment fragment) {
      // Null fragment is rejected here.
      Preconditions.checkNotNull(fragment);
      return new ToggleAIModelSubcomponentImpl(aIComponentImpl, fragment);
    }
  }

  /**
   * Builder for the text-to-photo showcase list fragment.
   */
  private static final class TextToPhotoShowcaseSubcomponentBuilder implements TextToPhotoShowcaseListFragmentSubcomponent.TextToPhotoShowcaseListFragmentSubcomponentFactory {
    private final AIComponentImpl aIComponentImpl;

    private TextToPhotoShowcaseSubcomponentBuilder(AIComponentImpl aIComponentImpl) {
      this.aIComponentImpl = aIComponentImpl;
    }

    @Override
    public TextToPhotoShowcaseListFragmentSubcomponent create(TextToPhotoShowcaseListFragment fragment) {
      // Null fragment is rejected here.
      Preconditions.checkNotNull(fragment);
      return new TextToPhotoShowcaseSubcomponentImpl(aIComponentImpl, fragment);
    }
  }

  /**
   * Keeps the parent component but not the activity passed to its constructor.
   */
  private static final class EnhancePhotoSubcomponentImpl implements EnhancePhotoActivitySubcomponent {
    private final EnhancePhotoSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    EnhancePhotoSubcomponentImpl(AIComponentImpl aIComponentImpl,
        EnhancePhotoActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls, so the enhance activity is left exactly as given.
     */
    @Override
    public void inject(EnhancePhotoActivity activity) {
    }
  }

  /**
   * Same shape as the enhance subcomponent: parent reference only.
   */
  private static final class ImageToImageSubcomponentImpl implements ImageToImageActivitySubcomponent {
    private final ImageToImageSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    ImageToImageSubcomponentImpl(AIComponentImpl aIComponentImpl,
        ImageToImageActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the activity unchanged.
     */
    @Override
    public void inject(ImageToImageActivity activity) {
    }
  }

  /**
   * Unlike its siblings, this subcomponent reads a field of the parent component during injection.
   */
  private static final class CustomBrushSubcomponentImpl implements CustomBrushActivitySubcomponent {
    private final CustomBrushSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    CustomBrushSubcomponentImpl(AIComponentImpl aIComponentImpl,
        CustomBrushActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Passes the component's cached CommonTipPreferences to injectBrushEngine; because that
     * provider is DoubleCheck-wrapped, every brush activity from this component receives the same
     * instance.
     */
    @CanIgnoreReturnValue
    private CustomBrushActivity injectCustomBrushActivity(CustomBrushActivity instance) {
      CustomBrushActivityInjector.injectBrushEngine(instance, aIComponentImpl.commonTipPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(CustomBrushActivity activity) {
      // Delegates to the helper above; the helper's return value is ignored.
      injectCustomBrushActivity(activity);
    }
  }

  /**
   * Parent reference only; the activity is not stored.
   */
  private static final class IDPhotoSubcomponentImpl implements IDPhotoActivitySubcomponent {
    private final IDPhotoSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    IDPhotoSubcomponentImpl(AIComponentImpl aIComponentImpl, IDPhotoActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the ID photo activity unchanged.
     */
    @Override
    public void inject(IDPhotoActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class ProductPhotoSubcomponentImpl implements ProductPhotoActivitySubcomponent {
    private final ProductPhotoSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    ProductPhotoSubcomponentImpl(AIComponentImpl aIComponentImpl,
        ProductPhotoActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the product photo activity.
     */
    @Override
    public void inject(ProductPhotoActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class AIShowcaseSubcomponentImpl implements AIShowcaseActivitySubcomponent {
    private final AIShowcaseSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    AIShowcaseSubcomponentImpl(AIComponentImpl aIComponentImpl,
        AIShowcaseActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the showcase activity unchanged.
     */
    @Override
    public void inject(AIShowcaseActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class RestylePhotoSubcomponentImpl implements RestylePhotoActivitySubcomponent {
    private final RestylePhotoSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    RestylePhotoSubcomponentImpl(AIComponentImpl aIComponentImpl,
        RestylePhotoActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the restyle activity.
     */
    @Override
    public void inject(RestylePhotoActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class MixImageSubcomponentImpl implements MixImageActivitySubcomponent {
    private final MixImageSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    MixImageSubcomponentImpl(AIComponentImpl aIComponentImpl, MixImageActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the mix-image activity unchanged.
     */
    @Override
    public void inject(MixImageActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class AITemplateSubcomponentImpl implements AITemplateActivitySubcomponent {
    private final AITemplateSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    AITemplateSubcomponentImpl(AIComponentImpl aIComponentImpl, AITemplateActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the template activity.
     */
    @Override
    public void inject(AITemplateActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class TextToSpeechSubcomponentImpl implements TextToSpeechActivitySubcomponent {
    private final TextToSpeechSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    TextToSpeechSubcomponentImpl(AIComponentImpl aIComponentImpl,
        TextToSpeechActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the text-to-speech activity unchanged.
     */
    @Override
    public void inject(TextToSpeechActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class AIGenerateSubcomponentImpl implements AIGenerateActivitySubcomponent {
    private final AIGenerateSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    AIGenerateSubcomponentImpl(AIComponentImpl aIComponentImpl,
        AIGenerateActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the generate activity.
     */
    @Override
    public void inject(AIGenerateActivity activity) {
    }
  }

  /**
   * Parent reference only.
   */
  private static final class SantaCallSubcomponentImpl implements SantaCallActivitySubcomponent {
    private final SantaCallSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    SantaCallSubcomponentImpl(AIComponentImpl aIComponentImpl, SantaCallActivity activity) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the santa call activity unchanged.
     */
    @Override
    public void inject(SantaCallActivity activity) {
    }
  }

  /**
   * Fragment subcomponent; keeps the parent but not the fragment.
   */
  private static final class SetupAIKeySubcomponentImpl implements SetupAIKeyFragmentSubcomponent {
    private final SetupAIKeySubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    SetupAIKeySubcomponentImpl(AIComponentImpl aIComponentImpl, SetupAIKeyFragment fragment) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the key setup fragment.
     */
    @Override
    public void inject(SetupAIKeyFragment fragment) {
    }
  }

  /**
   * Fragment subcomponent with the parent reference only.
   */
  private static final class ToggleAIModelSubcomponentImpl implements ToggleAIModelFragmentSubcomponent {
    private final ToggleAIModelSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    ToggleAIModelSubcomponentImpl(AIComponentImpl aIComponentImpl,
        ToggleAIModelFragment fragment) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Leaves the toggle fragment unchanged.
     */
    @Override
    public void inject(ToggleAIModelFragment fragment) {
    }
  }

  /**
   * Fragment subcomponent with the parent reference only.
   */
  private static final class TextToPhotoShowcaseSubcomponentImpl implements TextToPhotoShowcaseListFragmentSubcomponent {
    private final TextToPhotoShowcaseSubcomponentImpl subcomponentImpl = this;

    private final AIComponentImpl aIComponentImpl;

    TextToPhotoShowcaseSubcomponentImpl(AIComponentImpl aIComponentImpl,
        TextToPhotoShowcaseListFragment fragment) {
      this.aIComponentImpl = aIComponentImpl;
    }

    /**
     * Makes no calls on the showcase list fragment.
     */
    @Override
    public void inject(TextToPhotoShowcaseListFragment fragment) {
    }
  }
}
