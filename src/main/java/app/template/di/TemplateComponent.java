/*
 * Builds the template feature's object graph on top of an AppComponent.
 * TemplateComponent.builder() collects the AppComponent, and build() creates a
 * TemplateComponentImpl, whose constructor fills every provider field through four initializer
 * calls in a fixed order, since later calls read fields that earlier ones set. Leaf objects come
 * from small Provider classes that call an AppComponent accessor on every get(), while the API,
 * databases, DAOs, repository, TemplatePrefs and native ad loader are wrapped in DoubleCheck so
 * each component keeps one of each. Screens reach the graph two ways: inject() dispatches Android
 * classes through a class-keyed map of per-screen subcomponent factories, and viewModelFactories()
 * returns a map from Mavericks view model class to its factory.
 */
package app.template.di;

import android.content.Context;

import ads2.AdsManager;
import com.fendevan.common.component.account.AccountManager;
import app.ads.template.TemplateNativeAdLoader;
import app.network.NetworkStatusProvider;
import app.di4.AppComponent;
import app.launch.SplashAdRepository;
import com.fendevan.common.component.upload.MediaUploadManager;
import app.settings.VideoEditorPrefs;
import app.prefs.DebugPreferences;
import app.template.database.LikeTemplateDao;
import app.template.database.LocalTemplateDao;
import app.template.database.OnlineTemplateDao;
import app.template.database.TemplateCategoryChildDao;
import app.template.di2.CollectionDetailFragmentComponent;
import app.template.di2.CreateSelfVNCodeActivityComponent;
import app.template.di2.DiscoveryFragmentComponent;
import app.template.di2.LatestTemplatesFragmentComponent;
import app.template.di2.LikeTemplatesFragmentComponent;
import app.template.di2.LocalTemplateDaoFactory;
import app.template.di2.LocalTemplateDatabaseFactory;
import app.template.di2.LocalTemplatesFragmentComponent;
import app.template.di2.OnlineTemplateDaoFactory;
import app.template.di2.OnlineTemplateDatabaseFactory;
import app.template.di2.OnlineTemplateRepositoryFactory;
import app.template.di2.OnlineTemplateServiceFactory;
import app.template.di2.PublishTemplateActivityComponent;
import app.template.di2.SearchResultFragmentComponent;
import app.template.di2.SearchSuggestFragmentComponent;
import app.template.di2.SelectMediaCompleteActivityComponent;
import app.template.di2.SelectTemplateActivityComponent;
import app.template.di2.ShareTemplateFragmentComponent;
import app.template.di2.TemplateAIAssetActivityComponent;
import app.template.di2.TemplateApiFactory;
import app.template.di2.TemplateCreationFragmentComponent;
import app.template.di2.TemplateDatabaseModule;
import app.template.di2.TemplateFillEditActivityComponent;
import app.template.di2.TemplateGeneralFragmentComponent;
import app.template.di2.TemplateListFragmentComponent;
import app.template.di2.TemplateNetworkModule;
import app.template.di2.TemplatePreviewFragmentComponent;
import app.template.di2.TemplateStorageFactory;
import app.template.di2.UserTemplateListFragmentComponent;
import app.template.TemplatePrefs;
import app.template.ContextServiceModuleFactory;
import app.template.share.ProjectShareTextBuilder;
import app.template.share.ProjectShareTextBuilderFactory;
import app.tip.TipPromptChecker;
import app.tip.TipPromptCheckerFactory;
import tracking.EventTracker;
import injection.AndroidInjectorHelper;
import injection.CommonInjector;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.api.ProjectShareApi;
import com.fendevan.template.TemplateApplication;
import com.fendevan.template.component.database.LocalTemplateDatabase;
import com.fendevan.template.component.database.OnlineTemplateDatabase;
import com.fendevan.template.component.domain.CheckDraftContainsUnofficialMaterialUseCaseFactory;
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCase;
import com.fendevan.template.component.domain.CheckTemplateCanPublishUseCaseFactory;
import com.fendevan.template.component.domain.PreparePublishTemplateUseCase;
import com.fendevan.template.component.domain.PreparePublishTemplateUseCaseFactory;
import com.fendevan.template.component.repository.TemplateApi;
import com.fendevan.template.component.repository.TemplateRepository;
import com.fendevan.template.component.repository.TemplateRepositoryFactory;
import com.fendevan.template.ui.aiasset.TemplateAIAssetActivity;
import com.fendevan.template.ui.aiasset.TemplateAIAssetViewModel;
import com.fendevan.template.ui.aiasset.TemplateAIAssetViewModelFactory;
import com.fendevan.template.ui.aiasset.TemplateAIAssetViewModelProvider;
import com.fendevan.template.ui.collection.CollectionDetailController;
import com.fendevan.template.ui.collection.CollectionDetailFragment;
import com.fendevan.template.ui.collection.CollectionDetailFragmentInjector;
import com.fendevan.template.ui.collection.CollectionDetailViewModel;
import com.fendevan.template.ui.collection.CollectionDetailViewModelFactory;
import com.fendevan.template.ui.collection.CollectionDetailViewModelProvider;
import com.fendevan.template.ui.creation.CreationTemplatesFragment;
import com.fendevan.template.ui.creation.CreationTemplatesViewModel;
import com.fendevan.template.ui.creation.CreationTemplatesViewModelFactory;
import com.fendevan.template.ui.creation.CreationTemplatesViewModelInitializer;
import com.fendevan.template.ui.discovery.AbstractTemplatesControllerMembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryController;
import com.fendevan.template.ui.discovery.DiscoveryControllerFactory;
import com.fendevan.template.ui.discovery.DiscoveryFragment;
import com.fendevan.template.ui.discovery.DiscoveryFragmentMembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryViewModel;
import com.fendevan.template.ui.discovery.DiscoveryViewModelFactory;
import com.fendevan.template.ui.discovery.DiscoveryViewModelInitializer;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModel;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModelAssistedFactory;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModelFactory;
import com.fendevan.template.ui.filledit.TemplateFillEditActivity;
import com.fendevan.template.ui.filledit.TemplateFillEditActivityInjector;
import com.fendevan.template.ui.filledit.TemplateFillEditViewModel;
import com.fendevan.template.ui.filledit.TemplateFillEditViewModelAssistedFactory;
import com.fendevan.template.ui.filledit.TemplateFillEditViewModelFactory;
import com.fendevan.template.ui.latest.LatestTemplatesFragment;
import com.fendevan.template.ui.latest.LatestTemplatesViewModel;
import com.fendevan.template.ui.latest.LatestTemplatesViewModelAssistedFactory;
import com.fendevan.template.ui.latest.LatestTemplatesViewModelFactory;
import com.fendevan.template.ui.like.LikeTemplatesFragment;
import com.fendevan.template.ui.like.LikeTemplatesViewModel;
import com.fendevan.template.ui.like.LikeViewModelAssistedFactory;
import com.fendevan.template.ui.like.LikeViewModelFactory;
import com.fendevan.template.ui.list.TemplateListAssistedFactory;
import com.fendevan.template.ui.list.TemplateListController;
import com.fendevan.template.ui.list.TemplateListFragment;
import com.fendevan.template.ui.list.TemplateListInjector;
import com.fendevan.template.ui.list.TemplateListViewModel;
import com.fendevan.template.ui.list.TemplateListViewModelFactory;
import com.fendevan.template.ui.local.LocalTemplateListAssistedFactory;
import com.fendevan.template.ui.local.LocalTemplateListController;
import com.fendevan.template.ui.local.LocalTemplateListFragment;
import com.fendevan.template.ui.local.LocalTemplateListInjector;
import com.fendevan.template.ui.local.LocalTemplateListViewModel;
import com.fendevan.template.ui.local.LocalTemplateListViewModelFactory;
import com.fendevan.template.ui.manage.TemplateGeneralAssistedFactory;
import com.fendevan.template.ui.manage.TemplateGeneralFragment;
import com.fendevan.template.ui.manage.TemplateGeneralViewModel;
import com.fendevan.template.ui.manage.TemplateGeneralViewModelFactory;
import com.fendevan.template.ui.preview.TemplatePreviewAssistedFactory;
import com.fendevan.template.ui.preview.TemplatePreviewFragment;
import com.fendevan.template.ui.preview.TemplatePreviewViewModel;
import com.fendevan.template.ui.preview.TemplatePreviewViewModelFactory;
import com.fendevan.template.ui.publish.PublishTemplateActivity;
import com.fendevan.template.ui.publish.PublishTemplateAssistedFactory;
import com.fendevan.template.ui.publish.PublishTemplateInjector;
import com.fendevan.template.ui.publish.PublishTemplateViewModel;
import com.fendevan.template.ui.publish.PublishTemplateViewModelFactory;
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCase;
import com.fendevan.template.ui.publish.domain.CreateMediaTemplateUseCaseFactory;
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCase;
import com.fendevan.template.ui.publish.domain.CreateTemplateUploadTaskUseCaseFactory;
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCase;
import com.fendevan.template.ui.publish.domain.UpdateTemplateUseCaseFactory;
import com.fendevan.template.ui.search.SearchResultController;
import com.fendevan.template.ui.search.SearchResultFragment;
import com.fendevan.template.ui.search.SearchResultFragmentInjector;
import com.fendevan.template.ui.search.SearchViewModel;
import com.fendevan.template.ui.search.SearchViewModelFactory;
import com.fendevan.template.ui.search.SearchViewModelProvider;
import com.fendevan.template.ui.search.suggest.SearchSuggestController;
import com.fendevan.template.ui.search.suggest.SearchSuggestFactory;
import com.fendevan.template.ui.search.suggest.SearchSuggestFragment;
import com.fendevan.template.ui.search.suggest.SearchSuggestFragmentInjector;
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModel;
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModelProvider;
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaViewModel;
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaViewModelFactory;
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaViewModelProvider;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteActivity;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModel;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModelFactory;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModelProvider;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModelFactory;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModelProvider;
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity;
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity_MembersInjector;
import com.fendevan.template.ui.share.ShareTemplateFragment;
import com.fendevan.template.ui.share.ShareTemplateViewModel;
import com.fendevan.template.ui.share.ShareTemplateViewModelFactory;
import com.fendevan.template.ui.share.ShareTemplateViewModelProvider;
import com.fendevan.template.ui.share.create.CreateSelfVNCodeActivity;
import com.fendevan.template.ui.share.create.CreateSelfVNCodeActivity_MembersInjector;
import com.fendevan.template.ui.share.create.CreateSelfVNCodeViewModel;
import com.fendevan.template.ui.share.create.CreateSelfVNCodeViewModelFactory;
import com.fendevan.template.ui.share.create.CreateSelfVNCodeViewModelProvider;
import com.fendevan.template.ui.user.UserTemplateListFragment;
import com.fendevan.template.ui.user.UserTemplateViewModel;
import com.fendevan.template.ui.user.UserTemplateViewModelFactory;
import com.fendevan.template.ui.user.UserTemplateViewModelProvider;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import retrofit2.Retrofit;
import viewmodel.factory.ViewModelFactory;

