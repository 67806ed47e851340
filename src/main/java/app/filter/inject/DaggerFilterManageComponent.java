/*
 * Builds and holds the dependency graph for the filter screens, using Dagger's runtime helpers on
 * top of a parent AppComponent. A caller gets a Builder from newBuilder(), supplies the
 * AppComponent, and build() returns a ComponentImpl that wires every provider once in
 * initialize(). Shared objects such as the two databases, their DAOs, the API and the repository
 * sit behind DoubleCheck providers, so later lookups return the first instance. Consumers then
 * read DAOs, the repository, or a class-to-factory map of view models from the component. They can
 * also pass an AndroidInjectorBase to inject(), which routes each of 17 activity and fragment
 * classes to its own small subcomponent.
 */
package app.filter.inject;

import android.content.Context;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.di.AppComponent;
import app.filter.di.FilterManageActivityMembersInjector;
import app.filter.di2.CreateAlbumSubcomponent;
import app.filter.di2.CustomCreateFilterSubcomponent;
import app.filter.di2.FilterAddDialogSubcomponent;
import app.filter.di2.FilterApiFactory;
import app.filter.di2.FilterApiModule;
import app.filter.di2.FilterDaoFactory;
import app.filter.di2.FilterDatabaseFactory;
import app.filter.di2.FilterDatabaseModule;
import app.filter.di2.FilterFavoriteDaoFactory;
import app.filter.di2.FilterFavoriteSubcomponent;
import app.filter.di2.FilterGroupDaoFactory;
import app.filter.di2.FilterGroupSubcomponent;
import app.filter.di2.FilterManageSubcomponent;
import app.filter.di2.FilterPublishSubcomponent;
import app.filter.di2.FilterRelationshipDaoFactory;
import app.filter.di2.FilterSearchSubcomponent;
import app.filter.di2.FilterSortSubcomponent;
import app.filter.di2.ManageAlbumSubcomponent;
import app.filter.di2.OnlineFilterCategoryDaoFactory;
import app.filter.di2.OnlineFilterCollectionSubcomponent;
import app.filter.di2.OnlineFilterDaoFactory;
import app.filter.di2.OnlineFilterDatabaseFactory;
import app.filter.di2.OnlineFilterListSubcomponent;
import app.filter.di2.OnlineFilterPreviewSubcomponent;
import app.filter.di2.OnlineFilterSearchResultSubcomponent;
import app.filter.di2.OnlineFilterSearchSubcomponent;
import app.filter.di2.OnlineFilterSearchSuggestSubcomponent;
import app.filter.di2.UserFilterListSubcomponent;
import app.inject.AndroidInjectionHelper;
import app.inject.AndroidInjectorBase;
import app.preference.DevicePreference;
import app.provider.ProviderLike;
import app.tracker.EventTracker;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.core.filter.ObjectCreatorFactory;
import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;
import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.data.database.OnlineFilterDatabase;
import com.fendevan.filter.manage.api.FilterApi;
import com.fendevan.filter.manage.api.FilterRepository;
import com.fendevan.filter.manage.api.FilterRepositoryFactory;
import com.fendevan.filter.manage.ui.FilterManageActivity;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModel;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModelFactory;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModelProvider;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionActivity;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModel;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModelFactory;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModelProvider;
import com.fendevan.filter.manage.ui.create.CreateAlbumActivity;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModel;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModelFactory;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModelProvider;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModel;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModelAssistedFactory;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModelFactory;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModel;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModelAssistedFactory;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModelFactory;
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment;
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragmentInjector;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModel;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModelFactory;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModelProvider;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListFragment;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModel;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModelFactory;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModelProvider;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchActivity;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchResultFragment;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchSuggestFragment;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModel;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModelFactory;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModelProvider;
import com.fendevan.filter.manage.ui.favorite.FavoriteFavoriteViewModel_Factory;
import com.fendevan.filter.manage.ui.favorite.FavoriteViewModelFactory;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteViewModel;
import com.fendevan.filter.manage.ui.group.FilterGroupFragment;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModel;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModelFactory;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModelFactoryProvider;
import com.fendevan.filter.manage.ui.group.sort.FilterSortActivity;
import com.fendevan.filter.manage.ui.group.sort.FilterSortMavericksFactory;
import com.fendevan.filter.manage.ui.group.sort.FilterSortViewModel;
import com.fendevan.filter.manage.ui.group.sort.FilterSortViewModelFactory;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewFragment;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewMavericksFactory;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewViewModel;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewViewModelFactory;
import com.fendevan.filter.manage.ui.publish.FilterPublishActivity;
import com.fendevan.filter.manage.ui.publish.FilterPublishMavericksFactory;
import com.fendevan.filter.manage.ui.publish.FilterPublishViewModel;
import com.fendevan.filter.manage.ui.publish.FilterPublishViewModelFactory;
import com.fendevan.filter.manage.ui.search.FilterSearchActivity;
import com.fendevan.filter.manage.ui.search.FilterSearchMavericksFactory;
import com.fendevan.filter.manage.ui.search.FilterSearchViewModel;
import com.fendevan.filter.manage.ui.search.FilterSearchViewModelFactory;
import com.fendevan.filter.manage.ui.user.UserFilterListFragment;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModel;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModelFactory;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModelMavericksFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import viewmodel.factory.ViewModelFactory;

import java.util.Map;

/**
 * Holds no state of its own; callers reach the component only through newBuilder(), because
 * Builder's constructor is private and ComponentImpl is private.
 */
public final class DaggerFilterManageComponent {
  /**
   * Returns a fresh Builder on each call, so two calls never share a partly configured builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the parent AppComponent and the two modules; only appComponent has a setter, so the
   * modules come from build() itself.
   */
  public static final class Builder {
    /**
     * Required input: build() rejects a Builder on which appComponent(...) was never called.
     */
    private AppComponent appComponent;

    /**
     * Starts null and has no setter, so the first build() creates it and later build() calls on
     * the same Builder reuse that instance.
     */
    private FilterDatabaseModule filterDatabaseModule;

