/*
 * Wires the folder feature's object graph on top of an AppComponent. Builder collects the
 * AppComponent and creates FolderComponentImpl, whose initialize chains providers from the app
 * Context through cached preferences, database, two DAOs and FolderManager to three view model
 * factories. Injection is dispatched by class: injectMembers installs a DispatchingAndroidInjector
 * keyed by seven activity, fragment and dialog classes, each mapped to a factory that creates a
 * small subcomponent for that object. All subcomponents read the parent's cached providers, so
 * each DAO, the manager and the search history exist once per component.
 */
package app.folder.di;

import android.content.Context;

import app.di.AppComponent;
import app.draft.dao.DraftAttributionDao;
import app.draft.dao.DraftFolderDao;
import app.draft4.BatchOperationSubcomponent;
import app.draft4.DialogFragmentSubcomponent;
import app.draft4.DraftDaoFactory;
import app.draft4.DraftFolderDatabaseFactory;
import app.draft4.DraftFolderModule;
import app.draft4.DraftRepositoryFactory;
import app.draft4.DraftSearchSubcomponent;
import app.draft4.FolderDetailSubcomponent;
import app.draft4.FolderDialogSubcomponent;
import app.draft4.FolderPanelSubcomponent;
import app.draft4.MoveToFolderSubcomponent;
import app.folder.edit.EditFolderFragment;
import app.inject.AndroidInjectionHelper;
import app.inject.AndroidInjectorBase;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.folder.dao.DraftFolderDatabase;
import com.fendevan.folder.manage.DraftFolderPreferences;
import com.fendevan.folder.manage.FolderHelperFactory;
import com.fendevan.folder.manage.FolderManager;
import com.fendevan.folder.manage.FolderManagerFactory;
import com.fendevan.folder.ui.batch.AbstractBatchOperationActivity;
import com.fendevan.folder.ui.batch.BatchOperationMavericksFactory;
import com.fendevan.folder.ui.batch.BatchOperationViewModel;
import com.fendevan.folder.ui.batch.BatchOperationViewModelFactory;
import com.fendevan.folder.ui.batch.BatchOperationActivityInjector;
import com.fendevan.folder.ui.detail.AbstractFolderDetailActivity;
import com.fendevan.folder.ui.detail.FolderDetailActivityInjector;
import com.fendevan.folder.ui.detail.FolderDetailMavericksFactory;
import com.fendevan.folder.ui.detail.FolderDetailViewModel;
import com.fendevan.folder.ui.detail.FolderDetailViewModelFactory;
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog;
import com.fendevan.folder.ui.dialog.MoveToFolderFragment;
import com.fendevan.folder.ui.dialog.MoveToFolderFragmentInjector;
import com.fendevan.folder.ui.dialog.RenameFolderFragment;
import com.fendevan.folder.ui.search.AbstractDraftSearchActivity;
import com.fendevan.folder.ui.search.DraftSearchViewModel;
import com.fendevan.folder.ui.search.DraftSearchViewModelFactory;
import com.fendevan.folder.ui.search.DraftSearchViewModelMvrxFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import provider.ProviderLike;

import search.DraftSearchModule_ProvideSearchHistoryFactory;
import search.SearchHistory;

import viewmodel.factory.ViewModelFactory;

import java.util.Map;

public final class DaggerFolderComponent {

  /**
   * Entry point; setAppDependencies must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Left null until build, which then supplies a new DraftFolderModule.
     */
    private DraftFolderModule folderModule;

    private AppComponent appDependencies;

    private Builder() {
    }


    /**
     * Fails through checkBuilderRequirement when setAppDependencies was never called; each call
     * returns a new FolderComponentImpl whose DoubleCheck caches are separate from those of any
     * other build.
     */
    public FolderComponent build() {
      if (folderModule == null) {
        this.folderModule = new DraftFolderModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new FolderComponentImpl(folderModule, appDependencies);
    }


    /**
     * A null component is rejected here rather than at build.
     */
    public Builder setAppDependencies(AppComponent component) {
      this.appDependencies = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each of the seven factory classes below has this shape: it keeps the parent component so the
   * subcomponent can reach its cached providers, and it rejects a null target before creating the
   * subcomponent.
   */
  private static final class DraftDetailSubcomponentFactoryImpl implements FolderDetailSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private DraftDetailSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FolderDetailSubcomponent create(AbstractFolderDetailActivity abstractFolderDetailActivity) {
      Preconditions.checkNotNull(abstractFolderDetailActivity);
      return new DraftDetailSubcomponentImpl(
          componentImpl, abstractFolderDetailActivity);
    }
  }

  private static final class BatchOperationSubcomponentFactoryImpl implements BatchOperationSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private BatchOperationSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public BatchOperationSubcomponent create(AbstractBatchOperationActivity abstractBatchOperationActivity) {
      Preconditions.checkNotNull(abstractBatchOperationActivity);
      return new BatchOperationSubcomponentImpl(componentImpl, abstractBatchOperationActivity);
    }
  }