/**
 * Acts only as a namespace: builder() is its one method, and all state lives in the nested
 * builder, component and subcomponent classes.
 */
public final class TemplateComponent {
  /**
   * Returns a new builder on each call, so two callers who each build get two separate graphs with
   * separate DoubleCheck-cached objects.
   */
  public static TemplateComponentBuilder builder() {
    return new TemplateComponentBuilder();
  }

  /**
   * Collects the one required input. Neither module has a setter, so the first build() always
   * creates default instances of both.
   */
  public static final class TemplateComponentBuilder {
    /**
     * Stays null until the first build(), which then keeps the instance, so a second build() on
     * the same builder reuses it. It reaches the database, DAO and ad loader factories.
     */
    private TemplateDatabaseModule domainModule;

    /**
     * Filled by build() in the same way and read only when the TemplateApi provider is created.
     */
    private TemplateNetworkModule dataModule;

    /**
     * Required: build() refuses to run while this is null, and nothing but appComponent(...) sets
     * it.
     */
    private AppComponent dependencies;

    /**
     * Private, so TemplateComponent.builder() is the only way to get a builder.
     */
    private TemplateComponentBuilder() {
    }

    /**
     * Each call returns a new TemplateComponentImpl. For example, calling build() twice on one
     * builder gives two components that share the AppComponent and both module objects but hold
     * separate repositories, databases and other cached instances.
     */
    public TemplateModuleComponent build() {
      // Fills the module only when no earlier build() on this builder has already done so.
      if (domainModule == null) {
       this.domainModule = new TemplateDatabaseModule();
      }
      if (dataModule == null) {
       this.dataModule = new TemplateNetworkModule();
      }
      // Throws IllegalStateException when appComponent(...) was never called, before any provider
      // is created, so a half-built component never escapes.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new TemplateComponentImpl(domainModule, dataModule, dependencies);
    }

