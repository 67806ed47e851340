/*
 * Wires the material feature's object graph. Builder takes an AppComponent, and build() creates a
 * MaterialComponentImpl whose constructor runs initialize1 through initialize5 in order, each step
 * reading provider fields set by earlier ones. Values come either from AppComponent getters,
 * called on each get(), or from DoubleCheck-wrapped providers, which keep one instance per
 * component. Screens are injected through injectorMap(): each entry returns a fresh builder whose
 * create() makes a per-screen subcomponent, and some of those set a controller or preference
 * object on the screen. getViewModelFactories() maps 28 view model classes to their factories, and
 * the other getters return shared singletons such as the repository and LanreZoManager.
 */
package app.di3;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import app.di4.AppComponent;
import app.lanrezo.database.LanreZoColorDao;
import app.lanrezo.database.LanreZoStyleDao;
import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.flowmaterial.MaterialApplication;
import com.fendevan.flowmaterial.MaterialApplicationMembersInjector;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;
import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.fendevan.flowmaterial.api.FontApi;
import com.fendevan.flowmaterial.api.repository.LanreZoStyleRepository;
import com.fendevan.flowmaterial.api.repository.LanreZoStyleRepository_Factory;
import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.api.repository.MaterialsRepository_Factory;
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager;
import com.fendevan.flowmaterial.component.manager.LanreZoStyleManager_Factory;
import com.fendevan.flowmaterial.component.manager.MaterialManager;
import com.fendevan.flowmaterial.component.manager.MaterialManager_Factory;
import com.fendevan.flowmaterial.database.MaterialDatabase;
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel;
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel_AssistedFactory;
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationViewModel_Factory;
import com.fendevan.flowmaterial.ui.aggregation.background.BackgroundMaterialsFragment;
import com.fendevan.flowmaterial.ui.aggregation.element.grid.GridMaterialAggregationFragment;
import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationFragment;
import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationViewModel;
import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationViewModelFactory_Impl;
import com.fendevan.flowmaterial.ui.aggregation.imported.ImportedMaterialAggregationViewModel_Factory;
import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationFragment;
import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationViewModel;
import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationViewModelMavericksFactory;
import com.fendevan.flowmaterial.ui.aggregation.subtitle.SubtitleMaterialAggregationViewModelFactory;
import com.fendevan.flowmaterial.ui.background.BackgroundHomeViewModel;
import com.fendevan.flowmaterial.ui.background.BackgroundHomeViewModelFactory;
import com.fendevan.flowmaterial.ui.background.BackgroundHomeMavericksFactory;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManagerFactory;
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleFragment;
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.add.AddStyleViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListFragment;
import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListFragmentInjector;
import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.color.LanreZoColorListViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorActivity;
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.color.create.AddStyleColorViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.font.AddStyleFontFragment;
import com.fendevan.flowmaterial.ui.lanrezo.font.AddStyleFontFragmentInjector;
import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListFragment;
import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.font.LanreZoFontListViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsActivity;
import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.font.config.FontPresetsViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectPhotoFragment;
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorFragment;
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.photo.SelectReadColorViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragment;
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListFragmentInjector;
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModel;
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModelFactory;
import com.fendevan.flowmaterial.ui.lanrezo.style.LanreZoStyleListViewModelFactoryProvider;
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModel;
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelFactory;
import com.fendevan.flowmaterial.ui.download.MaterialDownloadViewModelProvider;
import com.fendevan.flowmaterial.ui.element.ElementHomeFragment;
import com.fendevan.flowmaterial.ui.element.ElementHomeViewModel;
import com.fendevan.flowmaterial.ui.element.MaterialElementViewModelFactory;
import com.fendevan.flowmaterial.ui.element.MaterialElementViewModelProvider;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListController;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragment;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListFragmentInjector;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModel;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModelFactory;
import com.fendevan.flowmaterial.ui.favorite.MaterialFavoriteListViewModelProvider;
import com.fendevan.flowmaterial.ui.giphy.StickerGiphySearchFragment;
import com.fendevan.flowmaterial.ui.home.MaterialBottomSheetDialogFragment;
import com.fendevan.flowmaterial.ui.home.MaterialHomeActivity;
import com.fendevan.flowmaterial.ui.home.MaterialHomeFragment;
import com.fendevan.flowmaterial.ui.home.MaterialHomeFragmentInjector;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModel;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelFactory;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewModelProvider;
import com.fendevan.flowmaterial.ui.home.MaterialNavHostFragment;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivity;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeActivityInjector;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeController;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeViewModel;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeViewModelFactory;
import com.fendevan.flowmaterial.ui.imported.home.ImportManageHomeViewModelProvider;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderController;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragment;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderDialogFragmentInjector;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderMavericksFactory;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModel;
import com.fendevan.flowmaterial.ui.imported.select.SelectImportFolderViewModelProvider;
import com.fendevan.flowmaterial.ui.list.MaterialListController;
import com.fendevan.flowmaterial.ui.list.MaterialListFragment;
import com.fendevan.flowmaterial.ui.list.MaterialListFragmentInjector;
import com.fendevan.flowmaterial.ui.list.MaterialListMavericksFactory;
import com.fendevan.flowmaterial.ui.list.MaterialListViewModel;
import com.fendevan.flowmaterial.ui.list.MaterialListViewModelProvider;
import com.fendevan.flowmaterial.ui.list.background.GradientColorListController;
import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragment;
import com.fendevan.flowmaterial.ui.list.background.GradientColorListFragmentInjector;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListController;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListFragment;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListFragmentInjector;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListMavericksFactory;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListViewModel;
import com.fendevan.flowmaterial.ui.list.subtitle.SubtitleMaterialListViewModelProvider;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivity;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailActivityInjector;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailController;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailMavericksFactory;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailViewModel;
import com.fendevan.flowmaterial.ui.manage.detail.MaterialManageDetailViewModelProvider;
import com.fendevan.flowmaterial.ui.photo.PhotoHomeFragment;
import com.fendevan.flowmaterial.ui.picture.PictureHomeViewModel;
import com.fendevan.flowmaterial.ui.picture.PictureViewModelFactory;
import com.fendevan.flowmaterial.ui.picture.PictureViewModelMavericksFactory;
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentViewModelFactory;
import com.fendevan.flowmaterial.ui.report.comment.ReportCommentMavericksFactory;
import com.fendevan.flowmaterial.ui.report.option.ReportOptionController;
import com.fendevan.flowmaterial.ui.report.option.ReportOptionDialogFragment;
import com.fendevan.flowmaterial.ui.report.option.ReportOptionFragmentInjector;
import com.fendevan.flowmaterial.ui.report.option.ReportOptionViewModelFactory;
import com.fendevan.flowmaterial.ui.report.option.ReportOptionMavericksFactory;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputController;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragment;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputFragmentInjector;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputViewModel;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputViewModelFactory;
import com.fendevan.flowmaterial.ui.search.input.MaterialSearchInputMavericksFactory;
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModel;
import com.fendevan.flowmaterial.ui.search.result.SearchResultViewModelFactory;
import com.fendevan.flowmaterial.ui.search.result.SearchResultMavericksFactory;
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultController;
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment;
import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragmentInjector;
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultController;
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment;
import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragmentInjector;
import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultController;
import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultFragment;
import com.fendevan.flowmaterial.ui.search.result.subtitle.SubtitleSearchResultFragmentInjector;
import com.fendevan.flowmaterial.ui.style.list.StyleListController;
import com.fendevan.flowmaterial.ui.style.list.StyleListFragment;
import com.fendevan.flowmaterial.ui.style.list.StyleListFragmentInjector;
import com.fendevan.flowmaterial.ui.style.list.StyleListViewModel;
import com.fendevan.flowmaterial.ui.style.list.StyleListViewModelFactory;
import com.fendevan.flowmaterial.ui.style.list.StyleListMavericksFactory;
import com.fendevan.flowmaterial.ui.subtitle.SubtitleHomeViewModel;
import com.fendevan.flowmaterial.ui.subtitle.SubtitleViewModelFactory;
import com.fendevan.flowmaterial.ui.subtitle.SubtitleMavericksFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import elements.ElementsFragment;

import app.materials.di.MaterialComponent;
import app.materials.di.MaterialInjector;
import injection.AndroidInjectorHelper;

import app.material.db.MaterialCategoryChildrenDao;
import app.material.db.MaterialDao;
import app.material.db.MaterialFavoriteDao;
import app.material.db.MaterialRecentUseDao;

import app.material.MaterialFetcher;

import app.factory2.NetworkMonitor;
import app.network.ContextProviderFactory;

import app.materials.picture.PictureMaterialsFragment;

import app.settings.VideoEditorPrefs;

import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModel;
import com.fendevan.flowmaterial.ui.home.request.RequestResultViewModelFactory;
import com.fendevan.flowmaterial.ui.home.request.RequestResultMavericksFactory;

import app.store.LanreZoPrefs;
import app.store.ContextCacheFactory;
import app.store.ContextEngineFactory;
import app.store.ContextHelperFactory;
import app.lanrezo.MaterialDebugPrefs;
import app.store.MaterialSearchHistory;

import tracking.EventTracker;

import app.network.NetworkStatusProvider;

import viewmodel.factory.ViewModelFactory;

import java.util.Map;
import javax.inject.Provider;

/**
 * Holds no state of its own; builder() is the way to obtain a component, and dp() adapts providers
 * for the factories that need dagger's own Provider type.
 */
public final class DaggerMaterialComponent {
  /** The served Dagger's generated factories take its own Provider type; the graph holds javax ones. */
  static <T> dagger.internal.Provider<T> dp(Provider<T> provider) {
    // When the argument is not already a dagger Provider, the result's get() delegates to it.
    // Wrapping a DoubleCheck provider therefore keeps its single cached instance and does not
    // create a second one.
    return dagger.internal.Providers.asDaggerProvider(provider);
  }

  /**
   * Each call returns a new, empty Builder, so two callers never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the AppComponent the whole graph reads from. appModule must be called before build();
   * the RetrofitApiFactory has no setter here and is filled in by build().
   */
  public static final class Builder {
    /**
     * Stays null until the first build(). After that, every later build() on this builder passes
     * the same RetrofitApiFactory to its new component.
     */
    private RetrofitApiFactory retrofitApiFactory;

    /**
     * Required input; build() throws while it is still null.
     */
    private AppComponent appComponent;

    /**
     * Private, so builders are obtained only through DaggerMaterialComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException, so a bad argument fails here and not
     * later inside build(). A second call replaces the AppComponent given earlier.
     */
    public Builder appModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new MaterialComponentImpl, so DoubleCheck singletons such as the
     * database, repository and LanreZoManager belong to that component, not to the builder. Two
     * components from one builder hold two separate databases.
     */
    public MaterialComponent build() {
      // The default is filled in before the requirement check, so even a build() that then throws
      // leaves retrofitApiFactory set on this builder.
      if (retrofitApiFactory == null) {
        this.retrofitApiFactory = new RetrofitApiFactory();
      }
      // Throws IllegalStateException when appModule was never called, before any provider field is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor runs all five initialize steps at once, but DoubleCheck-wrapped values are
      // created only on their first get().
      return new MaterialComponentImpl(retrofitApiFactory, appComponent);
    }
  }

  /**
   * Made anew by every materialApplicationBuilderProvider.get(); it only keeps the component so
   * that create() can pass it to the subcomponent.
   */
  private static final class MaterialAppBuilder extends MaterialAppInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialAppBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    /**
     * Called by the dispatching injector with the application being injected; the matching
     * inject() call receives that same instance afterwards.
     */
    @Override
    public MaterialAppInjector create(MaterialApplication arg) {
      // A null application throws NullPointerException here, before any subcomponent is made.
      Preconditions.checkNotNull(arg);
      return new MaterialAppSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Per-injection injector for MaterialApplication; it reads only the parent component's providers
   * and keeps no state besides the parent reference.
   */
  private static final class MaterialAppSubcomponentImpl implements MaterialAppInjector {
    private final MaterialComponentImpl materialComponentImpl;

    /**
     * Points to this same object, which the subcomponent otherwise reaches through this.
     */
    private final MaterialAppSubcomponentImpl materialAppSubcomponentImpl = this;

    /**
     * The application is accepted to match create() but not stored; inject() receives it again and
     * works from that argument.
     */
    MaterialAppSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialApplication arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialApplication instance) {
      // Delegates to the private helper, where the field assignments are listed.
      injectMaterialApplication(instance);
    }

    @CanIgnoreReturnValue
    private MaterialApplication injectMaterialApplication(MaterialApplication instance) {
      // MaterialApplication takes its LanreZoManager from the component-level provider, the same
      // one getLanreZoManager() reads.
      MaterialApplicationMembersInjector.injectLanreZoManager(instance, materialComponentImpl.lanreZoManagerProvider.get());
      // Returning the instance lets the helper be used in an expression; inject() does not use it.
      return instance;
    }
  }

