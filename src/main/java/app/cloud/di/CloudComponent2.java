/*
 * Wires a dependency graph for the cloud screens from one AppComponent: the builder checks that
 * the AppComponent is set, then CloudComponentImpl creates in initialize providers that fetch
 * services from it, chains them into per-view-model factories, and keeps two memoized providers.
 * viewModelCreators gives callers these factories keyed by Mavericks view-model class. inject
 * gives a ViewModelComponentProvider a dispatching injector whose map sends each application,
 * activity or fragment class to a subcomponent factory. Those subcomponents fill fields of their
 * target, such as download and upload managers, a folder manager or a controller, reading from the
 * shared AppComponent and the component's memoized providers. All provider fields are assigned
 * once, inside the constructor, before any other method can run.
 */
package app.cloud.di;

import android.content.Context;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.cloud.CloudApplication;
import com.fendevan.cloud.ui.BackupActivity;
import com.fendevan.cloud.ui.BackupActivity_MembersInjector;
import com.fendevan.cloud.ui.CloudProjectViewModel;
import com.fendevan.cloud.ui.CloudProjectViewModel_Factory;
import com.fendevan.cloud.ui.CloudProjectViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.BaseCloudController_MembersInjector;
import com.fendevan.cloud.ui.backup.UploadProjectViewModel;
import com.fendevan.cloud.ui.backup.UploadProjectViewModel_Factory;
import com.fendevan.cloud.ui.backup.UploadProjectViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.download.DownloadViewModel;
import com.fendevan.cloud.ui.download.DownloadViewModel_Factory;
import com.fendevan.cloud.ui.download.DownloadViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.list.CloudListController;
import com.fendevan.cloud.ui.list.CloudListController_Factory;
import com.fendevan.cloud.ui.list.CloudListFragment;
import com.fendevan.cloud.ui.list.CloudListFragment_MembersInjector;
import com.fendevan.cloud.ui.list.CloudListViewModel;
import com.fendevan.cloud.ui.list.CloudListViewModel_Factory;
import com.fendevan.cloud.ui.list.CloudListViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.search.CloudProjectSearchActivity;
import com.fendevan.cloud.ui.search.CloudProjectSearchActivity_MembersInjector;
import com.fendevan.cloud.ui.search.CloudProjectSearchController;
import com.fendevan.cloud.ui.search.CloudProjectSearchController_Factory;
import com.fendevan.cloud.ui.search.CloudProjectSearchController_MembersInjector;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModel;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModel_Factory;
import com.fendevan.cloud.ui.search.CloudProjectSearchViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.share.ShareLinkFragment;
import com.fendevan.cloud.ui.share.ShareLinkViewModel;
import com.fendevan.cloud.ui.share.ShareLinkViewModel_Factory;
import com.fendevan.cloud.ui.share.ShareLinkViewModelAssistedFactoryImpl;
import com.fendevan.cloud.ui.share.download.ShareProjectDownloadFragment;
import com.fendevan.cloud.ui.shareme.ShareMeListController;
import com.fendevan.cloud.ui.shareme.ShareMeListControllerFactory;
import com.fendevan.cloud.ui.shareme.ShareMeListFragment;
import com.fendevan.cloud.ui.shareme.ShareMeListFragmentInjector;
import com.fendevan.cloud.ui.shareme.ShareMeListViewModel;
import com.fendevan.cloud.ui.shareme.ShareMeListViewModelFactory;
import com.fendevan.cloud.ui.shareme.ShareMeListViewModelProvider;
import com.fendevan.cloud.ui.upload.UploadViewModel;
import com.fendevan.cloud.ui.upload.UploadViewModelFactory;
import com.fendevan.cloud.ui.upload.UploadViewModelProvider;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudManager;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;
import com.fendevan.folder.manage.DraftPreference;
import com.fendevan.folder.manage.FolderDatabaseFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.backup.DownloadProjectDao;
import app.di4.AppComponent;
import app.factory.CacheFactory;
import app.factory.SearchHistoryStore;

