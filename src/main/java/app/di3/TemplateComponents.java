/*
 * Builds and holds the dependency graph for the template screens from a parent AppComponent, which
 * supplies context, accounts, network, storage and analytics objects. TemplateComponents.builder()
 * collects the AppComponent, falls back to default database and API modules, and constructs
 * TemplateComponentImpl; its constructor wires every provider once, in dependency order. The
 * finished component hands out the repository, the DAOs and the search history store. It also
 * hands out a map from view-model class to its assisted factory, and a dispatching Android
 * injector that routes the application and each activity or fragment class to a small per-screen
 * injector. Those injectors keep a reference to the parent component and fill screen fields from
 * it or straight from AppComponent. Objects wrapped in DoubleCheck are created once per component
 * instance and shared by every consumer in that component.
 */
package app.di3;

import android.content.Context;

import analytics.AnalyticsTracker;
import core.AppComponent;
import app.template.dao.LocalTemplateDao;
import dao.OnlineTemplateCacheDao;
import app.template.dao.OnlineTemplateDao;
import dao.OnlineTemplateRemoteKeyDao;
import di.CollectionDetailSubcomponent;
import di.CreationTemplatesSubcomponent;
import di.DiscoverySubcomponent;
import di.LatestTemplatesSubcomponent;
import di.LikeTemplatesSubcomponent;
import di.LocalTemplateListSubComponent;
import di.PublishTemplateSubcomponent;
import di.SearchResultSubcomponent;
import di.SearchSuggestSubcomponent;
import di.SelectMediaCompleteSubcomponent;
import di.SelectTemplateSubcomponent;
import di.ShareTemplateSubcomponent;
import app.template.di.TemplateApiModule;
import di.TemplateApiModule_ProvideTemplateApiFactory;
import app.template.di.TemplateDatabaseModule;
import di.TemplateDatabaseModule_ProvideLocalTemplateDaoFactory;
import di.TemplateDatabaseModule_ProvideLocalTemplateDatabaseFactory;
import di.TemplateDatabaseModule_ProvideOnlineTemplateCacheDaoFactory;
import di.TemplateDatabaseModule_ProvideOnlineTemplateDaoFactory;
import di.TemplateDatabaseModule_ProvideOnlineTemplateDatabaseFactory;
import di.TemplateDatabaseModule_ProvideOnlineTemplateRemoteKeyDaoFactory;
import di.TemplateGeneralSubcomponent;
import di.TemplateListSubcomponent;
import di.TemplatePreviewSubcomponent;
import draft.DraftStore;
import exporter.ExportHelper;
import feature.BaseFeature_MembersInjector;
import history.SearchHistoryStore;
import history.SearchHistoryStore_Factory;
import media.MediaSelector;
import app.settings.VideoEditorPrefs;
import viewmodel.AssistedViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ProjectShareApi;
import com.fendevan.common.component.upload.MediaUploadManager;
import com.fendevan.template.TemplateApplication;
import com.fendevan.template.TemplateApplication_MembersInjector;
import com.fendevan.template.component.database.LocalTemplateDatabase;
import com.fendevan.template.component.database.OnlineTemplateDatabase;
import com.fendevan.template.component.repository.TemplateApi;
import com.fendevan.template.component.repository.TemplateRepository;
import com.fendevan.template.component.repository.TemplateRepository_Factory;
import com.fendevan.template.ui.collection.CollectionDetailController;
import com.fendevan.template.ui.collection.CollectionDetailFragment;
import com.fendevan.template.ui.collection.CollectionDetailFragment_MembersInjector;
import com.fendevan.template.ui.collection.CollectionDetailViewModel;
import com.fendevan.template.ui.collection.CollectionDetailViewModelFactory_Impl;
import com.fendevan.template.ui.collection.CollectionDetailViewModel_Factory;
import com.fendevan.template.ui.creation.CreationTemplatesFragment;
import com.fendevan.template.ui.creation.CreationTemplatesViewModel;
import com.fendevan.template.ui.creation.CreationTemplatesViewModelFactory_Impl;
import com.fendevan.template.ui.creation.CreationTemplatesViewModel_Factory;
import com.fendevan.template.ui.discovery.DiscoveryController;
import com.fendevan.template.ui.discovery.DiscoveryController_Factory;
import com.fendevan.template.ui.discovery.DiscoveryController_MembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryFragment;
import com.fendevan.template.ui.discovery.DiscoveryFragment_MembersInjector;
import com.fendevan.template.ui.discovery.DiscoveryViewModel;
import com.fendevan.template.ui.discovery.DiscoveryViewModelFactory_Impl;
import com.fendevan.template.ui.discovery.DiscoveryViewModel_Factory;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModel;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModelFactory_Impl;
import com.fendevan.template.ui.export.ImageTextTemplateExportViewModel_Factory;
import com.fendevan.template.ui.latest.LatestTemplatesFragment;
import com.fendevan.template.ui.latest.LatestTemplatesViewModel;
import com.fendevan.template.ui.latest.LatestTemplatesViewModelFactory_Impl;
import com.fendevan.template.ui.latest.LatestTemplatesViewModel_Factory;
import com.fendevan.template.ui.like.LikeTemplatesFragment;
import com.fendevan.template.ui.like.LikeTemplatesViewModel;
import com.fendevan.template.ui.like.LikeTemplatesViewModelFactory_Impl;
import com.fendevan.template.ui.like.LikeTemplatesViewModel_Factory;
import com.fendevan.template.ui.list.TemplateListController;
import com.fendevan.template.ui.list.TemplateListFragment;
import com.fendevan.template.ui.list.TemplateListFragment_MembersInjector;
import com.fendevan.template.ui.list.TemplateListViewModel;
import com.fendevan.template.ui.list.TemplateListViewModelFactory_Impl;
import com.fendevan.template.ui.list.TemplateListViewModel_Factory;
import com.fendevan.template.ui.local.LocalTemplateListController;
import com.fendevan.template.ui.local.LocalTemplateListFragment;
import com.fendevan.template.ui.local.LocalTemplateListFragment_MembersInjector;
import com.fendevan.template.ui.local.LocalTemplateListViewModel;
import com.fendevan.template.ui.local.LocalTemplateListViewModelFactory_Impl;
import com.fendevan.template.ui.local.LocalTemplateListViewModel_Factory;
import com.fendevan.template.ui.manage.TemplateGeneralFragment;
import com.fendevan.template.ui.manage.TemplateGeneralViewModel;
import com.fendevan.template.ui.manage.TemplateGeneralViewModelFactory_Impl;
import com.fendevan.template.ui.manage.TemplateGeneralViewModel_Factory;
import com.fendevan.template.ui.preview.TemplatePreviewFragment;
import com.fendevan.template.ui.preview.TemplatePreviewViewModel;
import com.fendevan.template.ui.preview.TemplatePreviewViewModelFactory_Impl;
import com.fendevan.template.ui.preview.TemplatePreviewViewModel_Factory;
import com.fendevan.template.ui.publish.PublishTemplateActivity;
import com.fendevan.template.ui.publish.PublishTemplateActivity_MembersInjector;
import com.fendevan.template.ui.publish.PublishTemplateViewModel;
import com.fendevan.template.ui.publish.PublishTemplateViewModelFactory_Impl;
import com.fendevan.template.ui.publish.PublishTemplateViewModel_Factory;
import com.fendevan.template.ui.search.SearchResultController;
import com.fendevan.template.ui.search.SearchResultFragment;
import com.fendevan.template.ui.search.SearchResultFragment_MembersInjector;
import com.fendevan.template.ui.search.SearchViewModel;
import com.fendevan.template.ui.search.SearchViewModelFactory_Impl;
import com.fendevan.template.ui.search.SearchViewModel_Factory;
import com.fendevan.template.ui.search.suggest.SearchSuggestController;
import com.fendevan.template.ui.search.suggest.SearchSuggestFragment;
import com.fendevan.template.ui.search.suggest.SearchSuggestFragment_MembersInjector;
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModel;
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModelFactory_Impl;
import com.fendevan.template.ui.search.suggest.SearchSuggestViewModel_Factory;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteActivity;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModel;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModelFactory_Impl;
import com.fendevan.template.ui.selectmedia.complete.SelectMediaCompleteViewModel_Factory;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModelFactory_Impl;
import com.fendevan.template.ui.selecttemplate.CreateMultiPageAlbumViewModel_Factory;
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity;
import com.fendevan.template.ui.selecttemplate.SelectTemplateActivity_MembersInjector;
import com.fendevan.template.ui.share.ShareTemplateFragment;
import com.fendevan.template.ui.share.ShareTemplateViewModel;
import com.fendevan.template.ui.share.ShareTemplateViewModelFactory_Impl;
import com.fendevan.template.ui.share.ShareTemplateViewModel_Factory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point of the graph. From here a TemplateComponent can only be obtained through
 * builder().build(), because the builder's constructor is private.
 */
