/*
 * Builds the cloud feature's object graph on top of an AppComponent and exposes it in two ways.
 * The first is a CloudProjectComponent with typed getters and a view-model factory map; the second
 * is a class-keyed set of Android injector factories. Builder.build creates CloudComponentImpl,
 * whose constructor wires every provider in two ordered passes. Long-lived services such as the
 * API, repository, DAOs and task managers are wrapped in DoubleCheck, so each is created once,
 * while values taken straight from AppComponent are re-read on each request. Each nested
 * subcomponent implementation holds only a back reference to CloudComponentImpl and pulls shared
 * services from its fields when it injects an activity, fragment or the application.
 */
package app.cloud.di;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import app.backup.BackupProjectDao;
import app.backup.BackupTaskDao;
import app.backup.DownloadProjectDao;
import app.cloud.CloudProjectRepository;
import app.cloud.CloudProjectRepositoryFactory;
import app.cloud.application.CloudApplicationInjector;
import app.di.AppComponent;
import app.inject.AndroidInjectionHelper;
import app.inject.AndroidInjectorBase;
import app.log.EventTracker;
import app.preference.DevicePreference;
import search.SearchHistory;
import app.search.SearchHistoryFactory;
import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.cloud.CloudApplication;
import com.fendevan.cloud.component.CloudManager;
import com.fendevan.cloud.component.CloudManagerFactory;
import com.fendevan.cloud.component.api.CloudApi;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManagerFactory;
import com.fendevan.cloud.component.task.backup.CloudBackupManager;
import com.fendevan.cloud.component.task.backup.CloudBackupManagerFactory;
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager;
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManagerFactory;
import com.fendevan.cloud.ui.BackupActivity;
import com.fendevan.cloud.ui.BackupActivityInjector;
import com.fendevan.cloud.ui.CloudProjectControllerInjector;
import com.fendevan.cloud.ui.CloudProjectViewModel;
import com.fendevan.cloud.ui.CloudProjectViewModelFactory;
import com.fendevan.cloud.ui.CloudProjectViewModelProviders;
import com.fendevan.cloud.ui.backup.UploadProjectViewModel;
import com.fendevan.cloud.ui.backup.UploadProjectViewModelFactory;
import com.fendevan.cloud.ui.backup.UploadProjectViewModelProviders;
import com.fendevan.cloud.ui.download.CloudDownloadViewModel;
import com.fendevan.cloud.ui.download.DownloadProjectViewModelFactory;
import com.fendevan.cloud.ui.download.DownloadProjectViewModelProviders;
import com.fendevan.cloud.ui.list.CloudListController;
import com.fendevan.cloud.ui.list.CloudListControllerFactory;
import com.fendevan.cloud.ui.list.CloudListFragment;
import com.fendevan.cloud.ui.list.CloudListFragmentInjector;
import com.fendevan.cloud.ui.list.CloudListViewModelFactory;
import com.fendevan.cloud.ui.list.CloudListViewModelProviders;
import com.fendevan.cloud.ui.list.CloudProjectListViewModel;
import com.fendevan.cloud.ui.search.CloudProjectSearchActivity;
import com.fendevan.cloud.ui.search.CloudProjectSearchActivityInjector;
import com.fendevan.cloud.ui.search.CloudProjectSearchController;
import com.fendevan.cloud.ui.search.CloudProjectSearchControllerFactory;
import com.fendevan.cloud.ui.search.CloudProjectSearchControllerInjector;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModel;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModelFactory;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModelProviders;
import com.fendevan.cloud.ui.share.InviteUserViewModelFactory;
import com.fendevan.cloud.ui.share.InviteUserViewModelProviders;
import com.fendevan.cloud.ui.share.ShareLinkFragment;
import com.fendevan.cloud.ui.share.ShareSettingViewModel;
import com.fendevan.cloud.ui.share.download.ShareProjectDownloadFragment;
import com.fendevan.cloud.ui.shareme.ShareMeListController;
import com.fendevan.cloud.ui.shareme.ShareMeListControllerFactory;
import com.fendevan.cloud.ui.shareme.ShareMeListFragment;
import com.fendevan.cloud.ui.shareme.ShareMeListFragmentInjector;
import com.fendevan.cloud.ui.shareme.ShareMeViewModel;
import com.fendevan.cloud.ui.shareme.ShareMeViewModelCreator;
import com.fendevan.cloud.ui.shareme.ShareMeViewModelFactory;
import com.fendevan.cloud.ui.upload.UploadViewModel;
import com.fendevan.cloud.ui.upload.UploadViewModelCreator;
import com.fendevan.cloud.ui.upload.UploadViewModelFactory;
import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.folder.manage.DraftFolderPreferences;
import com.fendevan.folder.manage.FolderHelperFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import okhttp3.z;

