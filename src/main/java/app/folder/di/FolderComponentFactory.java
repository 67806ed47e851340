/*
 * Assembles the folder feature's object graph by hand. Builder takes the required AppComponent and
 * creates a FolderComponentImpl, whose initialize method builds every provider once. Context and
 * CloudBackupManager are fetched from the AppComponent on each request, while DraftPreference, the
 * folder database, both DAOs, FolderManager and SearchHistoryStore are wrapped in DoubleCheck, so
 * each is created at most once per component and then shared. Injecting a
 * DraftFolderComponentProvider installs a DispatchingAndroidInjector whose map routes seven
 * activity, fragment and dialog classes to factory and subcomponent pairs. View model factories
 * are handed out in a map keyed by view model class.
 */
package app.folder.di;

import android.content.Context;

import app.di4.AppComponent;
import app.factory.CacheFactory;
import app.factory.SearchHistoryStore;
import app.folder.BatchOperationActivityInjector;
import app.folder.DraftFolderComponentProvider;
import app.folder.DraftFolderDaoFactory;
import app.folder.DraftFolderDatabaseFactory;
import app.folder.DraftFolderModule;
import app.folder.DraftSearchActivityInjector;
import app.folder.FolderDaoFactory;
import app.folder.FolderDetailActivityInjector;
import app.folder.FolderDetailFragmentInjector;
import app.folder.FolderDialogInjector;
import app.folder.FolderRenameDialogInjector;
import app.folder.MoveToFolderFragmentInjector;
import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.folder.dao.DraftFolderDatabase;
import com.fendevan.folder.manage.DraftPreference;
import com.fendevan.folder.manage.FolderDatabaseFactory;
import com.fendevan.folder.manage.FolderManager;
import com.fendevan.folder.manage.FolderManagerFactory;
import com.fendevan.folder.ui.batch.AbstractBatchOperationActivity;
import com.fendevan.folder.ui.batch.BatchOperationInjector;
import com.fendevan.folder.ui.batch.BatchOperationMavericksFactory;
import com.fendevan.folder.ui.batch.BatchOperationViewModel;
import com.fendevan.folder.ui.batch.BatchOperationViewModelFactory;
import com.fendevan.folder.ui.detail.AbstractFolderDetailActivity;
import com.fendevan.folder.ui.detail.FolderDetailInjector;
import com.fendevan.folder.ui.detail.FolderDetailMavericksFactory;
import com.fendevan.folder.ui.detail.FolderDetailViewModel;
import com.fendevan.folder.ui.detail.FolderDetailViewModelFactory;
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog;
import com.fendevan.folder.ui.dialog.MoveToFolderFragment;
import com.fendevan.folder.ui.dialog.MoveToFolderInjector;
import com.fendevan.folder.ui.dialog.RenameFolderFragment;
import com.fendevan.folder.ui.search.AbstractDraftSearchActivity;
import com.fendevan.folder.ui.search.DraftSearchMavericksFactory;
import com.fendevan.folder.ui.search.DraftSearchViewModel;
import com.fendevan.folder.ui.search.DraftSearchViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.draft.dao.DraftAttributionDao;
import app.draft.dao.DraftFolderDao;

import folder.edit.EditFolderFragment;

import injection.AndroidInjectorHelper;

import java.util.Map;

import javax.inject.Provider;

