/*
 * Builds and holds the Dagger dependency graph for the filter-management screens. A caller gets a
 * builder, supplies an AppComponent and calls build. The constructor then runs initialize once. It
 * chains providers from the app's Context into a local filter database and its DAOs, and from a
 * second database, the filter API and the account manager into one shared FilterRepository. View
 * model factories are wrapped into providers that viewModelFactories reads on every call. inject
 * installs a class-keyed dispatching injector whose subcomponents set fields only on
 * FilterAddDialogFragment. Cached instances live per built component.
 */
package app.viewmodel;

import android.content.Context;

import app.di4.AppComponent;
import app.filter.di2.FilterApiFactory;
import app.filter.di2.FilterApiModule;
import app.filter.di2.FilterFavoriteDaoFactory;
import app.filter.di2.OnlineFilterCategoryDaoFactory;
import app.filter.di2.OnlineFilterDaoFactory;
import app.filter.di2.OnlineFilterDatabaseFactory;
import app.filter.inject.CreateAlbumActivitySubcomponent;
import app.filter.inject.CustomCreateFilterActivitySubcomponent;
import app.filter.inject.FilterAddDialogFragmentSubcomponent;
import app.filter.inject.FilterDaoFactory;
import app.filter.inject.FilterDatabaseFactory;
import app.filter.inject.FilterDatabaseModule;
import app.filter.inject.FilterFavoriteFragmentSubcomponent;
import app.filter.inject.FilterGroupDaoFactory;
import app.filter.inject.FilterGroupFragmentSubcomponent;
import app.filter.inject.FilterManageActivitySubcomponent;
import app.filter.inject.FilterRelationshipDaoFactory;
import app.filter.inject.FilterSearchActivitySubcomponent;
import app.filter.inject.FilterSortActivitySubcomponent;
import app.filter.inject.FilterComponentProvider;
import app.filter.inject.ManageAlbumActivitySubcomponent;
import app.prefs.DevicePreferences;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.data.database.OnlineFilterDatabase;
import com.fendevan.filter.manage.api.FilterApi;
import com.fendevan.filter.manage.api.FilterRepository;
import com.fendevan.filter.manage.api.FilterRepositoryFactory;
import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterGroupDao;
import com.fendevan.data.database.FilterRelationshipDao;
import com.fendevan.filter.manage.ui.FilterManageActivity;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModel;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModel_Factory;
import com.fendevan.filter.manage.ui.album.FilterAlbumViewModel_Factory_Provider;
import com.fendevan.filter.manage.ui.create.CreateAlbumActivity;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModel;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModel_Factory;
import com.fendevan.filter.manage.ui.create.CreateAlbumViewModel_Factory_Provider;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModel;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModel_Factory;
import com.fendevan.filter.manage.ui.create.manage.ManageAlbumViewModel_Factory_Provider;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterActivity;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModel;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModelAssistedFactory;
import com.fendevan.filter.manage.ui.custom.CustomCreateFilterViewModelFactory;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModel;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModelFactory;
import com.fendevan.filter.manage.ui.collection.OnlineFilterCollectionViewModelProvider;
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModel;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModelFactory;
import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchViewModelProvider;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModel;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModelFactory;
import com.fendevan.filter.manage.ui.discover.FilterDiscoverViewModelProvider;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewMavericksFactory;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewViewModel;
import com.fendevan.filter.manage.ui.publish.FilterPublishMavericksFactory;
import com.fendevan.filter.manage.ui.publish.FilterPublishViewModel;
import com.fendevan.filter.manage.ui.publish.FilterPublishViewModelFactory;
import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewViewModelFactory;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModel;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModelFactory;
import com.fendevan.filter.manage.ui.user.UserFilterListViewModelMavericksFactory;
import com.fendevan.core.filter.ObjectCreatorFactory;
import app.permission.ToastHelper;
import tracking.EventTracker;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModel;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModelFactory;
import com.fendevan.filter.manage.ui.discover.list.OnlineFilterListViewModelProvider;
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragmentInjector;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteFragment;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteViewModel;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteViewModelAssistedFactory;
import com.fendevan.filter.manage.ui.favorite.FilterFavoriteViewModelFactory;
import com.fendevan.filter.manage.ui.group.FilterGroupFragment;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModel;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModelAssistedFactory;
import com.fendevan.filter.manage.ui.group.FilterGroupViewModelFactory;
import com.fendevan.filter.manage.ui.group.sort.FilterSortActivity;
import com.fendevan.filter.manage.ui.group.sort.FilterSortViewModel;
import com.fendevan.filter.manage.ui.group.sort.FilterSortViewModelFactory_Impl;
import com.fendevan.filter.manage.ui.group.sort.FilterSortViewModel_Factory;
import com.fendevan.filter.manage.ui.search.FilterSearchActivity;
import com.fendevan.filter.manage.ui.search.FilterSearchViewModel;
import com.fendevan.filter.manage.ui.search.FilterSearchViewModelFactory_Impl;
import com.fendevan.filter.manage.ui.search.FilterSearchViewModel_Factory;
import com.fendevan.videogenerator.filter.FilterFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import injection.AndroidInjectorHelper;