public final class TemplateComponents {
    /**
     * Returns a new, empty builder on every call, so separate callers never share configuration or
     * the components they build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the inputs for one component. Only the AppComponent is required; when the two
     * modules are left unset, build() creates them with their no-argument constructors.
     */
    public static final class Builder {
        /**
         * Stays null until build(). This builder exposes no setter for it, so build() always
         * substitutes a fresh TemplateDatabaseModule.
         */
        private TemplateDatabaseModule templateDatabaseModule;

        /**
         * Treated like the database module: build() fills it with a new TemplateApiModule when it
         * is still null.
         */
        private TemplateApiModule templateApiModule;

        /**
         * Required parent. Every delegating provider and every per-screen injector reads its
         * shared objects from it.
         */
        private AppComponent appComponent;

        /**
         * Fills the module defaults first, then checks the AppComponent, then constructs the
         * implementation. Each call yields a separate component with its own DoubleCheck-backed
         * singletons. Example: build() called twice on two builders gives two components whose
         * repository and database providers are independent of each other.
         */
        public TemplateComponent build() {
            if (templateDatabaseModule == null) {
                this.templateDatabaseModule = new TemplateDatabaseModule();
            }
            if (templateApiModule == null) {
                this.templateApiModule = new TemplateApiModule();
            }
            // Dagger's checkBuilderRequirement throws IllegalStateException naming AppComponent
            // when appComponent(...) was never called. Because the module defaults are set just
            // before this check, a missing parent is the only way build() fails here.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new TemplateComponentImpl(templateDatabaseModule, templateApiModule, appComponent);
        }

        /**
         * Stores the parent component and returns this builder, so the call can be chained
         * straight into build().
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.b(appComponent);
            return this;
        }

        /**
         * Private, so instances come only from TemplateComponents.builder().
         */
        private Builder() {
        }
    }

    /**
     * Concrete component. Its constructor calls initialize(), which assigns every provider field;
     * after that, the other methods and the nested injector classes only read those fields.
     * Nothing may read a provider field before construction finishes, or it would see null.
     */
    private static final class TemplateComponentImpl implements TemplateComponent {

        /**
         * Object-typed wrapper around the suggest view-model factory. viewModelFactories() casts
         * the value it returns to AssistedViewModelFactory. The wrapped factory is created with no
         * dependencies.
         */
        private Provider<Object> searchSuggestViewModelFactoryProvider;

        /**
         * Calls AppComponent.getProjectShareApi() on each get. Only the share view-model factory
         * consumes it.
         */
        private Provider<ProjectShareApi> projectShareApiProvider;

        /**
         * Holds the context, analytics and share-API providers that a ShareTemplateViewModel
         * needs. The Object-typed provider below wraps it for the factory map.
         */
        private ShareTemplateViewModel_Factory shareTemplateViewModelFactory;

        /**
         * Read once per viewModelFactories() call; its value is stored under the
         * ShareTemplateViewModel key.
         */
        private Provider<Object> shareTemplateViewModelFactoryProvider;

        /**
         * Fetches the upload manager from AppComponent on each get. Only the publish view-model
         * factory uses it.
         */
        private Provider<MediaUploadManager> uploadManagerProvider;

        /**
         * Fetches the account manager from AppComponent on each get. It feeds the publish,
         * discovery and preview view-model factories and the repository.
         */
        private Provider<AccountManager> accountManagerProvider;

        /**
         * Combines the context, upload-manager and account-manager providers for
         * PublishTemplateViewModel.
         */
        private PublishTemplateViewModel_Factory publishTemplateViewModelFactory;

        /**
         * Source of the PublishTemplateViewModel entry in the view-model factory map.
         */
        private Provider<Object> publishTemplateViewModelFactoryProvider;

        /**
         * Shared by the discovery and image-text export view-model factories. Each get goes back
         * to AppComponent.
         */
        private Provider<VideoEditorPrefs> videoEditorPrefsProvider;

        /**
         * Combines the context, editor-prefs and account-manager providers for DiscoveryViewModel.
         */
        private DiscoveryViewModel_Factory discoveryViewModelFactory;

        /**
         * Source of the DiscoveryViewModel entry in the factory map.
         */
        private Provider<Object> discoveryViewModelFactoryProvider;

        /**
         * Takes only the context provider.
         */
        private TemplateListViewModel_Factory templateListViewModelFactory;

        private Provider<Object> templateListViewModelFactoryProvider;

        /**
         * Combines the context, account-manager and analytics providers for
         * TemplatePreviewViewModel.
         */
        private TemplatePreviewViewModel_Factory templatePreviewViewModelFactory;

        private Provider<Object> templatePreviewViewModelFactoryProvider;

        /**
         * Context-only factory. The list, general, like, creation, album, latest and local-list
         * view-model factories have the same single dependency.
         */
        private CollectionDetailViewModel_Factory collectionDetailViewModelFactory;

        private Provider<Object> collectionDetailViewModelFactoryProvider;

        private TemplateGeneralViewModel_Factory templateGeneralViewModelFactory;

        private Provider<Object> templateGeneralViewModelFactoryProvider;

        private LikeTemplatesViewModel_Factory likeTemplatesViewModelFactory;

        private Provider<Object> likeTemplatesViewModelFactoryProvider;

        private CreationTemplatesViewModel_Factory creationTemplatesViewModelFactory;

        private Provider<Object> creationTemplatesViewModelFactoryProvider;

        /**
         * Shared by the select-media-complete and image-text export view-model factories. Each get
         * asks AppComponent again.
         */
        private Provider<MediaSelector> mediaSelectorProvider;

        /**
         * Combines the context and media-selector providers for SelectMediaCompleteViewModel.
         */
        private SelectMediaCompleteViewModel_Factory selectMediaCompleteViewModelFactory;

        private Provider<Object> selectMediaCompleteViewModelFactoryProvider;

        /**
         * Context-only factory behind CreateMultiPageAlbumViewModel.
         */
        private CreateMultiPageAlbumViewModel_Factory createMultiPageAlbumViewModelFactory;

        private Provider<Object> createMultiPageAlbumViewModelFactoryProvider;