public final class FolderComponentFactory {
  /**
   * Each call returns a fresh Builder, so separate builds produce independent components with
   * their own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs; appComponent must be set before build().
   */
  public static final class Builder {
    /**
     * No method in Builder assigns this field, so build() always creates a new DraftFolderModule.
     */
    private DraftFolderModule folderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a null AppComponent fails here rather
      // than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FolderComponent build() {
      if (folderModule == null) {
        this.folderModule = new DraftFolderModule();
      }
      // checkBuilderRequirement throws IllegalStateException if setAppComponent was never called;
      // otherwise the new FolderComponentImpl runs all provider wiring inside its constructor.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FolderComponentImpl(folderModule, appComponent);
    }
  }

  /**
   * Injector for batch operation activities; it holds only the parent component and reads the
   * shared DraftPreference provider from it.
   */
  private static final class BatchActivitySubcomponentImpl implements BatchOperationActivityInjector {
    private final FolderComponentImpl component;

    private final BatchActivitySubcomponentImpl self = this;

    private BatchActivitySubcomponentImpl(FolderComponentImpl component,
        AbstractBatchOperationActivity activity) {
      this.component = component;

    }

    @Override
    public void inject(AbstractBatchOperationActivity activity) {
      injectBatchActivity(activity);
    }

    @CanIgnoreReturnValue
    private AbstractBatchOperationActivity injectBatchActivity(
        AbstractBatchOperationActivity instance) {
      // folderHelperProvider is a DoubleCheck, so every batch activity receives the same
      // DraftPreference instance that detail activities get and that FolderManagerFactory is
      // given.
      BatchOperationInjector.injectFolderDatabase(instance, component.folderHelperProvider.get());
      return instance;
    }
  }

  /**
   * A new one is created by batchActivityInjectorFactoryProvider each time the dispatching
   * injector looks up AbstractBatchOperationActivity, and each create call yields a new
   * subcomponent bound to the same parent.
   */
  private static final class BatchActivityInjectorFactory implements BatchOperationActivityInjector.BatchOperationActivitySubcomponentBuilder {
    private final FolderComponentImpl component;

    private BatchActivityInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public BatchOperationActivityInjector create(AbstractBatchOperationActivity activity) {
      // Rejects a null activity with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new BatchActivitySubcomponentImpl(component, activity);
    }
  }

  /**
   * Injector for folder detail activities; like the batch injector, it sets only the
   * DraftPreference taken from the parent's cached provider.
   */
  private static final class DetailActivitySubcomponentImpl implements FolderDetailActivityInjector {
    private final FolderComponentImpl component;

    private final DetailActivitySubcomponentImpl self = this;

    private DetailActivitySubcomponentImpl(FolderComponentImpl component,
        AbstractFolderDetailActivity activity) {
      this.component = component;

    }

    @Override
    public void inject(AbstractFolderDetailActivity activity) {
      injectDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    private AbstractFolderDetailActivity injectDetailActivity(AbstractFolderDetailActivity instance) {
      FolderDetailInjector.injectFolderDatabase(instance, component.folderHelperProvider.get());
      return instance;
    }
  }

  /**
   * Produced by detailActivityInjectorFactoryProvider; each create call makes one subcomponent
   * that shares the parent's providers.
   */
  private static final class DetailActivityInjectorFactory implements FolderDetailActivityInjector.FolderDetailActivitySubcomponentBuilder {
    private final FolderComponentImpl component;

    private DetailActivityInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public FolderDetailActivityInjector create(AbstractFolderDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DetailActivitySubcomponentImpl(component, activity);
    }
  }

  /**
   * inject leaves the search activity unchanged, but registering this class still gives the
   * dispatching injector a factory for AbstractDraftSearchActivity, which it needs to avoid
   * throwing IllegalArgumentException for an unknown class.
   */
  private static final class SearchActivitySubcomponentImpl implements DraftSearchActivityInjector {
    private final FolderComponentImpl component;

    private final SearchActivitySubcomponentImpl self = this;

    private SearchActivitySubcomponentImpl(FolderComponentImpl component,
        AbstractDraftSearchActivity activity) {
      this.component = component;

    }

    @Override
    public void inject(AbstractDraftSearchActivity activity) {
    }
  }

  private static final class SearchActivityInjectorFactory implements DraftSearchActivityInjector.DraftSearchActivitySubcomponentBuilder {
    private final FolderComponentImpl component;

    private SearchActivityInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public DraftSearchActivityInjector create(AbstractDraftSearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(component, activity);
    }
  }

  /**
   * Injector for the move-to-folder fragment, and the only subcomponent here that reaches into the
   * AppComponent during injection.
   */
  private static final class MoveToFolderSubcomponentImpl implements MoveToFolderFragmentInjector {
    private final FolderComponentImpl component;

    private final MoveToFolderSubcomponentImpl self = this;

    private MoveToFolderSubcomponentImpl(FolderComponentImpl component,
        MoveToFolderFragment fragment) {
      this.component = component;

    }

    @Override
    public void inject(MoveToFolderFragment fragment) {
      injectMoveToFolder(fragment);
    }

    @CanIgnoreReturnValue
    private MoveToFolderFragment injectMoveToFolder(MoveToFolderFragment instance) {
      // FolderManager comes from the parent's DoubleCheck, so the fragment shares the instance
      // that getFolderManager() returns.
      MoveToFolderInjector.injectFolderManager(instance, component.folderManagerProvider.get());
      // The event helper is fetched from the AppComponent on every injection;
      // checkNotNullFromComponent throws NullPointerException if that method returns null.
      MoveToFolderInjector.injectEventHelper(instance, Preconditions.checkNotNullFromComponent(component.appComponent.getActivityInjector()));
      return instance;
    }
  }

  /**
   * Returned by moveToFolderInjectorFactoryProvider; it checks that the fragment is non-null and
   * builds a new subcomponent on each call.
   */
  private static final class MoveToFolderInjectorFactory implements MoveToFolderFragmentInjector.MoveToFolderFragmentSubcomponentBuilder {
    private final FolderComponentImpl component;

    private MoveToFolderInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public MoveToFolderFragmentInjector create(MoveToFolderFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MoveToFolderSubcomponentImpl(component, fragment);
    }
  }

  /**
   * inject sets nothing; the class exists so the dispatching injector has a factory registered for
   * RenameFolderFragment.
   */
  private static final class DialogFragmentSubcomponentImpl implements FolderRenameDialogInjector {
    private final FolderComponentImpl component;

    private final DialogFragmentSubcomponentImpl self = this;

    private DialogFragmentSubcomponentImpl(FolderComponentImpl component,
        RenameFolderFragment fragment) {
      this.component = component;

    }

    @Override
    public void inject(RenameFolderFragment fragment) {
    }
  }

  private static final class DialogFragmentInjectorFactory implements FolderRenameDialogInjector.FolderRenameDialogSubcomponentBuilder {
    private final FolderComponentImpl component;

    private DialogFragmentInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public FolderRenameDialogInjector create(RenameFolderFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DialogFragmentSubcomponentImpl(component, fragment);
    }
  }

  /**
   * Same pattern for ChangeDraftLayoutDialog: a registered factory whose inject sets no fields.
   */
  private static final class DialogSubcomponentImpl implements FolderDialogInjector {
    private final FolderComponentImpl component;

    private final DialogSubcomponentImpl self = this;

    private DialogSubcomponentImpl(FolderComponentImpl component, ChangeDraftLayoutDialog dialog) {
      this.component = component;

    }

    @Override
    public void inject(ChangeDraftLayoutDialog dialog) {
    }
  }

  private static final class DialogInjectorFactory implements FolderDialogInjector.FolderDialogSubcomponentBuilder {
    private final FolderComponentImpl component;

    private DialogInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public FolderDialogInjector create(ChangeDraftLayoutDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new DialogSubcomponentImpl(component, dialog);
    }
  }

  private static final class EditFolderSubcomponentImpl implements FolderDetailFragmentInjector {
    private final FolderComponentImpl component;

    private final EditFolderSubcomponentImpl self = this;

    private EditFolderSubcomponentImpl(FolderComponentImpl component, EditFolderFragment fragment) {
      this.component = component;

    }

    @Override
    public void inject(EditFolderFragment fragment) {
    }
  }

  /**
   * Registered under EditFolderFragment in injectorFactoryMap, even though it implements the
   * FolderDetailFragmentInjector builder interface.
   */
  private static final class EditFolderInjectorFactory implements FolderDetailFragmentInjector.FolderDetailFragmentSubcomponentBuilder {
    private final FolderComponentImpl component;

    private EditFolderInjectorFactory(FolderComponentImpl component) {
      this.component = component;
    }

    @Override
    public FolderDetailFragmentInjector create(EditFolderFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditFolderSubcomponentImpl(component, fragment);
    }
  }

  /**
   * The component itself holds the AppComponent and every provider; all of them are assigned once
   * in initialize during construction and are not reassigned later.
   */
  private static final class FolderComponentImpl implements FolderComponent {
    private final FolderComponentImpl self = this;

    private final AppComponent appComponent;

    /**
     * Factory providers for the seven injectable classes, all keyed in injectorFactoryMap; each
     * get() returns a new factory object.
     */
    private Provider<FolderDetailActivityInjector.FolderDetailActivitySubcomponentBuilder> detailActivityInjectorFactoryProvider;

    private Provider<BatchOperationActivityInjector.BatchOperationActivitySubcomponentBuilder> batchActivityInjectorFactoryProvider;

    private Provider<DraftSearchActivityInjector.DraftSearchActivitySubcomponentBuilder> searchActivityInjectorFactoryProvider;

    private Provider<MoveToFolderFragmentInjector.MoveToFolderFragmentSubcomponentBuilder> moveToFolderInjectorFactoryProvider;

    private Provider<FolderRenameDialogInjector.FolderRenameDialogSubcomponentBuilder> dialogFragmentInjectorFactoryProvider;

    private Provider<FolderDialogInjector.FolderDialogSubcomponentBuilder> dialogInjectorFactoryProvider;

    private Provider<FolderDetailFragmentInjector.FolderDetailFragmentSubcomponentBuilder> editFolderInjectorFactoryProvider;

    private Provider<Context> contextProvider;

    /**
     * Wrapped in DoubleCheck and shared by the batch and detail activity injectors and by
     * FolderManagerFactory.
     */
    private Provider<DraftPreference> folderHelperProvider;

    /**
     * A single cached database shared by both DAO providers.
     */
    private Provider<DraftFolderDatabase> draftFolderDatabaseProvider;

    private Provider<DraftFolderDao> folderRepositoryProvider;

    private Provider<DraftAttributionDao> draftRepositoryProvider;

    private Provider<FolderManager> folderManagerProvider;

    private Provider<CloudBackupManager> cloudBackupManagerProvider;

    /**
     * Not wrapped in DoubleCheck; it is kept only so initialize can build
     * folderDetailViewModelProvider from it.
     */
    private FolderDetailViewModelFactory folderDetailPresenter;

    private Provider<Object> folderDetailViewModelProvider;

    private BatchOperationViewModelFactory batchOperationPresenter;

    private Provider<Object> batchOperationViewModelProvider;

    private Provider<SearchHistoryStore> searchRepositoryProvider;

    private DraftSearchViewModelFactory draftSearchPresenter;

    private Provider<Object> draftSearchViewModelProvider;

    /**
     * appComponent is stored before initialize runs, because the move-to-folder subcomponent reads
     * component.appComponent, while initialize passes the parameter to the two AppComponent-backed
     * providers.
     */
    private FolderComponentImpl(DraftFolderModule folderModuleParam, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(folderModuleParam, appComponent);

    }

    /**
     * Builds a new DispatchingAndroidInjector on each call from the class-keyed factory map and an
     * empty string-keyed map, so lookups resolve only by class.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), ImmutableMap.of());
    }

    /**
     * Order matters here. Each create call receives the current field values, so a provider must
     * be assigned before any later factory that takes it, or that factory would get null. Context
     * comes first, then DraftPreference and the database, then the two DAOs that share the
     * database, then FolderManager, which takes context, DraftPreference and both DAOs. The view
     * model factories that depend on FolderManager come last.
     */
    private void initialize(final DraftFolderModule folderModuleParam,
        final AppComponent appComponent) {
      // Each anonymous provider returns a new injector factory bound to this component; none is
      // cached, and the factories hold nothing but the component reference.
      this.detailActivityInjectorFactoryProvider = new Provider<FolderDetailActivityInjector.FolderDetailActivitySubcomponentBuilder>() {
        @Override
        public FolderDetailActivityInjector.FolderDetailActivitySubcomponentBuilder get() {
          return new DetailActivityInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.batchActivityInjectorFactoryProvider = new Provider<BatchOperationActivityInjector.BatchOperationActivitySubcomponentBuilder>() {
        @Override
        public BatchOperationActivityInjector.BatchOperationActivitySubcomponentBuilder get() {
          return new BatchActivityInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.searchActivityInjectorFactoryProvider = new Provider<DraftSearchActivityInjector.DraftSearchActivitySubcomponentBuilder>() {
        @Override
        public DraftSearchActivityInjector.DraftSearchActivitySubcomponentBuilder get() {
          return new SearchActivityInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.moveToFolderInjectorFactoryProvider = new Provider<MoveToFolderFragmentInjector.MoveToFolderFragmentSubcomponentBuilder>() {
        @Override
        public MoveToFolderFragmentInjector.MoveToFolderFragmentSubcomponentBuilder get() {
          return new MoveToFolderInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.dialogFragmentInjectorFactoryProvider = new Provider<FolderRenameDialogInjector.FolderRenameDialogSubcomponentBuilder>() {
        @Override
        public FolderRenameDialogInjector.FolderRenameDialogSubcomponentBuilder get() {
          return new DialogFragmentInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.dialogInjectorFactoryProvider = new Provider<FolderDialogInjector.FolderDialogSubcomponentBuilder>() {
        @Override
        public FolderDialogInjector.FolderDialogSubcomponentBuilder get() {
          return new DialogInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      this.editFolderInjectorFactoryProvider = new Provider<FolderDetailFragmentInjector.FolderDetailFragmentSubcomponentBuilder>() {
        @Override
        public FolderDetailFragmentInjector.FolderDetailFragmentSubcomponentBuilder get() {
          return new EditFolderInjectorFactory(FolderComponentImpl.this.self);
        }
      };
      // Not cached: every get() asks the AppComponent again.
      this.contextProvider = new ContextProvider(appComponent);
      // DoubleCheck makes the first get() create the value and returns that same value on later
      // calls, with locking so that concurrent first calls still produce one instance.
      this.folderHelperProvider = DoubleCheck.provider(FolderDatabaseFactory.create(contextProvider));
      this.draftFolderDatabaseProvider = DoubleCheck.provider(DraftFolderDatabaseFactory.create(folderModuleParam, contextProvider));
      // Both DAO factories are given the same cached database provider, which yields one
      // DraftFolderDatabase for DraftFolderDao and DraftAttributionDao.
      this.folderRepositoryProvider = DoubleCheck.provider(FolderDaoFactory.create(folderModuleParam, draftFolderDatabaseProvider));
      this.draftRepositoryProvider = DoubleCheck.provider(DraftFolderDaoFactory.create(folderModuleParam, draftFolderDatabaseProvider));
      this.folderManagerProvider = DoubleCheck.provider(FolderManagerFactory.create(contextProvider, folderHelperProvider, folderRepositoryProvider, draftRepositoryProvider));
      // Like contextProvider, this resolves through the AppComponent on each get.
      this.cloudBackupManagerProvider = new CloudBackupManagerProvider(appComponent);
      // The view model factories below are not wrapped in DoubleCheck; getViewModelFactories
      // queries their Mavericks wrappers.
      this.folderDetailPresenter = FolderDetailViewModelFactory.create(contextProvider, folderManagerProvider, cloudBackupManagerProvider, draftRepositoryProvider);
      this.folderDetailViewModelProvider = FolderDetailMavericksFactory.create(folderDetailPresenter);
      this.batchOperationPresenter = BatchOperationViewModelFactory.create(contextProvider, folderManagerProvider, folderRepositoryProvider, draftRepositoryProvider);
      this.batchOperationViewModelProvider = BatchOperationMavericksFactory.create(batchOperationPresenter);
      // Search history store, cached for the component's lifetime and passed only to the search
      // view model factory.
      this.searchRepositoryProvider = DoubleCheck.provider(CacheFactory.create(contextProvider));
      this.draftSearchPresenter = DraftSearchViewModelFactory.create(contextProvider, folderManagerProvider, searchRepositoryProvider);
      this.draftSearchViewModelProvider = DraftSearchMavericksFactory.create(draftSearchPresenter);
    }

    @CanIgnoreReturnValue
    private DraftFolderComponentProvider injectDraftFolderComponentProvider(
        DraftFolderComponentProvider instance) {
      // The injector must be set before performInjection runs so that step can use it; a fresh
      // dispatching injector is built for every instance injected.
      AndroidInjectorHelper.setInjector(instance, dispatchingAndroidInjectorOfObject());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    /**
     * Holds seven entries, matching the expected size. The raw Provider casts are needed because a
     * Provider of a specific builder type is not a Provider<AndroidInjector.Factory<?>> under Java
     * generics. build() would throw IllegalArgumentException if a class key were added twice.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7).put(AbstractFolderDetailActivity.class, (Provider) detailActivityInjectorFactoryProvider).put(AbstractBatchOperationActivity.class, (Provider) batchActivityInjectorFactoryProvider).put(AbstractDraftSearchActivity.class, (Provider) searchActivityInjectorFactoryProvider).put(MoveToFolderFragment.class, (Provider) moveToFolderInjectorFactoryProvider).put(RenameFolderFragment.class, (Provider) dialogFragmentInjectorFactoryProvider).put(ChangeDraftLayoutDialog.class, (Provider) dialogInjectorFactoryProvider).put(EditFolderFragment.class, (Provider) editFolderInjectorFactoryProvider).build();
    }

    /**
     * Returns the cached DraftAttributionDao from the same provider that FolderManager and the
     * view model factories receive.
     */
    @Override
    public DraftAttributionDao getNavigator() {
      return draftRepositoryProvider.get();
    }

    /**
     * Returns the cached DraftFolderDao, also backed by the provider shared with FolderManager and
     * the batch view model factory.
     */
    @Override
    public DraftFolderDao getRouter() {
      return folderRepositoryProvider.get();
    }

    /**
     * Creates a new three-entry map on each call and calls get() on each Mavericks provider at
     * that moment.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories() {
      // Keyed by view model class. Each provider is typed Provider<Object>, so its result is cast
      // to ViewModelFactory.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>of(FolderDetailViewModel.class, (ViewModelFactory<?, ?>) folderDetailViewModelProvider.get(), BatchOperationViewModel.class, (ViewModelFactory<?, ?>) batchOperationViewModelProvider.get(), DraftSearchViewModel.class, (ViewModelFactory<?, ?>) draftSearchViewModelProvider.get());
    }

    /**
     * The same cached FolderManager that the move-to-folder fragment receives.
     */
    @Override
    public FolderManager getFolderManager() {
      return folderManagerProvider.get();
    }

    /**
     * Entry point for DraftFolderComponentProvider; it delegates to the helper that installs the
     * dispatching injector.
     */
    @Override
    public void inject(DraftFolderComponentProvider instance) {
      injectDraftFolderComponentProvider(instance);
    }

    /**
     * Looks up CloudBackupManager from the AppComponent on every get, with no caching; a null
     * result throws NullPointerException through checkNotNullFromComponent.
     */
    private static final class CloudBackupManagerProvider implements Provider<CloudBackupManager> {
      private final AppComponent appComponent;

      CloudBackupManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CloudBackupManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCloudBackupManager());
      }
    }

    /**
     * Same lookup pattern for the Context; every consumer of contextProvider goes through this
     * class.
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
  }
}