import java.util.Map;

import javax.inject.Provider;
import retrofit2.Retrofit;

import viewmodel.factory.ViewModelFactory;

public final class DaggerFilterManageComponent {
  /**
   * Each call returns a new, empty builder. Components from separate builds share no cached
   * database, DAO, API or repository instances, because each DoubleCheck wrapper lives in its own
   * FilterManageComponentImpl.
   */
  public static FilterManageComponentBuilder builder() {
    return new FilterManageComponentBuilder();
  }

  /**
   * Collects the inputs for one component. Both module fields stay null unless set, and the only
   * public setter is appDependencies, so build normally creates the two modules itself.
   */
  public static final class FilterManageComponentBuilder {
    private FilterDatabaseModule module;

    private FilterApiModule filterApiModule;

    private AppComponent appDependencies;

    /**
     * Fills in default modules first, then requires appDependencies. If appDependencies was never
     * called, checkBuilderRequirement throws, naming AppComponent, and no component is created.
     * Calling build twice on one builder reuses the same modules and AppComponent but yields two
     * independent components with separate caches.
     */
    public ViewModelFactoryComponent build() {
      if (module == null) {
        this.module = new FilterDatabaseModule();
      }
      if (filterApiModule == null) {
        this.filterApiModule = new FilterApiModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new FilterManageComponentImpl(module, filterApiModule, appDependencies);
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so a null AppComponent fails
     * here rather than later in build. Returns this for chaining; a second call replaces the
     * earlier value.
     */
    public FilterManageComponentBuilder appDependencies(AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    private FilterManageComponentBuilder() {
    }
  }

  private static final class FilterManageComponentImpl implements ViewModelFactoryComponent {
    /**
     * Handed to every subcomponent factory from inside the anonymous Provider classes in
     * initialize. Inside those classes this would refer to the anonymous Provider, not to the
     * component.
     */
    private final FilterManageComponentImpl self = this;

    /**
     * Each of the nine builder providers below returns a new factory object on every get. The map
     * in activityInjectors stores these providers, not built factories.
     */
    private Provider<FilterManageActivitySubcomponent.Builder> filterManageActivitySubcomponentFactory;

    private Provider<CreateAlbumActivitySubcomponent.Builder> createAlbumActivitySubcomponentFactory;

    private Provider<ManageAlbumActivitySubcomponent.Builder> manageAlbumActivitySubcomponentFactory;

    private Provider<FilterSortActivitySubcomponent.Builder> filterSortActivitySubcomponentFactory;

    private Provider<FilterSearchActivitySubcomponent.Builder> filterSearchActivitySubcomponentFactory;

    private Provider<CustomCreateFilterActivitySubcomponent.Builder> customCreateFilterActivitySubcomponentFactory;

    private Provider<FilterGroupFragmentSubcomponent.Builder> filterGroupFragmentSubcomponentFactory;

    private Provider<FilterFavoriteFragmentSubcomponent.Builder> filterFavoriteFragmentSubcomponentFactory;

    private Provider<FilterAddDialogFragmentSubcomponent.Builder> filterAddDialogFragmentSubcomponentFactory;

    /**
     * The providers that wrap AppComponent getters (context, filter service, Gson, Retrofit,
     * account manager, event tracker, toast helper) are not cached and query AppComponent on each
     * get. Those assigned through DoubleCheck in initialize keep their first instance.
     */
    private Provider<Context> contextProvider;

    private Provider<FilterDatabase> filterDatabaseProvider;

    private Provider<FilterGroupDao> filterGroupDaoProvider;

    private Provider<FilterDao> filterDaoProvider;

    private Provider<FilterRelationshipDao> filterRelationshipDaoProvider;

    /**
     * Feeds the group and sort view model factories; like contextProvider, it asks AppComponent
     * again on every get.
     */
    private Provider<DevicePreferences> filterServiceProvider;

    /**
     * Each local view model has two fields: the factory that captures its DAO and service
     * providers, and a Provider<Object> wrapper around it on which viewModelFactories calls get.
     * The online view models keep only the wrapper.
     */
    private FilterGroupViewModelFactory filterGroupViewModelFactory;

    private Provider<Object> filterGroupViewModelProvider;

    private FilterFavoriteViewModelFactory filterFavoriteViewModelFactory;

    private Provider<Object> filterFavoriteViewModelProvider;

    private FilterAlbumViewModel_Factory filterAlbumViewModelFactory;

    private Provider<Object> filterAlbumViewModelProvider;

    private CreateAlbumViewModel_Factory createAlbumViewModelFactory;

    private Provider<Object> createAlbumViewModelProvider;

    private ManageAlbumViewModel_Factory manageAlbumViewModelFactory;

    private Provider<Object> manageAlbumViewModelProvider;

    private FilterSortViewModel_Factory filterSortViewModelFactory;

    private Provider<Object> filterSortViewModelProvider;

    /**
     * Only the search view model factory takes this provider.
     */
    private Provider<Gson> gsonProvider;

    private FilterSearchViewModel_Factory filterSearchViewModelFactory;

    private Provider<Object> filterSearchViewModelProvider;

    private CustomCreateFilterViewModelFactory customCreateFilterViewModelFactory;

    private Provider<Object> customCreateFilterViewModelProvider;

    private Provider<OnlineFilterDatabase> onlineFilterDatabaseProvider;

    private Provider<OnlineFilterDao> onlineFilterDaoProvider;

    private Provider<OnlineFilterCategoryDao> onlineFilterCategoryDaoProvider;

    private Provider<FilterFavoriteDao> filterFavoriteDaoProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<FilterApi> filterApiProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<FilterRepository> filterRepositoryProvider;

    private Provider<Object> onlineFilterListViewModelProvider;

    private Provider<Object> onlineFilterCollectionViewModelProvider;

    private Provider<EventTracker> eventTrackerProvider;

    private Provider<ToastHelper> toastHelperProvider;

    private Provider<Object> onlineFilterSearchViewModelProvider;

    private Provider<Object> previewViewModelProvider;

    private Provider<Object> userFilterListViewModelProvider;

    private Provider<Object> publishViewModelProvider;

    private Provider<Object> discoverViewModelProvider;

    /**
     * Rebuilt on each call. activityInjectors makes a fresh nine-entry map and the second map
     * passed is empty, so lookups resolve only by class key.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), ImmutableMap.of());
    }

    /**
     * Runs once, from the constructor. Order matters because each create call captures the current
     * value of the provider fields it is given. filterDatabaseProvider must be assigned before the
     * three DAO providers, and each DAO provider before any factory that takes it, or that factory
     * would hold null. DoubleCheck.provider makes the wrapped provider create its value on the
     * first get and return that same instance afterward, with locking so that concurrent first
     * calls still see one instance.
     */
    private void initialize(final FilterDatabaseModule module, final FilterApiModule filterApiModule,
        final AppComponent appDependenciesParam) {
      // A new FilterManageSubcomponentFactory per get, tied to this component through self; the
      // eight providers after it follow the same pattern.
      this.filterManageActivitySubcomponentFactory = new Provider<FilterManageActivitySubcomponent.Builder>() {
        @Override
        public FilterManageActivitySubcomponent.Builder get() {
          return new FilterManageSubcomponentFactory(self);
        }
      };
      this.createAlbumActivitySubcomponentFactory = new Provider<CreateAlbumActivitySubcomponent.Builder>() {
        @Override
        public CreateAlbumActivitySubcomponent.Builder get() {
          return new CreateAlbumSubcomponentFactory(self);
        }
      };
      this.manageAlbumActivitySubcomponentFactory = new Provider<ManageAlbumActivitySubcomponent.Builder>() {
        @Override
        public ManageAlbumActivitySubcomponent.Builder get() {
          return new ManageAlbumSubcomponentFactory(self);
        }
      };
      this.filterSortActivitySubcomponentFactory = new Provider<FilterSortActivitySubcomponent.Builder>() {
        @Override
        public FilterSortActivitySubcomponent.Builder get() {
          return new FilterSortSubcomponentFactory(self);
        }
      };
      this.filterSearchActivitySubcomponentFactory = new Provider<FilterSearchActivitySubcomponent.Builder>() {
        @Override
        public FilterSearchActivitySubcomponent.Builder get() {
          return new FilterSearchSubcomponentFactory(self);
        }
      };
      this.customCreateFilterActivitySubcomponentFactory = new Provider<CustomCreateFilterActivitySubcomponent.Builder>() {
        @Override
        public CustomCreateFilterActivitySubcomponent.Builder get() {
          return new CustomCreateFilterSubcomponentFactory(self);
        }
      };
      this.filterGroupFragmentSubcomponentFactory = new Provider<FilterGroupFragmentSubcomponent.Builder>() {
        @Override
        public FilterGroupFragmentSubcomponent.Builder get() {
          return new FilterGroupSubcomponentFactory(self);
        }
      };
      this.filterFavoriteFragmentSubcomponentFactory = new Provider<FilterFavoriteFragmentSubcomponent.Builder>() {
        @Override
        public FilterFavoriteFragmentSubcomponent.Builder get() {
          return new FilterFavoriteSubcomponentFactory(self);
        }
      };
      this.filterAddDialogFragmentSubcomponentFactory = new Provider<FilterAddDialogFragmentSubcomponent.Builder>() {
        @Override
        public FilterAddDialogFragmentSubcomponent.Builder get() {
          return new FilterAddDialogSubcomponentFactory(self);
        }
      };
      // Not cached: every get calls appDependencies.getContext and throws NullPointerException if
      // that returns null. The database providers below and several view model factories draw on
      // it.
      this.contextProvider = new ContextProvider(appDependenciesParam);
      // One FilterDatabase per component, built on first get. The group, filter and relationship
      // DAO providers that follow all read this same cached database.
      this.filterDatabaseProvider = dagger.internal.DoubleCheck.provider(FilterDatabaseFactory.create(module, contextProvider));
      this.filterGroupDaoProvider = dagger.internal.DoubleCheck.provider(FilterGroupDaoFactory.create(module, filterDatabaseProvider));
      this.filterDaoProvider = dagger.internal.DoubleCheck.provider(FilterDaoFactory.create(module, filterDatabaseProvider));
      this.filterRelationshipDaoProvider = dagger.internal.DoubleCheck.provider(FilterRelationshipDaoFactory.create(module, filterDatabaseProvider));
      this.filterServiceProvider = new FilterServiceProvider(appDependenciesParam);
      // The factory receives the four providers themselves rather than their values.
      // FilterGroupViewModelAssistedFactory then turns it into the Provider<Object> that
      // viewModelFactories reads. The following pairs repeat this two-step pattern with different
      // wrapper classes.
      this.filterGroupViewModelFactory = FilterGroupViewModelFactory.create(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider, filterServiceProvider);
      this.filterGroupViewModelProvider = FilterGroupViewModelAssistedFactory.create(filterGroupViewModelFactory);
      // Needs only the local FilterDao, the same cached instance the other factories receive.
      this.filterFavoriteViewModelFactory = FilterFavoriteViewModelFactory.create(filterDaoProvider);
      this.filterFavoriteViewModelProvider = FilterFavoriteViewModelAssistedFactory.create(filterFavoriteViewModelFactory);
      this.filterAlbumViewModelFactory = FilterAlbumViewModel_Factory.create(filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
      this.filterAlbumViewModelProvider = FilterAlbumViewModel_Factory_Provider.create(filterAlbumViewModelFactory);
      // The create and manage album factories also take contextProvider, unlike the album list
      // factory above.
      this.createAlbumViewModelFactory = CreateAlbumViewModel_Factory.create(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
      this.createAlbumViewModelProvider = CreateAlbumViewModel_Factory_Provider.create(createAlbumViewModelFactory);
      this.manageAlbumViewModelFactory = ManageAlbumViewModel_Factory.create(contextProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
      this.manageAlbumViewModelProvider = ManageAlbumViewModel_Factory_Provider.create(manageAlbumViewModelFactory);
      this.filterSortViewModelFactory = FilterSortViewModel_Factory.create(filterServiceProvider, filterGroupDaoProvider, filterDaoProvider, filterRelationshipDaoProvider);
      this.filterSortViewModelProvider = FilterSortViewModelFactory_Impl.create(filterSortViewModelFactory);
      this.gsonProvider = new GsonProvider(appDependenciesParam);
      // FilterFactory.getInstance() is called once, here. Its result is passed as a plain value,
      // not a provider, so the search factory holds that one object rather than fetching it again.
      this.filterSearchViewModelFactory = FilterSearchViewModel_Factory.create(filterDaoProvider, FilterFactory.getInstance(), gsonProvider);
      this.filterSearchViewModelProvider = FilterSearchViewModelFactory_Impl.create(filterSearchViewModelFactory);
      this.customCreateFilterViewModelFactory = CustomCreateFilterViewModelFactory.create(contextProvider, filterGroupDaoProvider);
      this.customCreateFilterViewModelProvider = CustomCreateFilterViewModelAssistedFactory.create(customCreateFilterViewModelFactory);
      // The online filters: their own database, the filter API on the app's second Retrofit, and
      // the repository over both, which the online screens' view models share.
      this.onlineFilterDatabaseProvider = dagger.internal.DoubleCheck.provider(OnlineFilterDatabaseFactory.create(module, contextProvider));
      // The category, online filter and favorite DAOs all come from the one cached
      // OnlineFilterDatabase, which is cached separately from the local FilterDatabase.
      this.onlineFilterDaoProvider = dagger.internal.DoubleCheck.provider(OnlineFilterDaoFactory.create(module, onlineFilterDatabaseProvider));
      this.onlineFilterCategoryDaoProvider = dagger.internal.DoubleCheck.provider(OnlineFilterCategoryDaoFactory.create(module, onlineFilterDatabaseProvider));
      this.filterFavoriteDaoProvider = dagger.internal.DoubleCheck.provider(FilterFavoriteDaoFactory.create(module, onlineFilterDatabaseProvider));
      this.retrofitProvider = new RetrofitProvider(appDependenciesParam);
      // The FilterApi is created once, on first get, from the Retrofit that RetrofitProvider
      // fetches at that moment. Because the result is cached, a later Retrofit returned by
      // AppComponent does not reach it.
      this.filterApiProvider = dagger.internal.DoubleCheck.provider(FilterApiFactory.create(filterApiModule, retrofitProvider));
      this.accountManagerProvider = new AccountManagerProvider(appDependenciesParam);
      // One repository per component, built on first get from the API, the account manager, both
      // online DAOs, the local FilterDao and the favorites DAO. Every online view model factory
      // below and getFilterRepository receive this same provider, so they share that instance.
      this.filterRepositoryProvider = dagger.internal.DoubleCheck.provider(FilterRepositoryFactory.create(filterApiProvider, accountManagerProvider, onlineFilterCategoryDaoProvider, onlineFilterDaoProvider, filterDaoProvider, filterFavoriteDaoProvider));
      this.onlineFilterListViewModelProvider = OnlineFilterListViewModelProvider.create(OnlineFilterListViewModelFactory.create(contextProvider, filterDaoProvider, filterRepositoryProvider));
      // This wrapper is obtained through createFactory, the others through create; both yield a
      // Provider<Object> stored for viewModelFactories.
      this.onlineFilterCollectionViewModelProvider = OnlineFilterCollectionViewModelProvider.createFactory(OnlineFilterCollectionViewModelFactory.create(contextProvider, filterDaoProvider, filterRepositoryProvider));
      this.eventTrackerProvider = new EventTrackerProvider(appDependenciesParam);
      this.toastHelperProvider = new ToastHelperProvider(appDependenciesParam);
      // ObjectCreatorFactory.create() is evaluated once, here. The search factory also takes the
      // event tracker and toast helper providers, which query AppComponent on each get.
      this.onlineFilterSearchViewModelProvider = OnlineFilterSearchViewModelProvider.create(OnlineFilterSearchViewModelFactory.create(contextProvider, filterDaoProvider, ObjectCreatorFactory.create(), filterRepositoryProvider, eventTrackerProvider, toastHelperProvider));
      // The preview, user list, publish and discover factories pair the shared repository with the
      // uncached accountManagerProvider; all but the user list also take the local or online DAOs
      // directly.
      this.previewViewModelProvider = OnlineFilterPreviewMavericksFactory.create(OnlineFilterPreviewViewModelFactory.create(contextProvider, accountManagerProvider, filterRepositoryProvider, filterDaoProvider, onlineFilterDaoProvider, eventTrackerProvider));
      this.userFilterListViewModelProvider = UserFilterListViewModelMavericksFactory.create(UserFilterListViewModelFactory.create(contextProvider, filterRepositoryProvider, accountManagerProvider));
      this.publishViewModelProvider = FilterPublishMavericksFactory.create(FilterPublishViewModelFactory.create(accountManagerProvider, filterDaoProvider, onlineFilterDaoProvider, filterRepositoryProvider, eventTrackerProvider));
      this.discoverViewModelProvider = FilterDiscoverViewModelProvider.create(FilterDiscoverViewModelFactory.create(contextProvider, filterRepositoryProvider, filterDaoProvider, accountManagerProvider));
    }

    /**
     * Builds a new DispatchingAndroidInjector on each call and stores it on the instance through
     * AndroidInjectorHelper.setInjector. It then calls performInjection on the same instance. The
     * instance is returned only for chaining, and inject discards it.
     */
    @CanIgnoreReturnValue
    private FilterComponentProvider injectMembers(FilterComponentProvider instance) {
      AndroidInjectorHelper.setInjector(instance, dispatchingAndroidInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    /**
     * Keys are the six activity and three fragment classes; values are the builder providers from
     * initialize. The raw Provider casts are needed because Provider's type parameter is invariant
     * in Java, so a Provider of a specific builder type cannot be stored under
     * Provider<AndroidInjector.Factory<?>> directly. ImmutableMap's build would throw
     * IllegalArgumentException if a class were put twice.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(9).put(FilterManageActivity.class, (Provider) filterManageActivitySubcomponentFactory).put(CreateAlbumActivity.class, (Provider) createAlbumActivitySubcomponentFactory).put(ManageAlbumActivity.class, (Provider) manageAlbumActivitySubcomponentFactory).put(FilterSortActivity.class, (Provider) filterSortActivitySubcomponentFactory).put(FilterSearchActivity.class, (Provider) filterSearchActivitySubcomponentFactory).put(CustomCreateFilterActivity.class, (Provider) customCreateFilterActivitySubcomponentFactory).put(FilterGroupFragment.class, (Provider) filterGroupFragmentSubcomponentFactory).put(FilterFavoriteFragment.class, (Provider) filterFavoriteFragmentSubcomponentFactory).put(FilterAddDialogFragment.class, (Provider) filterAddDialogFragmentSubcomponentFactory).build();
    }

    /**
     * Keyed by view model class across fifteen puts, local and online screens alike. Because the
     * values come from get at call time, callers should not rely on two calls returning the same
     * factory objects. A duplicated key would make build throw IllegalArgumentException.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelFactories(
        ) {
      // Calls get on every view model provider each time, so each call builds a new map with eight
      // entries. The raw casts throw ClassCastException here if a provider returns something that
      // is not an ViewModelFactory.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(15).put(OnlineFilterListViewModel.class, (ViewModelFactory) onlineFilterListViewModelProvider.get()).put(OnlineFilterPreviewViewModel.class, (ViewModelFactory) previewViewModelProvider.get()).put(OnlineFilterSearchViewModel.class, (ViewModelFactory) onlineFilterSearchViewModelProvider.get()).put(OnlineFilterCollectionViewModel.class, (ViewModelFactory) onlineFilterCollectionViewModelProvider.get()).put(FilterGroupViewModel.class, (ViewModelFactory) filterGroupViewModelProvider.get()).put(FilterFavoriteViewModel.class, (ViewModelFactory) filterFavoriteViewModelProvider.get()).put(FilterAlbumViewModel.class, (ViewModelFactory) filterAlbumViewModelProvider.get()).put(CreateAlbumViewModel.class, (ViewModelFactory) createAlbumViewModelProvider.get()).put(ManageAlbumViewModel.class, (ViewModelFactory) manageAlbumViewModelProvider.get()).put(FilterSortViewModel.class, (ViewModelFactory) filterSortViewModelProvider.get()).put(FilterSearchViewModel.class, (ViewModelFactory) filterSearchViewModelProvider.get()).put(CustomCreateFilterViewModel.class, (ViewModelFactory) customCreateFilterViewModelProvider.get()).put(UserFilterListViewModel.class, (ViewModelFactory) userFilterListViewModelProvider.get()).put(FilterPublishViewModel.class, (ViewModelFactory) publishViewModelProvider.get()).put(FilterDiscoverViewModel.class, (ViewModelFactory) discoverViewModelProvider.get()).build();
    }

    /**
     * Returns the same cached instance that the online view model factories receive; whichever
     * caller asks first causes it to be built.
     */
    @Override
    public FilterRepository getFilterRepository() {
      return filterRepositoryProvider.get();
    }

    /**
     * Returns the cached local DAO that the view model factories and FilterAddDialogFragment also
     * receive.
     */
    @Override
    public FilterDao getFilterDao() {
      return filterDaoProvider.get();
    }

    /**
     * Comes from the online database, not the local FilterDatabase that getFilterDao reads.
     */
    @Override
    public OnlineFilterCategoryDao getOnlineFilterCategoryDao() {
      return onlineFilterCategoryDaoProvider.get();
    }

    @Override
    public void inject(FilterComponentProvider filterComponentProvider) {
      injectMembers(filterComponentProvider);
    }

    /**
     * initialize runs before the constructor returns, so every provider field is assigned before
     * any method of this component can be called. No database, API or repository object is created
     * until its first get.
     */
    private FilterManageComponentImpl(FilterDatabaseModule moduleParam,
        FilterApiModule filterApiModuleParam, AppComponent appDependenciesParam) {
      initialize(moduleParam, filterApiModuleParam, appDependenciesParam);
    }

    /**
     * Each nested provider here forwards one AppComponent getter. checkNotNullFromComponent throws
     * NullPointerException when the getter returns null. Nothing is cached, so each get reaches
     * AppComponent again.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appDependencies;

      ContextProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getContext());
      }
    }

    private static final class FilterServiceProvider implements Provider<DevicePreferences> {
      private final AppComponent appDependencies;

      FilterServiceProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public DevicePreferences get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getEventTracker());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appDependencies;

      RetrofitProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getRetrofitV2());
      }
    }

    /**
     * Shared by the repository, preview, user list, publish and discover factories, each fetching
     * through this uncached provider.
     */
    private static final class AccountManagerProvider implements Provider<AccountManager> {
      private final AppComponent appDependencies;

      AccountManagerProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getAccountManager());
      }
    }

    private static final class EventTrackerProvider implements Provider<EventTracker> {
      private final AppComponent appDependencies;

      EventTrackerProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getAnalytics());
      }
    }

    private static final class ToastHelperProvider implements Provider<ToastHelper> {
      private final AppComponent appDependencies;

      ToastHelperProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public ToastHelper get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getFileCache());
      }
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appDependencies;

      GsonProvider(AppComponent appDependencies) {
        this.appDependencies = appDependencies;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appDependencies.getGson());
      }
    }
  }