    /**
     * Rejects null at once with a NullPointerException, so build() only has to check for a missing
     * value. Calling it again replaces the earlier AppComponent, and it returns this so calls can
     * be chained.
     */
    public TemplateComponentBuilder appComponent(AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds every provider of the graph as a field. The fields are not final because the Java
   * language lets final fields be assigned only in a constructor or initializer, and these are
   * assigned inside the four helper methods the constructor calls.
   */
  private static final class TemplateComponentImpl implements TemplateModuleComponent {
    /**
     * Self-reference that the anonymous providers pass to each subcomponent builder, so every
     * subcomponent reads the fields of this exact component.
     */
    private final TemplateComponentImpl templateComponentImpl = this;

    /**
     * Read by the subcomponents, which call AppComponent accessors such as getContext() and
     * getEventTracker() themselves instead of going through the provider fields below.
     */
    private final AppComponent appComponent;

    /**
     * This field and the nineteen after it feed androidInjectorFactories(), one per Android class.
     * Each get() returns a new builder or factory bound to this component, and none of them is
     * cached.
     */
    dagger.internal.Provider<TemplateApplicationSubcomponent.Factory> templateApplicationSubcomponentFactoryProvider;

    dagger.internal.Provider<TemplateFillEditActivityComponent.Factory> templateFillEditActivityComponentFactoryProvider;

    dagger.internal.Provider<PublishTemplateActivityComponent.Builder> publishTemplateActivityComponentFactoryProvider;

    dagger.internal.Provider<SelectTemplateActivityComponent.Builder> selectTemplateActivityComponentFactoryProvider;

    dagger.internal.Provider<SelectMediaCompleteActivityComponent.Builder> selectMediaCompleteActivityComponentFactoryProvider;

    dagger.internal.Provider<CreateSelfVNCodeActivityComponent.Builder> createSelfVNCodeActivityComponentFactoryProvider;

    dagger.internal.Provider<TemplateAIAssetActivityComponent.Builder> templateAIAssetActivityComponentFactoryProvider;

    dagger.internal.Provider<SearchResultFragmentComponent.Builder> searchResultFragmentComponentFactoryProvider;

    dagger.internal.Provider<SearchSuggestFragmentComponent.Builder> searchSuggestFragmentComponentFactoryProvider;

    dagger.internal.Provider<ShareTemplateFragmentComponent.Builder> shareTemplateFragmentComponentFactoryProvider;

    dagger.internal.Provider<LocalTemplatesFragmentComponent.Builder> localTemplatesFragmentComponentFactoryProvider;

    dagger.internal.Provider<CollectionDetailFragmentComponent.Builder> collectionDetailFragmentComponentFactoryProvider;

    dagger.internal.Provider<TemplateGeneralFragmentComponent.Builder> templateGeneralFragmentComponentFactoryProvider;

    dagger.internal.Provider<DiscoveryFragmentComponent.Builder> discoveryFragmentComponentFactoryProvider;

    dagger.internal.Provider<TemplateListFragmentComponent.Builder> templateListFragmentComponentFactoryProvider;

    dagger.internal.Provider<TemplatePreviewFragmentComponent.Builder> templatePreviewFragmentComponentFactoryProvider;

    dagger.internal.Provider<LikeTemplatesFragmentComponent.Builder> likeTemplatesFragmentComponentFactoryProvider;

    dagger.internal.Provider<TemplateCreationFragmentComponent.Builder> templateCreationFragmentComponentFactoryProvider;

    dagger.internal.Provider<LatestTemplatesFragmentComponent.Builder> latestTemplatesFragmentComponentFactoryProvider;

    dagger.internal.Provider<UserTemplateListFragmentComponent.Builder> userTemplateListFragmentComponentFactoryProvider;

    /**
     * Almost every factory below takes this provider, so it must be assigned before any of them is
     * created, which is why it comes first among the non-subcomponent fields set in the first
     * initializer.
     */
    dagger.internal.Provider<Context> contextProvider;

    /**
     * The two fields form a pair, a pattern repeated for every view model below: the first is the
     * factory built from its dependency providers, and the second wraps that factory in a provider
     * whose get() result viewModelFactories() puts into its map.
     */
    LocalTemplateListViewModelFactory localTemplateListViewModelFactory;

    dagger.internal.Provider<Object> localTemplateListViewModelFactoryProvider;

    /**
     * Scoped: one TemplatePrefs per component, shared by search, the repository and
     * the media-template use case.
     */
    dagger.internal.Provider<TemplatePrefs> templateDownloadViewModelProvider;

    /**
     * Supplies the EventTracker returned by appComponent.getAnalytics(). The discovery controllers
     * instead read appComponent.getEventTracker(), a different accessor, directly.
     */
    dagger.internal.Provider<EventTracker> coreDependencyProvider;

    SearchViewModelFactory searchViewModelFactory;

    dagger.internal.Provider<Object> searchViewModelFactoryProvider;

    SearchSuggestFactory searchSuggestFactory;

    dagger.internal.Provider<Object> searchSuggestViewModelFactoryProvider;

    dagger.internal.Provider<ProjectShareApi> projectShareApiProvider;

    ShareTemplateViewModelFactory shareTemplateViewModelFactory;

    dagger.internal.Provider<Object> shareTemplateViewModelFactoryProvider;

    /**
     * The four providers starting here each forward one AppComponent accessor on every get() and
     * cache nothing.
     */
    dagger.internal.Provider<MediaUploadManager> multiMediaUploadManagerProvider;

    dagger.internal.Provider<AccountManager> userSessionProvider;

    dagger.internal.Provider<VideoEditorPrefs> videoEditorPrefsProvider;

    dagger.internal.Provider<SplashAdRepository> splashAdRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so this component keeps no instance of its own. The publish view
     * model factory is its only reader here.
     */
    dagger.internal.Provider<CheckTemplateCanPublishUseCase> checkTemplateCanPublishUseCaseProvider;

    /**
     * Retrofit is read from the AppComponent on each get(). Only the TemplateApi built from it is
     * cached.
     */
    dagger.internal.Provider<Retrofit> retrofitProvider;

    dagger.internal.Provider<TemplateApi> templateApiProvider;

    /**
     * One OnlineTemplateDatabase per component, which the three online DAO providers that follow
     * all take as input.
     */
    dagger.internal.Provider<OnlineTemplateDatabase> onlineDatabaseProvider;

    dagger.internal.Provider<LikeTemplateDao> likeTemplateDaoProvider;

    /**
     * Supplies the NetworkStatusProvider returned by appComponent.getDraftStore().
     * TemplateApplication's injector reads the same accessor for one of its members.
     */
    dagger.internal.Provider<NetworkStatusProvider> analyticsTrackerProvider;

    dagger.internal.Provider<OnlineTemplateDao> onlineTemplateDaoProvider;

    dagger.internal.Provider<TemplateCategoryChildDao> templateCategoryChildDaoProvider;

    /**
     * Cached repository returned by getTemplateRepository(), injected into TemplateApplication and
     * passed to the upload-task and user-template factories, so all of them work on one instance.
     */
    dagger.internal.Provider<TemplateRepository> templateRepositoryProvider;

    dagger.internal.Provider<Gson> gsonProvider;

    /**
     * The three use-case providers starting here are unscoped. The first two are shared between
     * the publish factory and, for the upload task, the self-code factory.
     */
    dagger.internal.Provider<CreateTemplateUploadTaskUseCase> createTemplateUploadTaskUseCaseProvider;

    dagger.internal.Provider<CreateMediaTemplateUseCase> createMediaTemplateUseCaseProvider;

    dagger.internal.Provider<UpdateTemplateUseCase> updateTemplateUseCaseProvider;

    /**
     * Assigned in initializeShareAndPublish but wrapped into its map provider only in
     * initializeListAndPreview, which ties the order of those two calls.
     */
    PublishTemplateViewModelFactory publishTemplateViewModelFactory;

    dagger.internal.Provider<Object> publishTemplateViewModelFactoryProvider;

    DiscoveryViewModelFactory discoveryViewModelFactory;

    dagger.internal.Provider<Object> discoveryViewModelFactoryProvider;

    TemplateListViewModelFactory templateListViewModelFactory;

    dagger.internal.Provider<Object> templateListViewModelFactoryProvider;

    dagger.internal.Provider<ProjectShareTextBuilder> projectShareTextBuilderProvider;

    TemplatePreviewViewModelFactory templatePreviewViewModelFactory;

    dagger.internal.Provider<Object> templatePreviewViewModelFactoryProvider;

    CollectionDetailViewModelFactory collectionDetailViewModelFactory;

    dagger.internal.Provider<Object> collectionDetailViewModelFactoryProvider;

    TemplateGeneralViewModelFactory templateGeneralViewModelFactory;

    dagger.internal.Provider<Object> templateGeneralViewModelFactoryProvider;

    LikeViewModelFactory likeViewModelFactory;

    dagger.internal.Provider<Object> likeViewModelFactoryProvider;

    CreationTemplatesViewModelFactory creationTemplatesViewModelFactory;

    dagger.internal.Provider<Object> creationTemplatesViewModelFactoryProvider;

    SelectMediaCompleteViewModelFactory selectMediaCompleteViewModelFactory;

    dagger.internal.Provider<Object> selectMediaCompleteViewModelFactoryProvider;

    CreateMultiPageAlbumViewModelFactory createMultiPageAlbumViewModelFactory;

    dagger.internal.Provider<Object> createMultiPageAlbumViewModelFactoryProvider;

    LatestTemplatesViewModelFactory latestTemplatesViewModelFactory;

    dagger.internal.Provider<Object> latestTemplatesViewModelFactoryProvider;

    /**
     * Supplies the DebugPreferences returned by appComponent.getSessionRepository().
     */
    dagger.internal.Provider<DebugPreferences> debugPreferenceProvider;

    dagger.internal.Provider<TipPromptChecker> tipPromptCheckerProvider;

    /**
     * Another factory created in one initializer and wrapped in the next: it is made at the end of
     * initializeListAndPreview and wrapped at the start of initializeExportAndUser.
     */
    ImageTextTemplateExportViewModelFactory imageTextTemplateExportViewModelFactory;

    dagger.internal.Provider<Object> imageTextTemplateExportViewModelFactoryProvider;

    UserTemplateViewModelFactory userTemplateViewModelFactory;

    dagger.internal.Provider<Object> userTemplateViewModelFactoryProvider;

    CreateSelfVNCodeViewModelFactory createSelfVNCodeViewModelFactory;

    dagger.internal.Provider<Object> createSelfVNCodeViewModelFactoryProvider;

    TemplateFillEditViewModelFactory templateFillEditViewModelFactory;

    dagger.internal.Provider<Object> templateFillEditViewModelFactoryProvider;

    SelectTemplateMediaViewModelFactory selectTemplateMediaViewModelFactory;

    dagger.internal.Provider<Object> selectTemplateMediaViewModelFactoryProvider;

    /**
     * Built from the account provider alone and passed only to the AI asset view model factory.
     */
    dagger.internal.Provider<PreparePublishTemplateUseCase> preparePublishTemplateUseCaseProvider;

    TemplateAIAssetViewModelFactory templateAIAssetViewModelFactory;

    dagger.internal.Provider<Object> templateAIAssetViewModelFactoryProvider;

    /**
     * Local database and DAO are cached like the online ones but separate from them.
     * getTemplateDomain() is the only reader of the DAO in this component.
     */
    dagger.internal.Provider<LocalTemplateDatabase> localTemplateDatabaseProvider;

    dagger.internal.Provider<LocalTemplateDao> localTemplateDaoProvider;

    dagger.internal.Provider<AdsManager> adsManagerProvider;

    /**
     * Cached native ad loader returned by getTemplateAnalytics().
     */
    dagger.internal.Provider<TemplateNativeAdLoader> templateNativeAdLoaderProvider;

    /**
     * Stores the AppComponent, then runs four initializers in a fixed order. Each one reads fields
     * set by the ones before it: initializeShareAndPublish needs contextProvider and
     * coreDependencyProvider from the first, and initializeExportAndUser passes
     * templateRepositoryProvider from the second. Moving a call earlier would hand null providers
     * to the factories, because unassigned fields are null.
     */
    TemplateComponentImpl(TemplateDatabaseModule domainModuleParam,
        TemplateNetworkModule dataModuleParam, AppComponent dependenciesParam) {
      this.appComponent = dependenciesParam;
      initializeSearchAndSuggest(domainModuleParam, dataModuleParam, dependenciesParam);
      initializeShareAndPublish(domainModuleParam, dataModuleParam, dependenciesParam);
      initializeListAndPreview(domainModuleParam, dataModuleParam, dependenciesParam);
      initializeExportAndUser(domainModuleParam, dataModuleParam, dependenciesParam);
    }

    @SuppressWarnings("unchecked")
    private void initializeSearchAndSuggest(final TemplateDatabaseModule domainModuleParam,
        final TemplateNetworkModule dataModuleParam, final AppComponent dependenciesParam) {
      // Anonymous providers delay creating each builder until get() is called, which happens only
      // when the dispatcher needs that class, and each call gets a new builder.
      this.templateApplicationSubcomponentFactoryProvider = new dagger.internal.Provider<TemplateApplicationSubcomponent.Factory>() {
        @Override
        public TemplateApplicationSubcomponent.Factory get() {
          return new TemplateApplicationSubcomponentFactoryImpl(templateComponentImpl);
        }
      };
      // Typed to the Factory interface rather than a Builder. TemplateFillEditSubcomponentBuilder
      // implements it with the same create(activity) method, so dispatch treats it the same way.
      this.templateFillEditActivityComponentFactoryProvider = new dagger.internal.Provider<TemplateFillEditActivityComponent.Factory>() {
        @Override
        public TemplateFillEditActivityComponent.Factory get() {
          return new TemplateFillEditSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.publishTemplateActivityComponentFactoryProvider = new dagger.internal.Provider<PublishTemplateActivityComponent.Builder>() {
        @Override
        public PublishTemplateActivityComponent.Builder get() {
          return new PublishTemplateSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.selectTemplateActivityComponentFactoryProvider = new dagger.internal.Provider<SelectTemplateActivityComponent.Builder>() {
        @Override
        public SelectTemplateActivityComponent.Builder get() {
          return new SelectTemplateSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.selectMediaCompleteActivityComponentFactoryProvider = new dagger.internal.Provider<SelectMediaCompleteActivityComponent.Builder>() {
        @Override
        public SelectMediaCompleteActivityComponent.Builder get() {
          return new SelectMediaCompleteSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.createSelfVNCodeActivityComponentFactoryProvider = new dagger.internal.Provider<CreateSelfVNCodeActivityComponent.Builder>() {
        @Override
        public CreateSelfVNCodeActivityComponent.Builder get() {
          return new CreateVNCodeSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.templateAIAssetActivityComponentFactoryProvider = new dagger.internal.Provider<TemplateAIAssetActivityComponent.Builder>() {
        @Override
        public TemplateAIAssetActivityComponent.Builder get() {
          return new AiAssetSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.searchResultFragmentComponentFactoryProvider = new dagger.internal.Provider<SearchResultFragmentComponent.Builder>() {
        @Override
        public SearchResultFragmentComponent.Builder get() {
          return new SearchResultSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.searchSuggestFragmentComponentFactoryProvider = new dagger.internal.Provider<SearchSuggestFragmentComponent.Builder>() {
        @Override
        public SearchSuggestFragmentComponent.Builder get() {
          return new SearchSuggestSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.shareTemplateFragmentComponentFactoryProvider = new dagger.internal.Provider<ShareTemplateFragmentComponent.Builder>() {
        @Override
        public ShareTemplateFragmentComponent.Builder get() {
          return new ShareTemplateSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.localTemplatesFragmentComponentFactoryProvider = new dagger.internal.Provider<LocalTemplatesFragmentComponent.Builder>() {
        @Override
        public LocalTemplatesFragmentComponent.Builder get() {
          return new LocalTemplateListSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.collectionDetailFragmentComponentFactoryProvider = new dagger.internal.Provider<CollectionDetailFragmentComponent.Builder>() {
        @Override
        public CollectionDetailFragmentComponent.Builder get() {
          return new CollectionDetailSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.templateGeneralFragmentComponentFactoryProvider = new dagger.internal.Provider<TemplateGeneralFragmentComponent.Builder>() {
        @Override
        public TemplateGeneralFragmentComponent.Builder get() {
          return new TemplateGeneralSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.discoveryFragmentComponentFactoryProvider = new dagger.internal.Provider<DiscoveryFragmentComponent.Builder>() {
        @Override
        public DiscoveryFragmentComponent.Builder get() {
          return new DiscoverySubcomponentBuilder(templateComponentImpl);
        }
      };
      this.templateListFragmentComponentFactoryProvider = new dagger.internal.Provider<TemplateListFragmentComponent.Builder>() {
        @Override
        public TemplateListFragmentComponent.Builder get() {
          return new TemplateListSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.templatePreviewFragmentComponentFactoryProvider = new dagger.internal.Provider<TemplatePreviewFragmentComponent.Builder>() {
        @Override
        public TemplatePreviewFragmentComponent.Builder get() {
          return new TemplatePreviewSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.likeTemplatesFragmentComponentFactoryProvider = new dagger.internal.Provider<LikeTemplatesFragmentComponent.Builder>() {
        @Override
        public LikeTemplatesFragmentComponent.Builder get() {
          return new LikeTemplatesSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.templateCreationFragmentComponentFactoryProvider = new dagger.internal.Provider<TemplateCreationFragmentComponent.Builder>() {
        @Override
        public TemplateCreationFragmentComponent.Builder get() {
          return new CreationTemplatesSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.latestTemplatesFragmentComponentFactoryProvider = new dagger.internal.Provider<LatestTemplatesFragmentComponent.Builder>() {
        @Override
        public LatestTemplatesFragmentComponent.Builder get() {
          return new LatestTemplatesSubcomponentBuilder(templateComponentImpl);
        }
      };
      this.userTemplateListFragmentComponentFactoryProvider = new dagger.internal.Provider<UserTemplateListFragmentComponent.Builder>() {
        @Override
        public UserTemplateListFragmentComponent.Builder get() {
          return new UserTemplateListSubcomponentBuilder(templateComponentImpl);
        }
      };
      // From here the method sets the shared providers that the later initializers read. The
      // Context wrapper calls the AppComponent on every get().
      this.contextProvider = new ContextProvider(dependenciesParam);
      // The local template list view model factory needs only the Context provider.
      this.localTemplateListViewModelFactory = LocalTemplateListViewModelFactory.create(contextProvider);
      this.localTemplateListViewModelFactoryProvider = LocalTemplateListAssistedFactory.create(localTemplateListViewModelFactory);
      // Must exist before initializeShareAndPublish runs, because that method passes it to three
      // factories. Creating the TemplatePrefs from the Context is delayed until the first get().
      this.templateDownloadViewModelProvider = DoubleCheck.provider(ContextServiceModuleFactory.create(contextProvider));
      // Wraps getAnalytics(). It is set here because the search, share and upload-related
      // factories in the next initializer take it as input.
      this.coreDependencyProvider = new CoreDependencyProvider(dependenciesParam);
    }

    @SuppressWarnings("unchecked")
    private void initializeShareAndPublish(final TemplateDatabaseModule domainModuleParam,
        final TemplateNetworkModule dataModuleParam, final AppComponent dependenciesParam) {
      // Passes the Context, TemplatePrefs and EventTracker providers themselves, not values
      // resolved from them.
      this.searchViewModelFactory = SearchViewModelFactory.create(contextProvider, templateDownloadViewModelProvider, coreDependencyProvider);
      this.searchViewModelFactoryProvider = SearchViewModelProvider.create(searchViewModelFactory);
      // The suggest view model factory takes no inputs, so its pair needs nothing from the graph.
      this.searchSuggestFactory = SearchSuggestFactory.create();
      this.searchSuggestViewModelFactoryProvider = SearchSuggestViewModelProvider.create(searchSuggestFactory);
      // Wraps getProjectShareApi(). The share view model factory is its only user.
      this.projectShareApiProvider = new ProjectShareApiProvider(dependenciesParam);
      this.shareTemplateViewModelFactory = ShareTemplateViewModelFactory.create(contextProvider, coreDependencyProvider, projectShareApiProvider);
      this.shareTemplateViewModelFactoryProvider = ShareTemplateViewModelProvider.create(shareTemplateViewModelFactory);
      this.multiMediaUploadManagerProvider = new MultiMediaUploadManagerProvider(dependenciesParam);
      this.userSessionProvider = new UserSessionProvider(dependenciesParam);
      this.videoEditorPrefsProvider = new VideoEditorPrefsProvider(dependenciesParam);
      this.splashAdRepositoryProvider = new SplashAdRepositoryProvider(dependenciesParam);
      // The draft material check is created inline as a factory, so it has no field and no other
      // binding here shares it.
      this.checkTemplateCanPublishUseCaseProvider = CheckTemplateCanPublishUseCaseFactory.create(userSessionProvider, videoEditorPrefsProvider, CheckDraftContainsUnofficialMaterialUseCaseFactory.create(), splashAdRepositoryProvider);
      this.retrofitProvider = new RetrofitProvider(dependenciesParam);
      // Caches the TemplateApi built from the network module and the Retrofit provider. Until the
      // first get(), nothing is created.
      this.templateApiProvider = DoubleCheck.provider(TemplateApiFactory.create(dataModuleParam, retrofitProvider));
      // One online database per component, made from the database module and the Context. The
      // like, online and category child DAO providers below each take this same cached provider.
      this.onlineDatabaseProvider = DoubleCheck.provider(OnlineTemplateDatabaseFactory.create(domainModuleParam, contextProvider));
      // Produces the LikeTemplateDao through OnlineTemplateDaoFactory, cached once per component.
      this.likeTemplateDaoProvider = DoubleCheck.provider(OnlineTemplateDaoFactory.create(domainModuleParam, onlineDatabaseProvider));
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependenciesParam);
      // Produces the OnlineTemplateDao through OnlineTemplateRepositoryFactory, also cached and
      // read from the shared database.
      this.onlineTemplateDaoProvider = DoubleCheck.provider(OnlineTemplateRepositoryFactory.create(domainModuleParam, onlineDatabaseProvider));
      // Produces the TemplateCategoryChildDao through OnlineTemplateServiceFactory, the third DAO
      // on the same database.
      this.templateCategoryChildDaoProvider = DoubleCheck.provider(OnlineTemplateServiceFactory.create(domainModuleParam, onlineDatabaseProvider));
      // The arguments follow the factory's parameter order: API, like DAO, account, network
      // status, online DAO, category child DAO, Context and TemplatePrefs. DoubleCheck then keeps
      // the first repository it creates for the life of this component.
      this.templateRepositoryProvider = DoubleCheck.provider(TemplateRepositoryFactory.create(templateApiProvider, likeTemplateDaoProvider, userSessionProvider, analyticsTrackerProvider, onlineTemplateDaoProvider, templateCategoryChildDaoProvider, contextProvider, templateDownloadViewModelProvider));
      // Gson comes from the AppComponent on each get() and is passed only to the upload-task use
      // case.
      this.gsonProvider = new GsonProvider(dependenciesParam);
      // Takes the cached repository, so upload tasks are made against the same repository that
      // TemplateApplication and the user-template list receive.
      this.createTemplateUploadTaskUseCaseProvider = CreateTemplateUploadTaskUseCaseFactory.create(templateRepositoryProvider, gsonProvider, userSessionProvider, contextProvider);
      // The media-template use case shares the cached TemplatePrefs with search and the
      // repository.
      this.createMediaTemplateUseCaseProvider = CreateMediaTemplateUseCaseFactory.create(userSessionProvider, coreDependencyProvider, templateDownloadViewModelProvider, contextProvider);
      // The update use case needs only the Context.
      this.updateTemplateUseCaseProvider = UpdateTemplateUseCaseFactory.create(contextProvider);
      // Collects eight providers, including all three publish use cases and the can-publish check.
      // Its map wrapper is created in initializeListAndPreview, so that method has to run after
      // this one.
      this.publishTemplateViewModelFactory = PublishTemplateViewModelFactory.create(contextProvider, multiMediaUploadManagerProvider, checkTemplateCanPublishUseCaseProvider, userSessionProvider, splashAdRepositoryProvider, createTemplateUploadTaskUseCaseProvider, createMediaTemplateUseCaseProvider, updateTemplateUseCaseProvider);
    }

    @SuppressWarnings("unchecked")
    private void initializeListAndPreview(final TemplateDatabaseModule domainModuleParam,
        final TemplateNetworkModule dataModuleParam, final AppComponent dependenciesParam) {
      // Wraps the factory made at the end of initializeShareAndPublish. Running this method first
      // would wrap null.
      this.publishTemplateViewModelFactoryProvider = PublishTemplateAssistedFactory.create(publishTemplateViewModelFactory);
      // Preferences have no provider field. A lambda reads dependenciesParam.getPreferences() on
      // each get(), so a null value fails with NullPointerException only when it is requested, not
      // while the component is being built.
      this.discoveryViewModelFactory = DiscoveryViewModelFactory.create(contextProvider, () -> Preconditions.checkNotNullFromComponent(dependenciesParam.getPreferences()), userSessionProvider);
      this.discoveryViewModelFactoryProvider = DiscoveryViewModelInitializer.create(discoveryViewModelFactory);
      // This pair and most that follow need only the Context provider.
      this.templateListViewModelFactory = TemplateListViewModelFactory.create(contextProvider);
      this.templateListViewModelFactoryProvider = TemplateListAssistedFactory.create(templateListViewModelFactory);
      this.projectShareTextBuilderProvider = ProjectShareTextBuilderFactory.create(contextProvider);
      // The preview view model factory also takes the account and EventTracker providers.
      this.templatePreviewViewModelFactory = TemplatePreviewViewModelFactory.create(contextProvider, userSessionProvider, coreDependencyProvider);
      this.templatePreviewViewModelFactoryProvider = TemplatePreviewAssistedFactory.create(templatePreviewViewModelFactory);
      this.collectionDetailViewModelFactory = CollectionDetailViewModelFactory.create(contextProvider);
      this.collectionDetailViewModelFactoryProvider = CollectionDetailViewModelProvider.create(collectionDetailViewModelFactory);
      this.templateGeneralViewModelFactory = TemplateGeneralViewModelFactory.create(contextProvider);
      this.templateGeneralViewModelFactoryProvider = TemplateGeneralAssistedFactory.create(templateGeneralViewModelFactory);
      this.likeViewModelFactory = LikeViewModelFactory.create(contextProvider);
      this.likeViewModelFactoryProvider = LikeViewModelAssistedFactory.create(likeViewModelFactory);
      this.creationTemplatesViewModelFactory = CreationTemplatesViewModelFactory.create(contextProvider);
      this.creationTemplatesViewModelFactoryProvider = CreationTemplatesViewModelInitializer.create(creationTemplatesViewModelFactory);
      // Select-media-complete also takes the VideoEditorPrefs provider.
      this.selectMediaCompleteViewModelFactory = SelectMediaCompleteViewModelFactory.create(contextProvider, videoEditorPrefsProvider);
      this.selectMediaCompleteViewModelFactoryProvider = SelectMediaCompleteViewModelProvider.create(selectMediaCompleteViewModelFactory);
      this.createMultiPageAlbumViewModelFactory = CreateMultiPageAlbumViewModelFactory.create(contextProvider);
      // Obtained through provide(...) rather than create(...). The result is still the provider
      // whose get() lands in viewModelFactories().
      this.createMultiPageAlbumViewModelFactoryProvider = CreateMultiPageAlbumViewModelProvider.provide(createMultiPageAlbumViewModelFactory);
      this.latestTemplatesViewModelFactory = LatestTemplatesViewModelFactory.create(contextProvider);
      this.latestTemplatesViewModelFactoryProvider = LatestTemplatesViewModelAssistedFactory.create(latestTemplatesViewModelFactory);
      this.debugPreferenceProvider = new DebugPreferenceProvider(dependenciesParam);
      // The tip checker is built from Context, VideoEditorPrefs and debug preferences, and is
      // passed only to the export factory on the next line.
      this.tipPromptCheckerProvider = TipPromptCheckerFactory.create(contextProvider, videoEditorPrefsProvider, debugPreferenceProvider);
      // Takes six providers. Its wrapper is made at the start of initializeExportAndUser, which
      // therefore has to follow this method.
      this.imageTextTemplateExportViewModelFactory = ImageTextTemplateExportViewModelFactory.create(contextProvider, splashAdRepositoryProvider, videoEditorPrefsProvider, coreDependencyProvider, debugPreferenceProvider, tipPromptCheckerProvider);
    }

    @SuppressWarnings("unchecked")
    private void initializeExportAndUser(final TemplateDatabaseModule domainModuleParam,
        final TemplateNetworkModule dataModuleParam, final AppComponent dependenciesParam) {
      // Wraps the export factory created at the end of initializeListAndPreview.
      this.imageTextTemplateExportViewModelFactoryProvider = ImageTextTemplateExportViewModelAssistedFactory.create(imageTextTemplateExportViewModelFactory);
      // The user template view model factory receives the cached repository shared with
      // TemplateApplication.
      this.userTemplateViewModelFactory = UserTemplateViewModelFactory.create(contextProvider, templateRepositoryProvider, userSessionProvider);
      this.userTemplateViewModelFactoryProvider = UserTemplateViewModelProvider.provide(userTemplateViewModelFactory);
      // Takes the same upload manager and upload-task use case providers that the publish factory
      // takes.
      this.createSelfVNCodeViewModelFactory = CreateSelfVNCodeViewModelFactory.create(contextProvider, coreDependencyProvider, multiMediaUploadManagerProvider, createTemplateUploadTaskUseCaseProvider);
      this.createSelfVNCodeViewModelFactoryProvider = CreateSelfVNCodeViewModelProvider.provide(createSelfVNCodeViewModelFactory);
      this.templateFillEditViewModelFactory = TemplateFillEditViewModelFactory.create(contextProvider);
      this.templateFillEditViewModelFactoryProvider = TemplateFillEditViewModelAssistedFactory.create(templateFillEditViewModelFactory);
      this.selectTemplateMediaViewModelFactory = SelectTemplateMediaViewModelFactory.create(contextProvider, coreDependencyProvider);
      this.selectTemplateMediaViewModelFactoryProvider = SelectTemplateMediaViewModelProvider.create(selectTemplateMediaViewModelFactory);
      // The prepare-publish use case depends only on the account provider and is passed only to
      // the AI asset factory.
      this.preparePublishTemplateUseCaseProvider = PreparePublishTemplateUseCaseFactory.create(userSessionProvider);
      this.templateAIAssetViewModelFactory = TemplateAIAssetViewModelFactory.create(contextProvider, preparePublishTemplateUseCaseProvider);
      this.templateAIAssetViewModelFactoryProvider = TemplateAIAssetViewModelProvider.create(templateAIAssetViewModelFactory);
      // The local database is cached per component and built from the database module and Context,
      // apart from the online database.
      this.localTemplateDatabaseProvider = DoubleCheck.provider(LocalTemplateDatabaseFactory.create(domainModuleParam, contextProvider));
      // The local DAO is cached and made from the local database provider, so repeated
      // getTemplateDomain() calls return one DAO.
      this.localTemplateDaoProvider = DoubleCheck.provider(LocalTemplateDaoFactory.create(domainModuleParam, localTemplateDatabaseProvider));
      // Wraps getGoogleAdsManager(). The native ad loader is its only reader.
      this.adsManagerProvider = new AdsManagerProvider(dependenciesParam);
      // TemplateStorageFactory builds the native ad loader from the database module, Context and
      // AdsManager. DoubleCheck keeps the first one.
      this.templateNativeAdLoaderProvider = DoubleCheck.provider(TemplateStorageFactory.create(domainModuleParam, contextProvider, adsManagerProvider));
    }

    /**
     * Attaches a new DispatchingAndroidInjector to the given instance before calling
     * performInjection, so the instance already holds the injector when that call runs. The
     * instance is returned only to allow chaining, and callers may ignore it.
     */
    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private CommonInjector<TemplateModuleComponent> injectTemplateApplication(
        CommonInjector<TemplateModuleComponent> instance) {
      AndroidInjectorHelper.setInjector(instance, dispatchingAndroidInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    /**
     * Builds a new dispatcher on each call from the class-keyed map and an empty second map, so no
     * dispatcher is kept between calls. It can inject only the twenty classes listed in
     * androidInjectorFactories().
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), ImmutableMap.of());
    }

    /**
     * Returns the cached LocalTemplateDao, so every call on this component yields the same DAO
     * object.
     */
    @Override
    public LocalTemplateDao getTemplateDomain() {
      return localTemplateDaoProvider.get();
    }

    /**
     * Entry point for objects that implement CommonInjector. All the work happens in
     * injectTemplateApplication.
     */
    @Override
    public void inject(CommonInjector<TemplateModuleComponent> instance) {
      injectTemplateApplication(instance);
    }

    /**
     * Builds a new map on every call. The raw casts let each typed provider sit under the
     * javax.inject.Provider value type. A new screen needs an entry here as well as a provider
     * field and an initializer line. Listing a class twice makes ImmutableMap.build() throw
     * IllegalArgumentException. The expected size of 20 only sizes the builder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(20)
          .put(TemplateApplication.class, (javax.inject.Provider) templateApplicationSubcomponentFactoryProvider)
          .put(TemplateFillEditActivity.class, (javax.inject.Provider) templateFillEditActivityComponentFactoryProvider)
          .put(PublishTemplateActivity.class, (javax.inject.Provider) publishTemplateActivityComponentFactoryProvider)
          .put(SelectTemplateActivity.class, (javax.inject.Provider) selectTemplateActivityComponentFactoryProvider)
          .put(SelectMediaCompleteActivity.class, (javax.inject.Provider) selectMediaCompleteActivityComponentFactoryProvider)
          .put(CreateSelfVNCodeActivity.class, (javax.inject.Provider) createSelfVNCodeActivityComponentFactoryProvider)
          .put(TemplateAIAssetActivity.class, (javax.inject.Provider) templateAIAssetActivityComponentFactoryProvider)
          .put(SearchResultFragment.class, (javax.inject.Provider) searchResultFragmentComponentFactoryProvider)
          .put(SearchSuggestFragment.class, (javax.inject.Provider) searchSuggestFragmentComponentFactoryProvider)
          .put(ShareTemplateFragment.class, (javax.inject.Provider) shareTemplateFragmentComponentFactoryProvider)
          .put(LocalTemplateListFragment.class, (javax.inject.Provider) localTemplatesFragmentComponentFactoryProvider)
          .put(CollectionDetailFragment.class, (javax.inject.Provider) collectionDetailFragmentComponentFactoryProvider)
          .put(TemplateGeneralFragment.class, (javax.inject.Provider) templateGeneralFragmentComponentFactoryProvider)
          .put(DiscoveryFragment.class, (javax.inject.Provider) discoveryFragmentComponentFactoryProvider)
          .put(TemplateListFragment.class, (javax.inject.Provider) templateListFragmentComponentFactoryProvider)
          .put(TemplatePreviewFragment.class, (javax.inject.Provider) templatePreviewFragmentComponentFactoryProvider)
          .put(LikeTemplatesFragment.class, (javax.inject.Provider) likeTemplatesFragmentComponentFactoryProvider)
          .put(CreationTemplatesFragment.class, (javax.inject.Provider) templateCreationFragmentComponentFactoryProvider)
          .put(LatestTemplatesFragment.class, (javax.inject.Provider) latestTemplatesFragmentComponentFactoryProvider)
          .put(UserTemplateListFragment.class, (javax.inject.Provider) userTemplateListFragmentComponentFactoryProvider)
          .build();
    }

    /**
     * Returns the cached TemplatePrefs. Whichever caller asks first triggers its creation from the
     * Context, and later calls return that same object.
     */
    @Override
    public TemplatePrefs getTemplateAssets() {
      return templateDownloadViewModelProvider.get();
    }

    /**
     * Calls get() on all twenty-one wrapper providers each time and builds a new immutable map
     * from view model class to factory. A provider that returns null makes the builder throw
     * NullPointerException, and a value that is not a ViewModelFactory fails the raw cast with
     * ClassCastException. A duplicate class key throws IllegalArgumentException on build().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories() {
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(21)
          .put(LocalTemplateListViewModel.class, (ViewModelFactory) localTemplateListViewModelFactoryProvider.get())
          .put(SearchViewModel.class, (ViewModelFactory) searchViewModelFactoryProvider.get())
          .put(SearchSuggestViewModel.class, (ViewModelFactory) searchSuggestViewModelFactoryProvider.get())
          .put(ShareTemplateViewModel.class, (ViewModelFactory) shareTemplateViewModelFactoryProvider.get())
          .put(PublishTemplateViewModel.class, (ViewModelFactory) publishTemplateViewModelFactoryProvider.get())
          .put(DiscoveryViewModel.class, (ViewModelFactory) discoveryViewModelFactoryProvider.get())
          .put(TemplateListViewModel.class, (ViewModelFactory) templateListViewModelFactoryProvider.get())
          .put(TemplatePreviewViewModel.class, (ViewModelFactory) templatePreviewViewModelFactoryProvider.get())
          .put(CollectionDetailViewModel.class, (ViewModelFactory) collectionDetailViewModelFactoryProvider.get())
          .put(TemplateGeneralViewModel.class, (ViewModelFactory) templateGeneralViewModelFactoryProvider.get())
          .put(LikeTemplatesViewModel.class, (ViewModelFactory) likeViewModelFactoryProvider.get())
          .put(CreationTemplatesViewModel.class, (ViewModelFactory) creationTemplatesViewModelFactoryProvider.get())
          .put(SelectMediaCompleteViewModel.class, (ViewModelFactory) selectMediaCompleteViewModelFactoryProvider.get())
          .put(CreateMultiPageAlbumViewModel.class, (ViewModelFactory) createMultiPageAlbumViewModelFactoryProvider.get())
          .put(LatestTemplatesViewModel.class, (ViewModelFactory) latestTemplatesViewModelFactoryProvider.get())
          .put(ImageTextTemplateExportViewModel.class, (ViewModelFactory) imageTextTemplateExportViewModelFactoryProvider.get())
          .put(UserTemplateViewModel.class, (ViewModelFactory) userTemplateViewModelFactoryProvider.get())
          .put(CreateSelfVNCodeViewModel.class, (ViewModelFactory) createSelfVNCodeViewModelFactoryProvider.get())
          .put(TemplateFillEditViewModel.class, (ViewModelFactory) templateFillEditViewModelFactoryProvider.get())
          .put(SelectTemplateMediaViewModel.class, (ViewModelFactory) selectTemplateMediaViewModelFactoryProvider.get())
          .put(TemplateAIAssetViewModel.class, (ViewModelFactory) templateAIAssetViewModelFactoryProvider.get())
          .build();
    }

    /**
     * Returns the cached TemplateNativeAdLoader, which is created on the first call.
     */
    @Override
    public TemplateNativeAdLoader getTemplateAnalytics() {
      return templateNativeAdLoaderProvider.get();
    }

    /**
     * Returns the cached repository. TemplateApplicationInjectorImpl injects this same instance.
     */
    @Override
    public TemplateRepository getTemplateRepository() {
      return templateRepositoryProvider.get();
    }

    /**
     * Calls appComponent.getContext() on every get() and keeps nothing. checkNotNullFromComponent
     * turns a null result into a NullPointerException at the point of use. The wrapper classes
     * that follow work the same way, each with its own accessor.
     */
    private static final class ContextProvider implements dagger.internal.Provider<Context> {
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
     * Forwards to getAnalytics() and reads the EventTracker again on every request.
     */
    private static final class CoreDependencyProvider implements dagger.internal.Provider<EventTracker> {
      private final AppComponent appComponent;

      CoreDependencyProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    /**
     * Forwards to getProjectShareApi() each time.
     */
    private static final class ProjectShareApiProvider implements dagger.internal.Provider<ProjectShareApi> {
      private final AppComponent appComponent;

      ProjectShareApiProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProjectShareApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProjectShareApi());
      }
    }

    /**
     * Forwards to getUploadManager() each time. The publish and self-code factories both take this
     * wrapper.
     */
    private static final class MultiMediaUploadManagerProvider implements dagger.internal.Provider<MediaUploadManager> {
      private final AppComponent appComponent;

      MultiMediaUploadManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MediaUploadManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUploadManager());
      }
    }

    /**
     * Read through this provider by most factories. Subcomponents call appComponent.getAccountManager()
     * directly instead.
     */
    private static final class UserSessionProvider implements dagger.internal.Provider<AccountManager> {
      /**
       * Read on every get(), so an AccountManager replaced inside the AppComponent is picked up at
       * the next request.
       */
      private final AppComponent appComponent;

      UserSessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
      }
    }

    /**
     * Forwards to getAnalyticsTracker(), whose result is typed VideoEditorPrefs here.
     */
    private static final class VideoEditorPrefsProvider implements dagger.internal.Provider<VideoEditorPrefs> {
      private final AppComponent appComponent;

      VideoEditorPrefsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VideoEditorPrefs get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }

    /**
     * Forwards to getSplashAdRepository() each time.
     */
    private static final class SplashAdRepositoryProvider implements dagger.internal.Provider<SplashAdRepository> {
      private final AppComponent appComponent;

      SplashAdRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SplashAdRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSplashAdRepository());
      }
    }

    /**
     * Forwards to getRetrofit() each time. Only the TemplateApi built from it is cached, so later
     * Retrofit changes do not reach an API that already exists.
     */
    private static final class RetrofitProvider implements dagger.internal.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
      }
    }

    /**
     * Forwards to getDraftStore(), whose result is typed NetworkStatusProvider here.
     */
    private static final class AnalyticsTrackerProvider implements dagger.internal.Provider<NetworkStatusProvider> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDraftStore());
      }
    }

    /**
     * Forwards to getGson() each time.
     */
    private static final class GsonProvider implements dagger.internal.Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Forwards to getSessionRepository(), whose result is typed DebugPreferences here.
     */
    private static final class DebugPreferenceProvider implements dagger.internal.Provider<DebugPreferences> {
      private final AppComponent appComponent;

      DebugPreferenceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DebugPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionRepository());
      }
    }

    /**
     * Forwards to getGoogleAdsManager() each time.
     */
    private static final class AdsManagerProvider implements dagger.internal.Provider<AdsManager> {
      private final AppComponent appComponent;

      AdsManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AdsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGoogleAdsManager());
      }
    }
  }

  /**
   * Per-fragment injector whose inject leaves the fragment as it is. The fragment passed to the
   * constructor is checked by the builder but not stored.
   */
  private static final class UserTemplateListSubcomponentImpl implements UserTemplateListFragmentComponent {
    private final UserTemplateListSubcomponentImpl userTemplateListSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    UserTemplateListSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        UserTemplateListFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(UserTemplateListFragment fragment) {
    }
  }

  /**
   * Its inject sets no members on the latest-templates fragment.
   */
  private static final class LatestTemplatesSubcomponentImpl implements LatestTemplatesFragmentComponent {
    private final LatestTemplatesSubcomponentImpl latestTemplatesSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    LatestTemplatesSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        LatestTemplatesFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(LatestTemplatesFragment fragment) {
    }
  }

  /**
   * Its inject sets no members on the creation fragment.
   */
  private static final class CreationTemplatesSubcomponentImpl implements TemplateCreationFragmentComponent {
    private final CreationTemplatesSubcomponentImpl creationTemplatesSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    CreationTemplatesSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        CreationTemplatesFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(CreationTemplatesFragment fragment) {
    }
  }

  /**
   * Its inject sets no members on the liked-templates fragment.
   */
  private static final class LikeTemplatesSubcomponentImpl implements LikeTemplatesFragmentComponent {
    private final LikeTemplatesSubcomponentImpl likeTemplatesSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    LikeTemplatesSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        LikeTemplatesFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(LikeTemplatesFragment fragment) {
    }
  }

  /**
   * Its inject sets no members on the preview fragment.
   */
  private static final class TemplatePreviewSubcomponentImpl implements TemplatePreviewFragmentComponent {
    private final TemplatePreviewSubcomponentImpl templatePreviewSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    TemplatePreviewSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        TemplatePreviewFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(TemplatePreviewFragment fragment) {
    }
  }

  /**
   * The only work is handing the list fragment its controller.
   */
  private static final class TemplateListSubcomponentImpl implements TemplateListFragmentComponent {
    private final TemplateListSubcomponentImpl templateListSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    TemplateListSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        TemplateListFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    /**
     * Creates a new TemplateListController on every inject, so two fragment instances never share
     * a controller.
     */
    @CanIgnoreReturnValue
    private TemplateListFragment injectTemplateListFragment(TemplateListFragment instance) {
      TemplateListInjector.injectController(instance, new TemplateListController());
      return instance;
    }

    @Override
    public void inject(TemplateListFragment fragment) {
      injectTemplateListFragment(fragment);
    }
  }

  /**
   * Gives the discovery fragment a controller built from the AppComponent's Context and event
   * tracker.
   */
  private static final class DiscoverySubcomponentImpl implements DiscoveryFragmentComponent {
    private final DiscoverySubcomponentImpl discoverySubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    DiscoverySubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        DiscoveryFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    /**
     * Fills the controller's field through injectDevicePreference with
     * appComponent.getEventTracker(). A null result stops the whole fragment injection with
     * NullPointerException.
     */
    @CanIgnoreReturnValue
    private DiscoveryController injectDiscoveryController(DiscoveryController instance) {
      AbstractTemplatesControllerMembersInjector.injectDevicePreference(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getEventTracker()));
      return instance;
    }

    @CanIgnoreReturnValue
    private DiscoveryFragment injectDiscoveryFragment(DiscoveryFragment instance) {
      // The controller is fully built and injected before it is handed over, so the fragment never
      // sees a half-set controller.
      DiscoveryFragmentMembersInjector.injectController(instance, createDiscoveryController());
      return instance;
    }

    /**
     * Creates a new controller from getContext(), then completes its field injection. Each call
     * returns a different, fully injected controller.
     */
    DiscoveryController createDiscoveryController() {
      return injectDiscoveryController(DiscoveryControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getContext())));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(DiscoveryFragment fragment) {
      injectDiscoveryFragment(fragment);
    }
  }

  /**
   * Its inject sets no members on the general management fragment.
   */
  private static final class TemplateGeneralSubcomponentImpl implements TemplateGeneralFragmentComponent {
    private final TemplateGeneralSubcomponentImpl templateGeneralSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    TemplateGeneralSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        TemplateGeneralFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(TemplateGeneralFragment fragment) {
    }
  }

  /**
   * Gives the collection detail fragment its controller and nothing else.
   */
  private static final class CollectionDetailSubcomponentImpl implements CollectionDetailFragmentComponent {
    private final CollectionDetailSubcomponentImpl collectionDetailSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    CollectionDetailSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        CollectionDetailFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @CanIgnoreReturnValue
    private CollectionDetailFragment injectCollectionDetailFragment(
        CollectionDetailFragment instance) {
      // Creates a new CollectionDetailController for each fragment instance.
      CollectionDetailFragmentInjector.injectController(instance, new CollectionDetailController());
      return instance;
    }

    @Override
    public void inject(CollectionDetailFragment fragment) {
      injectCollectionDetailFragment(fragment);
    }
  }

  /**
   * Gives the local template list fragment its controller.
   */
  private static final class LocalTemplateListSubcomponentImpl implements LocalTemplatesFragmentComponent {
    private final LocalTemplateListSubcomponentImpl localTemplateListSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    LocalTemplateListSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        LocalTemplateListFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @CanIgnoreReturnValue
    private LocalTemplateListFragment injectLocalTemplateListFragment(
        LocalTemplateListFragment instance) {
      // Creates a new LocalTemplateListController on each inject.
      LocalTemplateListInjector.injectController(instance, new LocalTemplateListController());
      return instance;
    }

    @Override
    public void inject(LocalTemplateListFragment fragment) {
      injectLocalTemplateListFragment(fragment);
    }
  }

  /**
   * Its inject sets no members on the share fragment.
   */
  private static final class ShareTemplateSubcomponentImpl implements ShareTemplateFragmentComponent {
    private final ShareTemplateSubcomponentImpl shareTemplateSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    ShareTemplateSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        ShareTemplateFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(ShareTemplateFragment fragment) {
    }
  }

  /**
   * Gives the search suggest fragment its controller.
   */
  private static final class SearchSuggestSubcomponentImpl implements SearchSuggestFragmentComponent {
    private final SearchSuggestSubcomponentImpl searchSuggestSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    SearchSuggestSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        SearchSuggestFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @CanIgnoreReturnValue
    private SearchSuggestFragment injectSearchSuggestFragment(SearchSuggestFragment instance) {
      // Creates a new SearchSuggestController on each inject.
      SearchSuggestFragmentInjector.injectController(instance, new SearchSuggestController());
      return instance;
    }

    @Override
    public void inject(SearchSuggestFragment fragment) {
      injectSearchSuggestFragment(fragment);
    }
  }

  /**
   * Gives the search result fragment its controller.
   */
  private static final class SearchResultSubcomponentImpl implements SearchResultFragmentComponent {
    private final SearchResultSubcomponentImpl searchResultSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    SearchResultSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        SearchResultFragment fragment) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @CanIgnoreReturnValue
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      // Creates a new SearchResultController on each inject.
      SearchResultFragmentInjector.injectController(instance, new SearchResultController());
      return instance;
    }

    @Override
    public void inject(SearchResultFragment fragment) {
      injectSearchResultFragment(fragment);
    }
  }

  /**
   * Its inject sets no members on the AI asset activity.
   */
  private static final class AiAssetSubcomponentImpl implements TemplateAIAssetActivityComponent {
    private final AiAssetSubcomponentImpl aiAssetSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    AiAssetSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        TemplateAIAssetActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(TemplateAIAssetActivity activity) {
    }
  }

  /**
   * Sets only the account manager on the self-code activity.
   */
  private static final class CreateVNCodeSubcomponentImpl implements CreateSelfVNCodeActivityComponent {
    private final CreateVNCodeSubcomponentImpl createVNCodeSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    CreateVNCodeSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        CreateSelfVNCodeActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private CreateSelfVNCodeActivity injectCreateSelfVNCodeActivity(
        CreateSelfVNCodeActivity instance) {
      // A null account manager from the AppComponent stops injection with NullPointerException
      // before the activity receives anything.
      CreateSelfVNCodeActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getAccountManager()));
      return instance;
    }

    @Override
    public void inject(CreateSelfVNCodeActivity activity) {
      injectCreateSelfVNCodeActivity(activity);
    }
  }

  /**
   * Its inject sets no members on the select-media-complete activity.
   */
  private static final class SelectMediaCompleteSubcomponentImpl implements SelectMediaCompleteActivityComponent {
    private final SelectMediaCompleteSubcomponentImpl selectMediaCompleteSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    SelectMediaCompleteSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        SelectMediaCompleteActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @Override
    public void inject(SelectMediaCompleteActivity activity) {
    }
  }

  /**
   * Builds its own DiscoveryController the same way the discovery fragment's subcomponent does, so
   * the activity and any discovery fragment each hold a separate controller.
   */
  private static final class SelectTemplateSubcomponentImpl implements SelectTemplateActivityComponent {
    private final SelectTemplateSubcomponentImpl selectTemplateSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    SelectTemplateSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        SelectTemplateActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @CanIgnoreReturnValue
    private DiscoveryController injectDiscoveryController(DiscoveryController instance) {
      // The same field injection as in the discovery subcomponent, using getEventTracker().
      AbstractTemplatesControllerMembersInjector.injectDevicePreference(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getEventTracker()));
      return instance;
    }

    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private SelectTemplateActivity injectSelectTemplateActivity(SelectTemplateActivity instance) {
      // The controller is created and injected first and then handed to the activity.
      SelectTemplateActivity_MembersInjector.injectDiscoveryController(instance, createDiscoveryController());
      return instance;
    }

    DiscoveryController createDiscoveryController() {
      // Creates a new controller from the AppComponent's Context on each call, then injects it.
      return injectDiscoveryController(DiscoveryControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getContext())));
    }

    @Override
    public void inject(SelectTemplateActivity activity) {
      injectSelectTemplateActivity(activity);
    }
  }

  /**
   * Passes the account manager to the publish activity through injectActivity.
   */
  private static final class PublishTemplateSubcomponentImpl implements PublishTemplateActivityComponent {
    private final PublishTemplateSubcomponentImpl publishTemplateSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    PublishTemplateSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        PublishTemplateActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private PublishTemplateActivity injectPublishTemplateActivity(
        PublishTemplateActivity instance) {
      PublishTemplateInjector.injectActivity(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getAccountManager()));
      return instance;
    }

    @Override
    public void inject(PublishTemplateActivity activity) {
      injectPublishTemplateActivity(activity);
    }
  }

  /**
   * Passes the account manager to the fill-edit activity through injectPresenter.
   */
  private static final class TemplateFillEditSubcomponentImpl implements TemplateFillEditActivityComponent {
    private final TemplateFillEditSubcomponentImpl templateFillEditSubcomponentImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    TemplateFillEditSubcomponentImpl(TemplateComponentImpl templateComponentImpl,
        TemplateFillEditActivity activity) {
      this.templateComponentImpl = templateComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private TemplateFillEditActivity injectTemplateFillEditActivity(
        TemplateFillEditActivity instance) {
      TemplateFillEditActivityInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getAccountManager()));
      return instance;
    }

    @Override
    public void inject(TemplateFillEditActivity activity) {
      injectTemplateFillEditActivity(activity);
    }
  }

  /**
   * Injector for TemplateApplication, reached through the first entry of
   * androidInjectorFactories().
   */
  private static final class TemplateApplicationInjectorImpl implements TemplateApplicationSubcomponent {
    private final TemplateApplicationInjectorImpl templateApplicationInjectorImpl = this;

    private final TemplateComponentImpl templateComponentImpl;

    TemplateApplicationInjectorImpl(TemplateComponentImpl templateComponentImpl,
        TemplateApplication application) {
      this.templateComponentImpl = templateComponentImpl;
    }

    /**
     * Sets three members in order: the cached repository from this component, which is the same
     * instance getTemplateRepository() returns, then the account manager and the getDraftStore()
     * result read straight from the AppComponent. A null from either accessor throws
     * NullPointerException after the repository has already been set.
     */
    @SuppressWarnings("unchecked")
    @CanIgnoreReturnValue
    private TemplateApplication injectTemplateApplication(TemplateApplication instance) {
      app.template.TemplateApplication_MembersInjector.injectRepository(instance, templateComponentImpl.templateRepositoryProvider.get());
      app.template.TemplateApplication_MembersInjector.injectMUserSession(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getAccountManager()));
      app.template.TemplateApplication_MembersInjector.injectMTrackManager(instance, Preconditions.checkNotNullFromComponent(templateComponentImpl.appComponent.getDraftStore()));
      return instance;
    }

    @Override
    public void inject(TemplateApplication application) {
      injectTemplateApplication(application);
    }
  }

  /**
   * Subcomponent builder: create rejects a null fragment with NullPointerException, then returns a
   * new subcomponent bound to this component. Nothing is cached, so every dispatch gets a new
   * injector. The builders that follow differ only in target type.
   */
  private static final class UserTemplateListSubcomponentBuilder implements UserTemplateListFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public UserTemplateListFragmentComponent create(UserTemplateListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UserTemplateListSubcomponentImpl(templateComponentImpl, fragment);
    }

    /**
     * Private, but reachable from the anonymous providers because they sit in the same top-level
     * class.
     */
    private UserTemplateListSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same null check and new instance per call, for the latest-templates fragment.
   */
  private static final class LatestTemplatesSubcomponentBuilder implements LatestTemplatesFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public LatestTemplatesFragmentComponent create(LatestTemplatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LatestTemplatesSubcomponentImpl(templateComponentImpl, fragment);
    }

    private LatestTemplatesSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the creation fragment.
   */
  private static final class CreationTemplatesSubcomponentBuilder implements TemplateCreationFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateCreationFragmentComponent create(CreationTemplatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CreationTemplatesSubcomponentImpl(templateComponentImpl, fragment);
    }

    private CreationTemplatesSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the liked-templates fragment.
   */
  private static final class LikeTemplatesSubcomponentBuilder implements LikeTemplatesFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public LikeTemplatesFragmentComponent create(LikeTemplatesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LikeTemplatesSubcomponentImpl(templateComponentImpl, fragment);
    }

    private LikeTemplatesSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the preview fragment.
   */
  private static final class TemplatePreviewSubcomponentBuilder implements TemplatePreviewFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplatePreviewFragmentComponent create(TemplatePreviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TemplatePreviewSubcomponentImpl(templateComponentImpl, fragment);
    }

    private TemplatePreviewSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the template list fragment.
   */
  private static final class TemplateListSubcomponentBuilder implements TemplateListFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateListFragmentComponent create(TemplateListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TemplateListSubcomponentImpl(templateComponentImpl, fragment);
    }

    private TemplateListSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the discovery fragment, whose subcomponent builds a new controller on inject.
   */
  private static final class DiscoverySubcomponentBuilder implements DiscoveryFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public DiscoveryFragmentComponent create(DiscoveryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DiscoverySubcomponentImpl(templateComponentImpl, fragment);
    }

    private DiscoverySubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the general management fragment.
   */
  private static final class TemplateGeneralSubcomponentBuilder implements TemplateGeneralFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateGeneralFragmentComponent create(TemplateGeneralFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TemplateGeneralSubcomponentImpl(templateComponentImpl, fragment);
    }

    private TemplateGeneralSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the collection detail fragment.
   */
  private static final class CollectionDetailSubcomponentBuilder implements CollectionDetailFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public CollectionDetailFragmentComponent create(CollectionDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CollectionDetailSubcomponentImpl(templateComponentImpl, fragment);
    }

    private CollectionDetailSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the local template list fragment.
   */
  private static final class LocalTemplateListSubcomponentBuilder implements LocalTemplatesFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public LocalTemplatesFragmentComponent create(LocalTemplateListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalTemplateListSubcomponentImpl(templateComponentImpl, fragment);
    }

    private LocalTemplateListSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the share fragment.
   */
  private static final class ShareTemplateSubcomponentBuilder implements ShareTemplateFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public ShareTemplateFragmentComponent create(ShareTemplateFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShareTemplateSubcomponentImpl(templateComponentImpl, fragment);
    }

    private ShareTemplateSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the search suggest fragment.
   */
  private static final class SearchSuggestSubcomponentBuilder implements SearchSuggestFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public SearchSuggestFragmentComponent create(SearchSuggestFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchSuggestSubcomponentImpl(templateComponentImpl, fragment);
    }

    private SearchSuggestSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the search result fragment.
   */
  private static final class SearchResultSubcomponentBuilder implements SearchResultFragmentComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public SearchResultFragmentComponent create(SearchResultFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchResultSubcomponentImpl(templateComponentImpl, fragment);
    }

    private SearchResultSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the AI asset activity.
   */
  private static final class AiAssetSubcomponentBuilder implements TemplateAIAssetActivityComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateAIAssetActivityComponent create(TemplateAIAssetActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AiAssetSubcomponentImpl(templateComponentImpl, activity);
    }

    private AiAssetSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the self-code activity.
   */
  private static final class CreateVNCodeSubcomponentBuilder implements CreateSelfVNCodeActivityComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public CreateSelfVNCodeActivityComponent create(CreateSelfVNCodeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateVNCodeSubcomponentImpl(templateComponentImpl, activity);
    }

    private CreateVNCodeSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the select-media-complete activity.
   */
  private static final class SelectMediaCompleteSubcomponentBuilder implements SelectMediaCompleteActivityComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public SelectMediaCompleteActivityComponent create(SelectMediaCompleteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SelectMediaCompleteSubcomponentImpl(templateComponentImpl, activity);
    }

    private SelectMediaCompleteSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the select template activity.
   */
  private static final class SelectTemplateSubcomponentBuilder implements SelectTemplateActivityComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public SelectTemplateActivityComponent create(SelectTemplateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SelectTemplateSubcomponentImpl(templateComponentImpl, activity);
    }

    private SelectTemplateSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Same pattern for the publish activity.
   */
  private static final class PublishTemplateSubcomponentBuilder implements PublishTemplateActivityComponent.Builder {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public PublishTemplateActivityComponent create(PublishTemplateActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PublishTemplateSubcomponentImpl(templateComponentImpl, activity);
    }

    private PublishTemplateSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Implements the Factory interface rather than a Builder but behaves the same: a null check,
   * then a new fill-edit subcomponent.
   */
  private static final class TemplateFillEditSubcomponentBuilder implements TemplateFillEditActivityComponent.Factory {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateFillEditActivityComponent create(TemplateFillEditActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TemplateFillEditSubcomponentImpl(templateComponentImpl, activity);
    }

    private TemplateFillEditSubcomponentBuilder(TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }

  /**
   * Extends the abstract TemplateApplicationSubcomponent.Factory rather than implementing an
   * interface. create rejects a null application and returns a new TemplateApplicationInjectorImpl
   * each time.
   */
  private static final class TemplateApplicationSubcomponentFactoryImpl extends TemplateApplicationSubcomponent.Factory {
    private final TemplateComponentImpl templateComponentImpl;

    @Override
    public TemplateApplicationSubcomponent create(TemplateApplication application) {
      Preconditions.checkNotNull(application);
      return new TemplateApplicationInjectorImpl(templateComponentImpl, application);
    }

    private TemplateApplicationSubcomponentFactoryImpl(
        TemplateComponentImpl templateComponentImpl) {
      this.templateComponentImpl = templateComponentImpl;
    }
  }
}