  /**
   * Builder behind the MaterialHomeActivity entry of injectorMap(); a new one comes from each
   * get() of materialHomeActivityBuilderProvider.
   */
  private static final class MaterialHomeActivityBuilder implements MaterialHomeActivityInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialHomeActivityBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialHomeActivityInjector create(MaterialHomeActivity arg) {
      // Null activities are rejected here with NullPointerException.
      Preconditions.checkNotNull(arg);
      return new MaterialHomeActivitySubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Its inject() sets nothing on the activity. Having this entry in injectorMap() means
   * dispatching for MaterialHomeActivity finds a factory instead of throwing
   * IllegalArgumentException.
   */
  private static final class MaterialHomeActivitySubcomponentImpl implements MaterialHomeActivityInjector {
    private final MaterialComponentImpl materialComponentImpl;

    /**
     * Self-reference to this object, like the matching field in every subcomponent below.
     */
    private final MaterialHomeActivitySubcomponentImpl materialHomeActivitySubcomponentImpl = this;

    MaterialHomeActivitySubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialHomeActivity arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialHomeActivity instance) {
    }
  }

  /**
   * Builder for the import-manage home activity; it creates a subcomponent that gives the activity
   * its controller.
   */
  private static final class ImportManageHomeBuilder implements ImportManageHomeInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private ImportManageHomeBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public ImportManageHomeInjector create(ImportManageHomeActivity arg) {
      // Null activities throw NullPointerException here.
      Preconditions.checkNotNull(arg);
      return new ImportManageHomeSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each injected ImportManageHomeActivity its own controller built from the application
   * Context.
   */
  private static final class ImportManageHomeSubcomponentImpl implements ImportManageHomeInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final ImportManageHomeSubcomponentImpl importManageHomeSubcomponentImpl = this;

    ImportManageHomeSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        ImportManageHomeActivity arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(ImportManageHomeActivity instance) {
      // Routes through the helper so the single field assignment sits in one method.
      injectImportManageHomeActivity(instance);
    }