import injection.AndroidInjectorHelper;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

import java.util.Map;

/**
 * Holds only the static entry point: callers get a Builder from newBuilder, set the AppComponent,
 * then call build.
 */
public final class CloudComponent2 {

  /**
   * Each call returns a new Builder with no AppComponent set yet.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the single required dependency; setCloudDependencies must run before build, and
   * calling it again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Stays null until setCloudDependencies runs; build checks it.
     */
    private AppComponent cloudDependencies;

    /**
     * Throws IllegalStateException if no AppComponent was set. Otherwise each call creates a
     * separate component with its own providers and memoized instances, so two builds give two
     * graphs that share only the AppComponent.
     */
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(cloudDependencies, AppComponent.class);
      return new CloudComponentImpl(cloudDependencies);
    }

    public Builder setCloudDependencies(AppComponent cloudDependencies) {
      // Null is rejected here with NullPointerException, so build's check only fails when this
      // setter was never called.
      this.cloudDependencies = Preconditions.checkNotNull(cloudDependencies);
      return this;
    }

    /**
     * Private, so newBuilder is the only way to obtain a builder.
     */
    private Builder() {}
  }

  /**
   * Concrete graph. Providers are built once in the constructor; later calls only read them, and
   * subcomponents reach back into this object for cloudDependencies and the memoized providers.
   */
  private static final class CloudComponentImpl implements ViewModelComponent {
    /**
     * Captured by the anonymous providers in initialize, so each subcomponent builder they return
     * is bound to this component.
     */
    private final CloudComponentImpl self = this;
    /**
     * Subcomponents read this directly at injection time, so every injected manager or context
     * comes from the AppComponent when inject runs, not from a copy taken at build time.
     */
    private final AppComponent cloudDependencies;

    /**
     * Each of these factory providers returns a new builder object per get; together they are the
     * values of the map in subcomponentBuilders.
     */
    private Provider<CloudComponent.Builder> applicationSubcomponentBuilderProvider;
    private Provider<BackupActivitySubcomponent.Factory> backupSubcomponentBuilderProvider;
    private Provider<CloudProjectSearchActivitySubcomponent.Factory>
        cloudProjectSearchSubcomponentBuilderProvider;
    private Provider<CloudListFragmentSubcomponent.Factory> cloudListSubcomponentBuilderProvider;
    private Provider<ShareMeListFragmentSubcomponent.Factory>
        shareMeListSubcomponentBuilderProvider;
    private Provider<ShareLinkFragmentSubcomponent.Factory> shareLinkSubcomponentBuilderProvider;
    private Provider<ShareProjectDownloadFragmentSubcomponent.Factory>
        shareProjectDownloadSubcomponentBuilderProvider;

    /**
     * Pass-through providers. Each get calls the matching AppComponent getter again and throws
     * NullPointerException if it returns null; nothing is cached at this level.
     */
    private Provider<Context> contextProvider;
    private Provider<CloudRepository> cloudRepositoryProvider;
    private Provider<CloudManager> cloudManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<CloudProjectUploadManager> cloudBackupInfoProvider;
    private Provider<CloudProjectDownloadTaskManager> downloadTaskManagerProvider;
    /**
     * Each *_Factory field takes pass-through providers and is wrapped by the Provider<Object>
     * field after it; viewModelCreators casts that provider's object to ViewModelFactory.
     */
    private CloudListViewModel_Factory cloudListViewModelFactory;
    private Provider<Object> cloudListViewModelProvider;

    /**
     * Holds the result of ShareMeListViewModelProvider.create, which shareMeListViewModelProvider
     * wraps through ShareMeListViewModelFactory.create.
     */
    private ShareMeListViewModelProvider shareMeListViewModelFactory;
    private Provider<Object> shareMeListViewModelProvider;

    /**
     * Reads getCloudBackupManager; used by the upload, upload-project and cloud-project view-model
     * factories.
     */
    private Provider<CloudBackupManager> cloudBackupManagerProvider;

    /**
     * Holds the result of UploadViewModelProvider.create, which uploadViewModelProvider wraps
     * through UploadViewModelFactory.create.
     */
    private UploadViewModelProvider uploadViewModelFactory;
    private Provider<Object> uploadViewModelProvider;

    private DownloadViewModel_Factory downloadViewModelFactory;
    private Provider<Object> downloadViewModelProvider;

    private UploadProjectViewModel_Factory uploadProjectViewModelFactory;
    private Provider<Object> uploadProjectViewModelProvider;


    private ShareLinkViewModel_Factory shareLinkViewModelFactory;
    private Provider<Object> shareLinkViewModelProvider;

    /**
     * Supplies the DownloadProjectDao returned by AppComponent.getWsSession; only the
     * cloud-project factory takes it.
     */
    private Provider<DownloadProjectDao> shareServiceProvider;
    private CloudProjectViewModel_Factory cloudProjectFactory;
    private Provider<Object> cloudProjectViewModelProvider;

    /**
     * Memoized in initialize, so every get returns the same SearchHistoryStore for the life of
     * this component.
     */
    private Provider<SearchHistoryStore> searchHistoryProvider;
    private CloudProjectSearchViewModel_Factory cloudProjectSearchViewModelFactory;
    private Provider<Object> cloudProjectSearchViewModelProvider;

    /**
     * Memoized like searchHistoryProvider; CloudListFragment and ShareMeListFragment injections
     * both receive this one DraftPreference.
     */
    private Provider<DraftPreference> folderManagerProvider;

    /**
     * The field is assigned before initialize runs, and initialize must finish before any other
     * member is used, because every provider field is null until then.
     */
    private CloudComponentImpl(AppComponent cloudDependencies) {

      this.cloudDependencies = cloudDependencies;
      initialize(cloudDependencies);
    }

    /**
     * Builds a new DispatchingAndroidInjector and a new class-keyed map on every call. The second,
     * string-keyed map is empty, so lookups depend only on the class map.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(subcomponentBuilders(), ImmutableMap.of());
    }


    /**
     * Order matters. Each provider is assigned before the create call that takes it; for example,
     * cloudBackupManagerProvider is set before uploadViewModelFactory reads it. Moving a factory
     * above its input would pass a still-null field into create.
     */
    private void initialize(final AppComponent cloudDependencies) {
      // Each anonymous provider returns a new builder per get, bound to this component through
      // self.
      this.applicationSubcomponentBuilderProvider =
              new Provider<CloudComponent.Builder>() {
                @Override
                public CloudComponent.Builder get() {
                  return new ApplicationSubcomponentBuilder(self);
                }
              };
      this.backupSubcomponentBuilderProvider =
              new Provider<BackupActivitySubcomponent.Factory>() {
                @Override
                public BackupActivitySubcomponent.Factory get() {
                  return new BackupSubcomponentBuilder(self);
                }
              };
      this.cloudProjectSearchSubcomponentBuilderProvider =
              new Provider<CloudProjectSearchActivitySubcomponent.Factory>() {
                @Override
                public CloudProjectSearchActivitySubcomponent.Factory get() {
                  return new CloudProjectSearchSubcomponentBuilder(self);
                }
              };
      this.cloudListSubcomponentBuilderProvider =
              new Provider<CloudListFragmentSubcomponent.Factory>() {
                @Override
                public CloudListFragmentSubcomponent.Factory get() {
                  return new CloudListSubcomponentBuilder(self);
                }
              };
      this.shareMeListSubcomponentBuilderProvider =
              new Provider<ShareMeListFragmentSubcomponent.Factory>() {
                @Override
                public ShareMeListFragmentSubcomponent.Factory get() {
                  return new ShareMeListSubcomponentBuilder(self);
                }
              };
      this.shareLinkSubcomponentBuilderProvider =
              new Provider<ShareLinkFragmentSubcomponent.Factory>() {
                @Override
                public ShareLinkFragmentSubcomponent.Factory get() {
                  return new ShareLinkSubcomponentBuilder(self);
                }
              };
      this.shareProjectDownloadSubcomponentBuilderProvider =
              new Provider<ShareProjectDownloadFragmentSubcomponent.Factory>() {
                @Override
                public ShareProjectDownloadFragmentSubcomponent.Factory get() {
                  return new ShareProjectDownloadSubcomponentBuilder(self);
                }
              };
      // None of these providers caches, so the AppComponent getter is called again each time a
      // dependent object asks for its value.
      this.contextProvider = new ContextProvider(cloudDependencies);
      this.cloudRepositoryProvider = new CloudRepositoryProvider(cloudDependencies);
      this.cloudManagerProvider = new CloudManagerProvider(cloudDependencies);
      this.accountManagerProvider = new AccountManagerProvider(cloudDependencies);
      // Despite the name, yields the CloudProjectUploadManager that getCloudBackupRepository
      // returns.
      this.cloudBackupInfoProvider = new CloudBackupInfoProvider(cloudDependencies);
      this.downloadTaskManagerProvider = new DownloadTaskManagerProvider(cloudDependencies);
      // The list view model is the only one that takes all six pass-through providers. The
      // assisted-factory wrapper on the next line is what viewModelCreators exposes for
      // CloudListViewModel.class.
      this.cloudListViewModelFactory = CloudListViewModel_Factory.create(contextProvider, cloudRepositoryProvider, cloudManagerProvider, accountManagerProvider, cloudBackupInfoProvider, downloadTaskManagerProvider);
      this.cloudListViewModelProvider = CloudListViewModelAssistedFactoryImpl.create(cloudListViewModelFactory);
      // Argument order here differs from the list factory, with account manager before cloud
      // manager. Each create call fixes its own parameter order, so the lists are not
      // interchangeable.
      this.shareMeListViewModelFactory = ShareMeListViewModelProvider.create(contextProvider, cloudRepositoryProvider, accountManagerProvider, cloudManagerProvider, downloadTaskManagerProvider);
      this.shareMeListViewModelProvider = ShareMeListViewModelFactory.create(shareMeListViewModelFactory);
      // Assigned just before its first use by uploadViewModelFactory.
      this.cloudBackupManagerProvider = new CloudBackupManagerProvider(cloudDependencies);
      // The upload view model needs only the context, the upload manager and the backup manager,
      // with no repository or account access.
      this.uploadViewModelFactory = UploadViewModelProvider.create(contextProvider, cloudBackupInfoProvider, cloudBackupManagerProvider);
      this.uploadViewModelProvider = UploadViewModelFactory.create(uploadViewModelFactory);
      this.downloadViewModelFactory = DownloadViewModel_Factory.create(contextProvider, cloudRepositoryProvider, accountManagerProvider, downloadTaskManagerProvider);
      this.downloadViewModelProvider = DownloadViewModelAssistedFactoryImpl.create(downloadViewModelFactory);
      this.uploadProjectViewModelFactory = UploadProjectViewModel_Factory.create(contextProvider, cloudBackupInfoProvider, cloudBackupManagerProvider, cloudRepositoryProvider);
      this.uploadProjectViewModelProvider = UploadProjectViewModelAssistedFactoryImpl.create(uploadProjectViewModelFactory);
      // The share-link factory takes only the context and the repository.
      this.shareLinkViewModelFactory = ShareLinkViewModel_Factory.create(contextProvider, cloudRepositoryProvider);
      this.shareLinkViewModelProvider = ShareLinkViewModelAssistedFactoryImpl.create(shareLinkViewModelFactory);
      this.shareServiceProvider = new ShareServiceProvider(cloudDependencies);
      // The cloud-project factory is the only one that takes shareServiceProvider.
      this.cloudProjectFactory = CloudProjectViewModel_Factory.create(contextProvider, cloudBackupManagerProvider, cloudRepositoryProvider, shareServiceProvider);
      this.cloudProjectViewModelProvider = CloudProjectViewModelAssistedFactoryImpl.create(cloudProjectFactory);
      // DoubleCheck caches the first SearchHistoryStore that CacheFactory builds, so
      // contextProvider is read only when that first instance is created.
      this.searchHistoryProvider =
              DoubleCheck.provider(CacheFactory.create(contextProvider));
      // Search view models get the memoized history store rather than a fresh one per model.
      this.cloudProjectSearchViewModelFactory = CloudProjectSearchViewModel_Factory.create(contextProvider, cloudRepositoryProvider, cloudManagerProvider, searchHistoryProvider);
      this.cloudProjectSearchViewModelProvider = CloudProjectSearchViewModelAssistedFactoryImpl.create(cloudProjectSearchViewModelFactory);

      // Same caching for the DraftPreference from FolderDatabaseFactory, which is later handed to
      // two fragment types.
      this.folderManagerProvider =
              DoubleCheck.provider(FolderDatabaseFactory.create(contextProvider));


    }

    /**
     * Gives the instance a freshly built dispatching injector before calling performInjection on
     * it, so every call builds a new injector and map. The returned instance allows chaining;
     * inject ignores it.
     */
    @CanIgnoreReturnValue
    private ViewModelComponentProvider injectCloudApplication(ViewModelComponentProvider instance) {
      AndroidInjectorHelper.setInjector(instance, dispatchingInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }



    // Raw casts: each subcomponent factory provider is stored under the common AndroidInjector.Factory type.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> subcomponentBuilders() {
      // Maps seven target classes to their subcomponent factory providers, and build throws
      // IllegalArgumentException on a duplicate key. A class not listed here has no factory in the
      // dispatching injector.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7)
              .put(CloudApplication.class, (Provider) applicationSubcomponentBuilderProvider)
              .put(BackupActivity.class, (Provider) backupSubcomponentBuilderProvider)
              .put(CloudProjectSearchActivity.class, (Provider) cloudProjectSearchSubcomponentBuilderProvider)
              .put(CloudListFragment.class, (Provider) cloudListSubcomponentBuilderProvider)
              .put(ShareMeListFragment.class, (Provider) shareMeListSubcomponentBuilderProvider)
              .put(ShareLinkFragment.class, (Provider) shareLinkSubcomponentBuilderProvider)
              .put(ShareProjectDownloadFragment.class, (Provider) shareProjectDownloadSubcomponentBuilderProvider)
              .build();
    }

    /**
     * Callers look up a factory by view-model class; for example, CloudListViewModel.class yields
     * the factory wrapped around cloudListViewModelFactory.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelCreators() {
      // A new map is built on every call, and every view-model provider's get() runs each time.
      // Eight entries are expected, and build() fails on a duplicate class key. Each value is cast
      // from Object, so a provider whose object is not an ViewModelFactory throws
      // ClassCastException here.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(8)
              .put(CloudListViewModel.class, (ViewModelFactory<?,?>) cloudListViewModelProvider.get())
              .put(ShareMeListViewModel.class, (ViewModelFactory<?,?>) shareMeListViewModelProvider.get())
              .put(UploadViewModel.class, (ViewModelFactory<?,?>) uploadViewModelProvider.get())
              .put(DownloadViewModel.class, (ViewModelFactory<?,?>) downloadViewModelProvider.get())
              .put(UploadProjectViewModel.class, (ViewModelFactory<?,?>) uploadProjectViewModelProvider.get())
              .put(ShareLinkViewModel.class, (ViewModelFactory<?,?>) shareLinkViewModelProvider.get())
              .put(CloudProjectViewModel.class, (ViewModelFactory<?,?>) cloudProjectViewModelProvider.get())
              .put(CloudProjectSearchViewModel.class, (ViewModelFactory<?,?>) cloudProjectSearchViewModelProvider.get())
              .build();
    }

    /**
     * May be called more than once; each call installs a new dispatching injector on the instance.
     */
    @Override
    public void inject(ViewModelComponentProvider instance) {
      injectCloudApplication(instance);
    }

    /**
     * Subcomponent builders all follow one pattern. create rejects a null target with
     * NullPointerException and returns a new subcomponent bound to this component.
     */
    private static final class ApplicationSubcomponentBuilder
            extends CloudComponent.Builder {
      private final CloudComponentImpl componentImpl;

      @Override
      public CloudComponent create(CloudApplication application) {
        Preconditions.checkNotNull(application);
        return new ApplicationSubcomponent(componentImpl, application);
      }

      private ApplicationSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    /**
     * Same pattern for BackupActivity; the activity's fields are filled only when the
     * subcomponent's inject is called.
     */
    private static final class BackupSubcomponentBuilder
            implements BackupActivitySubcomponent.BackupActivitySubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public BackupActivitySubcomponent create(BackupActivity activity) {
        Preconditions.checkNotNull(activity);
        return new BackupSubcomponent(componentImpl, activity);
      }

      private BackupSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    /**
     * Same pattern for the search activity; each create yields a subcomponent that builds its own
     * controller.
     */
    private static final class CloudProjectSearchSubcomponentBuilder
            implements CloudProjectSearchActivitySubcomponent.CloudProjectSearchActivitySubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public CloudProjectSearchActivitySubcomponent create(CloudProjectSearchActivity activity) {
        Preconditions.checkNotNull(activity);
        return new CloudProjectSearchSubcomponent(componentImpl, activity);
      }

      private CloudProjectSearchSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    /**
     * Same pattern for CloudListFragment; a new subcomponent, and so a new controller, per create
     * and inject.
     */
    private static final class CloudListSubcomponentBuilder
            implements CloudListFragmentSubcomponent.CloudListFragmentSubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public CloudListFragmentSubcomponent create(CloudListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CloudListSubcomponent(componentImpl, fragment);
      }

      private CloudListSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    /**
     * Same pattern for ShareMeListFragment.
     */
    private static final class ShareMeListSubcomponentBuilder
            implements ShareMeListFragmentSubcomponent.ShareMeListFragmentSubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public ShareMeListFragmentSubcomponent create(ShareMeListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareMeListSubcomponent(componentImpl, fragment);
      }

      private ShareMeListSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    private static final class ShareLinkSubcomponentBuilder
            implements ShareLinkFragmentSubcomponent.ShareLinkFragmentSubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public ShareLinkFragmentSubcomponent create(ShareLinkFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareLinkSubcomponent(componentImpl, fragment);
      }

      private ShareLinkSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    private static final class ShareProjectDownloadSubcomponentBuilder
            implements ShareProjectDownloadFragmentSubcomponent.ShareProjectDownloadFragmentSubcomponentFactory {
      private final CloudComponentImpl componentImpl;

      @Override
      public ShareProjectDownloadFragmentSubcomponent create(ShareProjectDownloadFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareProjectDownloadSubcomponent(componentImpl, fragment);
      }

      private ShareProjectDownloadSubcomponentBuilder(
              CloudComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }
    }

    private static final class ApplicationSubcomponent
            implements CloudComponent {
      private final ApplicationSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      private ApplicationSubcomponent(
              CloudComponentImpl componentImpl, CloudApplication application) {
        this.componentImpl = componentImpl;
      }

      @Override
      public void inject(CloudApplication application) {

      }


    }

    /**
     * Fills two BackupActivity fields straight from the AppComponent on each inject.
     */
    private static final class BackupSubcomponent
            implements BackupActivitySubcomponent {
      private final BackupSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(BackupActivity activity) {
        injectActivity(activity);
      }

      private BackupSubcomponent(
              CloudComponentImpl componentImpl, BackupActivity activity) {
        this.componentImpl = componentImpl;
      }

      /**
       * Both values are fetched when inject runs. The download manager is set first, so a null
       * from getCloudBackupRepository throws NullPointerException after that field is already
       * filled.
       */
      @CanIgnoreReturnValue
      private BackupActivity injectActivity(BackupActivity instance) {
        BackupActivity_MembersInjector.injectDownloadTaskManager(instance,
        Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getProjectDownloadManager()));
        // Uses getCloudBackupRepository, the same getter that cloudBackupInfoProvider reads.
        BackupActivity_MembersInjector.injectCloudProjectUploadManager(instance,
        Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getCloudBackupRepository()));
        return instance;
      }
    }

    /**
     * Gives the search activity a controller built new on every inject.
     */
    private static final class CloudProjectSearchSubcomponent
            implements CloudProjectSearchActivitySubcomponent {
      private final CloudProjectSearchSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(CloudProjectSearchActivity activity) {
        injectActivity(activity);
      }

      private CloudProjectSearchSubcomponent(
              CloudComponentImpl componentImpl, CloudProjectSearchActivity activity) {
        this.componentImpl = componentImpl;
      }

      @CanIgnoreReturnValue
      private CloudProjectSearchActivity injectActivity(
              CloudProjectSearchActivity instance) {
        CloudProjectSearchActivity_MembersInjector.injectController(instance, createController());
        return instance;
      }

      /**
       * Constructs the controller with the AppComponent's context and fills its download-task
       * manager; only then is it handed to the activity.
       */
      private CloudProjectSearchController createController() {
        return injectController(
                CloudProjectSearchController_Factory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getContext())));
      }

      /**
       * A null download manager from the AppComponent throws NullPointerException here, before the
       * activity receives the controller.
       */
      @CanIgnoreReturnValue
      private CloudProjectSearchController injectController(CloudProjectSearchController instance) {
        CloudProjectSearchController_MembersInjector.injectCloudProjectDownloadTaskManager(instance,
                Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getProjectDownloadManager()));
        return instance;
      }
    }

    /**
     * Gives CloudListFragment the shared folder manager and a new controller on each inject.
     */
    private static final class CloudListSubcomponent
            implements CloudListFragmentSubcomponent {
      private final CloudListSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(CloudListFragment fragment) {
        injectFragment(fragment);
      }

      private CloudListSubcomponent(
              CloudComponentImpl componentImpl, CloudListFragment fragment) {
        this.componentImpl = componentImpl;
      }

      /**
       * The folder manager comes from the memoized provider, so every CloudListFragment injected
       * by this component shares one DraftPreference. The controller is new per injection.
       */
      @CanIgnoreReturnValue
      private CloudListFragment injectFragment(CloudListFragment instance) {
        CloudListFragment_MembersInjector.injectFolderManager(instance,
          componentImpl.folderManagerProvider.get());
        CloudListFragment_MembersInjector.injectController(instance, createController());
        return instance;
      }

      /**
       * Constructs the list controller with the AppComponent's context, then passes it to
       * injectController before returning.
       */
      private CloudListController createController() {
        return injectController(
                CloudListController_Factory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getContext())));
      }

      /**
       * Uses the BaseCloudController members injector, so the field set here is the one the list
       * and share-me controllers both receive.
       */
      @CanIgnoreReturnValue
      private CloudListController injectController(CloudListController instance) {
        BaseCloudController_MembersInjector.injectDownloadTaskManager(instance,
                Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getProjectDownloadManager()));
        return instance;
      }
    }

    /**
     * Mirrors CloudListSubcomponent: a shared DraftPreference and a new controller per inject.
     */
    private static final class ShareMeListSubcomponent
            implements ShareMeListFragmentSubcomponent {
      private final ShareMeListSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(ShareMeListFragment fragment) {
        injectFragment(fragment);
      }

      private ShareMeListSubcomponent(
              CloudComponentImpl componentImpl, ShareMeListFragment fragment) {
        this.componentImpl = componentImpl;
      }

      /**
       * The folder manager is set before the controller is built, so a null context or download
       * manager leaves the fragment with only its folder manager filled.
       */
      @CanIgnoreReturnValue
      private ShareMeListFragment injectFragment(ShareMeListFragment instance) {
        ShareMeListFragmentInjector.injectFolderManager(instance,
                componentImpl.folderManagerProvider.get());
        ShareMeListFragmentInjector.injectController(instance, createController());
        return instance;
      }

      /**
       * Builds the share-me controller from the AppComponent's context, then fills its download
       * manager through the base-controller injector.
       */
      private ShareMeListController createController() {
        return injectController(
                ShareMeListControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getContext())));
      }

      @CanIgnoreReturnValue
      private ShareMeListController injectController(ShareMeListController instance) {
        BaseCloudController_MembersInjector.injectDownloadTaskManager(instance,
                Preconditions.checkNotNullFromComponent(componentImpl.cloudDependencies.getProjectDownloadManager()));
        return instance;
      }
    }

    private static final class ShareLinkSubcomponent
            implements ShareLinkFragmentSubcomponent {
      private final ShareLinkSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(ShareLinkFragment fragment) {

      }

      private ShareLinkSubcomponent(
              CloudComponentImpl componentImpl, ShareLinkFragment fragment) {
        this.componentImpl = componentImpl;
      }


    }

    private static final class ShareProjectDownloadSubcomponent
            implements ShareProjectDownloadFragmentSubcomponent {
      private final ShareProjectDownloadSubcomponent self = this;
      private final CloudComponentImpl componentImpl;

      @Override
      public void inject(ShareProjectDownloadFragment fragment) {

      }

      private ShareProjectDownloadSubcomponent(
              CloudComponentImpl componentImpl, ShareProjectDownloadFragment fragment) {
        this.componentImpl = componentImpl;
      }


    }

    /**
     * Each get calls getContext again and throws NullPointerException on null; the view-model
     * factories and CacheFactory receive this provider, not a fixed Context.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent cloudDependencies;

      ContextProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getContext());
      }
    }

    /**
     * Same pass-through rule for getCloudRepository: a fresh lookup and a null check on every get.
     */
    private static final class CloudRepositoryProvider implements Provider<CloudRepository> {
      private final AppComponent cloudDependencies;

      CloudRepositoryProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public CloudRepository get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getCloudRepository());
      }
    }

    /**
     * Same pass-through rule for getCloudManager.
     */
    private static final class CloudManagerProvider implements Provider<CloudManager> {
      private final AppComponent cloudDependencies;

      CloudManagerProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public CloudManager get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getCloudManager());
      }
    }

    /**
     * Same pass-through rule for getAccountManager.
     */
    private static final class AccountManagerProvider implements Provider<AccountManager> {
      private final AppComponent cloudDependencies;

      AccountManagerProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getAccountManager());
      }
    }

    /**
     * Returns the CloudProjectUploadManager from getCloudBackupRepository, the same getter that
     * BackupActivity's upload manager comes from.
     */
    private static final class CloudBackupInfoProvider
            implements Provider<CloudProjectUploadManager> {
      private final AppComponent cloudDependencies;

      CloudBackupInfoProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public CloudProjectUploadManager get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getCloudBackupRepository());
      }
    }

    /**
     * Reads getProjectDownloadManager, the same getter the subcomponents call directly when they
     * inject download managers.
     */
    private static final class DownloadTaskManagerProvider
            implements Provider<CloudProjectDownloadTaskManager> {
      private final AppComponent cloudDependencies;

      DownloadTaskManagerProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public CloudProjectDownloadTaskManager get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getProjectDownloadManager());
      }
    }

    /**
     * Same pass-through rule for getCloudBackupManager.
     */
    private static final class CloudBackupManagerProvider implements Provider<CloudBackupManager> {
      private final AppComponent cloudDependencies;

      CloudBackupManagerProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public CloudBackupManager get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getCloudBackupManager());
      }
    }

    /**
     * Supplies the DownloadProjectDao from getWsSession for the cloud-project view model's
     * factory, with the same null check.
     */
    private static final class ShareServiceProvider
            implements Provider<DownloadProjectDao> {
      private final AppComponent cloudDependencies;

      ShareServiceProvider(AppComponent cloudDependencies) {
        this.cloudDependencies = cloudDependencies;
      }

      @Override
      public DownloadProjectDao get() {
        return Preconditions.checkNotNullFromComponent(cloudDependencies.getWsSession());
      }
    }

  }

}