    /**
     * Same lifecycle as filterDatabaseModule: filled lazily by the first build() and reused by any
     * later build() on this Builder.
     */
    private FilterApiModule filterApiModule;

    private Builder() {
    }

    /**
     * Fails fast with a NullPointerException on null, so a missing parent shows up here rather
     * than deep inside a provider later.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new ComponentImpl, so calling it twice yields two graphs with separate
     * database and DAO singletons.
     */
    public FilterComponent build() {
      // The modules need no arguments, so a default instance is made here when none was supplied.
      if (filterDatabaseModule == null) {
        this.filterDatabaseModule = new FilterDatabaseModule();
      }
      if (filterApiModule == null) {
        this.filterApiModule = new FilterApiModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called; the modules are
      // already defaulted by this point, so only the parent can be missing.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Argument order matters: the constructor takes database module, API module, then parent,
      // and the providers wired from each depend on that order.
      return new ComponentImpl(filterDatabaseModule, filterApiModule, appComponent);
    }
  }

  /**
   * The one component implementation; it owns all providers, and each subcomponent keeps a
   * reference back to it to read shared providers.
   */
  private static final class ComponentImpl implements FilterComponent {
    /**
     * Kept after construction because subcomponents such as the FilterManageActivity one read
     * values from the parent on every inject call.
     */
    private final AppComponent appComponent;

    /**
     * Captured by the anonymous builder providers in initialize(); a field initializer runs before
     * the constructor body, so it is already this when initialize() runs.
     */
    private final ComponentImpl componentImpl = this;

    Provider<FilterManageSubcomponent.Builder> filterManageActivitySubcomponentBuilderProvider;

    Provider<CreateAlbumSubcomponent.Builder> createAlbumActivitySubcomponentBuilderProvider;

    Provider<ManageAlbumSubcomponent.Builder> manageAlbumActivitySubcomponentBuilderProvider;

    Provider<FilterSortSubcomponent.Builder> filterSortActivitySubcomponentBuilderProvider;

    Provider<FilterSearchSubcomponent.Builder> filterSearchActivitySubcomponentBuilderProvider;

    Provider<CustomCreateFilterSubcomponent.Builder> customCreateFilterActivitySubcomponentBuilderProvider;

    Provider<OnlineFilterCollectionSubcomponent.Builder> onlineFilterCollectionActivitySubcomponentBuilderProvider;

    Provider<FilterPublishSubcomponent.Builder> filterPublishActivitySubcomponentBuilderProvider;

    Provider<OnlineFilterSearchSubcomponent.Builder> onlineFilterSearchActivitySubcomponentBuilderProvider;

    /**
     * Fragment entries start here; they work the same way as the activity ones above but are keyed
     * by fragment classes.
     */
    Provider<FilterGroupSubcomponent.Builder> filterGroupFragmentSubcomponentBuilderProvider;

    Provider<FilterFavoriteSubcomponent.Builder> filterFavoriteFragmentSubcomponentBuilderProvider;

    Provider<FilterAddDialogSubcomponent.Builder> filterAddDialogFragmentSubcomponentBuilderProvider;

    Provider<OnlineFilterPreviewSubcomponent.Builder> onlineFilterPreviewFragmentSubcomponentBuilderProvider;

    Provider<OnlineFilterListSubcomponent.Builder> onlineFilterListFragmentSubcomponentBuilderProvider;

    Provider<UserFilterListSubcomponent.Builder> userFilterListFragmentSubcomponentBuilderProvider;

    Provider<OnlineFilterSearchResultSubcomponent.Builder> searchResultFragmentSubcomponentBuilderProvider;

    Provider<OnlineFilterSearchSuggestSubcomponent.Builder> searchSuggestFragmentSubcomponentBuilderProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() asks the parent for its context again and checks
     * it is non-null.
     */
    Provider<Context> contextProvider;

    /**
     * Memoized; the group, filter and relationship DAOs all come from this one database instance.
     */
    Provider<FilterDatabase> filterDatabaseProvider;

    Provider<FilterGroupDao> filterGroupDaoProvider;

    Provider<FilterDao> filterDaoProvider;

    Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

    /**
     * Reads from the parent on each get(); used by the group and sort view model factories.
     */
    Provider<DevicePreference> devicePreferenceProvider;

    /**
     * Unmemoized view onto a parent object, passed to the repository and to most of the view model
     * factories.
     */
    Provider<UserSession> userSessionProvider;

    /**
     * Second, separate database; the online filter, category and favorite DAOs all come from it
     * rather than from filterDatabaseProvider.
     */
    Provider<OnlineFilterDatabase> onlineFilterDatabaseProvider;

    Provider<OnlineFilterDao> onlineFilterDaoProvider;

    /**
     * Reads the parent's Retrofit on each get(); FilterApiFactory turns it into a FilterApi once,
     * behind DoubleCheck.
     */
    Provider<Retrofit> retrofitProvider;

    Provider<FilterApi> filterApiProvider;

    Provider<OnlineFilterCategoryDao> onlineFilterCategoryDaoProvider;

    Provider<FilterFavoriteDao> filterFavoriteDaoProvider;

    /**
     * Memoized and exposed through getFilterRepository(); it combines the API, the user session
     * and four DAOs from both databases.
     */
    Provider<FilterRepository> filterRepositoryProvider;

    Provider<EventTracker> eventTrackerProvider;

    Provider<Gson> gsonProvider;

    Provider<ToastHelper> toastHelperProvider;

    /**
     * Typed as Object because each holds a view model factory; getViewModelProviders() casts each
     * get() result to ViewModelFactory.
     */
    Provider<Object> filterGroupViewModelProvider;

    Provider<Object> filterFavoriteViewModelProvider;

    Provider<Object> filterAlbumViewModelProvider;

    Provider<Object> createAlbumViewModelProvider;

    Provider<Object> manageAlbumViewModelProvider;

    Provider<Object> sortViewModelProvider;