        /**
         * Mapped under TemplateApplication in the dispatch map. Each get returns a new
         * TemplateApplicationInjectorFactory bound to this component.
         */
        private Provider<TemplateApplicationInjector.Builder> templateApplicationInjectorFactoryProvider;

        /**
         * Context-only factory behind LatestTemplatesViewModel.
         */
        private LatestTemplatesViewModel_Factory latestTemplatesViewModelFactory;

        /**
         * This and the other subcomponent builder providers are read only when
         * getMapOfClassOfAndProviderOfFactoryOf() assembles the dispatch map.
         */
        private Provider<PublishTemplateSubcomponent.Builder> publishTemplateSubcomponentBuilderProvider;

        private Provider<Object> latestTemplatesViewModelFactoryProvider;

        private Provider<SelectTemplateSubcomponent.Builder> selectTemplateSubcomponentBuilderProvider;

        /**
         * Consumed only by the image-text export view-model factory. It delegates to
         * AppComponent.getExportHelper() on each get.
         */
        private Provider<ExportHelper> exportHelperProvider;

        private Provider<SelectMediaCompleteSubcomponent.Builder> selectMediaCompleteSubcomponentBuilderProvider;

        /**
         * Takes five providers, the largest dependency list among these view-model factories:
         * context, editor prefs, media selector, analytics and export helper.
         */
        private ImageTextTemplateExportViewModel_Factory imageTextTemplateExportViewModelFactory;

        private Provider<SearchResultSubcomponent.Builder> searchResultSubcomponentBuilderProvider;

        private Provider<Object> imageTextTemplateExportViewModelFactoryProvider;

        private Provider<SearchSuggestSubcomponent.Builder> searchSuggestSubcomponentBuilderProvider;

        /**
         * Memoized online database. It is built from the context through the database module on
         * its first get, then reused by the three online DAO providers.
         */
        private Provider<OnlineTemplateDatabase> onlineTemplateDatabaseProvider;

        private Provider<ShareTemplateSubcomponent.Builder> shareTemplateSubcomponentBuilderProvider;

        /**
         * Memoized DAO. getOnlineTemplateDao() returns the same instance that the repository
         * receives.
         */
        private Provider<OnlineTemplateDao> onlineTemplateDaoProvider;

        private Provider<LocalTemplateListSubComponent.Builder> localTemplateListSubComponentBuilderProvider;

        /**
         * Delegates to AppComponent.getRetrofit(). Its only consumer is the memoized TemplateApi
         * provider.
         */
        private Provider<Retrofit> retrofitProvider;

        private Provider<CollectionDetailSubcomponent.Builder> collectionDetailSubcomponentBuilderProvider;

        /**
         * Memoized. The first get builds the TemplateApi through the API module from Retrofit.
         */
        private Provider<TemplateApi> templateApiProvider;

        private Provider<TemplateGeneralSubcomponent.Builder> templateGeneralSubcomponentBuilderProvider;

        /**
         * Delegates to AppComponent.getDraftStore(). Among the providers, only the repository uses
         * it; the application injector reads AppComponent directly instead.
         */
        private Provider<DraftStore> draftStoreProvider;

        private Provider<DiscoverySubcomponent.Builder> discoverySubcomponentBuilderProvider;

        /**
         * Cache DAO taken from the shared online database. Only the repository consumes it.
         */
        private Provider<OnlineTemplateCacheDao> onlineTemplateCacheDaoProvider;

        private Provider<TemplateListSubcomponent.Builder> templateListSubcomponentBuilderProvider;

        /**
         * Remote-key DAO taken from the same online database. Again, only the repository consumes
         * it.
         */
        private Provider<OnlineTemplateRemoteKeyDao> onlineTemplateRemoteKeyDaoProvider;

        private Provider<TemplatePreviewSubcomponent.Builder> templatePreviewSubcomponentBuilderProvider;

        /**
         * Memoized. getTemplateRepository() and the TemplateApplication injector therefore receive
         * the same instance.
         */
        private Provider<TemplateRepository> templateRepositoryProvider;

        private Provider<LikeTemplatesSubcomponent.Builder> likeTemplatesSubcomponentBuilderProvider;

        /**
         * Separate memoized local database, built from the context and independent of the online
         * database.
         */
        private Provider<LocalTemplateDatabase> localTemplateDatabaseProvider;

        private Provider<CreationTemplatesSubcomponent.Builder> creationTemplatesSubcomponentBuilderProvider;

        /**
         * Memoized local DAO, reachable only through getLocalTemplateDao().
         */
        private Provider<LocalTemplateDao> localTemplateDaoProvider;

        private Provider<LatestTemplatesSubcomponent.Builder> latestTemplatesSubcomponentBuilderProvider;

        /**
         * Context source for every view-model factory except the suggest one, for the search
         * history store, for both databases and for the repository. Each get asks AppComponent
         * again.
         */
        private Provider<Context> contextProvider;

        /**
         * Context-only factory behind LocalTemplateListViewModel.
         */
        private LocalTemplateListViewModel_Factory localTemplateListViewModelFactory;

        private Provider<Object> localTemplateListViewModelFactoryProvider;

        /**
         * Memoized. One store is shared by the search view-model factory, the repository and
         * getSearchHistoryStore().
         */
        private Provider<SearchHistoryStore> searchHistoryStoreProvider;

        /**
         * Analytics source for the search, share, preview and export view-model factories.
         */
        private Provider<AnalyticsTracker> analyticsTrackerProvider;

        /**
         * Combines context, search history and analytics for SearchViewModel.
         */
        private SearchViewModel_Factory searchViewModelFactory;

        private Provider<Object> searchViewModelFactoryProvider;

        /**
         * Created with no dependencies.
         */
        private SearchSuggestViewModel_Factory searchSuggestViewModelFactory;

        /**
         * Handed to every injector builder so the per-screen injectors can reach this component's
         * fields. It always refers to this instance.
         */
        private final TemplateComponentImpl self = this;

        /**
         * Kept for the per-screen injectors, which call its getters directly for context, event
         * tracker, account manager and draft store.
         */
        private final AppComponent appComponent;