  /**
   * Each of the nine factory classes below has this shape. create rejects a null activity or
   * fragment with NullPointerException and returns a new subcomponent bound to the parent
   * component, one per call.
   */
  private static final class FilterManageSubcomponentFactory implements FilterManageActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterManageActivitySubcomponent create(FilterManageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterManageSubcomponentImpl(componentImpl, activity);
    }

    private FilterManageSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class CreateAlbumSubcomponentFactory implements CreateAlbumActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public CreateAlbumActivitySubcomponent create(CreateAlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateAlbumSubcomponentImpl(componentImpl, activity);
    }

    private CreateAlbumSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class ManageAlbumSubcomponentFactory implements ManageAlbumActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public ManageAlbumActivitySubcomponent create(ManageAlbumActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ManageAlbumSubcomponentImpl(componentImpl, activity);
    }

    private ManageAlbumSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterSortSubcomponentFactory implements FilterSortActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterSortActivitySubcomponent create(FilterSortActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterSortSubcomponentImpl(componentImpl, activity);
    }

    private FilterSortSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterSearchSubcomponentFactory implements FilterSearchActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterSearchActivitySubcomponent create(FilterSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FilterSearchSubcomponentImpl(componentImpl, activity);
    }

    private FilterSearchSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class CustomCreateFilterSubcomponentFactory implements CustomCreateFilterActivitySubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public CustomCreateFilterActivitySubcomponent create(CustomCreateFilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CustomCreateFilterSubcomponentImpl(componentImpl, activity);
    }