/**
 * Holds only the static builder() entry point; all graph state lives in CloudComponentImpl and the
 * nested classes below.
 */
public final class DaggerCloudComponent {
  /**
   * Returns a fresh Builder on each call, so two callers can end up with two independent graphs,
   * each with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the parent AppComponent and defaults the modules. Only dependencies(...) is exposed,
   * so both module fields are always filled inside build().
   */
  public static final class Builder {
    /**
     * Source of the three DAO bindings (BackupTaskDao, BackupProjectDao, DownloadProjectDao).
     */
    private CloudTaskDatabaseModule serviceModule;

    /**
     * Source of the CloudApi binding through CloudApiProvider.
     */
    private CloudApiModule cloudModule;

    /**
     * Required parent graph; every context, Gson, z, account and preference value is read from it.
     */
    private AppComponent dependencies;

    private Builder() {
    }

    public Builder dependencies(AppComponent dependencies) {
      // A null argument fails here with NullPointerException; never calling this method at all is
      // caught in build() instead.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Each call returns a new CloudComponentImpl. A second build() on the same Builder reuses the
     * module objects created by the first, but it still gets separate DoubleCheck caches.
     */
    public CloudProjectComponent build() {
      // Modules are created lazily on the first build(). After that, these fields stay set and
      // later builds share the same module objects.
      if (serviceModule == null) {
        this.serviceModule = new CloudTaskDatabaseModule();
      }
      if (cloudModule == null) {
        this.cloudModule = new CloudApiModule();
      }
      // Throws IllegalStateException when dependencies(...) was never called, before any provider
      // is wired.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new CloudComponentImpl(serviceModule, cloudModule, dependencies);
    }
  }

  /**
   * Factory for the application-level injector. It keeps the component so the created injector can
   * read the shared CloudManager.
   */
  private static final class CloudApplicationSubcomponentFactory extends CloudApplicationComponent.Builder {
    private final CloudComponentImpl componentImpl;