        /**
         * Builds a new DispatchingAndroidInjector on each call from the 16-entry class map, plus
         * an empty map for name-keyed entries. Because the map holds providers rather than
         * builders, a builder object is created only when an instance of that class is actually
         * injected.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
        }

        /**
         * Order matters here: each create(...) call captures the provider references it receives
         * at that moment. A field must therefore be assigned before any line that passes it; a
         * field passed while still null would leave null inside the consumer. Example:
         * contextProvider is set before
         * LocalTemplateListViewModel_Factory.create(contextProvider), and
         * onlineTemplateDatabaseProvider is set before the three DAO providers built on it.
         */
        private void initialize(final TemplateDatabaseModule templateDatabaseModuleParam,
                final TemplateApiModule templateApiModuleParam,
                final AppComponent appComponentParam) {
            // Each anonymous builder provider returns a new builder on every get, bound to this
            // component through self. None of them is memoized.
            this.templateApplicationInjectorFactoryProvider = new Provider<TemplateApplicationInjector.Builder>() {
                @Override
                public TemplateApplicationInjector.Builder get() {
                    // The factory keeps this component and passes it to each
                    // TemplateApplicationInjectorImpl it creates.
                    return new TemplateApplicationInjectorFactory(TemplateComponentImpl.this.self);
                }
            };
            this.publishTemplateSubcomponentBuilderProvider = new Provider<PublishTemplateSubcomponent.Builder>() {
                @Override
                public PublishTemplateSubcomponent.Builder get() {
                    // The publish injector built from this reads the account manager straight from
                    // AppComponent.
                    return new PublishTemplateSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            // The select-template injector built from this constructs its own DiscoveryController
            // on each injection.
            this.selectTemplateSubcomponentBuilderProvider = new Provider<SelectTemplateSubcomponent.Builder>() {
                @Override
                public SelectTemplateSubcomponent.Builder get() {
                    return new SelectTemplateSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.selectMediaCompleteSubcomponentBuilderProvider = new Provider<SelectMediaCompleteSubcomponent.Builder>() {
                @Override
                public SelectMediaCompleteSubcomponent.Builder get() {
                    return new SelectMediaCompleteSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.searchResultSubcomponentBuilderProvider = new Provider<SearchResultSubcomponent.Builder>() {
                @Override
                public SearchResultSubcomponent.Builder get() {
                    return new SearchResultSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.searchSuggestSubcomponentBuilderProvider = new Provider<SearchSuggestSubcomponent.Builder>() {
                @Override
                public SearchSuggestSubcomponent.Builder get() {
                    return new SearchSuggestSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.shareTemplateSubcomponentBuilderProvider = new Provider<ShareTemplateSubcomponent.Builder>() {
                @Override
                public ShareTemplateSubcomponent.Builder get() {
                    return new ShareTemplateSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.localTemplateListSubComponentBuilderProvider = new Provider<LocalTemplateListSubComponent.Builder>() {
                @Override
                public LocalTemplateListSubComponent.Builder get() {
                    return new LocalTemplateListSubComponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.collectionDetailSubcomponentBuilderProvider = new Provider<CollectionDetailSubcomponent.Builder>() {
                @Override
                public CollectionDetailSubcomponent.Builder get() {
                    return new CollectionDetailSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.templateGeneralSubcomponentBuilderProvider = new Provider<TemplateGeneralSubcomponent.Builder>() {
                @Override
                public TemplateGeneralSubcomponent.Builder get() {
                    return new TemplateGeneralSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            // Like the select-template builder, the discovery injector builds a fresh
            // DiscoveryController for each fragment it injects.
            this.discoverySubcomponentBuilderProvider = new Provider<DiscoverySubcomponent.Builder>() {
                @Override
                public DiscoverySubcomponent.Builder get() {
                    return new DiscoverySubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.templateListSubcomponentBuilderProvider = new Provider<TemplateListSubcomponent.Builder>() {
                @Override
                public TemplateListSubcomponent.Builder get() {
                    return new TemplateListSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.templatePreviewSubcomponentBuilderProvider = new Provider<TemplatePreviewSubcomponent.Builder>() {
                @Override
                public TemplatePreviewSubcomponent.Builder get() {
                    return new TemplatePreviewSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.likeTemplatesSubcomponentBuilderProvider = new Provider<LikeTemplatesSubcomponent.Builder>() {
                @Override
                public LikeTemplatesSubcomponent.Builder get() {
                    return new LikeTemplatesSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.creationTemplatesSubcomponentBuilderProvider = new Provider<CreationTemplatesSubcomponent.Builder>() {
                @Override
                public CreationTemplatesSubcomponent.Builder get() {
                    return new CreationTemplatesSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            this.latestTemplatesSubcomponentBuilderProvider = new Provider<LatestTemplatesSubcomponent.Builder>() {
                @Override
                public LatestTemplatesSubcomponent.Builder get() {
                    return new LatestTemplatesSubcomponentBuilder(TemplateComponentImpl.this.self);
                }
            };
            // Comes first because nearly every following line passes it on.
            this.contextProvider = new ContextProvider(appComponentParam);
            this.localTemplateListViewModelFactory = LocalTemplateListViewModel_Factory.create(contextProvider);
            // Wraps the plain factory in an Object-typed provider. The same factory-then-wrapper
            // pair repeats for each view model below.
            this.localTemplateListViewModelFactoryProvider = LocalTemplateListViewModelFactory_Impl.create(localTemplateListViewModelFactory);
            // DoubleCheck computes the store once under a lock and caches it. SearchViewModel
            // factories, the repository and getSearchHistoryStore() therefore all share one store.
            this.searchHistoryStoreProvider = DoubleCheck.provider(SearchHistoryStore_Factory.create(contextProvider));
            this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
            // Receives the memoized store, so the history a SearchViewModel uses is the same store
            // the repository gets.
            this.searchViewModelFactory = SearchViewModel_Factory.create(contextProvider, searchHistoryStoreProvider, analyticsTrackerProvider);
            this.searchViewModelFactoryProvider = SearchViewModelFactory_Impl.create(searchViewModelFactory);
            // create() takes no providers, so this line has no ordering constraint.
            this.searchSuggestViewModelFactory = SearchSuggestViewModel_Factory.create();
            this.searchSuggestViewModelFactoryProvider = SearchSuggestViewModelFactory_Impl.create(searchSuggestViewModelFactory);
            // Each AppComponent-backed provider is created just before its first consumer. Its
            // position matters only relative to the lines that use it.
            this.projectShareApiProvider = new ProjectShareApiProvider(appComponentParam);
            this.shareTemplateViewModelFactory = ShareTemplateViewModel_Factory.create(contextProvider, analyticsTrackerProvider, projectShareApiProvider);
            this.shareTemplateViewModelFactoryProvider = ShareTemplateViewModelFactory_Impl.create(shareTemplateViewModelFactory);
            this.uploadManagerProvider = new MediaUploadManagerProvider(appComponentParam);
            // Created once here and reused by the discovery and preview factories below and by the
            // repository.
            this.accountManagerProvider = new AccountManagerProvider(appComponentParam);
            this.publishTemplateViewModelFactory = PublishTemplateViewModel_Factory.create(contextProvider, uploadManagerProvider, accountManagerProvider);
            this.publishTemplateViewModelFactoryProvider = PublishTemplateViewModelFactory_Impl.create(publishTemplateViewModelFactory);
            // Must precede both the discovery factory and the image-text export factory, which
            // both take it.
            this.videoEditorPrefsProvider = new VideoEditorPrefsProvider(appComponentParam);
            this.discoveryViewModelFactory = DiscoveryViewModel_Factory.create(contextProvider, videoEditorPrefsProvider, accountManagerProvider);
            this.discoveryViewModelFactoryProvider = DiscoveryViewModelFactory_Impl.create(discoveryViewModelFactory);
            this.templateListViewModelFactory = TemplateListViewModel_Factory.create(contextProvider);
            this.templateListViewModelFactoryProvider = TemplateListViewModelFactory_Impl.create(templateListViewModelFactory);
            this.templatePreviewViewModelFactory = TemplatePreviewViewModel_Factory.create(contextProvider, accountManagerProvider, analyticsTrackerProvider);
            this.templatePreviewViewModelFactoryProvider = TemplatePreviewViewModelFactory_Impl.create(templatePreviewViewModelFactory);
            this.collectionDetailViewModelFactory = CollectionDetailViewModel_Factory.create(contextProvider);
            this.collectionDetailViewModelFactoryProvider = CollectionDetailViewModelFactory_Impl.create(collectionDetailViewModelFactory);
            this.templateGeneralViewModelFactory = TemplateGeneralViewModel_Factory.create(contextProvider);
            this.templateGeneralViewModelFactoryProvider = TemplateGeneralViewModelFactory_Impl.create(templateGeneralViewModelFactory);
            this.likeTemplatesViewModelFactory = LikeTemplatesViewModel_Factory.create(contextProvider);
            this.likeTemplatesViewModelFactoryProvider = LikeTemplatesViewModelFactory_Impl.create(likeTemplatesViewModelFactory);
            this.creationTemplatesViewModelFactory = CreationTemplatesViewModel_Factory.create(contextProvider);
            this.creationTemplatesViewModelFactoryProvider = CreationTemplatesViewModelFactory_Impl.create(creationTemplatesViewModelFactory);
            // Must precede both the select-media-complete factory and the export factory further
            // down.
            this.mediaSelectorProvider = new MediaSelectorProvider(appComponentParam);
            this.selectMediaCompleteViewModelFactory = SelectMediaCompleteViewModel_Factory.create(contextProvider, mediaSelectorProvider);
            this.selectMediaCompleteViewModelFactoryProvider = SelectMediaCompleteViewModelFactory_Impl.create(selectMediaCompleteViewModelFactory);
            this.createMultiPageAlbumViewModelFactory = CreateMultiPageAlbumViewModel_Factory.create(contextProvider);
            this.createMultiPageAlbumViewModelFactoryProvider = CreateMultiPageAlbumViewModelFactory_Impl.create(createMultiPageAlbumViewModelFactory);
            this.latestTemplatesViewModelFactory = LatestTemplatesViewModel_Factory.create(contextProvider);
            this.latestTemplatesViewModelFactoryProvider = LatestTemplatesViewModelFactory_Impl.create(latestTemplatesViewModelFactory);
            this.exportHelperProvider = new ExportHelperProvider(appComponentParam);
            // Needs five providers; videoEditorPrefsProvider, mediaSelectorProvider and
            // analyticsTrackerProvider were all assigned earlier for other factories.
            this.imageTextTemplateExportViewModelFactory = ImageTextTemplateExportViewModel_Factory.create(contextProvider, videoEditorPrefsProvider, mediaSelectorProvider, analyticsTrackerProvider, exportHelperProvider);
            this.imageTextTemplateExportViewModelFactoryProvider = ImageTextTemplateExportViewModelFactory_Impl.create(imageTextTemplateExportViewModelFactory);
            // The first get builds the database through the module with the context; later gets
            // return the cached object.
            this.onlineTemplateDatabaseProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideOnlineTemplateDatabaseFactory.create(templateDatabaseModuleParam, contextProvider));
            // Built from the memoized database provider, so this DAO and its two siblings work on
            // one database instance.
            this.onlineTemplateDaoProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideOnlineTemplateDaoFactory.create(templateDatabaseModuleParam, onlineTemplateDatabaseProvider));
            // Not memoized itself; its only consumer is the memoized API provider on the next
            // line.
            this.retrofitProvider = new RetrofitProvider(appComponentParam);
            // The first get builds TemplateApi through the module; afterwards the same API object
            // is returned.
            this.templateApiProvider = DoubleCheck.provider(TemplateApiModule_ProvideTemplateApiFactory.create(templateApiModuleParam, retrofitProvider));
            this.draftStoreProvider = new DraftStoreProvider(appComponentParam);
            // Reads the same memoized online database as the DAO above.
            this.onlineTemplateCacheDaoProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideOnlineTemplateCacheDaoFactory.create(templateDatabaseModuleParam, onlineTemplateDatabaseProvider));
            this.onlineTemplateRemoteKeyDaoProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideOnlineTemplateRemoteKeyDaoFactory.create(templateDatabaseModuleParam, onlineTemplateDatabaseProvider));
            // Needs eight providers, all assigned on the lines above; moving this line above any
            // of them would capture a null. It is memoized, so getTemplateRepository() and
            // TemplateApplication injection share one repository.
            this.templateRepositoryProvider = DoubleCheck.provider(TemplateRepository_Factory.create(templateApiProvider, onlineTemplateDaoProvider, accountManagerProvider, draftStoreProvider, onlineTemplateCacheDaoProvider, onlineTemplateRemoteKeyDaoProvider, contextProvider, searchHistoryStoreProvider));
            // The local database has no link to the online graph. Only the local DAO below is
            // built from it.
            this.localTemplateDatabaseProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideLocalTemplateDatabaseFactory.create(templateDatabaseModuleParam, contextProvider));
            // Last in order; no other line in initialize depends on it.
            this.localTemplateDaoProvider = DoubleCheck.provider(TemplateDatabaseModule_ProvideLocalTemplateDaoFactory.create(templateDatabaseModuleParam, localTemplateDatabaseProvider));
        }

        /**
         * Gives the feature a freshly built dispatching injector, then calls injectSetUp on it.
         * The method returns the same instance, and the annotation lets inject(...) ignore the
         * result.
         */
        @CanIgnoreReturnValue
        private TemplateFeature injectTemplateFeature(final TemplateFeature instance) {
            BaseFeature_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
            BaseFeature_MembersInjector.injectSetUp(instance);
            return instance;
        }

        // Raw casts: each subcomponent factory provider is stored under the common AndroidInjector.Factory type.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
            // Holds exactly 16 entries, matching the expected size. Keys are concrete classes, and
            // DispatchingAndroidInjector matches the exact runtime class, so an instance of a
            // subclass of, say, DiscoveryFragment would find no entry here.
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(16)
                    .put(TemplateApplication.class, (Provider) templateApplicationInjectorFactoryProvider)
                    .put(PublishTemplateActivity.class, (Provider) publishTemplateSubcomponentBuilderProvider)
                    .put(SelectTemplateActivity.class, (Provider) selectTemplateSubcomponentBuilderProvider)
                    .put(SelectMediaCompleteActivity.class, (Provider) selectMediaCompleteSubcomponentBuilderProvider)
                    .put(SearchResultFragment.class, (Provider) searchResultSubcomponentBuilderProvider)
                    .put(SearchSuggestFragment.class, (Provider) searchSuggestSubcomponentBuilderProvider)
                    .put(ShareTemplateFragment.class, (Provider) shareTemplateSubcomponentBuilderProvider)
                    .put(LocalTemplateListFragment.class, (Provider) localTemplateListSubComponentBuilderProvider)
                    .put(CollectionDetailFragment.class, (Provider) collectionDetailSubcomponentBuilderProvider)
                    .put(TemplateGeneralFragment.class, (Provider) templateGeneralSubcomponentBuilderProvider)
                    .put(DiscoveryFragment.class, (Provider) discoverySubcomponentBuilderProvider)
                    .put(TemplateListFragment.class, (Provider) templateListSubcomponentBuilderProvider)
                    .put(TemplatePreviewFragment.class, (Provider) templatePreviewSubcomponentBuilderProvider)
                    .put(LikeTemplatesFragment.class, (Provider) likeTemplatesSubcomponentBuilderProvider)
                    .put(CreationTemplatesFragment.class, (Provider) creationTemplatesSubcomponentBuilderProvider)
                    .put(LatestTemplatesFragment.class, (Provider) latestTemplatesSubcomponentBuilderProvider).a();
        }

        /**
         * The first call builds the repository and, through it, the API, the online DAOs and their
         * database; later calls return the cached object.
         */
        @Override
        public TemplateRepository getTemplateRepository() {
            return templateRepositoryProvider.get();
        }

        /**
         * Builds a fresh 16-entry map on each call, keyed by view-model class. Each value comes
         * from its Object-typed provider and is cast raw to AssistedViewModelFactory. Looking up a
         * view-model class not listed here yields null from get.
         */
        @Override
        public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> viewModelFactories() {
            return ImmutableMap.<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>>builderWithExpectedSize(16)
                    .put(LocalTemplateListViewModel.class, (AssistedViewModelFactory) localTemplateListViewModelFactoryProvider.get())
                    .put(SearchViewModel.class, (AssistedViewModelFactory) searchViewModelFactoryProvider.get())
                    .put(SearchSuggestViewModel.class, (AssistedViewModelFactory) searchSuggestViewModelFactoryProvider.get())
                    .put(ShareTemplateViewModel.class, (AssistedViewModelFactory) shareTemplateViewModelFactoryProvider.get())
                    .put(PublishTemplateViewModel.class, (AssistedViewModelFactory) publishTemplateViewModelFactoryProvider.get())
                    .put(DiscoveryViewModel.class, (AssistedViewModelFactory) discoveryViewModelFactoryProvider.get())
                    .put(TemplateListViewModel.class, (AssistedViewModelFactory) templateListViewModelFactoryProvider.get())
                    .put(TemplatePreviewViewModel.class, (AssistedViewModelFactory) templatePreviewViewModelFactoryProvider.get())
                    .put(CollectionDetailViewModel.class, (AssistedViewModelFactory) collectionDetailViewModelFactoryProvider.get())
                    .put(TemplateGeneralViewModel.class, (AssistedViewModelFactory) templateGeneralViewModelFactoryProvider.get())
                    .put(LikeTemplatesViewModel.class, (AssistedViewModelFactory) likeTemplatesViewModelFactoryProvider.get())
                    .put(CreationTemplatesViewModel.class, (AssistedViewModelFactory) creationTemplatesViewModelFactoryProvider.get())
                    .put(SelectMediaCompleteViewModel.class, (AssistedViewModelFactory) selectMediaCompleteViewModelFactoryProvider.get())
                    .put(CreateMultiPageAlbumViewModel.class, (AssistedViewModelFactory) createMultiPageAlbumViewModelFactoryProvider.get())
                    .put(LatestTemplatesViewModel.class, (AssistedViewModelFactory) latestTemplatesViewModelFactoryProvider.get())
                    .put(ImageTextTemplateExportViewModel.class, (AssistedViewModelFactory) imageTextTemplateExportViewModelFactoryProvider.get()).a();
        }

        /**
         * Returns the same cached DAO that the repository received.
         */
        @Override
        public OnlineTemplateDao getOnlineTemplateDao() {
            return onlineTemplateDaoProvider.get();
        }

        /**
         * The only way to reach the local DAO from outside. The local database is created on the
         * first call.
         */
        @Override
        public LocalTemplateDao getLocalTemplateDao() {
            return localTemplateDaoProvider.get();
        }

        /**
         * Returns the memoized store shared with the search view models and the repository.
         */
        @Override
        public SearchHistoryStore getSearchHistoryStore() {
            return searchHistoryStoreProvider.get();
        }

        /**
         * Delegates to injectTemplateFeature and discards its return value.
         */
        @Override
        public void inject(final TemplateFeature instance) {
            injectTemplateFeature(instance);
        }

        /**
         * Assigns appComponent before initialize, so the field is ready for the per-screen
         * injectors. initialize itself reads only its parameters.
         */
        private TemplateComponentImpl(final TemplateDatabaseModule templateDatabaseModuleParam,
                final TemplateApiModule templateApiModuleParam,
                final AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(templateDatabaseModuleParam, templateApiModuleParam, appComponentParam);
        }

        /**
         * Calls appComponent.getContext() on every get with no caching. Consumers that are not
         * memoized therefore ask for the context again each time they build.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.e(appComponent.getContext());
            }
        }

        /**
         * Reads the analytics tracker from AppComponent on every get. It feeds four view-model
         * factories.
         */
        private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
            private final AppComponent appComponent;

            AnalyticsTrackerProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.e(appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Reads the share API from AppComponent on every get.
         */
        private static final class ProjectShareApiProvider implements Provider<ProjectShareApi> {
            private final AppComponent appComponent;

            ProjectShareApiProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ProjectShareApi get() {
                return Preconditions.e(appComponent.getProjectShareApi());
            }
        }

        /**
         * Reads the upload manager from AppComponent on every get. The publish view-model factory
         * is its only consumer.
         */
        private static final class MediaUploadManagerProvider implements Provider<MediaUploadManager> {
            private final AppComponent appComponent;

            MediaUploadManagerProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MediaUploadManager get() {
                return Preconditions.e(appComponent.getUploadManager());
            }
        }

        /**
         * Reads the account manager from AppComponent on every get. The publish and application
         * injectors skip it and call AppComponent directly.
         */
        private static final class AccountManagerProvider implements Provider<AccountManager> {
            private final AppComponent appComponent;

            AccountManagerProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountManager get() {
                return Preconditions.e(appComponent.getAccountManager());
            }
        }

        /**
         * Reads the editor prefs from AppComponent on every get.
         */
        private static final class VideoEditorPrefsProvider implements Provider<VideoEditorPrefs> {
            private final AppComponent appComponent;

            VideoEditorPrefsProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public VideoEditorPrefs get() {
                return Preconditions.e(appComponent.getVideoEditorPrefs());
            }
        }

        /**
         * Reads the media selector from AppComponent on every get.
         */
        private static final class MediaSelectorProvider implements Provider<MediaSelector> {
            private final AppComponent appComponent;

            MediaSelectorProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MediaSelector get() {
                return Preconditions.e(appComponent.getMediaSelector());
            }
        }

        /**
         * Reads the export helper from AppComponent on every get.
         */
        private static final class ExportHelperProvider implements Provider<ExportHelper> {
            private final AppComponent appComponent;

            ExportHelperProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ExportHelper get() {
                return Preconditions.e(appComponent.getExportHelper());
            }
        }

        /**
         * Reads Retrofit from AppComponent on every get. Behind the memoized API provider, it is
         * used when that provider builds the API.
         */
        private static final class RetrofitProvider implements Provider<Retrofit> {
            private final AppComponent appComponent;

            RetrofitProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.e(appComponent.getRetrofit());
            }
        }

        /**
         * Reads the draft store from AppComponent on every get. Only the repository factory holds
         * this provider.
         */
        private static final class DraftStoreProvider implements Provider<DraftStore> {
            private final AppComponent appComponent;

            DraftStoreProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DraftStore get() {
                return Preconditions.e(appComponent.getDraftStore());
            }
        }
    }

    /**
     * Injector for LatestTemplatesFragment. Its inject sets no fields, so the fragment passes
     * through unchanged.
     */
    private static final class LatestTemplatesSubcomponentImpl implements LatestTemplatesSubcomponent {
        private final LatestTemplatesSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final LatestTemplatesFragment fragment) {
        }

        private LatestTemplatesSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final LatestTemplatesFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for CreationTemplatesFragment. Its inject sets no fields.
     */
    private static final class CreationTemplatesSubcomponentImpl implements CreationTemplatesSubcomponent {
        private final CreationTemplatesSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final CreationTemplatesFragment fragment) {
        }

        private CreationTemplatesSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final CreationTemplatesFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for LikeTemplatesFragment. Its inject sets no fields.
     */
    private static final class LikeTemplatesSubcomponentImpl implements LikeTemplatesSubcomponent {
        private final LikeTemplatesSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final LikeTemplatesFragment fragment) {
        }

        private LikeTemplatesSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final LikeTemplatesFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for TemplatePreviewFragment. Its inject sets no fields.
     */
    private static final class TemplatePreviewSubcomponentImpl implements TemplatePreviewSubcomponent {
        private final TemplatePreviewSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final TemplatePreviewFragment fragment) {
        }

        private TemplatePreviewSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final TemplatePreviewFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives each TemplateListFragment its own new TemplateListController, so no two fragments
     * share a controller.
     */
    private static final class TemplateListSubcomponentImpl implements TemplateListSubcomponent {
        private final TemplateListSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private TemplateListFragment injectTemplateListFragment(final TemplateListFragment instance) {
            // The controller is constructed directly with no arguments, not taken from the graph.
            TemplateListFragment_MembersInjector.injectController(instance, new TemplateListController());
            return instance;
        }

        @Override
        public void inject(final TemplateListFragment fragment) {
            injectTemplateListFragment(fragment);
        }

        private TemplateListSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final TemplateListFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Builds a DiscoveryController from AppComponent's context, sets its event tracker, and only
     * then assigns it to the fragment. The fragment therefore never sees a controller without its
     * tracker.
     */
    private static final class DiscoverySubcomponentImpl implements DiscoverySubcomponent {
        private final DiscoverySubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        /**
         * Each call constructs a new controller and nothing caches it, so every injected fragment
         * gets its own.
         */
        private DiscoveryController createDiscoveryController() {
            return injectDiscoveryController(DiscoveryController_Factory.newInstance(Preconditions.e(componentImpl.appComponent.getContext())));
        }

        @CanIgnoreReturnValue
        private DiscoveryController injectDiscoveryController(DiscoveryController instance) {
            // The tracker comes from AppComponent.getEventTracker(), a different getter from the
            // analytics tracker used by the view-model factories.
            DiscoveryController_MembersInjector.injectEventTracker(instance, Preconditions.e(componentImpl.appComponent.getEventTracker()));
            return instance;
        }

        @CanIgnoreReturnValue
        private DiscoveryFragment injectDiscoveryFragment(final DiscoveryFragment instance) {
            DiscoveryFragment_MembersInjector.injectController(instance, createDiscoveryController());
            return instance;
        }

        @Override
        public void inject(final DiscoveryFragment fragment) {
            injectDiscoveryFragment(fragment);
        }

        private DiscoverySubcomponentImpl(final TemplateComponentImpl componentImpl,
                final DiscoveryFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for TemplateGeneralFragment. Its inject sets no fields.
     */
    private static final class TemplateGeneralSubcomponentImpl implements TemplateGeneralSubcomponent {
        private final TemplateGeneralSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final TemplateGeneralFragment fragment) {
        }

        private TemplateGeneralSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final TemplateGeneralFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives each CollectionDetailFragment its own new CollectionDetailController, built with no
     * arguments.
     */
    private static final class CollectionDetailSubcomponentImpl implements CollectionDetailSubcomponent {
        private final CollectionDetailSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private CollectionDetailFragment injectCollectionDetailFragment(final CollectionDetailFragment instance) {
            CollectionDetailFragment_MembersInjector.injectController(instance, new CollectionDetailController());
            return instance;
        }

        @Override
        public void inject(final CollectionDetailFragment fragment) {
            injectCollectionDetailFragment(fragment);
        }

        private CollectionDetailSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final CollectionDetailFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives each LocalTemplateListFragment its own new LocalTemplateListController, built with no
     * arguments.
     */
    private static final class LocalTemplateListSubComponentImpl implements LocalTemplateListSubComponent {
        private final LocalTemplateListSubComponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private LocalTemplateListFragment injectLocalTemplateListFragment(final LocalTemplateListFragment instance) {
            LocalTemplateListFragment_MembersInjector.injectController(instance, new LocalTemplateListController());
            return instance;
        }

        @Override
        public void inject(final LocalTemplateListFragment fragment) {
            injectLocalTemplateListFragment(fragment);
        }

        private LocalTemplateListSubComponentImpl(final TemplateComponentImpl componentImpl,
                final LocalTemplateListFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for ShareTemplateFragment. Its inject sets no fields.
     */
    private static final class ShareTemplateSubcomponentImpl implements ShareTemplateSubcomponent {
        private final ShareTemplateSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final ShareTemplateFragment fragment) {
        }

        private ShareTemplateSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final ShareTemplateFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives each SearchSuggestFragment its own new SearchSuggestController, built with no
     * arguments.
     */
    private static final class SearchSuggestSubcomponentImpl implements SearchSuggestSubcomponent {
        private final SearchSuggestSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private SearchSuggestFragment injectSearchSuggestFragment(final SearchSuggestFragment instance) {
            SearchSuggestFragment_MembersInjector.injectController(instance, new SearchSuggestController());
            return instance;
        }

        @Override
        public void inject(final SearchSuggestFragment fragment) {
            injectSearchSuggestFragment(fragment);
        }

        private SearchSuggestSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final SearchSuggestFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives each SearchResultFragment its own new SearchResultController, built with no arguments.
     */
    private static final class SearchResultSubcomponentImpl implements SearchResultSubcomponent {
        private final SearchResultSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private SearchResultFragment injectSearchResultFragment(final SearchResultFragment instance) {
            SearchResultFragment_MembersInjector.injectController(instance, new SearchResultController());
            return instance;
        }

        @Override
        public void inject(final SearchResultFragment fragment) {
            injectSearchResultFragment(fragment);
        }

        private SearchResultSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final SearchResultFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for SelectMediaCompleteActivity. Its inject sets no fields.
     */
    private static final class SelectMediaCompleteSubcomponentImpl implements SelectMediaCompleteSubcomponent {
        private final SelectMediaCompleteSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @Override
        public void inject(final SelectMediaCompleteActivity activity) {
        }

        private SelectMediaCompleteSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final SelectMediaCompleteActivity activityParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Builds a DiscoveryController exactly as the discovery injector does: context first, then
     * event tracker, then assignment. A change to how that controller is built has to be made in
     * both injectors.
     */
    private static final class SelectTemplateSubcomponentImpl implements SelectTemplateSubcomponent {
        private final SelectTemplateSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        private DiscoveryController createDiscoveryController() {
            return injectDiscoveryController(DiscoveryController_Factory.newInstance(Preconditions.e(componentImpl.appComponent.getContext())));
        }

        @CanIgnoreReturnValue
        private DiscoveryController injectDiscoveryController(DiscoveryController instance) {
            DiscoveryController_MembersInjector.injectEventTracker(instance, Preconditions.e(componentImpl.appComponent.getEventTracker()));
            return instance;
        }

        @CanIgnoreReturnValue
        private SelectTemplateActivity injectSelectTemplateActivity(final SelectTemplateActivity instance) {
            // The activity receives a new controller per injection, never the one held by a
            // DiscoveryFragment.
            SelectTemplateActivity_MembersInjector.injectController(instance, createDiscoveryController());
            return instance;
        }

        @Override
        public void inject(final SelectTemplateActivity activity) {
            injectSelectTemplateActivity(activity);
        }

        private SelectTemplateSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final SelectTemplateActivity activityParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Reads the account manager straight from AppComponent on each injection rather than through
     * accountManagerProvider.
     */
    private static final class PublishTemplateSubcomponentImpl implements PublishTemplateSubcomponent {
        private final PublishTemplateSubcomponentImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private PublishTemplateActivity injectPublishTemplateActivity(final PublishTemplateActivity instance) {
            PublishTemplateActivity_MembersInjector.injectAccountManager(instance, Preconditions.e(componentImpl.appComponent.getAccountManager()));
            return instance;
        }

        @Override
        public void inject(final PublishTemplateActivity activity) {
            injectPublishTemplateActivity(activity);
        }

        private PublishTemplateSubcomponentImpl(final TemplateComponentImpl componentImpl,
                final PublishTemplateActivity activityParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Gives the application the component's memoized repository, plus an account manager and draft
     * store read directly from AppComponent.
     */
    private static final class TemplateApplicationInjectorImpl implements TemplateApplicationInjector {
        private final TemplateApplicationInjectorImpl self = this;

        private final TemplateComponentImpl componentImpl;

        @CanIgnoreReturnValue
        private TemplateApplication injectTemplateApplication(final TemplateApplication instance) {
            // Uses the memoized provider, so the application holds the same repository that
            // getTemplateRepository() returns.
            TemplateApplication_MembersInjector.injectTemplateRepository(instance, (TemplateRepository) componentImpl.templateRepositoryProvider.get());
            TemplateApplication_MembersInjector.injectAccountManager(instance, Preconditions.e(componentImpl.appComponent.getAccountManager()));
            TemplateApplication_MembersInjector.injectDraftStore(instance, Preconditions.e(componentImpl.appComponent.getDraftStore()));
            return instance;
        }

        @Override
        public void inject(final TemplateApplication application) {
            injectTemplateApplication(application);
        }

        private TemplateApplicationInjectorImpl(final TemplateComponentImpl componentImpl,
                final TemplateApplication applicationParam) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new injector bound to the parent component, passing the fragment into
     * the injector's constructor.
     */
    private static final class LatestTemplatesSubcomponentBuilder implements LatestTemplatesSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public LatestTemplatesSubcomponent create(LatestTemplatesFragment fragment) {
            Preconditions.b(fragment);
            return new LatestTemplatesSubcomponentImpl(componentImpl, fragment);
        }

        private LatestTemplatesSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new CreationTemplates injector over the same parent component.
     */
    private static final class CreationTemplatesSubcomponentBuilder implements CreationTemplatesSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public CreationTemplatesSubcomponent create(CreationTemplatesFragment fragment) {
            Preconditions.b(fragment);
            return new CreationTemplatesSubcomponentImpl(componentImpl, fragment);
        }

        private CreationTemplatesSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new LikeTemplates injector over the same parent component.
     */
    private static final class LikeTemplatesSubcomponentBuilder implements LikeTemplatesSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public LikeTemplatesSubcomponent create(LikeTemplatesFragment fragment) {
            Preconditions.b(fragment);
            return new LikeTemplatesSubcomponentImpl(componentImpl, fragment);
        }

        private LikeTemplatesSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new TemplatePreview injector over the same parent component.
     */
    private static final class TemplatePreviewSubcomponentBuilder implements TemplatePreviewSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public TemplatePreviewSubcomponent create(TemplatePreviewFragment fragment) {
            Preconditions.b(fragment);
            return new TemplatePreviewSubcomponentImpl(componentImpl, fragment);
        }

        private TemplatePreviewSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new TemplateList injector; the controller is created later, during
     * inject.
     */
    private static final class TemplateListSubcomponentBuilder implements TemplateListSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public TemplateListSubcomponent create(TemplateListFragment fragment) {
            Preconditions.b(fragment);
            return new TemplateListSubcomponentImpl(componentImpl, fragment);
        }

        private TemplateListSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new Discovery injector; the controller is built later, during inject.
     */
    private static final class DiscoverySubcomponentBuilder implements DiscoverySubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public DiscoverySubcomponent create(DiscoveryFragment fragment) {
            Preconditions.b(fragment);
            return new DiscoverySubcomponentImpl(componentImpl, fragment);
        }

        private DiscoverySubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new TemplateGeneral injector over the same parent component.
     */
    private static final class TemplateGeneralSubcomponentBuilder implements TemplateGeneralSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public TemplateGeneralSubcomponent create(TemplateGeneralFragment fragment) {
            Preconditions.b(fragment);
            return new TemplateGeneralSubcomponentImpl(componentImpl, fragment);
        }

        private TemplateGeneralSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new CollectionDetail injector over the same parent component.
     */
    private static final class CollectionDetailSubcomponentBuilder implements CollectionDetailSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public CollectionDetailSubcomponent create(CollectionDetailFragment fragment) {
            Preconditions.b(fragment);
            return new CollectionDetailSubcomponentImpl(componentImpl, fragment);
        }

        private CollectionDetailSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new LocalTemplateList injector over the same parent component.
     */
    private static final class LocalTemplateListSubComponentBuilder implements LocalTemplateListSubComponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public LocalTemplateListSubComponent create(LocalTemplateListFragment fragment) {
            Preconditions.b(fragment);
            return new LocalTemplateListSubComponentImpl(componentImpl, fragment);
        }

        private LocalTemplateListSubComponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new ShareTemplate injector over the same parent component.
     */
    private static final class ShareTemplateSubcomponentBuilder implements ShareTemplateSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public ShareTemplateSubcomponent create(ShareTemplateFragment fragment) {
            Preconditions.b(fragment);
            return new ShareTemplateSubcomponentImpl(componentImpl, fragment);
        }

        private ShareTemplateSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new SearchSuggest injector over the same parent component.
     */
    private static final class SearchSuggestSubcomponentBuilder implements SearchSuggestSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public SearchSuggestSubcomponent create(SearchSuggestFragment fragment) {
            Preconditions.b(fragment);
            return new SearchSuggestSubcomponentImpl(componentImpl, fragment);
        }

        private SearchSuggestSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Each create makes a new SearchResult injector over the same parent component.
     */
    private static final class SearchResultSubcomponentBuilder implements SearchResultSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public SearchResultSubcomponent create(SearchResultFragment fragment) {
            Preconditions.b(fragment);
            return new SearchResultSubcomponentImpl(componentImpl, fragment);
        }

        private SearchResultSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Activity-keyed builder; each create makes a new SelectMediaComplete injector.
     */
    private static final class SelectMediaCompleteSubcomponentBuilder implements SelectMediaCompleteSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public SelectMediaCompleteSubcomponent create(SelectMediaCompleteActivity activity) {
            Preconditions.b(activity);
            return new SelectMediaCompleteSubcomponentImpl(componentImpl, activity);
        }

        private SelectMediaCompleteSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Activity-keyed builder; each create makes a new SelectTemplate injector, which builds its
     * own controller during inject.
     */
    private static final class SelectTemplateSubcomponentBuilder implements SelectTemplateSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public SelectTemplateSubcomponent create(SelectTemplateActivity activity) {
            Preconditions.b(activity);
            return new SelectTemplateSubcomponentImpl(componentImpl, activity);
        }

        private SelectTemplateSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Activity-keyed builder; each create makes a new PublishTemplate injector.
     */
    private static final class PublishTemplateSubcomponentBuilder implements PublishTemplateSubcomponent.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public PublishTemplateSubcomponent create(PublishTemplateActivity activity) {
            Preconditions.b(activity);
            return new PublishTemplateSubcomponentImpl(componentImpl, activity);
        }

        private PublishTemplateSubcomponentBuilder(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Extends the Builder class rather than implementing an interface. It is reached through the
     * TemplateApplication entry of the dispatch map.
     */
    private static final class TemplateApplicationInjectorFactory extends TemplateApplicationInjector.Builder {
        private final TemplateComponentImpl componentImpl;

        @Override
        public TemplateApplicationInjector create(TemplateApplication application) {
            // Checks the application argument before creating an injector bound to the parent
            // component.
            Preconditions.b(application);
            return new TemplateApplicationInjectorImpl(componentImpl, application);
        }

        private TemplateApplicationInjectorFactory(final TemplateComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }
}