  private static final class DraftSearchSubcomponentFactoryImpl implements DraftSearchSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private DraftSearchSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DraftSearchSubcomponent create(AbstractDraftSearchActivity abstractDraftSearchActivity) {
      Preconditions.checkNotNull(abstractDraftSearchActivity);
      return new DraftSearchSubcomponentImpl(componentImpl, abstractDraftSearchActivity);
    }
  }

  private static final class MoveToFolderSubcomponentFactoryImpl implements MoveToFolderSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private MoveToFolderSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public MoveToFolderSubcomponent create(MoveToFolderFragment moveToFolderFragment) {
      Preconditions.checkNotNull(moveToFolderFragment);
      return new MoveToFolderSubcomponentImpl(componentImpl, moveToFolderFragment);
    }
  }

  private static final class SelectFolderDialogSubcomponentFactoryImpl implements FolderDialogSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private SelectFolderDialogSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FolderDialogSubcomponent create(RenameFolderFragment selectFolderDialog) {
      Preconditions.checkNotNull(selectFolderDialog);
      return new SelectFolderDialogSubcomponentImpl(componentImpl, selectFolderDialog);
    }
  }

  private static final class DialogSubcomponentFactoryImpl implements DialogFragmentSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private DialogSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public DialogFragmentSubcomponent create(ChangeDraftLayoutDialog changeDraftLayoutDialog) {
      Preconditions.checkNotNull(changeDraftLayoutDialog);
      return new DialogSubcomponentImpl(componentImpl, changeDraftLayoutDialog);
    }
  }

  private static final class ItemSubcomponentFactoryImpl implements FolderPanelSubcomponent.Factory {
    private final FolderComponentImpl componentImpl;

    private ItemSubcomponentFactoryImpl(FolderComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public FolderPanelSubcomponent create(EditFolderFragment folderEditPanelFragment) {
      Preconditions.checkNotNull(folderEditPanelFragment);
      return new ItemSubcomponentImpl(componentImpl, folderEditPanelFragment);
    }
  }

  /**
   * Holds every provider of the graph; the constructor fills the fields once through initialize,
   * and the subcomponents read them directly through their componentImpl reference.
   */
  private static final class FolderComponentImpl implements FolderComponent {
    private final AppComponent appDependencies;

    /**
     * Captured by the anonymous providers in initialize, where this would mean the provider
     * itself, so each factory receives the component.
     */
    private final FolderComponentImpl componentImpl = this;

    /**
     * The seven factory providers create a new factory object on every get; they are not cached.
     */
    Provider<FolderDetailSubcomponent.Factory> draftDetailSubcomponentFactoryProvider;

    Provider<BatchOperationSubcomponent.Factory> batchOperationSubcomponentFactoryProvider;

    Provider<DraftSearchSubcomponent.Factory> draftSearchSubcomponentFactoryProvider;

    Provider<MoveToFolderSubcomponent.Factory> moveToFolderSubcomponentFactoryProvider;

    Provider<FolderDialogSubcomponent.Factory> selectFolderDialogSubcomponentFactoryProvider;

    Provider<DialogFragmentSubcomponent.Factory> dialogSubcomponentFactoryProvider;

    Provider<FolderPanelSubcomponent.Factory> itemSubcomponentFactoryProvider;

    /**
     * Context for all other providers, read from the AppComponent through ContextProvider.
     */
    Provider<Context> contextProvider;

    Provider<DraftFolderPreferences> folderDataSourceProvider;

    Provider<DraftFolderDatabase> draftFolderDatabaseProvider;

    /**
     * By type this holds the DraftFolderDao, while draftFolderDaoProvider below holds the
     * DraftAttributionDao.
     */
    Provider<DraftFolderDao> folderDaoProvider;

    Provider<DraftAttributionDao> draftFolderDaoProvider;

    Provider<FolderManager> folderManagerProvider;

    /**
     * Unlike most providers here, the three view model factories and their Mavericks wrappers are
     * not wrapped in DoubleCheck.
     */
    FolderDetailViewModelFactory folderDetailViewModelFactory;

    Provider<Object> folderDetailViewModelProvider;

    BatchOperationViewModelFactory batchOperationViewModelFactory;

    Provider<Object> batchOperationViewModelProvider;

    Provider<SearchHistory> draftSearchDataSourceProvider;

    DraftSearchViewModelFactory draftSearchViewModelFactory;

    Provider<Object> draftSearchViewModelProvider;

    FolderComponentImpl(DraftFolderModule folderModule,
        AppComponent appDependenciesParam) {
      // Stored for the subcomponents, which read getPreferences from it; initialize uses the
      // parameter instead.
      this.appDependencies = appDependenciesParam;
      initialize(folderModule, appDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DraftFolderModule folderModule,
        final AppComponent appDependenciesParam) {
      // The factory providers capture only componentImpl, so they can be assigned first and in any
      // order.
      this.draftDetailSubcomponentFactoryProvider = new Provider<FolderDetailSubcomponent.Factory>() {
        @Override
        public FolderDetailSubcomponent.Factory get() {
          return new DraftDetailSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.batchOperationSubcomponentFactoryProvider = new Provider<BatchOperationSubcomponent.Factory>() {
        @Override
        public BatchOperationSubcomponent.Factory get() {
          return new BatchOperationSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.draftSearchSubcomponentFactoryProvider = new Provider<DraftSearchSubcomponent.Factory>() {
        @Override
        public DraftSearchSubcomponent.Factory get() {
          return new DraftSearchSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.moveToFolderSubcomponentFactoryProvider = new Provider<MoveToFolderSubcomponent.Factory>() {
        @Override
        public MoveToFolderSubcomponent.Factory get() {
          return new MoveToFolderSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.selectFolderDialogSubcomponentFactoryProvider = new Provider<FolderDialogSubcomponent.Factory>() {
        @Override
        public FolderDialogSubcomponent.Factory get() {
          return new SelectFolderDialogSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.dialogSubcomponentFactoryProvider = new Provider<DialogFragmentSubcomponent.Factory>() {
        @Override
        public DialogFragmentSubcomponent.Factory get() {
          return new DialogSubcomponentFactoryImpl(componentImpl);
        }
      };
      this.itemSubcomponentFactoryProvider = new Provider<FolderPanelSubcomponent.Factory>() {
        @Override
        public FolderPanelSubcomponent.Factory get() {
          return new ItemSubcomponentFactoryImpl(componentImpl);
        }
      };
      // From here the order matters: each provider factory receives the current field values as
      // arguments, so a provider must be assigned before any later one that takes it, as
      // contextProvider before the database, the database before both DAOs, and both DAOs before
      // folderManagerProvider; reordering would pass null.
      this.contextProvider = new ContextProvider(appDependenciesParam);
      // DoubleCheck.provider caches the first value its delegate returns and hands that same
      // instance to every later get, with locking so concurrent first calls still create one; the
      // preferences, database, both DAOs, FolderManager and search history are each single per
      // component.
      this.folderDataSourceProvider = DoubleCheck.provider(FolderHelperFactory.newInstance(contextProvider));
      this.draftFolderDatabaseProvider = DoubleCheck.provider(DraftFolderDatabaseFactory.create(folderModule, contextProvider));
      // Both DAOs are built from the one cached database provider, so they share one database
      // instance.
      this.draftFolderDaoProvider = DoubleCheck.provider(DraftRepositoryFactory.create(folderModule, draftFolderDatabaseProvider));
      this.folderDaoProvider = DoubleCheck.provider(DraftDaoFactory.create(folderModule, draftFolderDatabaseProvider));
      // FolderManager receives the cached providers, so any DAO or preferences instance it obtains
      // from them is the same one the rest of the component hands out.
      this.folderManagerProvider = DoubleCheck.provider(FolderManagerFactory.newInstance(contextProvider, folderDataSourceProvider, folderDaoProvider, draftFolderDaoProvider));
      // The view model factories share the cached FolderManager and DAOs: FolderDetail takes the
      // DraftAttributionDao, BatchOperation takes both DAOs.
      this.folderDetailViewModelFactory = FolderDetailViewModelFactory.newInstance(contextProvider, folderManagerProvider, draftFolderDaoProvider);
      this.folderDetailViewModelProvider = FolderDetailMavericksFactory.create(folderDetailViewModelFactory);
      this.batchOperationViewModelFactory = BatchOperationViewModelFactory.newInstance(contextProvider, folderManagerProvider, folderDaoProvider, draftFolderDaoProvider);
      this.batchOperationViewModelProvider = BatchOperationMavericksFactory.create(batchOperationViewModelFactory);
      // Cached like the DAOs, so every get through draftSearchDataSourceProvider returns one
      // SearchHistory.
      this.draftSearchDataSourceProvider = DoubleCheck.provider(DraftSearchModule_ProvideSearchHistoryFactory.create(contextProvider));
      this.draftSearchViewModelFactory = DraftSearchViewModelFactory.create(contextProvider, folderManagerProvider, draftSearchDataSourceProvider);
      this.draftSearchViewModelProvider = DraftSearchViewModelMvrxFactory.create(draftSearchViewModelFactory);
    }

    /**
     * Each call returns the same cached DraftFolderDao instance.
     */
    @Override
    public DraftFolderDao getFolderRouter() {
      return folderDaoProvider.get();
    }

    /**
     * Each call returns the same cached DraftAttributionDao instance.
     */
    @Override
    public DraftAttributionDao getFolderRepository() {
      return draftFolderDaoProvider.get();
    }

    /**
     * The same FolderManager instance that MoveToFolderFragment receives.
     */
    @Override
    public FolderManager getFolderManager() {
      return folderManagerProvider.get();
    }

    @Override
    public void injectMembers(AndroidInjectorBase<FolderComponent> instance) {
      injectFolder(instance);
    }

    @CanIgnoreReturnValue
    private AndroidInjectorBase<FolderComponent> injectFolder(AndroidInjectorBase<FolderComponent> instance) {
      // Each call builds a new DispatchingAndroidInjector from the current factory map and stores
      // it on the instance before AndroidInjectionHelper.inject runs.
      AndroidInjectionHelper.setAndroidInjector(instance, getDispatchingInjector());
      AndroidInjectionHelper.inject(instance);
      return instance;
    }

    /**
     * The second, empty map adds no further entries, so only the seven classes in
     * getInjectorFactories can be dispatched.
     */
    DispatchingAndroidInjector<Object> getDispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getInjectorFactories(), ImmutableMap.of());
    }

    Map<Class<?>, ProviderLike<AndroidInjector.Factory<?>>> getInjectorFactories(
        ) {
      // Keys are the classes a target is dispatched by, values the matching factory providers; the
      // raw ProviderLike casts are needed because each field is typed by its own Factory
      // interface. The expected size 7 matches the seven entries, and ImmutableMap rejects a
      // duplicate key at build.
      return ImmutableMap.<Class<?>, ProviderLike<AndroidInjector.Factory<?>>>builderWithExpectedSize(7).put(AbstractFolderDetailActivity.class, (ProviderLike) draftDetailSubcomponentFactoryProvider).put(AbstractBatchOperationActivity.class, (ProviderLike) batchOperationSubcomponentFactoryProvider).put(AbstractDraftSearchActivity.class, (ProviderLike) draftSearchSubcomponentFactoryProvider).put(MoveToFolderFragment.class, (ProviderLike) moveToFolderSubcomponentFactoryProvider).put(RenameFolderFragment.class, (ProviderLike) selectFolderDialogSubcomponentFactoryProvider).put(ChangeDraftLayoutDialog.class, (ProviderLike) dialogSubcomponentFactoryProvider).put(EditFolderFragment.class, (ProviderLike) itemSubcomponentFactoryProvider).build();
    }

    /**
     * Each call builds a new three-entry map and calls get on each Mavericks provider again, so
     * whether the factories are shared across calls depends on those providers, which are not
     * cached here.
     */
    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories(
        ) {
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>of(FolderDetailViewModel.class, (ViewModelFactory<?, ?>) folderDetailViewModelProvider.get(), BatchOperationViewModel.class, (ViewModelFactory<?, ?>) batchOperationViewModelProvider.get(), DraftSearchViewModel.class, (ViewModelFactory<?, ?>) draftSearchViewModelProvider.get());
    }

    /**
     * Reads the Context from the AppComponent on every get and fails if it is null; consumers
     * wrapped in DoubleCheck read it only once.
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
  }

  /**
   * Subcomponent for one folder detail activity; injectMembers passes it the component's cached
   * DraftFolderPreferences, the object built by FolderHelperFactory, through injectManager.
   */
  private static final class DraftDetailSubcomponentImpl implements FolderDetailSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final DraftDetailSubcomponentImpl self = this;

    DraftDetailSubcomponentImpl(FolderComponentImpl componentImpl,
        AbstractFolderDetailActivity abstractFolderDetailActivity) {
      this.componentImpl = componentImpl;

    }

    @CanIgnoreReturnValue
    private AbstractFolderDetailActivity injectDraftDetailActivity(
        AbstractFolderDetailActivity instance) {
      // The first get on this cached provider creates the preferences, so the first injected
      // activity may be the one that triggers FolderHelperFactory.
      FolderDetailActivityInjector.injectManager(instance, componentImpl.folderDataSourceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(AbstractFolderDetailActivity abstractFolderDetailActivity) {
      injectDraftDetailActivity(abstractFolderDetailActivity);
    }
  }

  /**
   * Works like the detail subcomponent: the batch activity receives the same cached
   * DraftFolderPreferences.
   */
  private static final class BatchOperationSubcomponentImpl implements BatchOperationSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final BatchOperationSubcomponentImpl self = this;

    BatchOperationSubcomponentImpl(FolderComponentImpl componentImpl,
        AbstractBatchOperationActivity abstractBatchOperationActivity) {
      this.componentImpl = componentImpl;

    }

    @CanIgnoreReturnValue
    private AbstractBatchOperationActivity injectBatchOperationActivity(
        AbstractBatchOperationActivity instance) {
      BatchOperationActivityInjector.injectManager(instance, componentImpl.folderDataSourceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(AbstractBatchOperationActivity abstractBatchOperationActivity) {
      injectBatchOperationActivity(abstractBatchOperationActivity);
    }
  }

  /**
   * injectMembers makes no change to the search activity.
   */
  private static final class DraftSearchSubcomponentImpl implements DraftSearchSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final DraftSearchSubcomponentImpl self = this;

    DraftSearchSubcomponentImpl(FolderComponentImpl componentImpl,
        AbstractDraftSearchActivity abstractDraftSearchActivity) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void injectMembers(AbstractDraftSearchActivity abstractDraftSearchActivity) {
    }
  }

  /**
   * Gives the fragment the shared cached FolderManager and the AppComponent's preferences; a null
   * preferences value fails through checkNotNullFromComponent at injection time.
   */
  private static final class MoveToFolderSubcomponentImpl implements MoveToFolderSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final MoveToFolderSubcomponentImpl self = this;

    MoveToFolderSubcomponentImpl(FolderComponentImpl componentImpl,
        MoveToFolderFragment moveToFolderFragment) {
      this.componentImpl = componentImpl;

    }

    @CanIgnoreReturnValue
    private MoveToFolderFragment injectMoveToFolderFragment(MoveToFolderFragment instance) {
      MoveToFolderFragmentInjector.injectManager(instance, componentImpl.folderManagerProvider.get());
      MoveToFolderFragmentInjector.injectHelper(instance, Preconditions.checkNotNullFromComponent(componentImpl.appDependencies.getPreferences()));
      return instance;
    }

    @Override
    public void injectMembers(MoveToFolderFragment moveToFolderFragment) {
      injectMoveToFolderFragment(moveToFolderFragment);
    }
  }

  /**
   * Like the search subcomponent, this one and the two below make no change to the object they
   * receive.
   */
  private static final class SelectFolderDialogSubcomponentImpl implements FolderDialogSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final SelectFolderDialogSubcomponentImpl self = this;

    SelectFolderDialogSubcomponentImpl(FolderComponentImpl componentImpl,
        RenameFolderFragment selectFolderDialog) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void injectMembers(RenameFolderFragment selectFolderDialog) {
    }
  }

  private static final class DialogSubcomponentImpl implements DialogFragmentSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final DialogSubcomponentImpl self = this;

    DialogSubcomponentImpl(FolderComponentImpl componentImpl,
        ChangeDraftLayoutDialog changeDraftLayoutDialog) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void injectMembers(ChangeDraftLayoutDialog changeDraftLayoutDialog) {
    }
  }

  private static final class ItemSubcomponentImpl implements FolderPanelSubcomponent {
    private final FolderComponentImpl componentImpl;

    private final ItemSubcomponentImpl self = this;

    ItemSubcomponentImpl(FolderComponentImpl componentImpl,
        EditFolderFragment folderEditPanelFragment) {
      this.componentImpl = componentImpl;

    }

    @Override
    public void injectMembers(EditFolderFragment folderEditPanelFragment) {
    }
  }
}