    private CloudApplicationSubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CloudApplicationComponent create(CloudApplication instance) {
      // A null application fails fast; the subcomponent created next does not keep this instance,
      // and only the one later passed to inject is filled.
      Preconditions.checkNotNull(instance);
      return new CloudApplicationSubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Same pattern as the application factory: a new factory is made per provider get() and a new
   * injector per create(), each pointing back at componentImpl only.
   */
  private static final class BackupActivitySubcomponentFactory implements BackupActivitySubcomponent.BackupActivitySubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private BackupActivitySubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public BackupActivitySubcomponent create(BackupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BackupActivitySubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Creates injectors for the search activity, each of which builds its own controller during
   * injection.
   */
  private static final class CloudProjectSearchActivitySubcomponentFactory implements CloudProjectSearchActivitySubcomponent.CloudProjectSearchActivitySubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private CloudProjectSearchActivitySubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CloudProjectSearchActivitySubcomponent create(CloudProjectSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CloudProjectSearchActivitySubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Creates injectors for CloudListFragment; each injection gets a new CloudListController but the
   * shared folder preferences.
   */
  private static final class CloudListFragmentSubcomponentFactory implements CloudListFragmentSubcomponent.CloudListFragmentSubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private CloudListFragmentSubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CloudListFragmentSubcomponent create(CloudListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CloudListFragmentSubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Creates injectors for ShareMeListFragment, mirroring the list-fragment factory.
   */
  private static final class ShareMeListFragmentSubcomponentFactory implements ShareMeListFragmentSubcomponent.ShareMeListFragmentSubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private ShareMeListFragmentSubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ShareMeListFragmentSubcomponent create(ShareMeListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShareMeListFragmentSubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Creates injectors for ShareLinkFragment, whose inject sets nothing.
   */
  private static final class ShareLinkFragmentSubcomponentFactory implements ShareLinkFragmentSubcomponent.ShareLinkFragmentSubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private ShareLinkFragmentSubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ShareLinkFragmentSubcomponent create(ShareLinkFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShareLinkFragmentSubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Creates injectors for ShareProjectDownloadFragment, whose inject also sets nothing.
   */
  private static final class ShareProjectDownloadFragmentSubcomponentFactory implements ShareProjectDownloadFragmentSubcomponent.ShareProjectDownloadFragmentSubcomponentFactory {
    private final CloudComponentImpl componentImpl;

    private ShareProjectDownloadFragmentSubcomponentFactory(CloudComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ShareProjectDownloadFragmentSubcomponent create(ShareProjectDownloadFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ShareProjectDownloadFragmentSubcomponentImpl(componentImpl, instance);
    }
  }

  /**
   * Holds every binding of the graph as a field. The constructor fills them and the interface
   * methods only read them, so no binding is usable before construction completes.
   */
  private static final class CloudComponentImpl implements CloudProjectComponent {
    /**
     * Alias for this, needed inside the anonymous Provider classes below, where this would refer
     * to the Provider itself.
     */
    private final CloudComponentImpl self = this;

    /**
     * Parent graph, kept so subcomponents can call context() on it directly when they create
     * controllers.
     */
    private final AppComponent dependencies;

    /**
     * One of seven providers, one per injectable Android class; each get() returns a new
     * subcomponent factory, and getInjectorFactories keys them by class.
     */
    Provider<CloudApplicationComponent.Builder> applicationSubcomponentFactoryProvider;

    Provider<BackupActivitySubcomponent.BackupActivitySubcomponentFactory> backupActivitySubcomponentFactoryProvider;

    Provider<CloudProjectSearchActivitySubcomponent.CloudProjectSearchActivitySubcomponentFactory> cloudProjectSearchSubcomponentFactoryProvider;

    Provider<CloudListFragmentSubcomponent.CloudListFragmentSubcomponentFactory> cloudListSubcomponentFactoryProvider;

    Provider<ShareMeListFragmentSubcomponent.ShareMeListFragmentSubcomponentFactory> shareMeListSubcomponentFactoryProvider;

    Provider<ShareLinkFragmentSubcomponent.ShareLinkFragmentSubcomponentFactory> shareLinkSubcomponentFactoryProvider;

    Provider<ShareProjectDownloadFragmentSubcomponent.ShareProjectDownloadFragmentSubcomponentFactory> shareDownloadSubcomponentFactoryProvider;

    /**
     * Gson, z and ApiUrlProvider come straight from AppComponent without DoubleCheck, so each
     * get() asks the parent again.
     */
    Provider<Gson> gsonProvider;

    Provider<z> okHttpClientProvider;

    Provider<ApiUrlProvider> commonApiProvider;

    /**
     * Memoized through DoubleCheck: the first get() builds the API and every later call returns
     * that same object.
     */
    Provider<CloudApi> cloudApiProvider;

    /**
     * Supplies the AccountManager returned by AppComponent.userSession(), re-read on each get();
     * many bindings below take it.
     */
    Provider<AccountManager> networkConfigProvider;

    /**
     * Single shared CloudProjectRepository built from the API and the account manager. It is
     * passed to the managers and to many of the view-model factories.
     */
    Provider<CloudProjectRepository> requestHandlerProvider;

    Provider<Context> contextProvider;

    /**
     * BackupTaskDao from the database module, memoized; exposed through getProjectDao and consumed
     * by CloudBackupManager.
     */
    Provider<BackupTaskDao> projectStoreProvider;

    Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider;

    /**
     * A second z source, read from AppComponent.httpClient() rather than okHttpClient(); only the
     * upload manager receives it.
     */
    Provider<z> downloadHttpClientProvider;

    Provider<EventTracker> taskHelperProvider;

    /**
     * BackupProjectDao, shared by the upload manager, CloudManager and CloudBackupManager through
     * this one memoized provider.
     */
    Provider<BackupProjectDao> fileServiceProvider;

    Provider<CloudProjectUploadManager> backupTaskProvider;

    /**
     * DownloadProjectDao, used by CloudManager and by the CloudProjectViewModel factory.
     */
    Provider<DownloadProjectDao> sharedServiceProvider;

    Provider<CloudManager> cloudManagerProvider;

    /**
     * Loosely typed provider of a view-model factory. getViewModelFactories casts each get()
     * result to ViewModelFactory, so a value of another type would fail there with
     * ClassCastException.
     */
    Provider<Object> cloudListViewModelProvider;

    /**
     * Plain factory objects like this one are built once in the constructor and then wrapped by
     * the matching Provider<Object> field.
     */
    ShareMeViewModelFactory shareMeViewModelFactory;

    Provider<Object> shareMeViewModelProvider;

    /**
     * Search history, memoized and created from the context alone; the search view-model factory
     * is its only consumer.
     */
    Provider<SearchHistory> storageProvider;

    UploadViewModelFactory uploadProjectModule;

    Provider<Object> uploadViewModelProvider;

    /**
     * DevicePreference from AppComponent; only CloudBackupManager uses it, so it is assigned in
     * initializeBindingsB just before that manager.
     */
    Provider<DevicePreference> sessionProvider;

    /**
     * Memoized CloudBackupManager. It depends on the BackupTaskDao and BackupProjectDao bindings,
     * the upload manager, the repository, the account manager and the device preference.
     */
    Provider<CloudBackupManager> backupManager;

    DownloadProjectViewModelProviders downloadProjectFactory;

    Provider<Object> downloadViewModelProvider;

    UploadProjectViewModelProviders uploadTaskFactory;

    Provider<Object> backupViewModelProvider;

    InviteUserViewModelProviders projectManagerFactory;

    Provider<Object> projectManagerViewModelProvider;

    CloudProjectViewModelProviders projectActivityFactory;

    Provider<Object> cloudProjectViewModelProvider;

    CloudProjectSearchViewModelProviders projectSearchFactory;

    Provider<Object> projectSearchViewModelProvider;

    /**
     * DraftFolderPreferences, memoized and injected into the list fragments rather than into any
     * view model.
     */
    Provider<DraftFolderPreferences> folderHelperProvider;

    CloudListViewModelProviders cloudListControllerFactory;

    /**
     * The two initialization methods must run in this order. The second reads providers that only
     * the first assigns, such as contextProvider, requestHandlerProvider and backupTaskProvider. A
     * field read before its assignment would be captured as null.
     */
    CloudComponentImpl(CloudTaskDatabaseModule serviceModuleParam,
        CloudApiModule cloudModuleParam, AppComponent dependenciesParam) {
      this.dependencies = dependenciesParam;
      initialize(serviceModuleParam, cloudModuleParam, dependenciesParam);
      initializeBindingsB(serviceModuleParam, cloudModuleParam, dependenciesParam);
    }

    /**
     * Each create call below captures the current value of the provider fields it is given, so a
     * provider must be assigned before any line that passes it on. For example, cloudApiProvider
     * is set before requestHandlerProvider, which is built from it.
     */
    private void initialize(final CloudTaskDatabaseModule serviceModuleParam,
        final CloudApiModule cloudModuleParam, final AppComponent dependenciesParam) {
      // Anonymous providers are used so that each get() yields a new factory linked to this
      // component through self.
      this.applicationSubcomponentFactoryProvider = new Provider<CloudApplicationComponent.Builder>() {
        @Override
        public CloudApplicationComponent.Builder get() {
          return new CloudApplicationSubcomponentFactory(self);
        }
      };
      this.backupActivitySubcomponentFactoryProvider = new Provider<BackupActivitySubcomponent.BackupActivitySubcomponentFactory>() {
        @Override
        public BackupActivitySubcomponent.BackupActivitySubcomponentFactory get() {
          return new BackupActivitySubcomponentFactory(self);
        }
      };
      this.cloudProjectSearchSubcomponentFactoryProvider = new Provider<CloudProjectSearchActivitySubcomponent.CloudProjectSearchActivitySubcomponentFactory>() {
        @Override
        public CloudProjectSearchActivitySubcomponent.CloudProjectSearchActivitySubcomponentFactory get(
            ) {
          return new CloudProjectSearchActivitySubcomponentFactory(self);
        }
      };
      this.cloudListSubcomponentFactoryProvider = new Provider<CloudListFragmentSubcomponent.CloudListFragmentSubcomponentFactory>() {
        @Override
        public CloudListFragmentSubcomponent.CloudListFragmentSubcomponentFactory get() {
          return new CloudListFragmentSubcomponentFactory(self);
        }
      };
      this.shareMeListSubcomponentFactoryProvider = new Provider<ShareMeListFragmentSubcomponent.ShareMeListFragmentSubcomponentFactory>() {
        @Override
        public ShareMeListFragmentSubcomponent.ShareMeListFragmentSubcomponentFactory get() {
          return new ShareMeListFragmentSubcomponentFactory(self);
        }
      };
      this.shareLinkSubcomponentFactoryProvider = new Provider<ShareLinkFragmentSubcomponent.ShareLinkFragmentSubcomponentFactory>() {
        @Override
        public ShareLinkFragmentSubcomponent.ShareLinkFragmentSubcomponentFactory get() {
          return new ShareLinkFragmentSubcomponentFactory(self);
        }
      };
      this.shareDownloadSubcomponentFactoryProvider = new Provider<ShareProjectDownloadFragmentSubcomponent.ShareProjectDownloadFragmentSubcomponentFactory>() {
        @Override
        public ShareProjectDownloadFragmentSubcomponent.ShareProjectDownloadFragmentSubcomponentFactory get(
            ) {
          return new ShareProjectDownloadFragmentSubcomponentFactory(self);
        }
      };
      // Thin adapters over AppComponent; none are wrapped in DoubleCheck, so each get() calls into
      // the parent again.
      this.gsonProvider = new GsonProvider(dependenciesParam);
      this.okHttpClientProvider = new OkHttpClientProvider(dependenciesParam);
      this.commonApiProvider = new CommonApiProvider(dependenciesParam);
      // DoubleCheck.provider makes the binding lazy and single-instance: nothing is built until
      // the first get(), and later calls return the cached API.
      this.cloudApiProvider = DoubleCheck.provider(CloudApiProvider.create(cloudModuleParam, gsonProvider, okHttpClientProvider, commonApiProvider));
      this.networkConfigProvider = new NetworkConfigProvider(dependenciesParam);
      this.requestHandlerProvider = DoubleCheck.provider(CloudProjectRepositoryFactory.create(cloudApiProvider, networkConfigProvider));
      this.contextProvider = new ContextProvider(dependenciesParam);
      // The three database-module bindings share contextProvider: B yields BackupTaskDao, A yields
      // BackupProjectDao and C yields DownloadProjectDao, each cached once built.
      this.projectStoreProvider = DoubleCheck.provider(ProvideServiceBProvider.create(serviceModuleParam, contextProvider));
      this.downloadTaskManagerProvider = DoubleCheck.provider(CloudProjectDownloadTaskManagerFactory.create(contextProvider, networkConfigProvider));
      this.downloadHttpClientProvider = new HttpClientProvider(dependenciesParam);
      this.taskHelperProvider = new TaskHelperProvider(dependenciesParam);
      this.fileServiceProvider = DoubleCheck.provider(ProvideServiceAProvider.create(serviceModuleParam, contextProvider));
      // Arguments are positional against the factory's parameter list, and contextProvider fills
      // two of the slots. downloadHttpClientProvider, not okHttpClientProvider, is the z passed
      // here.
      this.backupTaskProvider = DoubleCheck.provider(CloudProjectUploadManagerFactory.create(contextProvider, networkConfigProvider, downloadHttpClientProvider, contextProvider, taskHelperProvider, gsonProvider, fileServiceProvider, requestHandlerProvider));
      this.sharedServiceProvider = DoubleCheck.provider(ProvideServiceCProvider.create(serviceModuleParam, contextProvider));
      // CloudManager is cached, so the application injector and the list, share-me and search
      // view-model factories all receive the same instance.
      this.cloudManagerProvider = DoubleCheck.provider(CloudManagerFactory.create(contextProvider, requestHandlerProvider, sharedServiceProvider, fileServiceProvider, networkConfigProvider));
      // View-model factories are wired in two steps: a holder of dependency providers first, then
      // a Provider<Object> created from it. The CloudListViewModel pair completes on the next
      // line.
      this.cloudListControllerFactory = CloudListViewModelProviders.create(contextProvider, requestHandlerProvider, cloudManagerProvider, networkConfigProvider, backupTaskProvider, downloadTaskManagerProvider);
      this.cloudListViewModelProvider = CloudListViewModelFactory.create(cloudListControllerFactory);
      // Only the first half of the ShareMe pairing happens here; shareMeViewModelProvider is
      // derived from this field at the start of initializeBindingsB.
      this.shareMeViewModelFactory = ShareMeViewModelFactory.newInstance(contextProvider, requestHandlerProvider, networkConfigProvider, cloudManagerProvider, downloadTaskManagerProvider);
    }

    /**
     * Continues wiring with the fields from initialize already set; of its parameters, only
     * dependenciesParam is read, for SessionProvider.
     */
    private void initializeBindingsB(CloudTaskDatabaseModule serviceModuleParam,
        CloudApiModule cloudModuleParam, AppComponent dependenciesParam) {
      this.shareMeViewModelProvider = ShareMeViewModelCreator.create(shareMeViewModelFactory);
      this.sessionProvider = new SessionProvider(dependenciesParam);
      // sessionProvider is assigned one line earlier because this factory captures it.
      this.backupManager = DoubleCheck.provider(CloudBackupManagerFactory.create(contextProvider, requestHandlerProvider, projectStoreProvider, fileServiceProvider, backupTaskProvider, networkConfigProvider, sessionProvider));
      // UploadViewModel and UploadProjectViewModel both draw on backupTaskProvider and
      // backupManager, so they share one upload manager and one backup manager.
      this.uploadProjectModule = UploadViewModelFactory.newInstance(contextProvider, backupTaskProvider, backupManager);
      this.uploadViewModelProvider = UploadViewModelCreator.create(uploadProjectModule);
      this.downloadProjectFactory = DownloadProjectViewModelProviders.create(requestHandlerProvider, networkConfigProvider, downloadTaskManagerProvider);
      this.downloadViewModelProvider = DownloadProjectViewModelFactory.create(downloadProjectFactory);
      this.uploadTaskFactory = UploadProjectViewModelProviders.create(backupTaskProvider, backupManager, requestHandlerProvider);
      this.backupViewModelProvider = UploadProjectViewModelFactory.create(uploadTaskFactory);
      this.projectManagerFactory = InviteUserViewModelProviders.create(contextProvider, requestHandlerProvider);
      this.projectManagerViewModelProvider = InviteUserViewModelFactory.create(projectManagerFactory);
      this.projectActivityFactory = CloudProjectViewModelProviders.create(contextProvider, backupManager, requestHandlerProvider, sharedServiceProvider);
      this.cloudProjectViewModelProvider = CloudProjectViewModelFactory.create(projectActivityFactory);
      // The memoized search history must exist before projectSearchFactory captures it on the next
      // line.
      this.storageProvider = DoubleCheck.provider(SearchHistoryFactory.create(contextProvider));
      this.projectSearchFactory = CloudProjectSearchViewModelProviders.create(contextProvider, requestHandlerProvider, cloudManagerProvider, storageProvider);
      this.projectSearchViewModelProvider = CloudProjectSearchViewModelFactory.create(projectSearchFactory);
      // Last binding; only the list-fragment injectors read it, so it can come after every
      // view-model factory.
      this.folderHelperProvider = DoubleCheck.provider(FolderHelperFactory.create(contextProvider));
    }

    @Override
    public void inject(AndroidInjectorBase<CloudProjectComponent> arg0) {
      injectAndroidInjectorBaseOfCloudProjectComponent(arg0);
    }

    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories(
        ) {
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(8).put(CloudProjectListViewModel.class, (ViewModelFactory<?, ?>) cloudListViewModelProvider.get()).put(ShareMeViewModel.class, (ViewModelFactory<?, ?>) shareMeViewModelProvider.get()).put(UploadViewModel.class, (ViewModelFactory<?, ?>) uploadViewModelProvider.get()).put(CloudDownloadViewModel.class, (ViewModelFactory<?, ?>) downloadViewModelProvider.get()).put(UploadProjectViewModel.class, (ViewModelFactory<?, ?>) backupViewModelProvider.get()).put(ShareSettingViewModel.class, (ViewModelFactory<?, ?>) projectManagerViewModelProvider.get()).put(CloudProjectViewModel.class, (ViewModelFactory<?, ?>) cloudProjectViewModelProvider.get()).put(CloudProjectSearchViewModel.class, (ViewModelFactory<?, ?>) projectSearchViewModelProvider.get()).build();
    }

    @Override
    public CloudProjectRepository getCloudStorageRepository() {
      return requestHandlerProvider.get();
    }

    @Override
    public BackupTaskDao getProjectDao() {
      return projectStoreProvider.get();
    }

    @Override
    public CloudProjectUploadManager getBackupTaskHandler() {
      return backupTaskProvider.get();
    }

    @Override
    public CloudProjectDownloadTaskManager getProjectDownloadTaskManager() {
      return downloadTaskManagerProvider.get();
    }

    @CanIgnoreReturnValue
    private AndroidInjectorBase<CloudProjectComponent> injectAndroidInjectorBaseOfCloudProjectComponent(
        AndroidInjectorBase<CloudProjectComponent> instance) {
      AndroidInjectionHelper.setAndroidInjector(instance, dispatchingInjector());
      AndroidInjectionHelper.inject(instance);
      return instance;
    }

    /**
     * Creates a new DispatchingAndroidInjector on each call. The class-keyed map comes from
     * getInjectorFactories and the string-keyed map is empty, so only the seven classes registered
     * there have factories.
     */
    DispatchingAndroidInjector<Object> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactories(), ImmutableMap.of());
    }

    /**
     * Raw-typed casts bridge each field's specific factory type to the map's wildcard value type.
     * Making another class injectable needs both a provider field and an entry here.
     */
    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7).put(CloudApplication.class, (javax.inject.Provider) applicationSubcomponentFactoryProvider).put(BackupActivity.class, (javax.inject.Provider) backupActivitySubcomponentFactoryProvider).put(CloudProjectSearchActivity.class, (javax.inject.Provider) cloudProjectSearchSubcomponentFactoryProvider).put(CloudListFragment.class, (javax.inject.Provider) cloudListSubcomponentFactoryProvider).put(ShareMeListFragment.class, (javax.inject.Provider) shareMeListSubcomponentFactoryProvider).put(ShareLinkFragment.class, (javax.inject.Provider) shareLinkSubcomponentFactoryProvider).put(ShareProjectDownloadFragment.class, (javax.inject.Provider) shareDownloadSubcomponentFactoryProvider).build();
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent dependencies;

      GsonProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Gson get() {
        // Fails with NullPointerException when the parent returns null; the same check applies in
        // every adapter below.
        return Preconditions.checkNotNullFromComponent(dependencies.gson());
      }
    }

    private static final class OkHttpClientProvider implements Provider<z> {
      private final AppComponent dependencies;

      OkHttpClientProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public z get() {
        // Reads okHttpClient(), which feeds the CloudApi binding.
        return Preconditions.checkNotNullFromComponent(dependencies.okHttpClient());
      }
    }

    private static final class CommonApiProvider implements Provider<ApiUrlProvider> {
      private final AppComponent dependencies;

      CommonApiProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public ApiUrlProvider get() {
        return Preconditions.checkNotNullFromComponent(dependencies.apiUrlProvider());
      }
    }

    private static final class NetworkConfigProvider implements Provider<AccountManager> {
      private final AppComponent dependencies;

      NetworkConfigProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AccountManager get() {
        // Returns userSession() from the parent as the AccountManager binding.
        return Preconditions.checkNotNullFromComponent(dependencies.userSession());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent dependencies;

      ContextProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Context get() {
        // Reads context(); subcomponents bypass this adapter and call dependencies.context()
        // themselves, with the same null check.
        return Preconditions.checkNotNullFromComponent(dependencies.context());
      }
    }

    private static final class HttpClientProvider implements Provider<z> {
      private final AppComponent dependencies;

      HttpClientProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public z get() {
        // Reads httpClient(), a different parent method from the okHttpClient() used by
        // OkHttpClientProvider.
        return Preconditions.checkNotNullFromComponent(dependencies.httpClient());
      }
    }

    private static final class TaskHelperProvider implements Provider<EventTracker> {
      private final AppComponent dependencies;

      TaskHelperProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public EventTracker get() {
        // Reads eventTracker(), which only the upload manager receives.
        return Preconditions.checkNotNullFromComponent(dependencies.eventTracker());
      }
    }

    private static final class SessionProvider implements Provider<DevicePreference> {
      private final AppComponent dependencies;

      SessionProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public DevicePreference get() {
        // Reads devicePreference(), which only CloudBackupManager receives.
        return Preconditions.checkNotNullFromComponent(dependencies.devicePreference());
      }
    }
  }

  /**
   * Injects CloudApplication. The application passed to the constructor is dropped, and only the
   * one given to inject is filled.
   */
  private static final class CloudApplicationSubcomponentImpl implements CloudApplicationComponent {
    private final CloudApplicationSubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    CloudApplicationSubcomponentImpl(CloudComponentImpl componentImpl,
        CloudApplication appParam) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(CloudApplication app) {
      injectCloudApplication(app);
    }

    @CanIgnoreReturnValue
    private CloudApplication injectCloudApplication(CloudApplication instance) {
      // Supplies the component-wide CloudManager, so the application and the view models built
      // from cloudManagerProvider share one instance.
      CloudApplicationInjector.injectCloudManager(instance, componentImpl.cloudManagerProvider.get());
      return instance;
    }
  }

  /**
   * Injects BackupActivity with two managers taken from the parent's cached providers.
   */
  private static final class BackupActivitySubcomponentImpl implements BackupActivitySubcomponent {
    private final BackupActivitySubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    BackupActivitySubcomponentImpl(CloudComponentImpl componentImpl,
        BackupActivity arg0Param) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(BackupActivity arg0) {
      injectBackupActivity(arg0);
    }

    @CanIgnoreReturnValue
    private BackupActivity injectBackupActivity(BackupActivity instance) {
      // Both managers are parent singletons; the upload manager from backupTaskProvider is what
      // the activity receives through injectBackupManager.
      BackupActivityInjector.injectCloudProjectDownloadTaskManager(instance, componentImpl.downloadTaskManagerProvider.get());
      BackupActivityInjector.injectBackupManager(instance, componentImpl.backupTaskProvider.get());
      return instance;
    }
  }

  private static final class CloudProjectSearchActivitySubcomponentImpl implements CloudProjectSearchActivitySubcomponent {
    private final CloudProjectSearchActivitySubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    CloudProjectSearchActivitySubcomponentImpl(CloudComponentImpl componentImpl,
        CloudProjectSearchActivity arg0Param) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(CloudProjectSearchActivity arg0) {
      injectCloudProjectSearchActivity(arg0);
    }

    @CanIgnoreReturnValue
    private CloudProjectSearchActivity injectCloudProjectSearchActivity(
        CloudProjectSearchActivity instance) {
      // A new controller is built for each injected activity, unlike the shared managers it is
      // given.
      CloudProjectSearchActivityInjector.injectController(instance, createCloudProjectSearchController());
      return instance;
    }

    @CanIgnoreReturnValue
    private CloudProjectSearchController injectCloudProjectSearchController(
        CloudProjectSearchController instance) {
      // The controller gets the same cached download task manager as BackupActivity.
      CloudProjectSearchControllerInjector.injectCloudProjectDownloadTaskManager(instance, componentImpl.downloadTaskManagerProvider.get());
      return instance;
    }

    /**
     * Context comes straight from dependencies.context() with a null check. The controller
     * receives its download task manager before the activity ever sees it.
     */
    CloudProjectSearchController createCloudProjectSearchController() {
      return injectCloudProjectSearchController(CloudProjectSearchControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.dependencies.context())));
    }
  }

  private static final class ShareMeListFragmentSubcomponentImpl implements ShareMeListFragmentSubcomponent {
    private final ShareMeListFragmentSubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    ShareMeListFragmentSubcomponentImpl(CloudComponentImpl componentImpl,
        ShareMeListFragment arg0Param) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(ShareMeListFragment arg0) {
      injectShareMeListFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ShareMeListFragment injectShareMeListFragment(ShareMeListFragment instance) {
      // Folder preferences are set before the controller; both come from the parent graph or are
      // created here.
      ShareMeListFragmentInjector.injectFolderManager(instance, componentImpl.folderHelperProvider.get());
      ShareMeListFragmentInjector.injectController(instance, createShareMeListController());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareMeListController injectShareMeListController(ShareMeListController instance) {
      CloudProjectControllerInjector.injectCloudProjectDownloadTaskManager(instance, componentImpl.downloadTaskManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new controller from the parent's context, then sets the shared download task
     * manager on it through CloudProjectControllerInjector.
     */
    ShareMeListController createShareMeListController() {
      return injectShareMeListController(ShareMeListControllerFactory.newController(Preconditions.checkNotNullFromComponent(componentImpl.dependencies.context())));
    }
  }

  private static final class ShareProjectDownloadFragmentSubcomponentImpl implements ShareProjectDownloadFragmentSubcomponent {
    private final ShareProjectDownloadFragmentSubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    ShareProjectDownloadFragmentSubcomponentImpl(CloudComponentImpl componentImpl,
        ShareProjectDownloadFragment arg0Param) {
      this.componentImpl = componentImpl;
    }

    /**
     * No fields are set; the fragment passes through the dispatcher unchanged.
     */
    @Override
    public void inject(ShareProjectDownloadFragment arg0) {
    }
  }

  private static final class ShareLinkFragmentSubcomponentImpl implements ShareLinkFragmentSubcomponent {
    private final ShareLinkFragmentSubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    ShareLinkFragmentSubcomponentImpl(CloudComponentImpl componentImpl,
        ShareLinkFragment arg0Param) {
      this.componentImpl = componentImpl;
    }

    /**
     * No fields are set, as with ShareProjectDownloadFragment.
     */
    @Override
    public void inject(ShareLinkFragment arg0) {
    }
  }

  private static final class CloudListFragmentSubcomponentImpl implements CloudListFragmentSubcomponent {
    private final CloudListFragmentSubcomponentImpl self = this;

    private final CloudComponentImpl componentImpl;

    CloudListFragmentSubcomponentImpl(CloudComponentImpl componentImpl,
        CloudListFragment arg0Param) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(CloudListFragment arg0) {
      injectCloudListFragment(arg0);
    }

    @CanIgnoreReturnValue
    private CloudListFragment injectCloudListFragment(CloudListFragment instance) {
      // Folder preferences are set first, then a new controller created for this fragment.
      CloudListFragmentInjector.injectFolderManager(instance, componentImpl.folderHelperProvider.get());
      CloudListFragmentInjector.injectController(instance, createCloudListController());
      return instance;
    }

    @CanIgnoreReturnValue
    private CloudListController injectCloudListController(CloudListController instance) {
      CloudProjectControllerInjector.injectCloudProjectDownloadTaskManager(instance, componentImpl.downloadTaskManagerProvider.get());
      return instance;
    }

    /**
     * Same creation path as the ShareMe controller, using the list controller factory and the same
     * download task manager.
     */
    CloudListController createCloudListController() {
      return injectCloudListController(CloudListControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.dependencies.context())));
    }
  }
}