    private CustomCreateFilterSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterGroupSubcomponentFactory implements FilterGroupFragmentSubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterGroupFragmentSubcomponent create(FilterGroupFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterGroupSubcomponentImpl(componentImpl, fragment);
    }

    private FilterGroupSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterFavoriteSubcomponentFactory implements FilterFavoriteFragmentSubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterFavoriteFragmentSubcomponent create(FilterFavoriteFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterFavoriteSubcomponentImpl(componentImpl, fragment);
    }

    private FilterFavoriteSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterAddDialogSubcomponentFactory implements FilterAddDialogFragmentSubcomponent.Builder {
    private final FilterManageComponentImpl componentImpl;

    @Override
    public FilterAddDialogFragmentSubcomponent create(FilterAddDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilterAddDialogSubcomponentImpl(componentImpl, fragment);
    }

    private FilterAddDialogSubcomponentFactory(FilterManageComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * inject sets nothing on the activity, and the activity argument is not stored. The same holds
   * for every subcomponent below except the FilterAddDialogFragment one, which is the only one
   * that assigns fields.
   */
  private static final class FilterManageSubcomponentImpl implements FilterManageActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterManageSubcomponentImpl self = this;

    @Override
    public void inject(FilterManageActivity filterManageActivity) {
    }

    private FilterManageSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterManageActivity filterManageActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class CreateAlbumSubcomponentImpl implements CreateAlbumActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final CreateAlbumSubcomponentImpl self = this;

    @Override
    public void inject(CreateAlbumActivity createAlbumActivity) {
    }

    private CreateAlbumSubcomponentImpl(FilterManageComponentImpl componentImpl,
        CreateAlbumActivity createAlbumActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class ManageAlbumSubcomponentImpl implements ManageAlbumActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final ManageAlbumSubcomponentImpl self = this;

    @Override
    public void inject(ManageAlbumActivity manageAlbumActivity) {
    }

    private ManageAlbumSubcomponentImpl(FilterManageComponentImpl componentImpl,
        ManageAlbumActivity manageAlbumActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterSortSubcomponentImpl implements FilterSortActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterSortSubcomponentImpl self = this;

    @Override
    public void inject(FilterSortActivity filterSortActivity) {
    }

    private FilterSortSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterSortActivity filterSortActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterSearchSubcomponentImpl implements FilterSearchActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterSearchSubcomponentImpl self = this;

    @Override
    public void inject(FilterSearchActivity filterSearchActivity) {
    }

    private FilterSearchSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterSearchActivity filterSearchActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class CustomCreateFilterSubcomponentImpl implements CustomCreateFilterActivitySubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final CustomCreateFilterSubcomponentImpl self = this;

    @Override
    public void inject(CustomCreateFilterActivity customCreateFilterActivity) {
    }

    private CustomCreateFilterSubcomponentImpl(FilterManageComponentImpl componentImpl,
        CustomCreateFilterActivity customCreateFilterActivity) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterGroupSubcomponentImpl implements FilterGroupFragmentSubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterGroupSubcomponentImpl self = this;

    @Override
    public void inject(FilterGroupFragment filterGroupFragment) {
    }

    private FilterGroupSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterGroupFragment filterGroupFragment) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class FilterFavoriteSubcomponentImpl implements FilterFavoriteFragmentSubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterFavoriteSubcomponentImpl self = this;

    @Override
    public void inject(FilterFavoriteFragment filterFavoriteFragment) {
    }

    private FilterFavoriteSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterFavoriteFragment filterFavoriteFragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Gives FilterAddDialogFragment the three local DAOs from the parent component's cached
   * providers. The dialog therefore works on the same instances as the album, sort and group view
   * models.
   */
  private static final class FilterAddDialogSubcomponentImpl implements FilterAddDialogFragmentSubcomponent {
    private final FilterManageComponentImpl componentImpl;

    private final FilterAddDialogSubcomponentImpl self = this;

    @CanIgnoreReturnValue
    private FilterAddDialogFragment injectFilterAddDialogFragment(
        FilterAddDialogFragment instance) {
      // get on a DoubleCheck provider builds the DAO only if nothing requested it earlier; later
      // dialogs receive the already cached object.
      FilterAddDialogFragmentInjector.injectFilterDao(instance, componentImpl.filterDaoProvider.get());
      FilterAddDialogFragmentInjector.injectFilterGroupDao(instance, componentImpl.filterGroupDaoProvider.get());
      FilterAddDialogFragmentInjector.injectFilterRelationshipDao(instance, componentImpl.filterRelationshipDaoProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterAddDialogFragment filterAddDialogFragment) {
      injectFilterAddDialogFragment(filterAddDialogFragment);
    }

    private FilterAddDialogSubcomponentImpl(FilterManageComponentImpl componentImpl,
        FilterAddDialogFragment filterAddDialogFragment) {
      this.componentImpl = componentImpl;
    }
  }
}
