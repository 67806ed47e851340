/*
 * Builds a dependency graph from an AppComponent and hands it out in two ways: a dispatching
 * injector that maps each screen class to a factory for its own subcomponent, and a map from
 * Mavericks view-model classes to their factories. Builder.build creates one DraftComponentImpl,
 * whose constructor stores the AppComponent and then wires its providers in initialize. Each
 * subcomponent keeps a reference to that implementation and reads the AppComponent or the shared
 * DraftPreference provider at the moment it injects. Most dependencies are fetched again from the
 * AppComponent on every request.
 */
package app.di2;

import android.content.Context;

import app.di4.AppComponent;

import app.prefs.DebugPreferences;

import app.splash.SplashAdvertisementStore;

import app.draft.di.LocalProjectSubcomponent;

import app.launch.SplashAdRepository;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;
import com.fendevan.brasanor.DraftApplication;
import com.fendevan.brasanor.ui.ProjectFragment;
import com.fendevan.brasanor.ui.ProjectViewModel;
import com.fendevan.brasanor.ui.ProjectViewModelCreator;
import com.fendevan.brasanor.ui.ProjectViewModelFactory;
import com.fendevan.brasanor.ui.dialog.DraftFolderDialogInjector;
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment;
import com.fendevan.brasanor.ui.dialog.ProjectTypeDialogFragment;
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationDialog;
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationViewModel;
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationViewModelCreator;
import com.fendevan.brasanor.ui.dialog.videoduration.VideoDurationViewModelFactory;
import com.fendevan.brasanor.ui.folder.batch.DraftBatchOperationActivity;
import com.fendevan.brasanor.ui.folder.detail.FolderDetailActivity;
import com.fendevan.brasanor.ui.folder.search.DraftSearchActivity;
import com.fendevan.brasanor.ui.list.DraftListController;
import com.fendevan.brasanor.ui.list.DraftListControllerFactory;
import com.fendevan.brasanor.ui.list.DraftListControllerInjector;
import com.fendevan.brasanor.ui.list.DraftListFragment;
import com.fendevan.brasanor.ui.list.DraftListViewModel;
import com.fendevan.brasanor.ui.list.DraftListViewModelCreator;
import com.fendevan.brasanor.ui.list.DraftListViewModelFactory;
import com.fendevan.brasanor.ui.local.LocalProjectFragment;
import com.fendevan.brasanor.ui.local.LocalProjectViewModel;
import com.fendevan.brasanor.ui.local.LocalProjectViewModelCreator;
import com.fendevan.brasanor.ui.local.LocalProjectViewModelFactory;
import com.fendevan.brasanor.ui.trash.DraftTrashActivity;
import com.fendevan.brasanor.ui.trash.DraftTrashController;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModel;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModelCreator;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModelFactory;
import com.fendevan.folder.manage.DraftPreference;
import com.fendevan.folder.manage.FolderDatabaseFactory;
import com.fendevan.folder.ui.detail.FolderDetailInjector;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import injection.AndroidInjectorHelper;

import java.util.Map;

import viewmodel.factory.ViewModelFactory;

/**
 * Dagger 2 component for ViewModel component provider
 */