    @CanIgnoreReturnValue
    private ImportManageHomeActivity injectImportManageHomeActivity(
        ImportManageHomeActivity instance) {
      // Only the controller field is set; no view model or repository is injected into the
      // activity here.
      ImportManageHomeActivityInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Builds a new controller on each call, reading Context from appComponent at that moment. A
     * null Context makes checkNotNullFromComponent throw NullPointerException, so injection fails
     * before the activity gets a controller.
     */
    ImportManageHomeController controller() {
      return new ImportManageHomeController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()));
    }
  }

  /**
   * Builder for MaterialManageDetailActivity; create() null-checks the activity and returns a
   * fresh subcomponent.
   */
  private static final class MaterialManageDetailBuilder implements MaterialManageDetailInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialManageDetailBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialManageDetailInjector create(MaterialManageDetailActivity arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialManageDetailSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Builds its controller inline in inject() instead of in a controller() helper; the result
   * matches the import home, a new controller per injection made from appComponent.getContext().
   */
  private static final class MaterialManageDetailSubcomponentImpl implements MaterialManageDetailInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialManageDetailSubcomponentImpl materialManageDetailSubcomponentImpl = this;

    MaterialManageDetailSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialManageDetailActivity arg) {
      // The activity passed at creation is not kept; inject() works from its own argument.
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialManageDetailActivity instance) {
      // The screen reads its controller in onCreate, so it is injected here as the import home's is.
      MaterialManageDetailActivityInjector.injectController(instance, new MaterialManageDetailController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext())));
    }
  }

  /**
   * Builder for AddStyleColorActivity, made fresh by addStyleColorBuilderProvider on every get().
   */
  private static final class AddStyleColorBuilder implements AddStyleColorInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private AddStyleColorBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public AddStyleColorInjector create(AddStyleColorActivity arg) {
      Preconditions.checkNotNull(arg);
      return new AddStyleColorSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() sets nothing on the activity; the entry exists so that dispatching for
   * AddStyleColorActivity succeeds.
   */
  private static final class AddStyleColorSubcomponentImpl implements AddStyleColorInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final AddStyleColorSubcomponentImpl addStyleColorSubcomponentImpl = this;

    AddStyleColorSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        AddStyleColorActivity arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(AddStyleColorActivity instance) {
    }
  }

  /**
   * Builder for FontPresetsActivity; create() rejects null and returns a new subcomponent.
   */
  private static final class FontPresetsBuilder implements FontPresetsInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private FontPresetsBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public FontPresetsInjector create(FontPresetsActivity arg) {
      Preconditions.checkNotNull(arg);
      return new FontPresetsSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Leaves FontPresetsActivity untouched on injection; the activity is still found in
   * injectorMap() under its exact class.
   */
  private static final class FontPresetsSubcomponentImpl implements FontPresetsInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final FontPresetsSubcomponentImpl fontPresetsSubcomponentImpl = this;

    FontPresetsSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        FontPresetsActivity arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(FontPresetsActivity instance) {
    }
  }

  /**
   * Builder for ElementHomeFragment entries; a new builder per get() means a new subcomponent per
   * injected fragment.
   */
  private static final class ElementHomeBuilder implements ElementHomeInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private ElementHomeBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public ElementHomeInjector create(ElementHomeFragment arg) {
      Preconditions.checkNotNull(arg);
      return new ElementHomeSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() assigns no fields on ElementHomeFragment; registration only makes dispatching for
   * that class succeed.
   */
  private static final class ElementHomeSubcomponentImpl implements ElementHomeInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final ElementHomeSubcomponentImpl elementHomeSubcomponentImpl = this;

    ElementHomeSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        ElementHomeFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(ElementHomeFragment instance) {
    }
  }

  /**
   * Builder for PhotoHomeFragment; create() throws NullPointerException on a null fragment.
   */
  private static final class PhotoHomeBuilder implements PhotoHomeInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private PhotoHomeBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public PhotoHomeInjector create(PhotoHomeFragment arg) {
      Preconditions.checkNotNull(arg);
      return new PhotoHomeSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Injection of PhotoHomeFragment sets nothing; the class is still listed so dispatching finds
   * it.
   */
  private static final class PhotoHomeSubcomponentImpl implements PhotoHomeInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final PhotoHomeSubcomponentImpl photoHomeSubcomponentImpl = this;

    PhotoHomeSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        PhotoHomeFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(PhotoHomeFragment instance) {
    }
  }

  /**
   * Builder for SearchResultFragment; each create() yields a subcomponent that builds one
   * controller.
   */
  private static final class SearchResultBuilder implements SearchResultInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SearchResultBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SearchResultInjector create(SearchResultFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SearchResultSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each SearchResultFragment a new controller backed by the component's single
   * MaterialDebugPrefs.
   */
  private static final class SearchResultSubcomponentImpl implements SearchResultInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SearchResultSubcomponentImpl searchResultSubcomponentImpl = this;

    SearchResultSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SearchResultFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SearchResultFragment instance) {
      injectSearchResultFragment(instance);
    }

    @CanIgnoreReturnValue
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      // Sets the controller field only; the fragment receives a controller instance of its own.
      SearchResultFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Combines Context from appComponent, read on each call, with the cached MaterialDebugPrefs.
     * The grid and subtitle variants below pass the same two arguments, so all three search result
     * controllers share one prefs object while each injection gets a new controller.
     */
    SearchResultController controller() {
      return new SearchResultController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()), materialComponentImpl.materialDebugPrefsProvider.get());
    }
  }

  /**
   * Builder for GridSearchResultFragment, mirroring the plain search result builder.
   */
  private static final class GridSearchResultBuilder implements GridSearchResultInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private GridSearchResultBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public GridSearchResultInjector create(GridSearchResultFragment arg) {
      Preconditions.checkNotNull(arg);
      return new GridSearchResultSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Same wiring as SearchResultSubcomponentImpl, but for the grid fragment and its
   * GridSearchResultController.
   */
  private static final class GridSearchResultSubcomponentImpl implements GridSearchResultInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final GridSearchResultSubcomponentImpl gridSearchResultSubcomponentImpl = this;

    GridSearchResultSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        GridSearchResultFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(GridSearchResultFragment instance) {
      injectGridSearchResultFragment(instance);
    }

    @CanIgnoreReturnValue
    private GridSearchResultFragment injectGridSearchResultFragment(GridSearchResultFragment instance) {
      // Sets only the controller field, with a controller created for this fragment.
      GridSearchResultFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Reads Context from appComponent and the cached MaterialDebugPrefs; a null Context throws
     * NullPointerException before the controller exists.
     */
    GridSearchResultController controller() {
      return new GridSearchResultController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()), materialComponentImpl.materialDebugPrefsProvider.get());
    }
  }

  /**
   * Builder for SubtitleSearchResultFragment; create() null-checks and returns a fresh
   * subcomponent.
   */
  private static final class SubtitleSearchResultBuilder implements SubtitleSearchResultInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SubtitleSearchResultBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SubtitleSearchResultInjector create(SubtitleSearchResultFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SubtitleSearchResultSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Third search result variant: subtitle fragment, SubtitleSearchResultController, same two
   * inputs as the other two variants.
   */
  private static final class SubtitleSearchResultSubcomponentImpl implements SubtitleSearchResultInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SubtitleSearchResultSubcomponentImpl subtitleSearchResultSubcomponentImpl = this;

    SubtitleSearchResultSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SubtitleSearchResultFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SubtitleSearchResultFragment instance) {
      injectSubtitleSearchResultFragment(instance);
    }

    @CanIgnoreReturnValue
    private SubtitleSearchResultFragment injectSubtitleSearchResultFragment(
        SubtitleSearchResultFragment instance) {
      // Only the controller is injected into the subtitle result fragment.
      SubtitleSearchResultFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * New controller per call from Context and the shared MaterialDebugPrefs.
     */
    SubtitleSearchResultController controller() {
      return new SubtitleSearchResultController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()), materialComponentImpl.materialDebugPrefsProvider.get());
    }
  }

  /**
   * Builder for ReportOptionDialogFragment; a null fragment throws here.
   */
  private static final class ReportOptionDialogBuilder implements ReportOptionDialogInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private ReportOptionDialogBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public ReportOptionDialogInjector create(ReportOptionDialogFragment arg) {
      Preconditions.checkNotNull(arg);
      return new ReportOptionDialogSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each report option dialog a new ReportOptionController.
   */
  private static final class ReportOptionDialogSubcomponentImpl implements ReportOptionDialogInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final ReportOptionDialogSubcomponentImpl reportOptionDialogSubcomponentImpl = this;

    ReportOptionDialogSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        ReportOptionDialogFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(ReportOptionDialogFragment instance) {
      injectReportOptionDialogFragment(instance);
    }

    @CanIgnoreReturnValue
    private ReportOptionDialogFragment injectReportOptionDialogFragment(
        ReportOptionDialogFragment instance) {
      // The controller is constructed with no arguments, so nothing from the component is read
      // during this injection.
      ReportOptionFragmentInjector.inject(instance, new ReportOptionController());
      return instance;
    }
  }

  /**
   * Builder for SubtitleMaterialAggregationFragment, returned fresh by its builder provider.
   */
  private static final class SubtitleMaterialAggregationBuilder implements SubtitleMaterialAggregationInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SubtitleMaterialAggregationBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SubtitleMaterialAggregationInjector create(SubtitleMaterialAggregationFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SubtitleMaterialAggregationSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() assigns nothing on the subtitle aggregation fragment; its view model comes from the
   * factories map instead, under SubtitleMaterialAggregationViewModel.
   */
  private static final class SubtitleMaterialAggregationSubcomponentImpl implements SubtitleMaterialAggregationInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SubtitleMaterialAggregationSubcomponentImpl subtitleMaterialAggregationSubcomponentImpl = this;

    SubtitleMaterialAggregationSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SubtitleMaterialAggregationFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SubtitleMaterialAggregationFragment instance) {
    }
  }

  /**
   * Holds only the component reference; a new WidgetBuilder comes from each
   * widgetBuilderProvider.get().
   */
  private static final class WidgetBuilder implements WidgetInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private WidgetBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    /**
     * This injector is keyed by PictureMaterialsFragment, not by a fragment. injectorMap()
     * registers it under PictureMaterialsFragment.class.
     */
    @Override
    public WidgetInjector create(PictureMaterialsFragment arg) {
      // Throws NullPointerException for a null fragment before building the subcomponent.
      Preconditions.checkNotNull(arg);
      return new WidgetSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Injection of PictureMaterialsFragment sets no fields; the entry makes dispatching for that
   * class succeed.
   */
  private static final class WidgetSubcomponentImpl implements WidgetInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final WidgetSubcomponentImpl widgetSubcomponentImpl = this;

    WidgetSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        PictureMaterialsFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(PictureMaterialsFragment instance) {
    }
  }

  /**
   * Holds only the component reference; delegateBuilderProvider creates a new one per get().
   */
  private static final class DelegateBuilder implements DelegateInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private DelegateBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    /**
     * This injector is keyed by ElementsFragment. injectorMap() registers it under
     * ElementsFragment.class.
     */
    @Override
    public DelegateInjector create(ElementsFragment arg) {
      // Null ElementsFragment arguments throw NullPointerException here.
      Preconditions.checkNotNull(arg);
      return new DelegateSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() leaves ElementsFragment untouched; the registration lets dispatching find a factory
   * for it.
   */
  private static final class DelegateSubcomponentImpl implements DelegateInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final DelegateSubcomponentImpl delegateSubcomponentImpl = this;

    DelegateSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        ElementsFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(ElementsFragment instance) {
    }
  }

  /**
   * Builder for GridMaterialAggregationFragment; each create() returns a new subcomponent.
   */
  private static final class GridMaterialAggregationBuilder implements GridMaterialAggregationInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private GridMaterialAggregationBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public GridMaterialAggregationInjector create(GridMaterialAggregationFragment arg) {
      Preconditions.checkNotNull(arg);
      return new GridMaterialAggregationSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Sets nothing on GridMaterialAggregationFragment; only registration in injectorMap() is
   * provided.
   */
  private static final class GridMaterialAggregationSubcomponentImpl implements GridMaterialAggregationInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final GridMaterialAggregationSubcomponentImpl gridMaterialAggregationSubcomponentImpl = this;

    GridMaterialAggregationSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        GridMaterialAggregationFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(GridMaterialAggregationFragment instance) {
    }
  }

  /**
   * Builder for BackgroundMaterialsFragment, stored under backgroundAggregationBuilderProvider.
   */
  private static final class BackgroundAggregationBuilder implements BackgroundAggregationInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private BackgroundAggregationBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public BackgroundAggregationInjector create(BackgroundMaterialsFragment arg) {
      Preconditions.checkNotNull(arg);
      return new BackgroundAggregationSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() assigns no fields on BackgroundMaterialsFragment; the class is only registered for
   * dispatching.
   */
  private static final class BackgroundAggregationSubcomponentImpl implements BackgroundAggregationInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final BackgroundAggregationSubcomponentImpl backgroundAggregationSubcomponentImpl = this;

    BackgroundAggregationSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        BackgroundMaterialsFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(BackgroundMaterialsFragment instance) {
    }
  }

  /**
   * Builder for StyleListFragment; each subcomponent builds one StyleListController.
   */
  private static final class StyleListBuilder implements StyleListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private StyleListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public StyleListInjector create(StyleListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new StyleListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each StyleListFragment a new controller built from three AppComponent getters.
   */
  private static final class StyleListSubcomponentImpl implements StyleListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final StyleListSubcomponentImpl styleListSubcomponentImpl = this;

    StyleListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        StyleListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(StyleListFragment instance) {
      injectStyleListFragment(instance);
    }

    @CanIgnoreReturnValue
    private StyleListFragment injectStyleListFragment(StyleListFragment instance) {
      // The controller is the only field set on the fragment.
      StyleListFragmentInjector.injectController(instance, controller());
      return instance;
    }

    StyleListController controller() {
      // Reads Context, getImageLoader() and getPreferences() from appComponent on each call; a
      // null from any one throws NullPointerException before the controller is constructed.
      // getImageLoader() is the same getter ConfigProvider and getNetworkClient() read.
      return new StyleListController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()), Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getImageLoader()), Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getPreferences()));
    }
  }

  /**
   * Builder for MaterialHomeFragment; create() rejects null and returns a new subcomponent.
   */
  private static final class MaterialHomeBuilder implements MaterialHomeInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialHomeBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialHomeInjector create(MaterialHomeFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialHomeSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives MaterialHomeFragment the component's cached MaterialDebugPrefs instead of a controller.
   */
  private static final class MaterialHomeSubcomponentImpl implements MaterialHomeInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialHomeSubcomponentImpl materialHomeSubcomponentImpl = this;

    MaterialHomeSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialHomeFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialHomeFragment instance) {
      injectMaterialHomeFragment(instance);
    }

    @CanIgnoreReturnValue
    private MaterialHomeFragment injectMaterialHomeFragment(MaterialHomeFragment instance) {
      // Passes the MaterialDebugPrefs singleton, the same object getLanreZoCache() and the three
      // search result controllers receive, so a setting changed through one is seen by all.
      MaterialHomeFragmentInjector.injectOptions(instance, materialComponentImpl.materialDebugPrefsProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MaterialListFragment, made fresh per get() of materialListBuilderProvider.
   */
  private static final class MaterialListBuilder implements MaterialListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialListInjector create(MaterialListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each MaterialListFragment a new, argument-free MaterialListController.
   */
  private static final class MaterialListSubcomponentImpl implements MaterialListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialListSubcomponentImpl materialListSubcomponentImpl = this;

    MaterialListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialListFragment instance) {
      injectMaterialListFragment(instance);
    }

    @CanIgnoreReturnValue
    private MaterialListFragment injectMaterialListFragment(MaterialListFragment instance) {
      // Nothing from the component is read here; the controller is constructed without
      // dependencies.
      MaterialListFragmentInjector.injectController(instance, new MaterialListController());
      return instance;
    }
  }

  /**
   * Builder for MaterialSearchInputFragment; create() null-checks the fragment.
   */
  private static final class MaterialSearchInputBuilder implements MaterialSearchInputInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialSearchInputBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialSearchInputInjector create(MaterialSearchInputFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialSearchInputSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives the search input fragment a controller built from the application Context.
   */
  private static final class MaterialSearchInputSubcomponentImpl implements MaterialSearchInputInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialSearchInputSubcomponentImpl materialSearchInputSubcomponentImpl = this;

    MaterialSearchInputSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialSearchInputFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialSearchInputFragment instance) {
      injectMaterialSearchInputFragment(instance);
    }

    @CanIgnoreReturnValue
    private MaterialSearchInputFragment injectMaterialSearchInputFragment(
        MaterialSearchInputFragment instance) {
      // Sets only the controller; search history reaches the screen through the view model
      // factories, not this injection.
      MaterialSearchInputFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * New controller per call; a null Context from appComponent throws NullPointerException.
     */
    MaterialSearchInputController controller() {
      return new MaterialSearchInputController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()));
    }
  }

  /**
   * Builder for SubtitleMaterialListFragment, returned by subtitleMaterialListBuilderProvider.
   */
  private static final class SubtitleMaterialListBuilder implements SubtitleMaterialListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SubtitleMaterialListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SubtitleMaterialListInjector create(SubtitleMaterialListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SubtitleMaterialListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives the subtitle list fragment its own controller built from Context.
   */
  private static final class SubtitleMaterialListSubcomponentImpl implements SubtitleMaterialListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SubtitleMaterialListSubcomponentImpl subtitleMaterialListSubcomponentImpl = this;

    SubtitleMaterialListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SubtitleMaterialListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SubtitleMaterialListFragment instance) {
      injectSubtitleMaterialListFragment(instance);
    }

    @CanIgnoreReturnValue
    private SubtitleMaterialListFragment injectSubtitleMaterialListFragment(
        SubtitleMaterialListFragment instance) {
      // Only the controller field is set on SubtitleMaterialListFragment.
      SubtitleMaterialListFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Reads Context from appComponent on each call and wraps it in a new controller.
     */
    SubtitleMaterialListController controller() {
      return new SubtitleMaterialListController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()));
    }
  }

  /**
   * Builder for MaterialNavHostFragment; a null fragment throws in create().
   */
  private static final class MaterialNavHostBuilder implements MaterialNavHostInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialNavHostBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialNavHostInjector create(MaterialNavHostFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialNavHostSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Sets nothing on MaterialNavHostFragment; the entry lets dispatching for it succeed.
   */
  private static final class MaterialNavHostSubcomponentImpl implements MaterialNavHostInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialNavHostSubcomponentImpl materialNavHostSubcomponentImpl = this;

    MaterialNavHostSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialNavHostFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialNavHostFragment instance) {
    }
  }

  /**
   * Builder for MaterialBottomSheetDialogFragment, created new for every injection.
   */
  private static final class MaterialBottomSheetBuilder implements MaterialBottomSheetInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialBottomSheetBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialBottomSheetInjector create(MaterialBottomSheetDialogFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialBottomSheetSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() leaves the bottom sheet untouched; only its registration is provided.
   */
  private static final class MaterialBottomSheetSubcomponentImpl implements MaterialBottomSheetInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialBottomSheetSubcomponentImpl materialBottomSheetSubcomponentImpl = this;

    MaterialBottomSheetSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialBottomSheetDialogFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialBottomSheetDialogFragment instance) {
    }
  }

  /**
   * Builder for AddStyleFragment; create() null-checks and returns a new subcomponent.
   */
  private static final class AddStyleBuilder implements AddStyleInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private AddStyleBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public AddStyleInjector create(AddStyleFragment arg) {
      Preconditions.checkNotNull(arg);
      return new AddStyleSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Sets nothing on AddStyleFragment; its view model comes from the factories map under
   * AddStyleViewModel.
   */
  private static final class AddStyleSubcomponentImpl implements AddStyleInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final AddStyleSubcomponentImpl addStyleSubcomponentImpl = this;

    AddStyleSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        AddStyleFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(AddStyleFragment instance) {
    }
  }

  /**
   * Builder for AddStyleFontFragment; each subcomponent injects one object from appComponent.
   */
  private static final class AddStyleFontBuilder implements AddStyleFontInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private AddStyleFontBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public AddStyleFontInjector create(AddStyleFontFragment arg) {
      Preconditions.checkNotNull(arg);
      return new AddStyleFontSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives AddStyleFontFragment the object appComponent returns from getMediaCacheRepository().
   */
  private static final class AddStyleFontSubcomponentImpl implements AddStyleFontInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final AddStyleFontSubcomponentImpl addStyleFontSubcomponentImpl = this;

    AddStyleFontSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        AddStyleFontFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(AddStyleFontFragment instance) {
      injectAddStyleFontFragment(instance);
    }

    @CanIgnoreReturnValue
    private AddStyleFontFragment injectAddStyleFontFragment(AddStyleFontFragment instance) {
      // Reads getMediaCacheRepository() directly on each injection, the same getter
      // ManagerProvider reads for VideoEditorPrefs; a null result throws NullPointerException
      // before the fragment is touched.
      AddStyleFontFragmentInjector.injectFragment(instance, Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getMediaCacheRepository()));
      return instance;
    }
  }

  /**
   * Builder for SelectPhotoFragment, made fresh by selectPhotoBuilderProvider.
   */
  private static final class SelectPhotoBuilder implements SelectPhotoInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SelectPhotoBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SelectPhotoInjector create(SelectPhotoFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SelectPhotoSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() assigns nothing on SelectPhotoFragment; registration alone lets dispatching succeed.
   */
  private static final class SelectPhotoSubcomponentImpl implements SelectPhotoInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SelectPhotoSubcomponentImpl selectPhotoSubcomponentImpl = this;

    SelectPhotoSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SelectPhotoFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SelectPhotoFragment instance) {
    }
  }

  /**
   * Builder for SelectReadColorFragment; create() throws on null.
   */
  private static final class SelectReadColorBuilder implements SelectReadColorInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SelectReadColorBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SelectReadColorInjector create(SelectReadColorFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SelectReadColorSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Sets nothing on SelectReadColorFragment; its view model factory is listed under
   * SelectReadColorViewModel instead.
   */
  private static final class SelectReadColorSubcomponentImpl implements SelectReadColorInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SelectReadColorSubcomponentImpl selectReadColorSubcomponentImpl = this;

    SelectReadColorSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SelectReadColorFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SelectReadColorFragment instance) {
    }
  }

  /**
   * Builder for LanreZoStyleListFragment; its subcomponent injects one preferences object.
   */
  private static final class LanreZoStyleListBuilder implements LanreZoStyleListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private LanreZoStyleListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public LanreZoStyleListInjector create(LanreZoStyleListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new LanreZoStyleListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives LanreZoStyleListFragment the object from appComponent.getPreferences().
   */
  private static final class LanreZoStyleListSubcomponentImpl implements LanreZoStyleListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final LanreZoStyleListSubcomponentImpl lanreZoStyleListSubcomponentImpl = this;

    LanreZoStyleListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        LanreZoStyleListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(LanreZoStyleListFragment instance) {
      injectLanreZoStyleListFragment(instance);
    }

    @CanIgnoreReturnValue
    private LanreZoStyleListFragment injectLanreZoStyleListFragment(
        LanreZoStyleListFragment instance) {
      // Reads getPreferences() on each injection; StyleListController and LanreZoColorListFragment
      // receive results of the same getter.
      LanreZoStyleListFragmentInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getPreferences()));
      return instance;
    }
  }

  /**
   * Builder for ImportedMaterialAggregationFragment; create() null-checks and returns a new
   * subcomponent.
   */
  private static final class ImportedMaterialAggregationBuilder implements ImportedMaterialAggregationInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private ImportedMaterialAggregationBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public ImportedMaterialAggregationInjector create(ImportedMaterialAggregationFragment arg) {
      Preconditions.checkNotNull(arg);
      return new ImportedMaterialAggregationSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() sets no fields on the imported aggregation fragment; only registration is provided.
   */
  private static final class ImportedMaterialAggregationSubcomponentImpl implements ImportedMaterialAggregationInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final ImportedMaterialAggregationSubcomponentImpl importedMaterialAggregationSubcomponentImpl = this;

    ImportedMaterialAggregationSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        ImportedMaterialAggregationFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(ImportedMaterialAggregationFragment instance) {
    }
  }

  /**
   * Builder for SelectImportFolderDialogFragment, created per get() of its builder provider.
   */
  private static final class SelectImportFolderDialogBuilder implements SelectImportFolderInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private SelectImportFolderDialogBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public SelectImportFolderInjector create(SelectImportFolderDialogFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SelectImportFolderDialogSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each folder selection dialog a new controller built from Context.
   */
  private static final class SelectImportFolderDialogSubcomponentImpl implements SelectImportFolderInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final SelectImportFolderDialogSubcomponentImpl selectImportFolderDialogSubcomponentImpl = this;

    SelectImportFolderDialogSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        SelectImportFolderDialogFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(SelectImportFolderDialogFragment instance) {
      injectSelectImportFolderDialogFragment(instance);
    }

    @CanIgnoreReturnValue
    private SelectImportFolderDialogFragment injectSelectImportFolderDialogFragment(
        SelectImportFolderDialogFragment instance) {
      // Only the controller is set; the dialog's view model comes from the factories map.
      SelectImportFolderDialogFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Reads Context on each call; a null Context throws NullPointerException before the controller
     * exists.
     */
    SelectImportFolderController controller() {
      return new SelectImportFolderController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()));
    }
  }

  /**
   * Builder for MaterialFavoriteListFragment; a null fragment throws in create().
   */
  private static final class MaterialFavoriteListBuilder implements MaterialFavoriteListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private MaterialFavoriteListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public MaterialFavoriteListInjector create(MaterialFavoriteListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new MaterialFavoriteListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives the favorites list fragment a new controller built from the application Context.
   */
  private static final class MaterialFavoriteListSubcomponentImpl implements MaterialFavoriteListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final MaterialFavoriteListSubcomponentImpl materialFavoriteListSubcomponentImpl = this;

    MaterialFavoriteListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        MaterialFavoriteListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(MaterialFavoriteListFragment instance) {
      injectMaterialFavoriteListFragment(instance);
    }

    @CanIgnoreReturnValue
    private MaterialFavoriteListFragment injectMaterialFavoriteListFragment(
        MaterialFavoriteListFragment instance) {
      // Sets only the controller on MaterialFavoriteListFragment.
      MaterialFavoriteListFragmentInjector.injectController(instance, controller());
      return instance;
    }

    /**
     * Context is read from appComponent at each call, so every injection gets a fresh controller.
     */
    MaterialFavoriteListController controller() {
      return new MaterialFavoriteListController(Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getContext()));
    }
  }

  /**
   * Builder for LanreZoFontListFragment, fresh per get() of lanreZoFontListBuilderProvider.
   */
  private static final class LanreZoFontListBuilder implements LanreZoFontListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private LanreZoFontListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public LanreZoFontListInjector create(LanreZoFontListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new LanreZoFontListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Sets nothing on LanreZoFontListFragment; its view model factory is keyed by
   * LanreZoFontListViewModel.
   */
  private static final class LanreZoFontListSubcomponentImpl implements LanreZoFontListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final LanreZoFontListSubcomponentImpl lanreZoFontListSubcomponentImpl = this;

    LanreZoFontListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        LanreZoFontListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(LanreZoFontListFragment instance) {
    }
  }

  /**
   * Builder for LanreZoColorListFragment; create() rejects null.
   */
  private static final class LanreZoColorListBuilder implements LanreZoColorListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private LanreZoColorListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public LanreZoColorListInjector create(LanreZoColorListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new LanreZoColorListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives LanreZoColorListFragment the preferences object from appComponent.
   */
  private static final class LanreZoColorListSubcomponentImpl implements LanreZoColorListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final LanreZoColorListSubcomponentImpl lanreZoColorListSubcomponentImpl = this;

    LanreZoColorListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        LanreZoColorListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(LanreZoColorListFragment instance) {
      injectLanreZoColorListFragment(instance);
    }

    @CanIgnoreReturnValue
    private LanreZoColorListFragment injectLanreZoColorListFragment(
        LanreZoColorListFragment instance) {
      // The fragment receives appComponent.getPreferences(), the same method
      // LanreZoStyleListFragment uses.
      LanreZoColorListFragmentInjector.injectFragment(instance, Preconditions.checkNotNullFromComponent(materialComponentImpl.appComponent.getPreferences()));
      // The returned instance is ignored by inject(), as @CanIgnoreReturnValue permits.
      return instance;
    }
  }

  /**
   * Builder for GradientColorListFragment, returned by gradientColorListBuilderProvider.
   */
  private static final class GradientColorListBuilder implements GradientColorListInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private GradientColorListBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public GradientColorListInjector create(GradientColorListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new GradientColorListSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * Gives each GradientColorListFragment a new controller that takes no dependencies.
   */
  private static final class GradientColorListSubcomponentImpl implements GradientColorListInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final GradientColorListSubcomponentImpl gradientColorListSubcomponentImpl = this;

    GradientColorListSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        GradientColorListFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(GradientColorListFragment instance) {
      injectGradientColorListFragment(instance);
    }

    @CanIgnoreReturnValue
    private GradientColorListFragment injectGradientColorListFragment(
        GradientColorListFragment instance) {
      // No component state is read; the controller is constructed with no arguments.
      GradientColorListFragmentInjector.injectController(instance, new GradientColorListController());
      return instance;
    }
  }

  /**
   * Builder for StickerGiphySearchFragment; create() null-checks and returns a new subcomponent.
   */
  private static final class StickerGiphySearchBuilder implements StickerGiphySearchInjector.Builder {
    private final MaterialComponentImpl materialComponentImpl;

    private StickerGiphySearchBuilder(MaterialComponentImpl materialComponentImpl) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public StickerGiphySearchInjector create(StickerGiphySearchFragment arg) {
      Preconditions.checkNotNull(arg);
      return new StickerGiphySearchSubcomponentImpl(materialComponentImpl, arg);
    }
  }

  /**
   * inject() sets nothing on StickerGiphySearchFragment; registration lets dispatching for it
   * succeed.
   */
  private static final class StickerGiphySearchSubcomponentImpl implements StickerGiphySearchInjector {
    private final MaterialComponentImpl materialComponentImpl;

    private final StickerGiphySearchSubcomponentImpl stickerGiphySearchSubcomponentImpl = this;

    StickerGiphySearchSubcomponentImpl(MaterialComponentImpl materialComponentImpl,
        StickerGiphySearchFragment arg) {
      this.materialComponentImpl = materialComponentImpl;
    }

    @Override
    public void inject(StickerGiphySearchFragment instance) {
    }
  }

  /**
   * Root component: holds every provider of the graph as a field. Fields are non-final because the
   * initialize steps assign them after the constructor starts, so reading one before its step has
   * run yields null.
   */
  private static final class MaterialComponentImpl implements MaterialComponent {
    /**
     * Subcomponents, getGson() and getNetworkClient() call its getters directly on each use,
     * without caching.
     */
    private final AppComponent appComponent;

    /**
     * Lets the anonymous Provider classes in initialize1 and initialize2 pass this component to
     * builders, because inside those classes this means the provider itself.
     */
    private final MaterialComponentImpl materialComponentImpl = this;

    /**
     * The 36 builder providers from here through stickerGiphySearchBuilderProvider are the values
     * of injectorMap(); none is cached, so each get() yields a new builder and each injection a
     * new subcomponent.
     */
    Provider<MaterialAppInjector.Builder> materialApplicationBuilderProvider;

    Provider<MaterialHomeActivityInjector.Builder> materialHomeActivityBuilderProvider;

    Provider<ImportManageHomeInjector.Builder> importManageHomeBuilderProvider;

    Provider<MaterialManageDetailInjector.Builder> materialManageDetailBuilderProvider;

    Provider<AddStyleColorInjector.Builder> addStyleColorBuilderProvider;

    Provider<FontPresetsInjector.Builder> fontPresetsBuilderProvider;

    Provider<ElementHomeInjector.Builder> elementHomeBuilderProvider;

    Provider<PhotoHomeInjector.Builder> photoHomeBuilderProvider;

    Provider<SearchResultInjector.Builder> searchResultBuilderProvider;

    Provider<GridSearchResultInjector.Builder> gridSearchResultBuilderProvider;

    Provider<SubtitleSearchResultInjector.Builder> subtitleSearchResultBuilderProvider;

    Provider<ReportOptionDialogInjector.Builder> reportOptionDialogBuilderProvider;

    Provider<SubtitleMaterialAggregationInjector.Builder> subtitleMaterialAggregationBuilderProvider;

    Provider<WidgetInjector.Builder> widgetBuilderProvider;

    Provider<DelegateInjector.Builder> delegateBuilderProvider;

    Provider<GridMaterialAggregationInjector.Builder> gridMaterialAggregationBuilderProvider;

    Provider<BackgroundAggregationInjector.Builder> backgroundAggregationBuilderProvider;

    Provider<StyleListInjector.Builder> styleListBuilderProvider;

    Provider<MaterialHomeInjector.Builder> materialHomeBuilderProvider;

    Provider<MaterialListInjector.Builder> materialListBuilderProvider;

    Provider<MaterialSearchInputInjector.Builder> materialSearchInputBuilderProvider;

    Provider<SubtitleMaterialListInjector.Builder> subtitleMaterialListBuilderProvider;

    Provider<MaterialNavHostInjector.Builder> materialNavHostBuilderProvider;

    Provider<MaterialBottomSheetInjector.Builder> materialBottomSheetBuilderProvider;

    Provider<AddStyleInjector.Builder> addStyleBuilderProvider;

    Provider<AddStyleFontInjector.Builder> addStyleFontBuilderProvider;

    Provider<SelectPhotoInjector.Builder> selectPhotoBuilderProvider;

    Provider<SelectReadColorInjector.Builder> selectReadColorBuilderProvider;

    Provider<LanreZoStyleListInjector.Builder> lanreZoStyleListBuilderProvider;

    Provider<ImportedMaterialAggregationInjector.Builder> importedMaterialAggregationBuilderProvider;

    Provider<SelectImportFolderInjector.Builder> selectImportFolderDialogBuilderProvider;

    Provider<MaterialFavoriteListInjector.Builder> materialFavoriteListBuilderProvider;

    Provider<LanreZoFontListInjector.Builder> lanreZoFontListBuilderProvider;

    Provider<LanreZoColorListInjector.Builder> lanreZoColorListBuilderProvider;

    Provider<GradientColorListInjector.Builder> gradientColorListBuilderProvider;

    Provider<StickerGiphySearchInjector.Builder> stickerGiphySearchBuilderProvider;

    /**
     * Plain provider: each get() calls appComponent.getContext() again, with no caching.
     */
    Provider<Context> contextProvider;

    /**
     * Cached database, created from Context on first get(); all four DAO providers read from this
     * one instance.
     */
    Provider<MaterialDatabase> materialDatabaseProvider;

    /**
     * Plain provider of Gson from appComponent; passed to the repository and the style list
     * factory.
     */
    Provider<Gson> gsonProvider;

    /**
     * Plain provider of Retrofit, handed to the FlowMaterialsApi, FlowLanreZoApi and FontApi
     * factories together with the RetrofitApiFactory.
     */
    Provider<retrofit2.Retrofit> retrofitProvider;

    /**
     * Cached API; returned by getMaterialApi() and passed into the repository.
     */
    Provider<FlowMaterialsApi> flowMaterialsApiProvider;

    /**
     * The four DAO providers from here are cached and each draws its DAO from
     * materialDatabaseProvider; initialize2 shows which factory feeds which field.
     */
    Provider<MaterialDao> materialDaoProvider;

    Provider<MaterialCategoryChildrenDao> materialCategoryChildrenDaoProvider;

    Provider<MaterialFavoriteDao> materialFavoriteDaoProvider;

    Provider<MaterialRecentUseDao> materialRecentUseDaoProvider;

    /**
     * Cached repository built from Context, Gson, the materials API and all four DAOs; most view
     * model factories and MaterialFetcher take this one instance.
     */
    Provider<MaterialsRepository> materialsRepositoryProvider;

    /**
     * Holds app.store.MaterialSearchHistory, taken only by the material home view model factory;
     * searchHistoryProvider holds the different app.lanrezo type.
     */
    Provider<MaterialSearchHistory> materialSearchHistoryPreferenceProvider;

    /**
     * Fields typed as a factory rather than Provider hold the object a create() call returned;
     * each one is wrapped by a matching Provider<Object> field further down.
     */
    MaterialHomeViewModelFactory materialHomeViewModelFactoryProvider;

    SubtitleMaterialAggregationViewModelFactory subtitleMaterialAggregationViewModelFactoryProvider;

    SubtitleViewModelFactory subtitleViewModelFactoryProvider;

    MaterialAggregationViewModel_Factory materialAggregationViewModelFactoryProvider;

    MaterialElementViewModelFactory materialElementViewModelFactoryProvider;

    MaterialListViewModelProvider materialListViewModelProvider;

    MaterialSearchInputViewModelFactory materialSearchInputViewModelFactoryProvider;

    SearchResultViewModelFactory searchResultViewModelFactoryProvider;

    ReportOptionViewModelFactory reportOptionViewModelFactoryProvider;

    ReportCommentViewModelFactory reportCommentViewModelFactoryProvider;

    MaterialDownloadViewModelFactory materialDownloadViewModelFactoryProvider;

    BackgroundHomeViewModelFactory backgroundHomeViewModelFactoryProvider;

    PictureViewModelFactory pictureHomeViewModelFactoryProvider;

    /**
     * Plain provider of NetworkStatusProvider backed by appComponent.getDraftStore(); only
     * materialFetcherProvider takes it.
     */
    Provider<NetworkStatusProvider> analyticsTrackerProvider;

    /**
     * Cached MaterialFetcher built once from the repository and the network status; passed to the
     * material home factory.
     */
    Provider<MaterialFetcher> materialFetcherProvider;

    /**
     * Plain provider of EventTracker from appComponent.getAnalytics(); only the material home
     * factory takes it.
     */
    Provider<EventTracker> eventTrackerProvider;

    /**
     * Cached NetworkMonitor; LanreZoManager receives this one instance.
     */
    Provider<NetworkMonitor> networkChangeMonitorProvider;

    /**
     * Cached style DAO, shared by LanreZoManager, getLanreZoDao() and the AddStyle and
     * LanreZoStyleList factories.
     */
    Provider<LanreZoStyleDao> lanreZoStyleDaoProvider;

    /**
     * Cached color DAO, shared by LanreZoManager and the color list and add-color factories.
     */
    Provider<LanreZoColorDao> lanreZoColorDaoProvider;

    /**
     * Cached FlowLanreZoApi, passed to LanreZoManager, the style repository and several view model
     * factories.
     */
    Provider<FlowLanreZoApi> flowLanreZoApiProvider;

    /**
     * Plain provider: each get() returns appComponent.getImageLoader() anew, through
     * ConfigProvider.
     */
    Provider<AccountManager> userSessionProvider;

    /**
     * Cached LanreZoUpdatePrefs; only LanreZoManager takes it.
     */
    Provider<app.lanrezo.LanreZoUpdatePrefs> lanreZoPrefsProvider;

    /**
     * Cached, so one LanreZoManager exists per component; MaterialApplication, getLanreZoManager()
     * and five view model factories share it.
     */
    Provider<LanreZoManager> lanreZoManagerProvider;

    SubtitleMaterialListViewModelProvider subtitleMaterialListViewModelFactoryProvider;

    StyleListViewModelFactory styleListViewModelFactoryProvider;

    RequestResultViewModelFactory requestResultViewModelFactoryProvider;

    /**
     * Cached style repository built from flowLanreZoApiProvider.
     */
    Provider<LanreZoStyleRepository> lanreZoStyleRepositoryProvider;

    /**
     * Cached app.lanrezo.MaterialSearchHistory; the aggregation and search input factories take
     * it.
     */
    Provider<app.lanrezo.MaterialSearchHistory> searchHistoryProvider;

    AddStyleViewModelFactory addStyleViewModelFactoryProvider;

    SelectReadColorViewModelFactory selectReadColorViewModelFactoryProvider;

    LanreZoStyleListViewModelFactory lanreZoStyleListViewModelFactoryProvider;

    ImportedMaterialAggregationViewModel_Factory importedMaterialAggregationViewModelFactoryProvider;

    SelectImportFolderViewModelProvider selectImportFolderViewModelProvider;

    ImportManageHomeViewModelFactory importManageHomeViewModelFactoryProvider;

    MaterialManageDetailViewModelProvider materialManageDetailViewModelProvider;

    MaterialFavoriteListViewModelFactory materialFavoriteListViewModelFactoryProvider;

    /**
     * Plain provider of VideoEditorPrefs from appComponent.getMediaCacheRepository(); the font
     * list factory takes it.
     */
    Provider<VideoEditorPrefs> videoEditorPrefsProvider;

    LanreZoFontListViewModelFactory lanreZoFontListViewModelFactoryProvider;

    LanreZoColorListViewModelFactory lanreZoColorListViewModelFactoryProvider;

    AddStyleColorViewModelFactory addStyleColorViewModelFactoryProvider;

    FontPresetsViewModelFactory fontPresetsViewModelFactoryProvider;

    /**
     * Cached MaterialManager; getMaterialManager() is the only reader here.
     */
    Provider<MaterialManager> materialManagerProvider;

    /**
     * Cached MaterialDebugPrefs; getLanreZoCache(), MaterialHomeFragment and the three search
     * result controllers receive this one object.
     */
    Provider<MaterialDebugPrefs> materialDebugPrefsProvider;

    /**
     * Cached FontApi; getFontApi() is its only reader here.
     */
    Provider<FontApi> fontApiProvider;

    /**
     * Cached LanreZoStyleManager, returned by getLanreZoStyleManager().
     */
    Provider<LanreZoStyleManager> lanreZoStyleManagerProvider;

    /**
     * The 28 Provider<Object> fields from here to fontPresetsMavericksProvider are the values of
     * getViewModelFactories(); typed as Object, they are cast to ViewModelFactory when that map is
     * built.
     */
    Provider<Object> materialAggregationMavericksProvider;

    Provider<Object> elementHomeMavericksProvider;

    Provider<Object> materialListMavericksProvider;

    Provider<Object> materialSearchInputMavericksProvider;

    Provider<Object> searchResultMavericksProvider;

    Provider<Object> reportOptionMavericksProvider;

    Provider<Object> reportCommentMavericksProvider;

    Provider<Object> materialDownloadMavericksProvider;

    Provider<Object> backgroundHomeMavericksProvider;

    Provider<Object> pictureHomeMavericksProvider;

    Provider<Object> materialHomeMavericksProvider;

    Provider<Object> subtitleMaterialAggregationMavericksProvider;

    Provider<Object> subtitleMavericksProvider;

    Provider<Object> subtitleMaterialListMavericksProvider;

    Provider<Object> styleListMavericksProvider;

    Provider<Object> requestResultMavericksProvider;

    Provider<Object> addStyleMavericksProvider;

    Provider<Object> selectReadColorMavericksProvider;

    Provider<Object> lanreZoStyleListMavericksProvider;

    Provider<Object> importedMaterialAggregationMavericksProvider;

    Provider<Object> selectImportFolderMavericksProvider;

    Provider<Object> importManageHomeMavericksProvider;

    Provider<Object> materialManageDetailMavericksProvider;

    Provider<Object> materialFavoriteListMavericksProvider;

    Provider<Object> lanreZoFontListMavericksProvider;

    Provider<Object> lanreZoColorListMavericksProvider;

    Provider<Object> addStyleColorMavericksProvider;

    Provider<Object> fontPresetsMavericksProvider;

    /**
     * appComponent is stored first because the subcomponents and getters read it. The five steps
     * must stay in this order: create() calls take field values at the moment they run, so
     * initialize4, for example, passes networkChangeMonitorProvider from initialize3 to
     * LanreZoManagerFactory, and running initialize4 earlier would pass null.
     */
    MaterialComponentImpl(RetrofitApiFactory retrofitApiFactoryParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Every step receives both parameters, whether or not it reads them.
      initialize1(retrofitApiFactoryParam, appComponentParam);
      initialize2(retrofitApiFactoryParam, appComponentParam);
      initialize3(retrofitApiFactoryParam, appComponentParam);
      initialize4(retrofitApiFactoryParam, appComponentParam);
      initialize5(retrofitApiFactoryParam, appComponentParam);

    }

    /**
     * Assigns the first 25 builder providers; each captures only materialComponentImpl, so this
     * step depends on no other field.
     */
    @SuppressWarnings("unchecked")
    private void initialize1(final RetrofitApiFactory retrofitApiFactoryParam,
        final AppComponent appComponentParam) {
      // Anonymous providers return a new builder on every get(); a new builder means a new
      // subcomponent per injected screen.
      this.materialApplicationBuilderProvider = new Provider<MaterialAppInjector.Builder>() {
        @Override
        public MaterialAppInjector.Builder get() {
          // materialComponentImpl is used here because this would name the anonymous provider.
          return new MaterialAppBuilder(materialComponentImpl);
        }
      };
      this.materialHomeActivityBuilderProvider = new Provider<MaterialHomeActivityInjector.Builder>() {
        @Override
        public MaterialHomeActivityInjector.Builder get() {
          return new MaterialHomeActivityBuilder(materialComponentImpl);
        }
      };
      this.importManageHomeBuilderProvider = new Provider<ImportManageHomeInjector.Builder>() {
        @Override
        public ImportManageHomeInjector.Builder get() {
          return new ImportManageHomeBuilder(materialComponentImpl);
        }
      };
      this.materialManageDetailBuilderProvider = new Provider<MaterialManageDetailInjector.Builder>() {
        @Override
        public MaterialManageDetailInjector.Builder get() {
          return new MaterialManageDetailBuilder(materialComponentImpl);
        }
      };
      this.addStyleColorBuilderProvider = new Provider<AddStyleColorInjector.Builder>() {
        @Override
        public AddStyleColorInjector.Builder get() {
          return new AddStyleColorBuilder(materialComponentImpl);
        }
      };
      this.fontPresetsBuilderProvider = new Provider<FontPresetsInjector.Builder>() {
        @Override
        public FontPresetsInjector.Builder get() {
          return new FontPresetsBuilder(materialComponentImpl);
        }
      };
      this.elementHomeBuilderProvider = new Provider<ElementHomeInjector.Builder>() {
        @Override
        public ElementHomeInjector.Builder get() {
          return new ElementHomeBuilder(materialComponentImpl);
        }
      };
      this.photoHomeBuilderProvider = new Provider<PhotoHomeInjector.Builder>() {
        @Override
        public PhotoHomeInjector.Builder get() {
          return new PhotoHomeBuilder(materialComponentImpl);
        }
      };
      this.searchResultBuilderProvider = new Provider<SearchResultInjector.Builder>() {
        @Override
        public SearchResultInjector.Builder get() {
          return new SearchResultBuilder(materialComponentImpl);
        }
      };
      this.gridSearchResultBuilderProvider = new Provider<GridSearchResultInjector.Builder>() {
        @Override
        public GridSearchResultInjector.Builder get() {
          return new GridSearchResultBuilder(materialComponentImpl);
        }
      };
      this.subtitleSearchResultBuilderProvider = new Provider<SubtitleSearchResultInjector.Builder>() {
        @Override
        public SubtitleSearchResultInjector.Builder get() {
          return new SubtitleSearchResultBuilder(materialComponentImpl);
        }
      };
      this.reportOptionDialogBuilderProvider = new Provider<ReportOptionDialogInjector.Builder>() {
        @Override
        public ReportOptionDialogInjector.Builder get() {
          return new ReportOptionDialogBuilder(materialComponentImpl);
        }
      };
      this.subtitleMaterialAggregationBuilderProvider = new Provider<SubtitleMaterialAggregationInjector.Builder>() {
        @Override
        public SubtitleMaterialAggregationInjector.Builder get() {
          return new SubtitleMaterialAggregationBuilder(materialComponentImpl);
        }
      };
      this.widgetBuilderProvider = new Provider<WidgetInjector.Builder>() {
        @Override
        public WidgetInjector.Builder get() {
          return new WidgetBuilder(materialComponentImpl);
        }
      };
      this.delegateBuilderProvider = new Provider<DelegateInjector.Builder>() {
        @Override
        public DelegateInjector.Builder get() {
          return new DelegateBuilder(materialComponentImpl);
        }
      };
      this.gridMaterialAggregationBuilderProvider = new Provider<GridMaterialAggregationInjector.Builder>() {
        @Override
        public GridMaterialAggregationInjector.Builder get() {
          return new GridMaterialAggregationBuilder(materialComponentImpl);
        }
      };
      this.backgroundAggregationBuilderProvider = new Provider<BackgroundAggregationInjector.Builder>() {
        @Override
        public BackgroundAggregationInjector.Builder get() {
          return new BackgroundAggregationBuilder(materialComponentImpl);
        }
      };
      this.styleListBuilderProvider = new Provider<StyleListInjector.Builder>() {
        @Override
        public StyleListInjector.Builder get() {
          return new StyleListBuilder(materialComponentImpl);
        }
      };
      this.materialHomeBuilderProvider = new Provider<MaterialHomeInjector.Builder>() {
        @Override
        public MaterialHomeInjector.Builder get() {
          return new MaterialHomeBuilder(materialComponentImpl);
        }
      };
      this.materialListBuilderProvider = new Provider<MaterialListInjector.Builder>() {
        @Override
        public MaterialListInjector.Builder get() {
          return new MaterialListBuilder(materialComponentImpl);
        }
      };
      this.materialSearchInputBuilderProvider = new Provider<MaterialSearchInputInjector.Builder>() {
        @Override
        public MaterialSearchInputInjector.Builder get() {
          return new MaterialSearchInputBuilder(materialComponentImpl);
        }
      };
      this.subtitleMaterialListBuilderProvider = new Provider<SubtitleMaterialListInjector.Builder>() {
        @Override
        public SubtitleMaterialListInjector.Builder get() {
          return new SubtitleMaterialListBuilder(materialComponentImpl);
        }
      };
      this.materialNavHostBuilderProvider = new Provider<MaterialNavHostInjector.Builder>() {
        @Override
        public MaterialNavHostInjector.Builder get() {
          return new MaterialNavHostBuilder(materialComponentImpl);
        }
      };
      this.materialBottomSheetBuilderProvider = new Provider<MaterialBottomSheetInjector.Builder>() {
        @Override
        public MaterialBottomSheetInjector.Builder get() {
          return new MaterialBottomSheetBuilder(materialComponentImpl);
        }
      };
      this.addStyleBuilderProvider = new Provider<AddStyleInjector.Builder>() {
        @Override
        public AddStyleInjector.Builder get() {
          return new AddStyleBuilder(materialComponentImpl);
        }
      };
    }

    /**
     * Finishes the builder providers, then sets up AppComponent-backed providers, the database and
     * DAOs, the repository, both search histories and the first view model factories, all of which
     * later steps read.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final RetrofitApiFactory retrofitApiFactoryParam,
        final AppComponent appComponentParam) {
      // The last 11 builder providers, bringing the total in injectorMap() to 36.
      this.addStyleFontBuilderProvider = new Provider<AddStyleFontInjector.Builder>() {
        @Override
        public AddStyleFontInjector.Builder get() {
          return new AddStyleFontBuilder(materialComponentImpl);
        }
      };
      this.selectPhotoBuilderProvider = new Provider<SelectPhotoInjector.Builder>() {
        @Override
        public SelectPhotoInjector.Builder get() {
          return new SelectPhotoBuilder(materialComponentImpl);
        }
      };
      this.selectReadColorBuilderProvider = new Provider<SelectReadColorInjector.Builder>() {
        @Override
        public SelectReadColorInjector.Builder get() {
          return new SelectReadColorBuilder(materialComponentImpl);
        }
      };
      this.lanreZoStyleListBuilderProvider = new Provider<LanreZoStyleListInjector.Builder>() {
        @Override
        public LanreZoStyleListInjector.Builder get() {
          return new LanreZoStyleListBuilder(materialComponentImpl);
        }
      };
      this.importedMaterialAggregationBuilderProvider = new Provider<ImportedMaterialAggregationInjector.Builder>() {
        @Override
        public ImportedMaterialAggregationInjector.Builder get() {
          return new ImportedMaterialAggregationBuilder(materialComponentImpl);
        }
      };
      this.selectImportFolderDialogBuilderProvider = new Provider<SelectImportFolderInjector.Builder>() {
        @Override
        public SelectImportFolderInjector.Builder get() {
          return new SelectImportFolderDialogBuilder(materialComponentImpl);
        }
      };
      this.materialFavoriteListBuilderProvider = new Provider<MaterialFavoriteListInjector.Builder>() {
        @Override
        public MaterialFavoriteListInjector.Builder get() {
          return new MaterialFavoriteListBuilder(materialComponentImpl);
        }
      };
      this.lanreZoFontListBuilderProvider = new Provider<LanreZoFontListInjector.Builder>() {
        @Override
        public LanreZoFontListInjector.Builder get() {
          return new LanreZoFontListBuilder(materialComponentImpl);
        }
      };
      this.lanreZoColorListBuilderProvider = new Provider<LanreZoColorListInjector.Builder>() {
        @Override
        public LanreZoColorListInjector.Builder get() {
          return new LanreZoColorListBuilder(materialComponentImpl);
        }
      };
      this.gradientColorListBuilderProvider = new Provider<GradientColorListInjector.Builder>() {
        @Override
        public GradientColorListInjector.Builder get() {
          return new GradientColorListBuilder(materialComponentImpl);
        }
      };
      this.stickerGiphySearchBuilderProvider = new Provider<StickerGiphySearchInjector.Builder>() {
        @Override
        public StickerGiphySearchInjector.Builder get() {
          return new StickerGiphySearchBuilder(materialComponentImpl);
        }
      };
      // ContextProvider, GsonProvider and RetrofitProvider keep appComponentParam and call its
      // getter on each get(); they are not cached.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // flowMaterialsApi, flowLanreZoApi and fontApi are all created from the same
      // retrofitApiFactoryParam and retrofitProvider.
      this.flowMaterialsApiProvider = DoubleCheck.provider(FlowMaterialsApiFactory.create(retrofitApiFactoryParam, retrofitProvider));
      // DoubleCheck makes the database a single instance per component, created from Context on
      // first get().
      this.materialDatabaseProvider = DoubleCheck.provider(MaterialDatabaseFactory.create(contextProvider));
      // MaterialQueryFactory yields the MaterialDao; the next three lines take the
      // category-children, favorite and recent-use DAOs from MaterialDaoFactory,
      // MaterialStorageFactory and MaterialCacheFactory, all from the same database.
      this.materialDaoProvider = DoubleCheck.provider(MaterialQueryFactory.create(materialDatabaseProvider));
      this.materialCategoryChildrenDaoProvider = DoubleCheck.provider(MaterialDaoFactory.create(materialDatabaseProvider));
      this.materialFavoriteDaoProvider = DoubleCheck.provider(MaterialStorageFactory.create(materialDatabaseProvider));
      this.materialRecentUseDaoProvider = DoubleCheck.provider(MaterialCacheFactory.create(materialDatabaseProvider));
      // The repository factory takes dagger.internal.Provider, hence each dp() wrapper; because
      // the wrappers delegate, the DAOs and API it sees are the same cached instances everyone
      // else gets.
      this.materialsRepositoryProvider = DoubleCheck.provider(MaterialsRepository_Factory.create(dp(contextProvider), dp(gsonProvider), dp(flowMaterialsApiProvider), dp(materialDaoProvider), dp(materialCategoryChildrenDaoProvider), dp(materialFavoriteDaoProvider), dp(materialRecentUseDaoProvider)));
      // Cached app.store.MaterialSearchHistory built from Context through ContextEngineFactory.
      this.materialSearchHistoryPreferenceProvider = DoubleCheck.provider(ContextEngineFactory.create(dp(contextProvider)));
      // The lambda builds the history with Context on first get(); DoubleCheck returns that same
      // object on later gets.
      this.searchHistoryProvider = DoubleCheck.provider(() -> new app.lanrezo.MaterialSearchHistory(contextProvider.get()));
      // Must come before the next line, which wraps this factory into the Mavericks provider for
      // MaterialAggregationViewModel.
      this.materialAggregationViewModelFactoryProvider = MaterialAggregationViewModel_Factory.create(dp(materialsRepositoryProvider), dp(contextProvider), dp(searchHistoryProvider));
      this.materialAggregationMavericksProvider = MaterialAggregationViewModel_AssistedFactory.create(materialAggregationViewModelFactoryProvider);
      // initialize3 wraps this factory as elementHomeMavericksProvider, so it has to be set here
      // first.
      this.materialElementViewModelFactoryProvider = MaterialElementViewModelFactory.create(materialsRepositoryProvider, contextProvider);
    }

    /**
     * Part three: view model factories that need only the repository, Context and search history,
     * plus the inputs of LanreZoManager.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final RetrofitApiFactory retrofitApiFactoryParam,
        final AppComponent appComponentParam) {
      // Each pair from here on creates a view model factory and then wraps it for the Mavericks
      // map; the wrap follows its factory because it receives the field's current value.
      this.elementHomeMavericksProvider = MaterialElementViewModelProvider.create(materialElementViewModelFactoryProvider);
      // The material list view model provider takes Context and the shared repository.
      this.materialListViewModelProvider = MaterialListViewModelProvider.create(contextProvider, materialsRepositoryProvider);
      this.materialListMavericksProvider = MaterialListMavericksFactory.create(materialListViewModelProvider);
      // Search input takes only the app.lanrezo search history, not the repository.
      this.materialSearchInputViewModelFactoryProvider = MaterialSearchInputViewModelFactory.create(searchHistoryProvider);
      this.materialSearchInputMavericksProvider = MaterialSearchInputMavericksFactory.createFactory(materialSearchInputViewModelFactoryProvider);
      // Search result factory takes Context and the repository; one Mavericks wrapper serves the
      // plain, grid and subtitle result screens, keyed by SearchResultViewModel.
      this.searchResultViewModelFactoryProvider = SearchResultViewModelFactory.create(contextProvider, materialsRepositoryProvider);
      this.searchResultMavericksProvider = SearchResultMavericksFactory.createFactory(searchResultViewModelFactoryProvider);
      // Report option and report comment factories each take only the repository.
      this.reportOptionViewModelFactoryProvider = ReportOptionViewModelFactory.create(materialsRepositoryProvider);
      this.reportOptionMavericksProvider = ReportOptionMavericksFactory.create(reportOptionViewModelFactoryProvider);
      this.reportCommentViewModelFactoryProvider = ReportCommentViewModelFactory.create(materialsRepositoryProvider);
      this.reportCommentMavericksProvider = ReportCommentMavericksFactory.create(reportCommentViewModelFactoryProvider);
      // Download factory takes Context and the repository.
      this.materialDownloadViewModelFactoryProvider = MaterialDownloadViewModelFactory.create(contextProvider, materialsRepositoryProvider);
      this.materialDownloadMavericksProvider = MaterialDownloadViewModelProvider.create(materialDownloadViewModelFactoryProvider);
      // Background home takes only the repository.
      this.backgroundHomeViewModelFactoryProvider = BackgroundHomeViewModelFactory.create(materialsRepositoryProvider);
      this.backgroundHomeMavericksProvider = BackgroundHomeMavericksFactory.create(backgroundHomeViewModelFactoryProvider);
      // PictureViewModelFactory.create takes a dagger.internal.Provider, so the repository goes
      // through dp() here, unlike its neighbours.
      this.pictureHomeViewModelFactoryProvider = PictureViewModelFactory.create(dp(materialsRepositoryProvider));
      this.pictureHomeMavericksProvider = PictureViewModelMavericksFactory.create(pictureHomeViewModelFactoryProvider);
      // The network status is read from appComponent.getDraftStore(). It must be assigned
      // before MaterialFetcher takes it on the next line.
      this.analyticsTrackerProvider = new EntityCacheProvider(appComponentParam);
      this.materialFetcherProvider = DoubleCheck.provider(() -> new MaterialFetcher(materialsRepositoryProvider.get(), analyticsTrackerProvider.get()));
      // Plain provider: EventTracker comes from appComponent.getAnalytics() on each get(); the
      // material home factory in initialize4 takes it.
      this.eventTrackerProvider = new ImageLoaderProvider(appComponentParam);
      // Cached NetworkMonitor built from Context on first get(); LanreZoManager receives this one
      // instance.
      this.networkChangeMonitorProvider = DoubleCheck.provider(() -> new NetworkMonitor(contextProvider.get()));
      // The brand kit DAOs, API and user session set from here on are inputs to
      // lanreZoManagerProvider in initialize4.
      this.lanreZoStyleDaoProvider = DoubleCheck.provider(app.di3.ContextProviderFactory.create(contextProvider));
      // Cached LanreZoColorDao built from Context through ContextServiceFactory.
      this.lanreZoColorDaoProvider = DoubleCheck.provider(ContextServiceFactory.create(contextProvider));
      // Feeds LanreZoManager, the style repository and the style, color and add-style view model
      // factories.
      this.flowLanreZoApiProvider = DoubleCheck.provider(FlowLanreZoApiFactory.create(retrofitApiFactoryParam, retrofitProvider));
      // Not cached: ConfigProvider asks appComponent.getImageLoader() on each get(), so consumers
      // see whatever AccountManager appComponent returns at that moment.
      this.userSessionProvider = new ConfigProvider(appComponentParam);
    }

    /**
     * Part four: LanreZoManager and everything that takes it.
     */
    @SuppressWarnings("unchecked")
    private void initialize4(final RetrofitApiFactory retrofitApiFactoryParam,
        final AppComponent appComponentParam) {
      // Cached LanreZoUpdatePrefs built from Context on first get(); only LanreZoManager takes it.
      this.lanreZoPrefsProvider = DoubleCheck.provider(() -> new app.lanrezo.LanreZoUpdatePrefs(contextProvider.get()));
      // Needs the network monitor, both brand kit DAOs, flowLanreZoApi and userSession from
      // initialize3, plus lanreZoPrefs from the line above. This same provider feeds
      // MaterialApplication injection, getLanreZoManager() and several view model factories
      // below.
      this.lanreZoManagerProvider = DoubleCheck.provider(LanreZoManagerFactory.create(networkChangeMonitorProvider, lanreZoStyleDaoProvider, lanreZoColorDaoProvider, flowLanreZoApiProvider, userSessionProvider, lanreZoPrefsProvider));
      // Combines the fetcher, repository, event tracker, LanreZoManager and the app.store search
      // history; all five fields must already be set, which is why it follows
      // lanreZoManagerProvider.
      this.materialHomeViewModelFactoryProvider = MaterialHomeViewModelFactory.create(materialFetcherProvider, materialsRepositoryProvider, eventTrackerProvider, lanreZoManagerProvider, materialSearchHistoryPreferenceProvider);
      this.materialHomeMavericksProvider = MaterialHomeViewModelProvider.create(materialHomeViewModelFactoryProvider);
      // Subtitle aggregation also takes LanreZoManager, besides the repository and Context.
      this.subtitleMaterialAggregationViewModelFactoryProvider = SubtitleMaterialAggregationViewModelFactory.create(materialsRepositoryProvider, contextProvider, lanreZoManagerProvider);
      this.subtitleMaterialAggregationMavericksProvider = SubtitleMaterialAggregationViewModelMavericksFactory.provider(subtitleMaterialAggregationViewModelFactoryProvider);
      // Subtitle home takes only the repository.
      this.subtitleViewModelFactoryProvider = SubtitleViewModelFactory.create(materialsRepositoryProvider);
      this.subtitleMavericksProvider = SubtitleMavericksFactory.create(subtitleViewModelFactoryProvider);
      // Subtitle material list takes Context and the repository.
      this.subtitleMaterialListViewModelFactoryProvider = SubtitleMaterialListViewModelProvider.create(contextProvider, materialsRepositoryProvider);
      this.subtitleMaterialListMavericksProvider = SubtitleMaterialListMavericksFactory.create(subtitleMaterialListViewModelFactoryProvider);
      // Style list takes Context, Gson, the user session and LanreZoManager.
      this.styleListViewModelFactoryProvider = StyleListViewModelFactory.create(contextProvider, gsonProvider, userSessionProvider, lanreZoManagerProvider);
      this.styleListMavericksProvider = StyleListMavericksFactory.createFactory(styleListViewModelFactoryProvider);
      // Request result takes only Context.
      this.requestResultViewModelFactoryProvider = RequestResultViewModelFactory.create(contextProvider);
      this.requestResultMavericksProvider = RequestResultMavericksFactory.create(requestResultViewModelFactoryProvider);
      // Must be assigned before the AddStyle and LanreZoStyleList view model factories below,
      // which both take it.
      this.lanreZoStyleRepositoryProvider = DoubleCheck.provider(LanreZoStyleRepository_Factory.create(dp(flowLanreZoApiProvider)));
      // AddStyle and its Mavericks wrapper are set as a pair, the wrapper taking the factory field
      // just assigned.
      this.addStyleViewModelFactoryProvider = AddStyleViewModelFactory.create(contextProvider, userSessionProvider, lanreZoStyleDaoProvider, flowLanreZoApiProvider);
      this.addStyleMavericksProvider = AddStyleViewModelFactoryProvider.create(addStyleViewModelFactoryProvider);
      // Select read color takes only Context.
      this.selectReadColorViewModelFactoryProvider = SelectReadColorViewModelFactory.create(contextProvider);
      this.selectReadColorMavericksProvider = SelectReadColorViewModelFactoryProvider.create(selectReadColorViewModelFactoryProvider);
      // Takes LanreZoManager, the style DAO, the user session and the LanreZo API besides Context.
      this.lanreZoStyleListViewModelFactoryProvider = LanreZoStyleListViewModelFactory.create(contextProvider, lanreZoManagerProvider, lanreZoStyleDaoProvider, userSessionProvider, flowLanreZoApiProvider);
      this.lanreZoStyleListMavericksProvider = LanreZoStyleListViewModelFactoryProvider.create(lanreZoStyleListViewModelFactoryProvider);
      // Imported aggregation takes Context and the repository; the Impl class wraps it with
      // createFactoryProvider.
      this.importedMaterialAggregationViewModelFactoryProvider = ImportedMaterialAggregationViewModel_Factory.create(contextProvider, materialsRepositoryProvider);
      this.importedMaterialAggregationMavericksProvider = ImportedMaterialAggregationViewModelFactory_Impl.createFactoryProvider(importedMaterialAggregationViewModelFactoryProvider);
      // Select import folder takes only the repository.
      this.selectImportFolderViewModelProvider = SelectImportFolderViewModelProvider.create(materialsRepositoryProvider);
      this.selectImportFolderMavericksProvider = SelectImportFolderMavericksFactory.create(selectImportFolderViewModelProvider);
    }

    /**
     * Last step: remaining view model factories and their wrappers, then cached MaterialManager,
     * MaterialDebugPrefs, FontApi and LanreZoStyleManager. Subcomponents read
     * materialDebugPrefsProvider only when a screen is injected, after the constructor has
     * finished, so assigning it here still leaves it set in time.
     */
    @SuppressWarnings("unchecked")
    private void initialize5(final RetrofitApiFactory retrofitApiFactoryParam,
        final AppComponent appComponentParam) {
      // Import manage home takes Context and the repository.
      this.importManageHomeViewModelFactoryProvider = ImportManageHomeViewModelFactory.create(contextProvider, materialsRepositoryProvider);
      this.importManageHomeMavericksProvider = ImportManageHomeViewModelProvider.create(importManageHomeViewModelFactoryProvider);
      // Manage detail takes Context and the repository.
      this.materialManageDetailViewModelProvider = MaterialManageDetailViewModelProvider.create(contextProvider, materialsRepositoryProvider);
      this.materialManageDetailMavericksProvider = MaterialManageDetailMavericksFactory.create(materialManageDetailViewModelProvider);
      // Favorites list takes Context and the repository.
      this.materialFavoriteListViewModelFactoryProvider = MaterialFavoriteListViewModelFactory.create(contextProvider, materialsRepositoryProvider);
      this.materialFavoriteListMavericksProvider = MaterialFavoriteListViewModelProvider.create(materialFavoriteListViewModelFactoryProvider);
      // Plain provider reading appComponent.getMediaCacheRepository(); it must be set before the
      // font list factory on the next line takes it.
      this.videoEditorPrefsProvider = new ManagerProvider(appComponentParam);
      this.lanreZoFontListViewModelFactoryProvider = LanreZoFontListViewModelFactory.create(contextProvider, videoEditorPrefsProvider);
      this.lanreZoFontListMavericksProvider = LanreZoFontListViewModelFactoryProvider.create(lanreZoFontListViewModelFactoryProvider);
      // Color list takes the LanreZo API, LanreZoManager, the color DAO and the user session
      // besides Context.
      this.lanreZoColorListViewModelFactoryProvider = LanreZoColorListViewModelFactory.create(contextProvider, flowLanreZoApiProvider, lanreZoManagerProvider, lanreZoColorDaoProvider, userSessionProvider);
      this.lanreZoColorListMavericksProvider = LanreZoColorListViewModelFactoryProvider.create(lanreZoColorListViewModelFactoryProvider);
      // Add-color takes the LanreZo API, the color DAO and the user session, but not
      // LanreZoManager.
      this.addStyleColorViewModelFactoryProvider = AddStyleColorViewModelFactory.create(contextProvider, flowLanreZoApiProvider, lanreZoColorDaoProvider, userSessionProvider);
      this.addStyleColorMavericksProvider = AddStyleColorViewModelFactoryProvider.create(addStyleColorViewModelFactoryProvider);
      // Font presets takes only Context.
      this.fontPresetsViewModelFactoryProvider = FontPresetsViewModelFactory.create(contextProvider);
      this.fontPresetsMavericksProvider = FontPresetsViewModelFactoryProvider.create(fontPresetsViewModelFactoryProvider);
      // Cached MaterialManager built from Context through a factory that needs dp().
      this.materialManagerProvider = DoubleCheck.provider(MaterialManager_Factory.create(dp(contextProvider)));
      // Cached MaterialDebugPrefs built from Context through ContextHelperFactory.
      this.materialDebugPrefsProvider = DoubleCheck.provider(ContextHelperFactory.create(dp(contextProvider)));
      // Third API from the same RetrofitApiFactory and Retrofit provider, cached on its own.
      this.fontApiProvider = DoubleCheck.provider(FontApiFactory.create(retrofitApiFactoryParam, retrofitProvider));
      // Cached LanreZoStyleManager built from Context.
      this.lanreZoStyleManagerProvider = DoubleCheck.provider(LanreZoStyleManager_Factory.create(dp(contextProvider)));
    }

    /**
     * Injects the MaterialInjector that is bound to this component.
     */
    @Override
    public void inject(MaterialInjector arg0) {
      // Each call builds a new DispatchingAndroidInjector and a new injector map for the given
      // instance.
      injectMaterialInjector(arg0);
    }

    @CanIgnoreReturnValue
    private MaterialInjector injectMaterialInjector(MaterialInjector instance) {
      // The android injector is assigned before performInjection(instance) is called, so that call
      // sees the instance with its injector already set.
      AndroidInjectorHelper.setInjector(instance, dispatchingAndroidInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    @Override
    public MaterialDao getMaterialDao() {
      // Cached: every call returns the same DAO instance of this component.
      return materialDaoProvider.get();
    }

    @Override
    public FlowMaterialsApi getMaterialApi() {
      // Returns the cached API, the same one the repository holds.
      return flowMaterialsApiProvider.get();
    }

    @Override
    public MaterialDebugPrefs getLanreZoCache() {
      // Returns the cached MaterialDebugPrefs, the same object MaterialHomeFragment and the search
      // result controllers receive.
      return materialDebugPrefsProvider.get();
    }

    @Override
    public Gson getGson() {
      // Calls appComponent.getGson() directly rather than through gsonProvider; both read the same
      // getter, and a null result throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(appComponent.getGson());
    }

    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories(
        ) {
      // Builds a new ImmutableMap on each call, calling get() on all 28 Mavericks providers in
      // insertion order. The casts to raw ViewModelFactory are checked at runtime, so a provider
      // yielding another type throws ClassCastException here, and a repeated key makes build()
      // throw IllegalArgumentException; 28 is only a sizing hint.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>builderWithExpectedSize(28).put(MaterialAggregationViewModel.class, (ViewModelFactory) materialAggregationMavericksProvider.get()).put(ElementHomeViewModel.class, (ViewModelFactory) elementHomeMavericksProvider.get()).put(MaterialListViewModel.class, (ViewModelFactory) materialListMavericksProvider.get()).put(MaterialSearchInputViewModel.class, (ViewModelFactory) materialSearchInputMavericksProvider.get()).put(SearchResultViewModel.class, (ViewModelFactory) searchResultMavericksProvider.get()).put(com.fendevan.flowmaterial.ui.report.option.ReportOptionViewModel.class, (ViewModelFactory) reportOptionMavericksProvider.get()).put(com.fendevan.flowmaterial.ui.report.comment.ReportCommentViewModel.class, (ViewModelFactory) reportCommentMavericksProvider.get()).put(MaterialDownloadViewModel.class, (ViewModelFactory) materialDownloadMavericksProvider.get()).put(BackgroundHomeViewModel.class, (ViewModelFactory) backgroundHomeMavericksProvider.get()).put(PictureHomeViewModel.class, (ViewModelFactory) pictureHomeMavericksProvider.get()).put(MaterialHomeViewModel.class, (ViewModelFactory) materialHomeMavericksProvider.get()).put(SubtitleMaterialAggregationViewModel.class, (ViewModelFactory) subtitleMaterialAggregationMavericksProvider.get()).put(SubtitleHomeViewModel.class, (ViewModelFactory) subtitleMavericksProvider.get()).put(SubtitleMaterialListViewModel.class, (ViewModelFactory) subtitleMaterialListMavericksProvider.get()).put(StyleListViewModel.class, (ViewModelFactory) styleListMavericksProvider.get()).put(RequestResultViewModel.class, (ViewModelFactory) requestResultMavericksProvider.get()).put(AddStyleViewModel.class, (ViewModelFactory) addStyleMavericksProvider.get()).put(SelectReadColorViewModel.class, (ViewModelFactory) selectReadColorMavericksProvider.get()).put(LanreZoStyleListViewModel.class, (ViewModelFactory) lanreZoStyleListMavericksProvider.get()).put(ImportedMaterialAggregationViewModel.class, (ViewModelFactory) importedMaterialAggregationMavericksProvider.get()).put(SelectImportFolderViewModel.class, (ViewModelFactory) selectImportFolderMavericksProvider.get()).put(ImportManageHomeViewModel.class, (ViewModelFactory) importManageHomeMavericksProvider.get()).put(MaterialManageDetailViewModel.class, (ViewModelFactory) materialManageDetailMavericksProvider.get()).put(MaterialFavoriteListViewModel.class, (ViewModelFactory) materialFavoriteListMavericksProvider.get()).put(LanreZoFontListViewModel.class, (ViewModelFactory) lanreZoFontListMavericksProvider.get()).put(LanreZoColorListViewModel.class, (ViewModelFactory) lanreZoColorListMavericksProvider.get()).put(AddStyleColorViewModel.class, (ViewModelFactory) addStyleColorMavericksProvider.get()).put(FontPresetsViewModel.class, (ViewModelFactory) fontPresetsMavericksProvider.get()).build();
    }

    @Override
    public MaterialManager getMaterialManager() {
      // Cached: the same MaterialManager on every call.
      return materialManagerProvider.get();
    }

    @Override
    public LanreZoStyleDao getLanreZoDao() {
      // The same LanreZoStyleDao provider passed to LanreZoManager and to the AddStyle and
      // LanreZoStyleList view model factories.
      return lanreZoStyleDaoProvider.get();
    }

    @Override
    public MaterialsRepository getMaterialsRepository() {
      // The same repository instance the view model factories, MaterialFetcher and the picture
      // factory receive.
      return materialsRepositoryProvider.get();
    }

    @Override
    public FontApi getFontApi() {
      // Cached FontApi, one per component.
      return fontApiProvider.get();
    }

    @Override
    public LanreZoManager getLanreZoManager() {
      // Returns the single cached manager, the same one injected into MaterialApplication and
      // passed to five view model factories.
      return lanreZoManagerProvider.get();
    }

    @Override
    public LanreZoStyleManager getLanreZoStyleManager() {
      // Cached: the same LanreZoStyleManager on every call.
      return lanreZoStyleManagerProvider.get();
    }

    @Override
    public AccountManager getNetworkClient() {
      // Same source as ConfigProvider: both hand out the AccountManager returned by
      // appComponent.getImageLoader().
      return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
    }

    /**
     * Builds a fresh injector on each call from a new injectorMap(); the string-keyed map is
     * empty, so lookup goes by class only. dagger.android matches the instance's exact runtime
     * class, so a subclass of a registered screen finds no entry and inject() throws
     * IllegalArgumentException.
     */
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // Maps each injectable class to its builder provider, 36 entries; the raw Provider casts let
      // differently typed providers share one value type. Injecting a MaterialApplication, for
      // example, takes materialApplicationBuilderProvider.get(), calls create(app) on the new
      // MaterialAppBuilder, then inject(app) on the new MaterialAppSubcomponentImpl.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(36).put(MaterialApplication.class, (Provider) materialApplicationBuilderProvider).put(MaterialHomeActivity.class, (Provider) materialHomeActivityBuilderProvider).put(ImportManageHomeActivity.class, (Provider) importManageHomeBuilderProvider).put(MaterialManageDetailActivity.class, (Provider) materialManageDetailBuilderProvider).put(AddStyleColorActivity.class, (Provider) addStyleColorBuilderProvider).put(FontPresetsActivity.class, (Provider) fontPresetsBuilderProvider).put(ElementHomeFragment.class, (Provider) elementHomeBuilderProvider).put(PhotoHomeFragment.class, (Provider) photoHomeBuilderProvider).put(SearchResultFragment.class, (Provider) searchResultBuilderProvider).put(GridSearchResultFragment.class, (Provider) gridSearchResultBuilderProvider).put(SubtitleSearchResultFragment.class, (Provider) subtitleSearchResultBuilderProvider).put(ReportOptionDialogFragment.class, (Provider) reportOptionDialogBuilderProvider).put(SubtitleMaterialAggregationFragment.class, (Provider) subtitleMaterialAggregationBuilderProvider).put(PictureMaterialsFragment.class, (Provider) widgetBuilderProvider).put(ElementsFragment.class, (Provider) delegateBuilderProvider).put(GridMaterialAggregationFragment.class, (Provider) gridMaterialAggregationBuilderProvider).put(BackgroundMaterialsFragment.class, (Provider) backgroundAggregationBuilderProvider).put(StyleListFragment.class, (Provider) styleListBuilderProvider).put(MaterialHomeFragment.class, (Provider) materialHomeBuilderProvider).put(MaterialListFragment.class, (Provider) materialListBuilderProvider).put(MaterialSearchInputFragment.class, (Provider) materialSearchInputBuilderProvider).put(SubtitleMaterialListFragment.class, (Provider) subtitleMaterialListBuilderProvider).put(MaterialNavHostFragment.class, (Provider) materialNavHostBuilderProvider).put(MaterialBottomSheetDialogFragment.class, (Provider) materialBottomSheetBuilderProvider).put(AddStyleFragment.class, (Provider) addStyleBuilderProvider).put(AddStyleFontFragment.class, (Provider) addStyleFontBuilderProvider).put(SelectPhotoFragment.class, (Provider) selectPhotoBuilderProvider).put(SelectReadColorFragment.class, (Provider) selectReadColorBuilderProvider).put(LanreZoStyleListFragment.class, (Provider) lanreZoStyleListBuilderProvider).put(ImportedMaterialAggregationFragment.class, (Provider) importedMaterialAggregationBuilderProvider).put(SelectImportFolderDialogFragment.class, (Provider) selectImportFolderDialogBuilderProvider).put(MaterialFavoriteListFragment.class, (Provider) materialFavoriteListBuilderProvider).put(LanreZoFontListFragment.class, (Provider) lanreZoFontListBuilderProvider).put(LanreZoColorListFragment.class, (Provider) lanreZoColorListBuilderProvider).put(GradientColorListFragment.class, (Provider) gradientColorListBuilderProvider).put(StickerGiphySearchFragment.class, (Provider) stickerGiphySearchBuilderProvider).build();
    }

    /**
     * Not cached: each get() asks appComponent again. DoubleCheck-wrapped consumers built from it,
     * such as the database, keep whatever they built on their first get().
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        // A null Context from appComponent throws NullPointerException here, inside whichever
        // consumer asked for it.
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies Gson from appComponent on every get(), with no caching; getGson() reads the same
     * getter directly.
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
     * Supplies Retrofit from appComponent.getRetrofitV2() on every get(); the three API factories
     * take it.
     */
    private static final class RetrofitProvider implements Provider<retrofit2.Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public retrofit2.Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitV2());
      }
    }

    /**
     * Supplies the network status (MaterialFetcher's) from appComponent.getDraftStore() on every get().
     */
    private static final class EntityCacheProvider implements Provider<NetworkStatusProvider> {
      private final AppComponent appComponent;

      EntityCacheProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkStatusProvider get() {
        // A null result throws NullPointerException; reached through MaterialFetcher, that happens
        // when the fetcher is first created.
        return Preconditions.checkNotNullFromComponent(appComponent.getDraftStore());
      }
    }

    /**
     * Supplies EventTracker from appComponent.getAnalytics() on every get(); only the material
     * home view model factory takes it.
     */
    private static final class ImageLoaderProvider implements Provider<EventTracker> {
      private final AppComponent appComponent;

      ImageLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    /**
     * Supplies the AccountManager from appComponent.getImageLoader() on every get().
     * getNetworkClient() reads the same method.
     */
    private static final class ConfigProvider implements Provider<AccountManager> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {
        // Not cached, so the user session seen by LanreZoManager and the view model factories is
        // whatever appComponent returns when they ask.
        return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
      }
    }

    /**
     * Supplies VideoEditorPrefs from appComponent.getMediaCacheRepository() on every get();
     * AddStyleFontFragment injection reads the same getter directly.
     */
    private static final class ManagerProvider implements Provider<VideoEditorPrefs> {
      private final AppComponent appComponent;

      ManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VideoEditorPrefs get() {
        // A null result from appComponent throws NullPointerException here, when the font list
        // factory asks for it.
        return Preconditions.checkNotNullFromComponent(appComponent.getMediaCacheRepository());
      }
    }
  }
}
