/*
 * Builds the dependency graph for the draft screens from one AppComponent. builder() and
 * Builder.build() produce a BrasaNorComponentImpl whose constructor first wires the per-screen
 * subcomponent builder providers, the providers that read values from AppComponent and five
 * view-model creators, then two memoized services that depend on those providers. The impl's l0
 * installs a DispatchingAndroidInjector keyed by screen class on the given host, and
 * viewModelProviders hands out the view-model factories. Each subcomponent keeps only its parent
 * impl and reads from it when injecting: the folder preferences and cloud download task manager
 * are shared per impl, while AppComponent values are fetched again on every injection.
 */
package app.draft.di;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import app.binding.ConfigBinder;
import app.binding.DraftMoreActionDialog;
import app.binding.ModelBinder;
import app.binding.ProjectTypeDialog;
import app.di.AppComponent;
import app.inject.AndroidInjectionHelper;
import app.inject.AndroidInjectorBase;
import app.launch.SplashAdRepository;
import app.preference.DebugPreference;
import app.provider.ProviderLike;
import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManagerFactory;
import com.fendevan.brasanor.DraftApplication;
import com.fendevan.brasanor.ui.ProjectFragment;
import com.fendevan.brasanor.ui.ProjectFragmentInjector;
import com.fendevan.brasanor.ui.ProjectViewModel;
import com.fendevan.brasanor.ui.ProjectViewModelCreator;
import com.fendevan.brasanor.ui.ProjectViewModelFactory;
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
import com.fendevan.brasanor.ui.list.DraftListFragmentInjector;
import com.fendevan.brasanor.ui.list.DraftListViewModel;
import com.fendevan.brasanor.ui.list.DraftListViewModelCreator;
import com.fendevan.brasanor.ui.list.DraftListViewModelFactory;
import com.fendevan.brasanor.ui.local.LocalProjectFragment;
import com.fendevan.brasanor.ui.local.LocalProjectViewModel;
import com.fendevan.brasanor.ui.local.LocalProjectViewModelCreator;
import com.fendevan.brasanor.ui.local.LocalProjectViewModelFactory;
import com.fendevan.brasanor.ui.trash.DraftTrashActivity;
import com.fendevan.brasanor.ui.trash.DraftTrashActivityInjector;
import com.fendevan.brasanor.ui.trash.DraftTrashController;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModel;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModelCreator;
import com.fendevan.brasanor.ui.trash.DraftTrashViewModelFactory;
import com.fendevan.folder.manage.DraftFolderPreferences;
import com.fendevan.folder.manage.FolderHelperFactory;
import com.fendevan.folder.ui.batch.BatchOperationActivityInjector;
import com.fendevan.folder.ui.detail.FolderDetailActivityInjector;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Root component for the brasanor library.
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrasaNorComponent {
    // Returns a new Builder each time; appModule must be called on it before build, or build fails
    // its requirement check.
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for the brasanor component.
     *
     */
    public static final class Builder {
        /**
         * Stays null until appModule runs; build passes it to the impl, whose providers and
         * subcomponents read all AppComponent values from it.
         */
        private AppComponent appDependencies;

        /**
         * Private, so builder() is the only way outside this class to get a Builder.
         */
        private Builder() {
        }

        /**
         * Stores whatever checkNotNull returns for the argument and returns this, so calls can be chained.
         */
        public Builder appModule(AppComponent appDependencies) {
            // A null argument makes checkNotNull throw NullPointerException, so the field cannot
            // become null through this method; a second call overwrites the first value.
            this.appDependencies = Preconditions.checkNotNull(appDependencies);
            return this;
        }

        /**
         * Each call constructs a separate BrasaNorComponentImpl; providers held by one impl are
         * not shared with another built from the same Builder.
         */
        public DraftViewModelComponent build() {
            // Throws IllegalStateException naming AppComponent when appModule was never called,
            // before any provider is wired.
            Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
            return new BrasaNorComponentImpl(appDependencies);
        }
    }

    // Owns all providers of one graph. Its fields are package-private so the nested subcomponent
    // classes, which hold a reference to this impl, can read them directly.
    private static final class BrasaNorComponentImpl implements DraftViewModelComponent {
        /**
         * Returned by getSelf; the same object as this, but reachable from inside the anonymous
         * provider classes.
         */
        private final BrasaNorComponentImpl self = this;

        /**
         * The eleven builder providers are set in initializeBuilderProviders and paired with
         * screen classes in injectorMap; none of them caches its builder.
         */
        Provider<DraftAppComponent.Builder> draftApplicationBuilderProvider;

        Provider<DraftTrashSubcomponent.Builder> draftTrashBuilderProvider;

        Provider<FolderDetailSubcomponent.Builder> folderDetailBuilderProvider;

        Provider<DraftSearchSubcomponent.Builder> draftSearchBuilderProvider;

        Provider<DraftBatchOperationSubcomponent.Builder> draftBatchBuilderProvider;

        /**
         * Builds the subcomponent that injects ProjectFragment.
         */
        Provider<ProjectSubcomponent.Builder> projectFragmentBuilderProvider;

        Provider<DraftListSubcomponent.Builder> draftListBuilderProvider;

        /**
         * Builds the subcomponent that injects DraftMoreActionDialog.
         */
        Provider<ExternalFragmentSubcomponent.Builder> baseFragmentBuilderProvider;

        /**
         * Builds the subcomponent that injects ProjectTypeDialog.
         */
        Provider<ExternalActivitySubcomponent.Builder> folderDialogBuilderProvider;

        Provider<VideoDurationSubcomponent.Builder> videoDurationDialogBuilderProvider;

        Provider<LocalProjectSubcomponent.Builder> localProjectBuilderProvider;

        /**
         * Set only in initializeServiceProviders and read by five of the subcomponents.
         */
        Provider<DraftFolderPreferences> folderManagerProvider;

        Provider<CloudProjectDownloadTaskManager> cloudTaskManagerProvider;

        /**
         * The five view-model providers are typed Object and are cast to ViewModelFactory only
         * when viewModelProviders reads them.
         */
        Provider<Object> projectViewModelProvider;

        Provider<Object> draftListViewModelProvider;

        Provider<Object> draftTrashViewModelProvider;

        Provider<Object> videoDurationViewModelProvider;

        Provider<Object> localProjectViewModelProvider;

        /**
         * Not memoized: each get() calls AppComponent.getContext() again.
         */
        Provider<Context> contextProvider;

        /**
         * Supplies the AccountManager taken by both the project view-model creator and the cloud
         * task manager factory.
         */
        Provider<AccountManager> userSessionProvider;

        /**
         * Supplies the DebugPreference taken by the project view-model creator.
         */
        Provider<DebugPreference> repositoryProvider;

        /**
         * Built from the context, AccountManager and DebugPreference providers, then handed to
         * ProjectViewModelFactory.create to make projectViewModelProvider.
         */
        ProjectViewModelCreator projectViewModelFactory;

        /**
         * Read by both the draft list and the local project view-model creators.
         */
        Provider<SplashAdRepository> settingsProvider;

        /**
         * Built from contextProvider and settingsProvider; DraftListViewModelFactory.create turns
         * it into draftListViewModelProvider.
         */
        DraftListViewModelCreator draftListViewModelFactory;

        /**
         * The trash and video duration creators take only contextProvider.
         */
        DraftTrashViewModelCreator draftTrashViewModelFactory;

        VideoDurationViewModelCreator videoDurationViewModelFactory;

        LocalProjectViewModelCreator localProjectViewModelFactory;

        /**
         * The AppComponent passed to build; subcomponents read it through getAppDependencies each
         * time they inject.
         */
        private final AppComponent appDependencies;

        /**
         * The call order matters: initializeBuilderProviders assigns contextProvider and
         * userSessionProvider, and initializeServiceProviders passes both to its factories, so
         * swapping the two calls would hand those factories null providers.
         */
        BrasaNorComponentImpl(AppComponent appDependenciesParam) {
            this.appDependencies = appDependenciesParam;
            initializeBuilderProviders(appDependenciesParam);
            initializeServiceProviders(appDependenciesParam);
        }

        /**
         * Gives subcomponents the AppComponent; each of their call sites wraps the getter result
         * in checkNotNullFromComponent, which throws if AppComponent returns null.
         */
        private AppComponent getAppDependencies() {
            return appDependencies;
        }

        /**
         * Used inside the anonymous providers, where this would mean the provider object rather
         * than the impl.
         */
        private BrasaNorComponentImpl getSelf() {
            return self;
        }

        @SuppressWarnings("unchecked")
        private void initializeBuilderProviders(final AppComponent appDependenciesParam) {
            // Each anonymous provider returns a new builder on every get(), passing getSelf() so
            // the subcomponent it builds reads this impl's shared providers.
            draftApplicationBuilderProvider = new Provider<DraftAppComponent.Builder>() {
                @Override
                public DraftAppComponent.Builder get() {
                    return new DraftApplicationSubcomponentBuilder(getSelf());
                }
            };

            draftTrashBuilderProvider = new Provider<DraftTrashSubcomponent.Builder>() {
                @Override
                public DraftTrashSubcomponent.Builder get() {
                    return new DraftTrashSubcomponentBuilder(getSelf());
                }
            };

            folderDetailBuilderProvider = new Provider<FolderDetailSubcomponent.Builder>() {
                @Override
                public FolderDetailSubcomponent.Builder get() {
                    return new FolderDetailSubcomponentBuilder(getSelf());
                }
            };

            draftSearchBuilderProvider = new Provider<DraftSearchSubcomponent.Builder>() {
                @Override
                public DraftSearchSubcomponent.Builder get() {
                    return new DraftSearchSubcomponentBuilder(getSelf());
                }
            };

            draftBatchBuilderProvider = new Provider<DraftBatchOperationSubcomponent.Builder>() {
                @Override
                public DraftBatchOperationSubcomponent.Builder get() {
                    return new DraftBatchSubcomponentBuilder(getSelf());
                }
            };

            projectFragmentBuilderProvider = new Provider<ProjectSubcomponent.Builder>() {
                @Override
                public ProjectSubcomponent.Builder get() {
                    return new ProjectFragmentSubcomponentBuilder(getSelf());
                }
            };

            draftListBuilderProvider = new Provider<DraftListSubcomponent.Builder>() {
                @Override
                public DraftListSubcomponent.Builder get() {
                    return new DraftListFragmentSubcomponentBuilder(getSelf());
                }
            };

            baseFragmentBuilderProvider = new Provider<ExternalFragmentSubcomponent.Builder>() {
                @Override
                public ExternalFragmentSubcomponent.Builder get() {
                    return new BaseFragmentSubcomponentBuilder(getSelf());
                }
            };

            folderDialogBuilderProvider = new Provider<ExternalActivitySubcomponent.Builder>() {
                @Override
                public ExternalActivitySubcomponent.Builder get() {
                    return new FolderDialogSubcomponentBuilder(getSelf());
                }
            };

            videoDurationDialogBuilderProvider = new Provider<VideoDurationSubcomponent.Builder>() {
                @Override
                public VideoDurationSubcomponent.Builder get() {
                    return new VideoDurationDialogSubcomponentBuilder(getSelf());
                }
            };

            localProjectBuilderProvider = new Provider<LocalProjectSubcomponent.Builder>() {
                @Override
                public LocalProjectSubcomponent.Builder get() {
                    return new LocalProjectSubcomponentBuilder(getSelf());
                }
            };

            // The value providers and creators below must be assigned in this order, since each
            // creator receives providers set earlier in the block; for example, settingsProvider
            // is assigned just before the draft list creator reads it.
            this.contextProvider = new ContextProvider(appDependenciesParam);
            this.userSessionProvider = new UserSessionProvider(appDependenciesParam);
            this.repositoryProvider = new RepositoryProvider(appDependenciesParam);
            // AccountManager comes from getImageLoader and DebugPreference from getSchedulers,
            // through the providers just above.
            this.projectViewModelFactory = ProjectViewModelCreator.create(contextProvider, userSessionProvider, repositoryProvider);
            // This is the provider that viewModelProviders later reads and casts for
            // ProjectViewModel.
            this.projectViewModelProvider = ProjectViewModelFactory.create(projectViewModelFactory);
            this.settingsProvider = new SettingsProvider(appDependenciesParam);
            this.draftListViewModelFactory = DraftListViewModelCreator.create(contextProvider, settingsProvider);
            this.draftListViewModelProvider = DraftListViewModelFactory.create(draftListViewModelFactory);
            this.draftTrashViewModelFactory = DraftTrashViewModelCreator.create(contextProvider);
            this.draftTrashViewModelProvider = DraftTrashViewModelFactory.create(draftTrashViewModelFactory);
            this.videoDurationViewModelFactory = VideoDurationViewModelCreator.create(contextProvider);
            this.videoDurationViewModelProvider = VideoDurationViewModelFactory.create(videoDurationViewModelFactory);
            // The local project creator takes the same two providers as the draft list creator.
            this.localProjectViewModelFactory = LocalProjectViewModelCreator.create(contextProvider, settingsProvider);
            this.localProjectViewModelProvider = LocalProjectViewModelFactory.create(localProjectViewModelFactory);
        }

        @SuppressWarnings("unchecked")
        private void initializeServiceProviders(final AppComponent appDependenciesParam) {
            // DoubleCheck.provider memoizes the factory: the first get() creates one
            // DraftFolderPreferences and every later get() on this impl returns it, so the folder
            // detail, batch, project, draft list and project type dialog injections all share it.
            this.folderManagerProvider = dagger.internal.DoubleCheck.provider(FolderHelperFactory.create(contextProvider));

            // Memoized the same way, from the context and AccountManager providers; only the draft
            // list controller injection reads it.
            this.cloudTaskManagerProvider = dagger.internal.DoubleCheck.provider(CloudProjectDownloadTaskManagerFactory.create(contextProvider, userSessionProvider));
        }

        /**
         * Passes the host to injectWithAndroidInjector and drops the returned instance.
         */
        @Override
        public void l0(AndroidInjectorBase<DraftViewModelComponent> instance) {
            injectWithAndroidInjector(instance);
        }

        /**
         * Iteration order follows the argument order, from ProjectViewModel to
         * LocalProjectViewModel, since ImmutableMap.of keeps insertion order.
         */
        @Override
        public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> viewModelProviders(
            ) {
            // Builds a new map on every call and calls get() on each of the five providers. The
            // providers are typed Provider<Object>, so a value that is not a ViewModelFactory fails here
            // with ClassCastException. ImmutableMap.of rejects duplicate keys and null values, so
            // each ViewModel class may appear once and every provider must return non-null.
            return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>of(ProjectViewModel.class, (ViewModelFactory<?, ?>) projectViewModelProvider.get(), DraftListViewModel.class, (ViewModelFactory<?, ?>) draftListViewModelProvider.get(), DraftTrashViewModel.class, (ViewModelFactory<?, ?>) draftTrashViewModelProvider.get(), VideoDurationViewModel.class, (ViewModelFactory<?, ?>) videoDurationViewModelProvider.get(), LocalProjectViewModel.class, (ViewModelFactory<?, ?>) localProjectViewModelProvider.get());
        }

        /**
         * Sets the host's android injector to a newly built DispatchingAndroidInjector, then calls
         * AndroidInjectionHelper.inject on the same host; the setter runs first, so the injector
         * is already on the host during inject.
         */
        @CanIgnoreReturnValue
        private AndroidInjectorBase<DraftViewModelComponent> injectWithAndroidInjector(
            AndroidInjectorBase<DraftViewModelComponent> instance) {
            AndroidInjectionHelper.setAndroidInjector(instance, dispatchingAndroidInjector());
            AndroidInjectionHelper.inject(instance);
            return instance;
        }

        /**
         * Pairs eleven screen classes with their builder providers, presized for eleven entries;
         * for example, DraftListFragment goes with draftListBuilderProvider and ProjectTypeDialog
         * with folderDialogBuilderProvider. A new map is built on every call.
         */
        Map<Class<?>, ProviderLike<dagger.android.AndroidInjector.Factory<?>>> injectorMap() {
            return ImmutableMap.<Class<?>, ProviderLike<dagger.android.AndroidInjector.Factory<?>>>builderWithExpectedSize(11)
                .h(DraftApplication.class, (ProviderLike) draftApplicationBuilderProvider).h(DraftTrashActivity.class, (ProviderLike) draftTrashBuilderProvider).h(FolderDetailActivity.class, (ProviderLike) folderDetailBuilderProvider).h(DraftSearchActivity.class, (ProviderLike) draftSearchBuilderProvider).h(DraftBatchOperationActivity.class, (ProviderLike) draftBatchBuilderProvider).h(ProjectFragment.class, (ProviderLike) projectFragmentBuilderProvider).h(DraftListFragment.class, (ProviderLike) draftListBuilderProvider).h(DraftMoreActionDialog.class, (ProviderLike) baseFragmentBuilderProvider).h(ProjectTypeDialog.class, (ProviderLike) folderDialogBuilderProvider).h(VideoDurationDialog.class, (ProviderLike) videoDurationDialogBuilderProvider).h(LocalProjectFragment.class, (ProviderLike) localProjectBuilderProvider).a();
        }

        /**
         * Gives DispatchingAndroidInjector the class-keyed map from injectorMap and an empty
         * second map, so no string-keyed factories are supplied; each call builds a new injector.
         */
        DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
        }

        /**
         * Reads the Context from AppComponent on every get(); checkNotNullFromComponent throws if
         * AppComponent returns null.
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

        /**
         * Supplies the AccountManager value from AppComponent.getImageLoader() on every get().
         */
        private static final class UserSessionProvider implements Provider<AccountManager> {
            private final AppComponent appDependencies;

            UserSessionProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public AccountManager get() {
                // A null from getImageLoader throws here instead of being handed to a consumer.
                return Preconditions.checkNotNullFromComponent(appDependencies.getImageLoader());
            }
        }

        /**
         * Supplies the DebugPreference returned by AppComponent.getSchedulers() on every get(),
         * with the same null check.
         */
        private static final class RepositoryProvider implements Provider<DebugPreference> {
            private final AppComponent appDependencies;

            RepositoryProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public DebugPreference get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getSchedulers());
            }
        }

        /**
         * Supplies the SplashAdRepository returned by AppComponent.getPreferences() on every
         * get(), with the same null check.
         */
        private static final class SettingsProvider implements Provider<SplashAdRepository> {
            private final AppComponent appDependencies;

            SettingsProvider(AppComponent appDependencies) {
                this.appDependencies = appDependencies;
            }

            @Override
            public SplashAdRepository get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getPreferences());
            }
        }

        /**
         * Subcomponent builders keep only the parent impl; every create call passes seedInstance
         * to checkNotNull and then returns a new subcomponent tied to that parent.
         */
        private static final class DraftApplicationSubcomponentBuilder extends DraftAppComponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private DraftApplicationSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public DraftAppComponent create(DraftApplication seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                // Each call returns a new subcomponent, so two create calls for the same
                // application give distinct impls that share this parent's providers.
                return new DraftApplicationSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        private static final class DraftApplicationSubcomponentImpl implements DraftAppComponent {
            private final DraftApplicationSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            DraftApplicationSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftApplication draftApplication) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftApplication application) {
            }
        }

        private static final class DraftTrashSubcomponentBuilder implements DraftTrashSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private DraftTrashSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public DraftTrashSubcomponent create(DraftTrashActivity seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new DraftTrashSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects DraftTrashActivity with a controller and keeps only the parent impl.
         */
        private static final class DraftTrashSubcomponentImpl implements DraftTrashSubcomponent {
            private final DraftTrashSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            DraftTrashSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftTrashActivity draftTrashActivity) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftTrashActivity activity) {
                injectDraftTrashActivity(activity);
            }

            /**
             * Each injection builds a new DraftTrashController, so injecting the same activity
             * twice passes two different controller objects to setController.
             */
            @CanIgnoreReturnValue
            private DraftTrashActivity injectDraftTrashActivity(DraftTrashActivity instance) {
                DraftTrashActivityInjector.setController(instance, createDraftTrashController());
                return instance;
            }

            DraftTrashController createDraftTrashController() {
                // The controller gets the app Context read fresh from AppComponent; a null Context
                // throws before the controller is constructed.
                return new DraftTrashController(Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getContext()));
            }
        }

        private static final class FolderDetailSubcomponentBuilder implements FolderDetailSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private FolderDetailSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public FolderDetailSubcomponent create(FolderDetailActivity seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new FolderDetailSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects FolderDetailActivity with one member, the shared folder manager.
         */
        private static final class FolderDetailSubcomponentImpl implements FolderDetailSubcomponent {
            private final FolderDetailSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            FolderDetailSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                FolderDetailActivity folderDetailActivity) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(FolderDetailActivity activity) {
                injectFolderDetailActivity(activity);
            }

            @CanIgnoreReturnValue
            private FolderDetailActivity injectFolderDetailActivity(FolderDetailActivity instance) {
                // Uses the impl-wide memoized DraftFolderPreferences, not a new one per activity.
                FolderDetailActivityInjector.injectManager(instance, componentImpl.folderManagerProvider.get());
                return instance;
            }
        }

        private static final class DraftSearchSubcomponentBuilder implements DraftSearchSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private DraftSearchSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public DraftSearchSubcomponent create(DraftSearchActivity seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new DraftSearchSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        private static final class DraftSearchSubcomponentImpl implements DraftSearchSubcomponent {
            private final DraftSearchSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            DraftSearchSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftSearchActivity draftSearchActivity) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftSearchActivity activity) {
            }
        }

        private static final class DraftBatchSubcomponentBuilder implements DraftBatchOperationSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private DraftBatchSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public DraftBatchOperationSubcomponent create(DraftBatchOperationActivity seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new DraftBatchSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects DraftBatchOperationActivity with the same shared folder manager that folder
         * detail receives.
         */
        private static final class DraftBatchSubcomponentImpl implements DraftBatchOperationSubcomponent {
            private final DraftBatchSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            DraftBatchSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftBatchOperationActivity draftBatchOperationActivity) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftBatchOperationActivity activity) {
                injectDraftBatchActivity(activity);
            }

            @CanIgnoreReturnValue
            private DraftBatchOperationActivity injectDraftBatchActivity(
                DraftBatchOperationActivity instance) {
                BatchOperationActivityInjector.injectManager(instance, componentImpl.folderManagerProvider.get());
                return instance;
            }
        }

        private static final class ProjectFragmentSubcomponentBuilder implements ProjectSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private ProjectFragmentSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public ProjectSubcomponent create(ProjectFragment seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new ProjectFragmentSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects ProjectFragment with the shared folder manager and a navigator taken from
         * AppComponent.
         */
        private static final class ProjectFragmentSubcomponentImpl implements ProjectSubcomponent {
            private final ProjectFragmentSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            ProjectFragmentSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                ProjectFragment projectFragment) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(ProjectFragment fragment) {
                injectProjectFragment(fragment);
            }

            @CanIgnoreReturnValue
            private ProjectFragment injectProjectFragment(ProjectFragment instance) {
                ProjectFragmentInjector.setFolderManager(instance, componentImpl.folderManagerProvider.get());
                // The navigator is the getHttpCache() value, fetched from AppComponent and
                // null-checked on each injection rather than held by this impl.
                ProjectFragmentInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getHttpCache()));
                return instance;
            }
        }

        private static final class DraftListFragmentSubcomponentBuilder implements DraftListSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private DraftListFragmentSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public DraftListSubcomponent create(DraftListFragment seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new DraftListFragmentSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects DraftListFragment, and also builds and injects the DraftListController that the
         * fragment receives.
         */
        private static final class DraftListFragmentSubcomponentImpl implements DraftListSubcomponent {
            private final DraftListFragmentSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            DraftListFragmentSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftListFragment draftListFragment) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftListFragment fragment) {
                injectDraftListFragment(fragment);
            }

            /**
             * Sets the memoized cloud task manager and the AccountManager from getImageLoader on
             * the controller, then returns it to createDraftListController.
             */
            @CanIgnoreReturnValue
            private DraftListController injectDraftListController(DraftListController instance) {
                DraftListControllerInjector.setCloudProjectDownloadTaskManager(instance, componentImpl.cloudTaskManagerProvider.get());
                // Read from AppComponent on each injection, unlike the cloud task manager above,
                // which is memoized per impl.
                DraftListControllerInjector.setAccountManager(instance, Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getImageLoader()));
                return instance;
            }

            /**
             * The controller is created and injected first, then the getFileCache event listener
             * and the shared folder manager are set, in that order.
             */
            @CanIgnoreReturnValue
            private DraftListFragment injectDraftListFragment(DraftListFragment instance) {
                DraftListFragmentInjector.setController(instance, createDraftListController());
                // The getFileCache result becomes the fragment's event listener; a null result
                // throws here.
                DraftListFragmentInjector.setEventListener(instance, Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getFileCache()));
                DraftListFragmentInjector.setFolderManager(instance, componentImpl.folderManagerProvider.get());
                return instance;
            }

            /**
             * Creates the controller from the app Context through
             * DraftListControllerFactory.newInstance and injects its members before returning, so
             * the fragment never receives an uninjected controller.
             */
            DraftListController createDraftListController() {
                return injectDraftListController(DraftListControllerFactory.newInstance(Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getContext())));
            }
        }

        private static final class BaseFragmentSubcomponentBuilder implements ExternalFragmentSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private BaseFragmentSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public ExternalFragmentSubcomponent create(DraftMoreActionDialog seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new BaseFragmentSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects DraftMoreActionDialog through ModelBinder with two AppComponent values.
         */
        private static final class BaseFragmentSubcomponentImpl implements ExternalFragmentSubcomponent {
            private final BaseFragmentSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            BaseFragmentSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                DraftMoreActionDialog baseFragment) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(DraftMoreActionDialog fragment) {
                injectBaseFragment(fragment);
            }

            /**
             * Binds the getImageLoader value through bindFlagText and the getSchedulers value
             * through bindTarget; both are read fresh and null-checked on each injection.
             */
            @CanIgnoreReturnValue
            private DraftMoreActionDialog injectBaseFragment(DraftMoreActionDialog instance) {
                ModelBinder.bindFlagText(instance, Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getImageLoader()));
                ModelBinder.bindTarget(instance, Preconditions.checkNotNullFromComponent(componentImpl.getAppDependencies().getSchedulers()));
                return instance;
            }
        }

        private static final class FolderDialogSubcomponentBuilder implements ExternalActivitySubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private FolderDialogSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public ExternalActivitySubcomponent create(ProjectTypeDialog seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new FolderDialogSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        /**
         * Injects ProjectTypeDialog with the shared folder manager through ConfigBinder.
         */
        private static final class FolderDialogSubcomponentImpl implements ExternalActivitySubcomponent {
            private final FolderDialogSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            FolderDialogSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                ProjectTypeDialog projectTypeDialog) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(ProjectTypeDialog dialog) {
                injectFolderDialog(dialog);
            }

            @CanIgnoreReturnValue
            private ProjectTypeDialog injectFolderDialog(ProjectTypeDialog instance) {
                ConfigBinder.bindConfig(instance, componentImpl.folderManagerProvider.get());
                return instance;
            }
        }

        private static final class VideoDurationDialogSubcomponentBuilder implements VideoDurationSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private VideoDurationDialogSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public VideoDurationSubcomponent create(VideoDurationDialog seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new VideoDurationDialogSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        private static final class VideoDurationDialogSubcomponentImpl implements VideoDurationSubcomponent {
            private final VideoDurationDialogSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            VideoDurationDialogSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                VideoDurationDialog videoDurationDialog) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(VideoDurationDialog fragment) {
            }
        }

        private static final class LocalProjectSubcomponentBuilder implements LocalProjectSubcomponent.Builder {
            private final BrasaNorComponentImpl componentImpl;

            private LocalProjectSubcomponentBuilder(BrasaNorComponentImpl componentImpl) {
                this.componentImpl = componentImpl;
            }

            @Override
            public LocalProjectSubcomponent create(LocalProjectFragment seedInstance) {
                Preconditions.checkNotNull(seedInstance);
                return new LocalProjectSubcomponentImpl(componentImpl, seedInstance);
            }
        }

        private static final class LocalProjectSubcomponentImpl implements LocalProjectSubcomponent {
            private final LocalProjectSubcomponentImpl self = this;

            private final BrasaNorComponentImpl componentImpl;

            LocalProjectSubcomponentImpl(BrasaNorComponentImpl componentImpl,
                LocalProjectFragment localProjectFragment) {
                this.componentImpl = componentImpl;

            }

            @Override
            public void l0(LocalProjectFragment fragment) {
            }
        }
    }
}