    /**
     * Backs FilterSearchViewModel; not to be confused with searchViewModelHolder, which backs
     * OnlineFilterSearchViewModel.
     */
    Provider<Object> searchViewModelProvider;

    Provider<Object> customCreateViewModelProvider;

    Provider<Object> discoverViewModelProvider;

    Provider<Object> previewViewModelProvider;

    Provider<Object> collectionViewModelProvider;

    Provider<Object> listViewModelProvider;

    Provider<Object> publishViewModelProvider;

    Provider<Object> userListViewModelProvider;

    /**
     * Backs OnlineFilterSearchViewModel and is the only view model factory that also takes the
     * toast helper.
     */
    Provider<Object> searchViewModelHolder;

    /**
     * appComponent is assigned before initialize() runs, and the parent is also passed directly to
     * initialize() for the provider wrappers.
     */
    ComponentImpl(FilterDatabaseModule filterDatabaseModuleParam,
        FilterApiModule filterApiModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // All providers are wired here before any getter can run, so the getters never see an
      // unassigned field.
      initialize(filterDatabaseModuleParam, filterApiModuleParam, appComponentParam);

    }

    /**
     * Order inside is significant: each factory is handed the provider fields that exist at that
     * moment, and a field read before its assignment would be captured as null.
     */
    private void initialize(final FilterDatabaseModule filterDatabaseModuleParam,
        final FilterApiModule filterApiModuleParam, final AppComponent appComponentParam) {
      // The anonymous Provider defers building until dispatch needs it; each get() creates a new
      // FilterManageActivitySubcomponentBuilder.
      this.filterManageActivitySubcomponentBuilderProvider = new Provider<FilterManageSubcomponent.Builder>() {
        @Override
        public FilterManageSubcomponent.Builder get() {
          return new FilterManageActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.createAlbumActivitySubcomponentBuilderProvider = new Provider<CreateAlbumSubcomponent.Builder>() {
        @Override
        public CreateAlbumSubcomponent.Builder get() {
          return new CreateAlbumActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.manageAlbumActivitySubcomponentBuilderProvider = new Provider<ManageAlbumSubcomponent.Builder>() {
        @Override
        public ManageAlbumSubcomponent.Builder get() {
          return new ManageAlbumActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.filterSortActivitySubcomponentBuilderProvider = new Provider<FilterSortSubcomponent.Builder>() {
        @Override
        public FilterSortSubcomponent.Builder get() {
          return new FilterSortActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.filterSearchActivitySubcomponentBuilderProvider = new Provider<FilterSearchSubcomponent.Builder>() {
        @Override
        public FilterSearchSubcomponent.Builder get() {
          return new FilterSearchActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.customCreateFilterActivitySubcomponentBuilderProvider = new Provider<CustomCreateFilterSubcomponent.Builder>() {
        @Override
        public CustomCreateFilterSubcomponent.Builder get() {
          return new CustomCreateFilterActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.onlineFilterCollectionActivitySubcomponentBuilderProvider = new Provider<OnlineFilterCollectionSubcomponent.Builder>() {
        @Override
        public OnlineFilterCollectionSubcomponent.Builder get() {
          return new OnlineFilterCollectionActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.filterPublishActivitySubcomponentBuilderProvider = new Provider<FilterPublishSubcomponent.Builder>() {
        @Override
        public FilterPublishSubcomponent.Builder get() {
          return new FilterPublishActivitySubcomponentBuilder(componentImpl);
        }
      };
      this.onlineFilterSearchActivitySubcomponentBuilderProvider = new Provider<OnlineFilterSearchSubcomponent.Builder>() {
        @Override
        public OnlineFilterSearchSubcomponent.Builder get() {
          return new OnlineFilterSearchActivitySubcomponentBuilder(componentImpl);
        }
      };
      // Fragment builders below follow the pattern used for activities; the dispatcher cannot tell
      // activities and fragments apart, only their classes.
      this.filterGroupFragmentSubcomponentBuilderProvider = new Provider<FilterGroupSubcomponent.Builder>() {
        @Override
        public FilterGroupSubcomponent.Builder get() {
          return new FilterGroupFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.filterFavoriteFragmentSubcomponentBuilderProvider = new Provider<FilterFavoriteSubcomponent.Builder>() {
        @Override
        public FilterFavoriteSubcomponent.Builder get() {
          return new FilterFavoriteFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.filterAddDialogFragmentSubcomponentBuilderProvider = new Provider<FilterAddDialogSubcomponent.Builder>() {
        @Override
        public FilterAddDialogSubcomponent.Builder get() {
          return new FilterAddDialogFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.onlineFilterPreviewFragmentSubcomponentBuilderProvider = new Provider<OnlineFilterPreviewSubcomponent.Builder>() {
        @Override
        public OnlineFilterPreviewSubcomponent.Builder get() {
          return new OnlineFilterPreviewFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.onlineFilterListFragmentSubcomponentBuilderProvider = new Provider<OnlineFilterListSubcomponent.Builder>() {
        @Override
        public OnlineFilterListSubcomponent.Builder get() {
          return new OnlineFilterListFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.userFilterListFragmentSubcomponentBuilderProvider = new Provider<UserFilterListSubcomponent.Builder>() {
        @Override
        public UserFilterListSubcomponent.Builder get() {
          return new UserFilterListFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.searchResultFragmentSubcomponentBuilderProvider = new Provider<OnlineFilterSearchResultSubcomponent.Builder>() {
        @Override
        public OnlineFilterSearchResultSubcomponent.Builder get() {
          return new SearchResultFragmentSubcomponentBuilder(componentImpl);
        }
      };
      this.searchSuggestFragmentSubcomponentBuilderProvider = new Provider<OnlineFilterSearchSuggestSubcomponent.Builder>() {
        @Override
        public OnlineFilterSearchSuggestSubcomponent.Builder get() {
          return new SearchSuggestFragmentSubcomponentBuilder(componentImpl);
        }
      };
      // Databases, DAOs and the repository are created once and shared by every view model.
      this.contextProvider = new ContextProvider(appComponentParam);
      // Example of the memoization: the first getFilterDao() call makes filterDaoProvider ask this
      // provider, which calls FilterDatabaseFactory with the context once; a second getFilterDao()
      // returns the cached DAO without touching the database factory.
      this.filterDatabaseProvider = DoubleCheck.provider(FilterDatabaseFactory.create(filterDatabaseModuleParam, contextProvider));
      // Must come after filterDatabaseProvider so the factory receives a non-null provider; the
      // same holds for the next two DAOs.
      this.filterGroupDaoProvider = DoubleCheck.provider(FilterGroupDaoFactory.create(filterDatabaseModuleParam, filterDatabaseProvider));
      this.filterDaoProvider = DoubleCheck.provider(FilterDaoFactory.create(filterDatabaseModuleParam, filterDatabaseProvider));
      this.filterRelationshipDaoProvider = DoubleCheck.provider(FilterRelationshipDaoFactory.create(filterDatabaseModuleParam, filterDatabaseProvider));
      this.devicePreferenceProvider = new ManagerProvider(appComponentParam);
      // The view model factory itself is not in DoubleCheck; only the DAOs it receives are shared.
      this.filterGroupViewModelProvider = FilterGroupViewModelFactory.create(FilterGroupViewModelFactoryProvider.create(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider, devicePreferenceProvider));
      // Needed before the online repository and several view model factories below, which all take
      // userSessionProvider.
      this.userSessionProvider = new NetworkConfigProvider(appComponentParam);
      // Built from the same context provider as the local database, but it is a distinct
      // DoubleCheck singleton.
      this.onlineFilterDatabaseProvider = DoubleCheck.provider(OnlineFilterDatabaseFactory.create(filterDatabaseModuleParam, contextProvider));
      this.onlineFilterDaoProvider = DoubleCheck.provider(OnlineFilterDaoFactory.create(filterDatabaseModuleParam, onlineFilterDatabaseProvider));
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // The API is memoized, so the parent's Retrofit is read only when the first FilterApi is
      // created.
      this.filterApiProvider = DoubleCheck.provider(FilterApiFactory.create(filterApiModuleParam, retrofitProvider));
      this.onlineFilterCategoryDaoProvider = DoubleCheck.provider(OnlineFilterCategoryDaoFactory.create(filterDatabaseModuleParam, onlineFilterDatabaseProvider));
      // Favorites come from the online database, while filterDaoProvider comes from the local one;
      // the repository below takes both.
      this.filterFavoriteDaoProvider = DoubleCheck.provider(FilterFavoriteDaoFactory.create(filterDatabaseModuleParam, onlineFilterDatabaseProvider));
      this.filterRepositoryProvider = DoubleCheck.provider(FilterRepositoryFactory.create(filterApiProvider, userSessionProvider, onlineFilterCategoryDaoProvider, onlineFilterDaoProvider, filterDaoProvider, filterFavoriteDaoProvider));
      this.filterFavoriteViewModelProvider = FavoriteViewModelFactory.create(FavoriteFavoriteViewModel_Factory.create(contextProvider, userSessionProvider, filterDaoProvider, onlineFilterDaoProvider, filterRepositoryProvider, filterFavoriteDaoProvider));
      this.filterAlbumViewModelProvider = FilterAlbumViewModelProvider.createFactory(FilterAlbumViewModelFactory.create(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider));
      this.createAlbumViewModelProvider = CreateAlbumViewModelProvider.createFactory(CreateAlbumViewModelFactory.create(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider));
      // Must precede the manage album, preview, publish and online search factories, which all
      // take eventTrackerProvider.
      this.eventTrackerProvider = new EventTrackerProvider(appComponentParam);
      // Takes eight providers, mixing DAOs from both databases with the session and tracker.
      this.manageAlbumViewModelProvider = ManageAlbumViewModelAssistedFactory.create(ManageAlbumViewModelFactory.create(contextProvider, userSessionProvider, filterGroupDaoProvider, filterDaoProvider, onlineFilterDaoProvider, filterRelationshipDaoProvider, filterFavoriteDaoProvider, eventTrackerProvider));
      this.sortViewModelProvider = FilterSortMavericksFactory.create(FilterSortViewModelFactory.create(devicePreferenceProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider));
      // Only the FilterSearchViewModel factory on the next line uses gsonProvider.
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.searchViewModelProvider = FilterSearchMavericksFactory.create(FilterSearchViewModelFactory.create(filterDaoProvider, ObjectCreatorFactory.create(), gsonProvider));
      this.customCreateViewModelProvider = CustomCreateFilterViewModelAssistedFactory.create(CustomCreateFilterViewModelFactory.create(contextProvider, filterDaoProvider, filterGroupDaoProvider, userSessionProvider));
      // The discover view model reads remote data through the shared repository and local filters
      // through filterDaoProvider.
      this.discoverViewModelProvider = FilterDiscoverViewModelProvider.create(FilterDiscoverViewModelFactory.create(contextProvider, filterRepositoryProvider, filterDaoProvider, userSessionProvider));
      this.previewViewModelProvider = OnlineFilterPreviewMavericksFactory.create(OnlineFilterPreviewViewModelFactory.create(contextProvider, userSessionProvider, filterRepositoryProvider, filterDaoProvider, onlineFilterDaoProvider, eventTrackerProvider));
      this.collectionViewModelProvider = OnlineFilterCollectionViewModelProvider.createFactory(OnlineFilterCollectionViewModelFactory.create(contextProvider, filterDaoProvider, filterRepositoryProvider));
      this.listViewModelProvider = OnlineFilterListViewModelProvider.create(OnlineFilterListViewModelFactory.create(contextProvider, filterDaoProvider, filterRepositoryProvider));
      this.publishViewModelProvider = FilterPublishMavericksFactory.create(FilterPublishViewModelFactory.create(userSessionProvider, filterDaoProvider, onlineFilterDaoProvider, filterRepositoryProvider, eventTrackerProvider));
      this.userListViewModelProvider = UserFilterListViewModelMavericksFactory.create(UserFilterListViewModelFactory.create(contextProvider, filterRepositoryProvider, userSessionProvider));
      this.toastHelperProvider = new ToastHelperProvider(appComponentParam);
      // Stored in searchViewModelHolder, not searchViewModelProvider; getViewModelProviders() maps
      // it to OnlineFilterSearchViewModel.
      this.searchViewModelHolder = OnlineFilterSearchViewModelProvider.create(OnlineFilterSearchViewModelFactory.create(contextProvider, filterDaoProvider, ObjectCreatorFactory.create(), filterRepositoryProvider, eventTrackerProvider, toastHelperProvider));
    }

    /**
     * Installs a dispatcher on the given object and then hands it to AndroidInjectionHelper; the
     * result may be ignored because the same instance comes back.
     */
    @CanIgnoreReturnValue
    private AndroidInjectorBase<FilterComponent> injectDispatchers(
        AndroidInjectorBase<FilterComponent> instance) {
      // The dispatcher must be set before the next call, which runs with the injector already in
      // place.
      AndroidInjectionHelper.setAndroidInjector(instance, dispatchingInjector());
      // Runs after setAndroidInjector so the instance already holds its dispatcher when this call
      // runs.
      AndroidInjectionHelper.inject(instance);
      return instance;
    }

    /**
     * Builds a new dispatcher per call from a fresh class map, so each injected
     * AndroidInjectorBase gets its own dispatcher over the same builder providers.
     */
    DispatchingAndroidInjector<Object> dispatchingInjector() {
      // The second map is empty, so lookups can only match through the class-keyed map from
      // activityInjectorMap().
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    /**
     * Returns the memoized repository, so every call after the first gets the same object; the
     * first call also creates the API and the DAOs it needs.
     */
    @Override
    public FilterRepository getFilterRepository() {
      return filterRepositoryProvider.get();
    }

    /**
     * Delegates to injectDispatchers; the injected instance receives a dispatcher over the 17
     * screen classes.
     */
    @Override
    public void inject(AndroidInjectorBase<FilterComponent> instance) {
      injectDispatchers(instance);
    }

    /**
     * Rebuilt on each call; the expected size of 17 matches the nine activity and eight fragment
     * entries added below.
     */
    Map<Class<?>, ProviderLike<AndroidInjector.Factory<?>>> activityInjectorMap(
        ) {
      // The raw (Provider) casts drop the generic types so the builder providers fit the value
      // type; the compiler no longer checks them, and a duplicate key would make build() throw
      // IllegalArgumentException.
      return ImmutableMap.<Class<?>, ProviderLike<AndroidInjector.Factory<?>>>builderWithExpectedSize(17).put(FilterManageActivity.class, (Provider) filterManageActivitySubcomponentBuilderProvider).put(CreateAlbumActivity.class, (Provider) createAlbumActivitySubcomponentBuilderProvider).put(ManageAlbumActivity.class, (Provider) manageAlbumActivitySubcomponentBuilderProvider).put(FilterSortActivity.class, (Provider) filterSortActivitySubcomponentBuilderProvider).put(FilterSearchActivity.class, (Provider) filterSearchActivitySubcomponentBuilderProvider).put(CustomCreateFilterActivity.class, (Provider) customCreateFilterActivitySubcomponentBuilderProvider).put(OnlineFilterCollectionActivity.class, (Provider) onlineFilterCollectionActivitySubcomponentBuilderProvider).put(FilterPublishActivity.class, (Provider) filterPublishActivitySubcomponentBuilderProvider).put(OnlineFilterSearchActivity.class, (Provider) onlineFilterSearchActivitySubcomponentBuilderProvider).put(FilterGroupFragment.class, (Provider) filterGroupFragmentSubcomponentBuilderProvider).put(FilterFavoriteFragment.class, (Provider) filterFavoriteFragmentSubcomponentBuilderProvider).put(FilterAddDialogFragment.class, (Provider) filterAddDialogFragmentSubcomponentBuilderProvider).put(OnlineFilterPreviewFragment.class, (Provider) onlineFilterPreviewFragmentSubcomponentBuilderProvider).put(OnlineFilterListFragment.class, (Provider) onlineFilterListFragmentSubcomponentBuilderProvider).put(UserFilterListFragment.class, (Provider) userFilterListFragmentSubcomponentBuilderProvider).put(OnlineFilterSearchResultFragment.class, (Provider) searchResultFragmentSubcomponentBuilderProvider).put(OnlineFilterSearchSuggestFragment.class, (Provider) searchSuggestFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Builds a new immutable map on each call, calling get() on all 15 view model providers, so
     * reading it triggers every factory provider at once.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelProviders(
        ) {
      // Keys are the view model classes and values the casted factories; each class appears once,
      // because ImmutableMap.build() rejects duplicate keys.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(15).put(FilterGroupViewModel.class, (ViewModelFactory) filterGroupViewModelProvider.get()).put(FilterFavoriteViewModel.class, (ViewModelFactory) filterFavoriteViewModelProvider.get()).put(FilterAlbumViewModel.class, (ViewModelFactory) filterAlbumViewModelProvider.get()).put(CreateAlbumViewModel.class, (ViewModelFactory) createAlbumViewModelProvider.get()).put(ManageAlbumViewModel.class, (ViewModelFactory) manageAlbumViewModelProvider.get()).put(FilterSortViewModel.class, (ViewModelFactory) sortViewModelProvider.get()).put(FilterSearchViewModel.class, (ViewModelFactory) searchViewModelProvider.get()).put(CustomCreateFilterViewModel.class, (ViewModelFactory) customCreateViewModelProvider.get()).put(FilterDiscoverViewModel.class, (ViewModelFactory) discoverViewModelProvider.get()).put(OnlineFilterPreviewViewModel.class, (ViewModelFactory) previewViewModelProvider.get()).put(OnlineFilterCollectionViewModel.class, (ViewModelFactory) collectionViewModelProvider.get()).put(OnlineFilterListViewModel.class, (ViewModelFactory) listViewModelProvider.get()).put(FilterPublishViewModel.class, (ViewModelFactory) publishViewModelProvider.get()).put(UserFilterListViewModel.class, (ViewModelFactory) userListViewModelProvider.get()).put(OnlineFilterSearchViewModel.class, (ViewModelFactory) searchViewModelHolder.get()).build();
    }

    /**
     * Backed by DoubleCheck, so this returns the same category DAO that the repository was built
     * with.
     */
    @Override
    public OnlineFilterCategoryDao getOnlineFilterCategoryDao() {
      return onlineFilterCategoryDaoProvider.get();
    }

    /**
     * Same DoubleCheck instance that the repository, the view model factories and the add-filter
     * dialog receive.
     */
    @Override
    public FilterDao getFilterDao() {
      return filterDaoProvider.get();
    }

    /**
     * Adapts the parent's getContext() to a Provider; it keeps nothing but the parent reference.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // A null context from the parent throws NullPointerException here, which surfaces on the
        // first database creation.
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies DevicePreference by reading appComponent.getDownloadManager() on each get().
     */
    private static final class ManagerProvider implements Provider<DevicePreference> {
      private final AppComponent appComponent;

      ManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DevicePreference get() {
        // Not cached here, so each call reaches the parent; null from the parent throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getDownloadManager());
      }
    }

    /**
     * Supplies the UserSession by reading appComponent.getImageLoader() on each get().
     */
    private static final class NetworkConfigProvider implements Provider<UserSession> {
      private final AppComponent appComponent;

      NetworkConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserSession get() {
        // Non-null is enforced per call; the repository is memoized, so it reads this value only
        // once when it is first built.
        return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
      }
    }

    /**
     * Per-call bridge to the parent's getRetrofitV2(); FilterApi creation is its only consumer.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitV2());
      }
    }

    /**
     * Supplies EventTracker from appComponent.getAnalytics(); it is not memoized, so each
     * consumer's get() reaches the parent.
     */
    private static final class EventTrackerProvider implements Provider<EventTracker> {
      private final AppComponent appComponent;

      EventTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    /**
     * Per-call bridge to the parent's getGson(), with the same non-null check as the other
     * wrappers.
     */
    private static final class GsonProvider implements Provider<Gson> {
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
     * Supplies ToastHelper from appComponent.getFileCache() on each get().
     */
    private static final class ToastHelperProvider implements Provider<ToastHelper> {
      private final AppComponent appComponent;

      ToastHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ToastHelper get() {
        // A null from the parent fails here with NullPointerException when the online search
        // factory asks for it.
        return Preconditions.checkNotNullFromComponent(appComponent.getFileCache());
      }
    }
  }

  /**
   * Returned by filterManageActivitySubcomponentBuilderProvider; the dispatcher calls create with
   * the activity being injected.
   */
  private static final class FilterManageActivitySubcomponentBuilder implements FilterManageSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterManageActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterManageSubcomponent create(FilterManageActivity activity) {
      // Rejects a null activity before building, so a bad dispatch fails here instead of inside
      // inject.
      Preconditions.checkNotNull(activity);
      return new FilterManageActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * The only activity subcomponent in this component with members to set; it reads from the parent
   * on each inject.
   */
  private static final class FilterManageActivitySubcomponentImpl implements FilterManageSubcomponent {
    private final FilterManageActivitySubcomponentImpl filterManageActivitySubcomponentImpl = this;

    @SuppressWarnings("unused")
    private final ComponentImpl componentImpl;

    /**
     * The activity argument is not stored; inject receives the activity again when it runs.
     */
    FilterManageActivitySubcomponentImpl(ComponentImpl componentImpl,
        FilterManageActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterManageActivity activity) {
      injectFilterManageActivity(activity);
    }

    @CanIgnoreReturnValue
    private FilterManageActivity injectFilterManageActivity(FilterManageActivity instance) {
      // Throws NullPointerException if the parent returns null, leaving the activity without its
      // presenter value.
      FilterManageActivityMembersInjector.injectPresenter(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getSchedulers()));
      return instance;
    }
  }

  /**
   * Builder for CreateAlbumActivity; create checks the activity and pairs it with this component.
   */
  private static final class CreateAlbumActivitySubcomponentBuilder implements CreateAlbumSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private CreateAlbumActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CreateAlbumSubcomponent create(CreateAlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateAlbumActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Holds the parent reference; nothing from it is read, because inject sets no members.
   */
  private static final class CreateAlbumActivitySubcomponentImpl implements CreateAlbumSubcomponent {
    @SuppressWarnings("unused")
    private final CreateAlbumActivitySubcomponentImpl createAlbumActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    CreateAlbumActivitySubcomponentImpl(ComponentImpl componentImpl,
        CreateAlbumActivity activity) {
      this.componentImpl = componentImpl;
    }

    /**
     * Has no members to set, so it returns without touching the activity; the class still has a
     * map entry, so dispatch for it finds a factory.
     */
    @Override
    public void inject(CreateAlbumActivity activity) {
    }
  }

  /**
   * Builder for ManageAlbumActivity, reached through its entry in activityInjectorMap().
   */
  private static final class ManageAlbumActivitySubcomponentBuilder implements ManageAlbumSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private ManageAlbumActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ManageAlbumSubcomponent create(ManageAlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ManageAlbumActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for ManageAlbumActivity; like the create album one, it keeps only the parent
   * reference.
   */
  private static final class ManageAlbumActivitySubcomponentImpl implements ManageAlbumSubcomponent {
    @SuppressWarnings("unused")
    private final ManageAlbumActivitySubcomponentImpl manageAlbumActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    ManageAlbumActivitySubcomponentImpl(ComponentImpl componentImpl,
        ManageAlbumActivity activity) {
      this.componentImpl = componentImpl;
    }

    /**
     * Sets nothing on the activity; the class still needs its map entry for dispatch to find a
     * factory.
     */
    @Override
    public void inject(ManageAlbumActivity activity) {
    }
  }

  /**
   * Builder for FilterSortActivity; a null activity is rejected in create.
   */
  private static final class FilterSortActivitySubcomponentBuilder implements FilterSortSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterSortActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterSortSubcomponent create(FilterSortActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterSortActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for FilterSortActivity with no per-instance state beyond the parent.
   */
  private static final class FilterSortActivitySubcomponentImpl implements FilterSortSubcomponent {
    @SuppressWarnings("unused")
    private final FilterSortActivitySubcomponentImpl filterSortActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterSortActivitySubcomponentImpl(ComponentImpl componentImpl, FilterSortActivity activity) {
      this.componentImpl = componentImpl;
    }

    /**
     * No member injection here; the sort view model factory is reached separately through
     * getViewModelProviders().
     */
    @Override
    public void inject(FilterSortActivity activity) {
    }
  }

  /**
   * Builder for FilterSearchActivity, keyed by that class in the dispatcher map.
   */
  private static final class FilterSearchActivitySubcomponentBuilder implements FilterSearchSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterSearchActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterSearchSubcomponent create(FilterSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterSearchActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for FilterSearchActivity; the activity passed to its constructor is not kept.
   */
  private static final class FilterSearchActivitySubcomponentImpl implements FilterSearchSubcomponent {
    @SuppressWarnings("unused")
    private final FilterSearchActivitySubcomponentImpl filterSearchActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterSearchActivitySubcomponentImpl(ComponentImpl componentImpl,
        FilterSearchActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterSearchActivity activity) {
    }
  }

  /**
   * Builder for CustomCreateFilterActivity; each dispatch gets a new one from its provider.
   */
  private static final class CustomCreateFilterActivitySubcomponentBuilder implements CustomCreateFilterSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private CustomCreateFilterActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CustomCreateFilterSubcomponent create(CustomCreateFilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomCreateFilterActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for CustomCreateFilterActivity; its inject method leaves the activity unchanged.
   */
  private static final class CustomCreateFilterActivitySubcomponentImpl implements CustomCreateFilterSubcomponent {
    @SuppressWarnings("unused")
    private final CustomCreateFilterActivitySubcomponentImpl customCreateFilterActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    CustomCreateFilterActivitySubcomponentImpl(ComponentImpl componentImpl,
        CustomCreateFilterActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(CustomCreateFilterActivity activity) {
    }
  }

  /**
   * Builder for OnlineFilterCollectionActivity, checked and paired with the parent in create.
   */
  private static final class OnlineFilterCollectionActivitySubcomponentBuilder implements OnlineFilterCollectionSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private OnlineFilterCollectionActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterCollectionSubcomponent create(OnlineFilterCollectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnlineFilterCollectionActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for OnlineFilterCollectionActivity; it has no fields besides the parent and a
   * self reference.
   */
  private static final class OnlineFilterCollectionActivitySubcomponentImpl implements OnlineFilterCollectionSubcomponent {
    @SuppressWarnings("unused")
    private final OnlineFilterCollectionActivitySubcomponentImpl onlineFilterCollectionActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    OnlineFilterCollectionActivitySubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterCollectionActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(OnlineFilterCollectionActivity activity) {
    }
  }

  /**
   * Builder for FilterPublishActivity; create throws NullPointerException on a null activity.
   */
  private static final class FilterPublishActivitySubcomponentBuilder implements FilterPublishSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterPublishActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterPublishSubcomponent create(FilterPublishActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterPublishActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for FilterPublishActivity; its inject body is empty, so dispatch for it only
   * creates this object.
   */
  private static final class FilterPublishActivitySubcomponentImpl implements FilterPublishSubcomponent {
    @SuppressWarnings("unused")
    private final FilterPublishActivitySubcomponentImpl filterPublishActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterPublishActivitySubcomponentImpl(ComponentImpl componentImpl,
        FilterPublishActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterPublishActivity activity) {
    }
  }

  /**
   * Builder for OnlineFilterSearchActivity; the suggest and result fragments have their own
   * builders further down.
   */
  private static final class OnlineFilterSearchActivitySubcomponentBuilder implements OnlineFilterSearchSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private OnlineFilterSearchActivitySubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterSearchSubcomponent create(OnlineFilterSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnlineFilterSearchActivitySubcomponentImpl(componentImpl, activity);
    }
  }

  /**
   * Subcomponent for OnlineFilterSearchActivity, holding only the parent reference.
   */
  private static final class OnlineFilterSearchActivitySubcomponentImpl implements OnlineFilterSearchSubcomponent {
    @SuppressWarnings("unused")
    private final OnlineFilterSearchActivitySubcomponentImpl onlineFilterSearchActivitySubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    OnlineFilterSearchActivitySubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterSearchActivity activity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(OnlineFilterSearchActivity activity) {
    }
  }

  /**
   * Builder for FilterGroupFragment, the first of the eight fragment builders.
   */
  private static final class FilterGroupFragmentSubcomponentBuilder implements FilterGroupSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterGroupFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterGroupSubcomponent create(FilterGroupFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterGroupFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for FilterGroupFragment; injection sets nothing, and group data reaches the
   * screen through the view model map.
   */
  private static final class FilterGroupFragmentSubcomponentImpl implements FilterGroupSubcomponent {
    @SuppressWarnings("unused")
    private final FilterGroupFragmentSubcomponentImpl filterGroupFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterGroupFragmentSubcomponentImpl(ComponentImpl componentImpl, FilterGroupFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterGroupFragment fragment) {
    }
  }

  /**
   * Builder for FilterFavoriteFragment; it takes a fragment rather than an activity.
   */
  private static final class FilterFavoriteFragmentSubcomponentBuilder implements FilterFavoriteSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterFavoriteFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterFavoriteSubcomponent create(FilterFavoriteFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterFavoriteFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for FilterFavoriteFragment; it keeps the parent reference but reads nothing from
   * it.
   */
  private static final class FilterFavoriteFragmentSubcomponentImpl implements FilterFavoriteSubcomponent {
    @SuppressWarnings("unused")
    private final FilterFavoriteFragmentSubcomponentImpl filterFavoriteFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterFavoriteFragmentSubcomponentImpl(ComponentImpl componentImpl,
        FilterFavoriteFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterFavoriteFragment fragment) {
    }
  }

  /**
   * Builder for FilterAddDialogFragment, whose subcomponent is the only fragment one here with
   * members to set.
   */
  private static final class FilterAddDialogFragmentSubcomponentBuilder implements FilterAddDialogSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private FilterAddDialogFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FilterAddDialogSubcomponent create(FilterAddDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterAddDialogFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Sets three DAO fields on the dialog from the parent's memoized providers, so each dialog
   * shares the DAO instances the rest of the graph uses.
   */
  private static final class FilterAddDialogFragmentSubcomponentImpl implements FilterAddDialogSubcomponent {
    private final FilterAddDialogFragmentSubcomponentImpl filterAddDialogFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    FilterAddDialogFragmentSubcomponentImpl(ComponentImpl componentImpl,
        FilterAddDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FilterAddDialogFragment fragment) {
      injectFilterAddDialogFragment(fragment);
    }

    /**
     * Order of the three calls does not matter, since each reads an independent DoubleCheck
     * provider; the first one may create the local database.
     */
    @CanIgnoreReturnValue
    private FilterAddDialogFragment injectFilterAddDialogFragment(
        FilterAddDialogFragment instance) {
      // The filter, group and relationship DAOs all come from the one local FilterDatabase
      // instance.
      FilterAddDialogFragmentInjector.injectFilterDao(instance, componentImpl.filterDaoProvider.get());
      FilterAddDialogFragmentInjector.injectFilterGroupDao(instance, componentImpl.filterGroupDaoProvider.get());
      FilterAddDialogFragmentInjector.injectFilterRelationshipDao(instance, componentImpl.filterRelationshipDaoProvider.get());
      return instance;
    }
  }

  /**
   * Builder for OnlineFilterPreviewFragment; it rejects a null fragment.
   */
  private static final class OnlineFilterPreviewFragmentSubcomponentBuilder implements OnlineFilterPreviewSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private OnlineFilterPreviewFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterPreviewSubcomponent create(OnlineFilterPreviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnlineFilterPreviewFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for OnlineFilterPreviewFragment; inject leaves the fragment as it is.
   */
  private static final class OnlineFilterPreviewFragmentSubcomponentImpl implements OnlineFilterPreviewSubcomponent {
    @SuppressWarnings("unused")
    private final OnlineFilterPreviewFragmentSubcomponentImpl onlineFilterPreviewFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    OnlineFilterPreviewFragmentSubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterPreviewFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(OnlineFilterPreviewFragment fragment) {
    }
  }

  /**
   * Builder for OnlineFilterListFragment; its provider hands out a new builder on each lookup.
   */
  private static final class OnlineFilterListFragmentSubcomponentBuilder implements OnlineFilterListSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private OnlineFilterListFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterListSubcomponent create(OnlineFilterListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OnlineFilterListFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for OnlineFilterListFragment, with only the parent reference as state.
   */
  private static final class OnlineFilterListFragmentSubcomponentImpl implements OnlineFilterListSubcomponent {
    @SuppressWarnings("unused")
    private final OnlineFilterListFragmentSubcomponentImpl onlineFilterListFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    OnlineFilterListFragmentSubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterListFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(OnlineFilterListFragment fragment) {
    }
  }

  /**
   * Builder for UserFilterListFragment, keyed by that class in activityInjectorMap().
   */
  private static final class UserFilterListFragmentSubcomponentBuilder implements UserFilterListSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private UserFilterListFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public UserFilterListSubcomponent create(UserFilterListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new UserFilterListFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for UserFilterListFragment; no members are set on injection.
   */
  private static final class UserFilterListFragmentSubcomponentImpl implements UserFilterListSubcomponent {
    @SuppressWarnings("unused")
    private final UserFilterListFragmentSubcomponentImpl userFilterListFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    UserFilterListFragmentSubcomponentImpl(ComponentImpl componentImpl,
        UserFilterListFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(UserFilterListFragment fragment) {
    }
  }

  /**
   * Builder for OnlineFilterSearchResultFragment, stored in
   * searchResultFragmentSubcomponentBuilderProvider.
   */
  private static final class SearchResultFragmentSubcomponentBuilder implements OnlineFilterSearchResultSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private SearchResultFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterSearchResultSubcomponent create(OnlineFilterSearchResultFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchResultFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for the search result fragment; it holds the parent but its inject reads nothing.
   */
  private static final class SearchResultFragmentSubcomponentImpl implements OnlineFilterSearchResultSubcomponent {
    @SuppressWarnings("unused")
    private final SearchResultFragmentSubcomponentImpl searchResultFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    SearchResultFragmentSubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterSearchResultFragment fragment) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(OnlineFilterSearchResultFragment fragment) {
    }
  }

  /**
   * Builder for OnlineFilterSearchSuggestFragment, the last entry added to the dispatcher map.
   */
  private static final class SearchSuggestFragmentSubcomponentBuilder implements OnlineFilterSearchSuggestSubcomponent.Builder {
    private final ComponentImpl componentImpl;

    private SearchSuggestFragmentSubcomponentBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public OnlineFilterSearchSuggestSubcomponent create(OnlineFilterSearchSuggestFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchSuggestFragmentSubcomponentImpl(componentImpl, fragment);
    }
  }

  /**
   * Subcomponent for the search suggest fragment, the same shape as the result fragment one.
   */
  private static final class SearchSuggestFragmentSubcomponentImpl implements OnlineFilterSearchSuggestSubcomponent {
    @SuppressWarnings("unused")
    private final SearchSuggestFragmentSubcomponentImpl searchSuggestFragmentSubcomponentImpl = this;

    private final ComponentImpl componentImpl;

    SearchSuggestFragmentSubcomponentImpl(ComponentImpl componentImpl,
        OnlineFilterSearchSuggestFragment fragment) {
      this.componentImpl = componentImpl;
    }

    /**
     * Empty body: injection for this fragment ends once the dispatcher has built this
     * subcomponent.
     */
    @Override
    public void inject(OnlineFilterSearchSuggestFragment fragment) {
    }
  }
}