public final class DaggerDraftComponent {
  /**
   * Each call returns a fresh Builder, and the AppComponent must be supplied to it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing parent is caught here rather
     * than at build time. A second call replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ViewModelComponent build() {
      // Throws IllegalStateException when appComponent() was never called, so a component cannot
      // be created without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new, separate graph, so a cached DraftPreference is shared only
      // within one built component.
      return new DraftComponentImpl(appComponent);
    }
  }

  /**
   * Makes injectors for the video duration dialog. The provider in initialize creates a new
   * builder on each lookup, and each create() returns a new subcomponent.
   */
  private static final class VideoDurationDialogSubcomponentBuilder implements VideoDurationDialogInjector.VideoDurationDialogInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private VideoDurationDialogSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public VideoDurationDialogInjector create(VideoDurationDialog arg0) {
      // The dialog must be non-null. It is checked here but not kept, because the subcomponent
      // never reads it.
      Preconditions.checkNotNull(arg0);
      return new VideoDurationDialogSubcomponent(componentImpl,arg0);
    }
  }

  private static final class VideoDurationDialogSubcomponent implements VideoDurationDialogInjector {
    private final DraftComponentImpl componentImpl;

    private final VideoDurationDialogSubcomponent self = this;

    private VideoDurationDialogSubcomponent(DraftComponentImpl componentImpl,VideoDurationDialog arg0) {
      this.componentImpl = componentImpl;
    }

    /**
     * Sets no members on the dialog. The entry still lets the dispatching lookup find a factory
     * for VideoDurationDialog.
     */
    @Override
    public void inject(VideoDurationDialog videoDurationDialog) {
    }
  }

  /**
   * Serves ProjectTypeDialogFragment through the BrasaNorDialogInjector interface, and is
   * registered under that fragment class in the injector map.
   */
  private static final class DraftDialogSubcomponentBuilder implements BrasaNorDialogInjector.BrasaNorDialogInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private DraftDialogSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public BrasaNorDialogInjector create(ProjectTypeDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DraftDialogSubcomponent(componentImpl,arg0);
    }
  }

  private static final class DraftDialogSubcomponent implements BrasaNorDialogInjector {
    private final DraftComponentImpl componentImpl;

    private final DraftDialogSubcomponent self = this;

    private DraftDialogSubcomponent(DraftComponentImpl componentImpl,ProjectTypeDialogFragment arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private ProjectTypeDialogFragment injectProjectTypeDialog(
        ProjectTypeDialogFragment instance) {
      // Passes the component-wide DraftPreference. Its DoubleCheck provider returns the same
      // instance here as in the list, project, batch and folder-detail injections.
      DraftFolderDialogInjector.injectFolderManager(instance, componentImpl.draftPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectTypeDialogFragment fragment) {
      injectProjectTypeDialog(fragment);
    }
  }

  private static final class MoreActionDialogSubcomponentBuilder implements DraftMoreActionDialogInjector.DraftMoreActionDialogInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private MoreActionDialogSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftMoreActionDialogInjector create(DraftMoreActionDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreActionDialogSubcomponent(componentImpl,arg0);
    }
  }

  private static final class MoreActionDialogSubcomponent implements DraftMoreActionDialogInjector {
    private final DraftComponentImpl componentImpl;

    private final MoreActionDialogSubcomponent self = this;

    private MoreActionDialogSubcomponent(DraftComponentImpl componentImpl,DraftMoreActionDialogFragment arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private DraftMoreActionDialogFragment injectMoreActionDialog(
        DraftMoreActionDialogFragment instance) {
      // Both values come straight from the AppComponent and fail with NullPointerException if it
      // returns null. The extra-service slot receives the session repository.
      com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getAccountManager()));
      com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogInjector.injectExtraService(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getSessionRepository()));
      return instance;
    }

    @Override
    public void inject(DraftMoreActionDialogFragment fragment) {
      injectMoreActionDialog(fragment);
    }
  }

  private static final class DraftListSubcomponentBuilder implements DraftListFragmentInjector.DraftListFragmentInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private DraftListSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftListFragmentInjector create(DraftListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DraftListSubcomponent(componentImpl,arg0);
    }
  }

  private static final class DraftListSubcomponent implements DraftListFragmentInjector {
    private final DraftComponentImpl componentImpl;

    private final DraftListSubcomponent self = this;

    private DraftListSubcomponent(DraftComponentImpl componentImpl,DraftListFragment arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private DraftListController injectController(DraftListController instance) {
      // Fills the controller's download manager and account manager from the AppComponent. Only
      // createController calls this method, so every controller is complete before a fragment
      // receives it.
      DraftListControllerInjector.injectCloudProjectDownloadTaskManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getProjectDownloadManager()));
      DraftListControllerInjector.injectFrvAccountManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getAccountManager()));
      return instance;
    }

    private DraftListController createController() {
      // Builds a new DraftListController from the application Context on each injection, so two
      // fragments never share one controller.
      return injectController(DraftListControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getContext())));
    }

    @CanIgnoreReturnValue
    private DraftListFragment injectDraftListFragment(DraftListFragment instance) {
      // The controller is created and fully injected before it is assigned. The timeline engine
      // then goes into the extra-service slot, and the shared DraftPreference into the
      // folder-manager slot.
      com.fendevan.brasanor.ui.list.DraftListFragmentInjector.injectController(instance, createController());
      com.fendevan.brasanor.ui.list.DraftListFragmentInjector.injectExtraService(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getTimelineEngine()));
      com.fendevan.brasanor.ui.list.DraftListFragmentInjector.injectFolderManager(instance, componentImpl.draftPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(DraftListFragment fragment) {
      injectDraftListFragment(fragment);
    }
  }

  private static final class ProjectSubcomponentBuilder implements ProjectFragmentInjector.ProjectFragmentInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private ProjectSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ProjectFragmentInjector create(ProjectFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProjectSubcomponent(componentImpl,arg0);
    }
  }

  /**
   * Injects ProjectFragment with the cached DraftPreference and an ads manager read from the
   * AppComponent.
   */
  private static final class ProjectSubcomponent implements ProjectFragmentInjector {
    private final DraftComponentImpl componentImpl;

    private final ProjectSubcomponent self = this;

    private ProjectSubcomponent(DraftComponentImpl componentImpl,ProjectFragment arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private ProjectFragment injectProjectFragment(ProjectFragment instance) {
      // The ads manager is read from the AppComponent on each injection and must not be null, or a
      // NullPointerException stops the injection.
      com.fendevan.brasanor.ui.ProjectFragmentInjector.injectFolderManager(instance, componentImpl.draftPreferenceProvider.get());
      com.fendevan.brasanor.ui.ProjectFragmentInjector.injectGoogleAdsManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getGoogleAdsManager()));
      return instance;
    }

    @Override
    public void inject(ProjectFragment fragment) {
      injectProjectFragment(fragment);
    }
  }

  private static final class BatchOperationSubcomponentBuilder implements BatchOperationInjector.Factory {
    private final DraftComponentImpl componentImpl;

    private BatchOperationSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public BatchOperationInjector create(DraftBatchOperationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new BatchOperationSubcomponent(componentImpl,arg0);
    }
  }

  /**
   * Injects DraftBatchOperationActivity with one dependency only.
   */
  private static final class BatchOperationSubcomponent implements BatchOperationInjector {
    private final DraftComponentImpl componentImpl;

    private final BatchOperationSubcomponent self = this;

    private BatchOperationSubcomponent(DraftComponentImpl componentImpl,DraftBatchOperationActivity arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private DraftBatchOperationActivity injectBatchOperationActivity(
        DraftBatchOperationActivity instance) {
      // The activity's folder database receives the shared DraftPreference instance.
      com.fendevan.folder.ui.batch.BatchOperationInjector.injectFolderDatabase(instance, componentImpl.draftPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(DraftBatchOperationActivity activity) {
      injectBatchOperationActivity(activity);
    }
  }

  private static final class SearchSubcomponentBuilder implements DraftSearchActivityInjector.DraftSearchActivityInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private SearchSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftSearchActivityInjector create(DraftSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchSubcomponent(componentImpl,arg0);
    }
  }

  private static final class SearchSubcomponent implements DraftSearchActivityInjector {
    private final DraftComponentImpl componentImpl;

    private final SearchSubcomponent self = this;

    private SearchSubcomponent(DraftComponentImpl componentImpl,DraftSearchActivity arg0) {
      this.componentImpl = componentImpl;
    }

    /**
     * Sets no members on the search activity. The entry still lets the dispatching injector accept
     * that class.
     */
    @Override
    public void inject(DraftSearchActivity draftSearchActivity) {
    }
  }

  private static final class FolderDetailSubcomponentBuilder implements FolderDetailActivityInjector.FolderDetailActivityInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private FolderDetailSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FolderDetailActivityInjector create(FolderDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FolderDetailSubcomponent(componentImpl,arg0);
    }
  }

  private static final class FolderDetailSubcomponent implements FolderDetailActivityInjector {
    private final DraftComponentImpl componentImpl;

    private final FolderDetailSubcomponent self = this;

    private FolderDetailSubcomponent(DraftComponentImpl componentImpl,FolderDetailActivity arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private FolderDetailActivity injectFolderDetailActivity(FolderDetailActivity instance) {
      // Uses the same shared DraftPreference as the batch activity and the list and project
      // fragments.
      FolderDetailInjector.injectFolderDatabase(instance, componentImpl.draftPreferenceProvider.get());
      return instance;
    }

    @Override
    public void inject(FolderDetailActivity activity) {
      injectFolderDetailActivity(activity);
    }
  }

  private static final class DraftTrashSubcomponentBuilder implements DraftTrashActivityInjector.DraftTrashActivityInjectorBuilder {
    private final DraftComponentImpl componentImpl;

    private DraftTrashSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftTrashActivityInjector create(DraftTrashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DraftTrashSubcomponent(componentImpl,arg0);
    }
  }

  private static final class DraftTrashSubcomponent implements DraftTrashActivityInjector {
    private final DraftComponentImpl componentImpl;

    private final DraftTrashSubcomponent self = this;

    private DraftTrashSubcomponent(DraftComponentImpl componentImpl,DraftTrashActivity arg0) {
      this.componentImpl = componentImpl;
    }

    private DraftTrashController createTrashController() {
      // Creates a new trash controller on each injection, built from the application Context only
      // and given no further members.
      return new DraftTrashController(Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getContext()));
    }

    @CanIgnoreReturnValue
    private DraftTrashActivity injectDraftTrashActivity(DraftTrashActivity instance) {
      com.fendevan.brasanor.ui.trash.DraftTrashActivityInjector.injectController(instance, createTrashController());
      return instance;
    }

    @Override
    public void inject(DraftTrashActivity activity) {
      injectDraftTrashActivity(activity);
    }
  }

  private static final class DraftApplicationSubcomponentBuilder extends DraftApplicationInjector.Builder {
    private final DraftComponentImpl componentImpl;

    private DraftApplicationSubcomponentBuilder(DraftComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftApplicationInjector create(DraftApplication arg0) {
      Preconditions.checkNotNull(arg0);
      return new DraftApplicationSubcomponent(componentImpl,arg0);
    }
  }

  private static final class DraftApplicationSubcomponent implements DraftApplicationInjector {
    private final DraftComponentImpl componentImpl;

    private final DraftApplicationSubcomponent self = this;

    private DraftApplicationSubcomponent(DraftComponentImpl componentImpl,DraftApplication arg0) {
      this.componentImpl = componentImpl;
    }

    @CanIgnoreReturnValue
    private DraftApplication injectDraftApplication(DraftApplication instance) {
      // The application receives the cloud manager from the AppComponent. A null return there
      // stops injection with a NullPointerException.
      com.fendevan.brasanor.DraftApplicationInjector.injectCloudManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.appComponent.getCloudManager()));
      return instance;
    }

    @Override
    public void inject(DraftApplication application) {
      injectDraftApplication(application);
    }
  }

  /**
   * Holds every provider for one graph. Subcomponents reach back into it through componentImpl, so
   * its fields must be set before any injection runs. Construction ensures this by calling
   * initialize.
   */
  private static final class DraftComponentImpl implements ViewModelComponent {
    private final DraftComponentImpl self = this;

    /**
     * The builder providers below are assigned in initialize. Each get() returns a new
     * subcomponent builder bound to this instance.
     */
    private Provider<DraftApplicationInjector.Builder> draftApplicationSubcomponentBuilderProvider;

    private Provider<DraftTrashActivityInjector.Factory> draftTrashSubcomponentBuilderProvider;

    private Provider<FolderDetailActivityInjector.Factory> folderDetailSubcomponentBuilderProvider;

    private Provider<DraftSearchActivityInjector.Factory> searchSubcomponentBuilderProvider;

    private Provider<BatchOperationInjector.Factory> batchOperationSubcomponentBuilderProvider;

    private Provider<ProjectFragmentInjector.Factory> projectSubcomponentBuilderProvider;

    private Provider<DraftListFragmentInjector.Factory> draftListSubcomponentBuilderProvider;

    private Provider<DraftMoreActionDialogInjector.Factory> moreActionDialogSubcomponentBuilderProvider;

    private Provider<BrasaNorDialogInjector.Factory> draftDialogSubcomponentBuilderProvider;

    private Provider<VideoDurationDialogInjector.Factory> videoDurationDialogSubcomponentBuilderProvider;

    /**
     * LocalProjectFragment has no members to inject; its injector does nothing.
     */
    private final Provider<LocalProjectSubcomponent.Builder> localProjectSubcomponentBuilderProvider =
        () -> fragment -> (LocalProjectSubcomponent) instance -> { };

    /**
     * These providers forward to an AppComponent getter on every get() and do no caching.
     */
    private Provider<Context> contextProvider;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<CloudRepository> cloudRepositoryProvider;

    private Provider<CloudProjectUploadManager> cloudBackupProvider;

    private Provider<CloudProjectDownloadTaskManager> cloudDownloadTaskManagerProvider;

    private Provider<DebugPreferences> taskServiceProvider;

    private Provider<SplashAdvertisementStore> draftRepositoryProvider;

    /**
     * Each factory feeds an Object-typed creator provider, which viewModelProviders reads and
     * casts to ViewModelFactory.
     */
    private ProjectViewModelFactory projectViewModelFactory;

    private Provider<Object> projectViewModelProvider;

    private DraftListViewModelFactory draftListViewModelFactory;

    private Provider<Object> draftListViewModelProvider;

    private DraftTrashViewModelFactory draftTrashViewModelFactory;

    private Provider<Object> draftTrashViewModelProvider;

    private VideoDurationViewModelFactory videoDurationViewModelFactory;

    private Provider<Object> videoDurationViewModelProvider;

    private Provider<Object> localProjectViewModelProvider;

    /**
     * Assigned last in initialize. After its first get(), the same DraftPreference is returned for
     * the life of this component.
     */
    private Provider<DraftPreference> draftPreferenceProvider;

    /**
     * Every subcomponent reads this field directly when it injects, so the AppComponent getters
     * run at injection time, not during construction.
     */
    private final AppComponent appComponent;

    private DraftComponentImpl(AppComponent appComponentParam) {

      // Assigned before initialize runs. initialize itself receives the same object as a parameter
      // and hands it to the forwarding providers.
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      // Builds a fresh class-keyed map and a new injector on each call. The second, empty map
      // registers no string-keyed injectors.
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), ImmutableMap.of());
    }

    /**
     * Order matters here. The forwarding providers must exist before the view-model factories take
     * them as arguments, or those factories would capture null. For example,
     * ProjectViewModelFactory receives the context, account, cloud repository, backup, download
     * and session providers, all assigned just above it.
     */
    private void initialize(final AppComponent appComponentParam) {
      this.draftApplicationSubcomponentBuilderProvider = new Provider<DraftApplicationInjector.Builder>() {
        @Override
        public DraftApplicationInjector.Builder get() {
          // Passes self, so the subcomponents this builder creates share this graph's providers.
          return new DraftApplicationSubcomponentBuilder(self);
        }
      };
      this.draftTrashSubcomponentBuilderProvider = new Provider<DraftTrashActivityInjector.Factory>() {
        @Override
        public DraftTrashActivityInjector.Factory get() {
          return new DraftTrashSubcomponentBuilder(self);
        }
      };
      this.folderDetailSubcomponentBuilderProvider = new Provider<FolderDetailActivityInjector.Factory>() {
        @Override
        public FolderDetailActivityInjector.Factory get() {
          return new FolderDetailSubcomponentBuilder(self);
        }
      };
      this.searchSubcomponentBuilderProvider = new Provider<DraftSearchActivityInjector.Factory>() {
        @Override
        public DraftSearchActivityInjector.Factory get() {
          return new SearchSubcomponentBuilder(self);
        }
      };
      this.batchOperationSubcomponentBuilderProvider = new Provider<BatchOperationInjector.Factory>() {
        @Override
        public BatchOperationInjector.Factory get() {
          return new BatchOperationSubcomponentBuilder(self);
        }
      };
      this.projectSubcomponentBuilderProvider = new Provider<ProjectFragmentInjector.Factory>() {
        @Override
        public ProjectFragmentInjector.Factory get() {
          return new ProjectSubcomponentBuilder(self);
        }
      };
      this.draftListSubcomponentBuilderProvider = new Provider<DraftListFragmentInjector.Factory>() {
        @Override
        public DraftListFragmentInjector.Factory get() {
          return new DraftListSubcomponentBuilder(self);
        }
      };
      this.moreActionDialogSubcomponentBuilderProvider = new Provider<DraftMoreActionDialogInjector.Factory>() {
        @Override
        public DraftMoreActionDialogInjector.Factory get() {
          return new MoreActionDialogSubcomponentBuilder(self);
        }
      };
      this.draftDialogSubcomponentBuilderProvider = new Provider<BrasaNorDialogInjector.Factory>() {
        @Override
        public BrasaNorDialogInjector.Factory get() {
          return new DraftDialogSubcomponentBuilder(self);
        }
      };
      this.videoDurationDialogSubcomponentBuilderProvider = new Provider<VideoDurationDialogInjector.Factory>() {
        @Override
        public VideoDurationDialogInjector.Factory get() {
          return new VideoDurationDialogSubcomponentBuilder(self);
        }
      };
      // Each forwarding provider keeps the AppComponent and calls one of its getters on every
      // get().
      this.contextProvider = new ContextProvider(appComponentParam);
      this.accountManagerProvider = new AccountProvider(appComponentParam);
      this.cloudRepositoryProvider = new CloudRepositoryProvider(appComponentParam);
      this.cloudBackupProvider = new CloudBackupProvider(appComponentParam);
      this.cloudDownloadTaskManagerProvider = new CloudDownloadTaskManagerProvider(appComponentParam);
      this.taskServiceProvider = new TaskServiceProvider(appComponentParam);
      this.draftRepositoryProvider = new DraftRepositoryProvider(appComponentParam);
      // ProjectViewModelFactory takes six providers, and the creator wraps the factory as an
      // Object provider for the view-model map.
      this.projectViewModelFactory = ProjectViewModelFactory.create(contextProvider, accountManagerProvider, cloudRepositoryProvider, cloudBackupProvider, cloudDownloadTaskManagerProvider, taskServiceProvider);
      this.projectViewModelProvider = ProjectViewModelCreator.create(projectViewModelFactory);
      this.draftListViewModelFactory = DraftListViewModelFactory.create(contextProvider, draftRepositoryProvider);
      this.draftListViewModelProvider = DraftListViewModelCreator.create(draftListViewModelFactory);
      this.draftTrashViewModelFactory = DraftTrashViewModelFactory.create(contextProvider);
      this.draftTrashViewModelProvider = DraftTrashViewModelCreator.create(draftTrashViewModelFactory);
      this.videoDurationViewModelFactory = VideoDurationViewModelFactory.create(contextProvider);
      this.videoDurationViewModelProvider = VideoDurationViewModelCreator.create(videoDurationViewModelFactory);
      // The splash ad repository provider is built inline and stored in no field. Here the nesting
      // is the other way round: the creator takes the raw providers, and the factory wraps the
      // creator.
      this.localProjectViewModelProvider = LocalProjectViewModelFactory.create(LocalProjectViewModelCreator.create(contextProvider, new SplashAdRepositoryProvider(appComponentParam)));
      // Only this provider is wrapped in DoubleCheck; the others are used as created.
      this.draftPreferenceProvider = DoubleCheck.provider(FolderDatabaseFactory.create(contextProvider));
    }

    @CanIgnoreReturnValue
    private ViewModelComponentProvider injectViewModelComponentProvider(
        ViewModelComponentProvider instance) {
      // The dispatching injector is attached before performInjection, so the injection that
      // follows uses a map built from this graph. Each call makes a new injector.
      AndroidInjectorHelper.setInjector(instance, dispatchingInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    @Override
    public void inject(ViewModelComponentProvider instance) {
      injectViewModelComponentProvider(instance);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
      // The keys are concrete classes: DispatchingAndroidInjector looks up the exact class of the
      // object being injected. The raw Provider casts let differently typed factory providers
      // share one value type. build() throws IllegalArgumentException if the same class is put
      // twice.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(10).put(DraftApplication.class, (Provider) draftApplicationSubcomponentBuilderProvider).put(DraftTrashActivity.class, (Provider) draftTrashSubcomponentBuilderProvider).put(FolderDetailActivity.class, (Provider) folderDetailSubcomponentBuilderProvider).put(DraftSearchActivity.class, (Provider) searchSubcomponentBuilderProvider).put(DraftBatchOperationActivity.class, (Provider) batchOperationSubcomponentBuilderProvider).put(ProjectFragment.class, (Provider) projectSubcomponentBuilderProvider).put(DraftListFragment.class, (Provider) draftListSubcomponentBuilderProvider).put(DraftMoreActionDialogFragment.class, (Provider) moreActionDialogSubcomponentBuilderProvider).put(ProjectTypeDialogFragment.class, (Provider) draftDialogSubcomponentBuilderProvider).put(VideoDurationDialog.class, (Provider) videoDurationDialogSubcomponentBuilderProvider).put(LocalProjectFragment.class, (Provider) localProjectSubcomponentBuilderProvider).build();
    }

    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelProviders(
        ) {
        // Calls get() on each creator provider every time this map is built. The casts assume each
        // creator yields an ViewModelFactory. ImmutableMap.of throws if a key is repeated.
        return ImmutableMap.of(ProjectViewModel.class, (ViewModelFactory) projectViewModelProvider.get(), DraftListViewModel.class, (ViewModelFactory) draftListViewModelProvider.get(), DraftTrashViewModel.class, (ViewModelFactory) draftTrashViewModelProvider.get(), VideoDurationViewModel.class, (ViewModelFactory) videoDurationViewModelProvider.get(), LocalProjectViewModel.class, (ViewModelFactory) localProjectViewModelProvider.get());
    }

    /**
     * All the forwarding providers share one shape. Each stores the AppComponent, calls one getter
     * on every get(), and passes the result through checkNotNullFromComponent, which throws
     * NullPointerException on null.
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

    private static final class CloudRepositoryProvider implements Provider<CloudRepository> {
      private final AppComponent appComponent;

      CloudRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CloudRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCloudRepository());
      }
    }

    private static final class CloudBackupProvider implements Provider<CloudProjectUploadManager> {
      private final AppComponent appComponent;

      CloudBackupProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CloudProjectUploadManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCloudBackupRepository());
      }
    }

    private static final class CloudDownloadTaskManagerProvider implements Provider<CloudProjectDownloadTaskManager> {
      private final AppComponent appComponent;

      CloudDownloadTaskManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CloudProjectDownloadTaskManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProjectDownloadManager());
      }
    }

    /**
     * Typed as DebugPreferences but supplied by getSessionRepository.
     */
    private static final class TaskServiceProvider implements Provider<DebugPreferences> {
      private final AppComponent appComponent;

      TaskServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DebugPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSessionRepository());
      }
    }

    /**
     * Created only once, inline in initialize, for the local project view model.
     */
    private static final class SplashAdRepositoryProvider implements Provider<SplashAdRepository> {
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
     * Typed as SplashAdvertisementStore but supplied by getActivityInjector. Only the draft list
     * view-model factory uses it.
     */
    private static final class DraftRepositoryProvider implements Provider<SplashAdvertisementStore> {
      private final AppComponent appComponent;

      DraftRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SplashAdvertisementStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getActivityInjector());
      }
    }
  }
}
