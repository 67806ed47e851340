/*
 * Assembles the credit feature's object graph from an AppComponent. The Builder checks its inputs,
 * and CreditComponentImpl wires its providers once in initialize, then serves the credit
 * repository, the ad loader, view-model factories and Android injectors from them. Values owned by
 * AppComponent are fetched through small forwarding providers each time they are needed, while the
 * credit API, credit repository and ad loader are cached per component. Subcomponent builders for
 * TopUpActivity and CreditDetailListFragment reach Android injection through a class-keyed map.
 */
package app.credit;

import app.billing.CreditNavigator;

import android.content.Context;

import app.credit.di.CreditApiFactory;
import app.credit.di.CreditApiFactory2;
import app.credit.di.CreditDetailListComponent;
import app.credit.di.TopUpActivityComponent;
import app.di4.AppComponent;
import com.fendevan.common.component.account.AccountManager;
import app.prefs.DevicePreferences;
import app.splash.SplashAdvertisementStore;
import app.credit.di.CreditComponentProvider;
import injection.AndroidInjectorHelper;
import viewmodel.factory.ViewModelFactory;
import tracking.EventTracker;

import com.airbnb.mvrx.MavericksViewModel;
import com.fendevan.common.component.repository.PayRepository;
import com.fendevan.credit.ad.AdFactory;
import com.fendevan.credit.ad.AdLoader;
import com.fendevan.credit.component.api.CreditApi;
import com.fendevan.credit.component.api.CreditRepository;
import com.fendevan.credit.component.api.CreditRepositoryFactory;
import com.fendevan.credit.ui.balance.list.CreditDetailListFragment;
import com.fendevan.credit.ui.balance.list.CreditDetailListViewModel;
import com.fendevan.credit.ui.balance.list.CreditDetailListViewModelFactory;
import com.fendevan.credit.ui.balance.list.CreditDetailListViewModelProvider;
import com.fendevan.credit.ui.center.CreditCenterViewModel;
import com.fendevan.credit.ui.center.CreditCenterViewModelFactory;
import com.fendevan.credit.ui.center.CreditCenterViewModelProvider;
import com.fendevan.credit.ui.topup.TopUpActivity;
import com.fendevan.credit.ui.topup.TopUpViewModel;
import com.fendevan.credit.ui.topup.TopUpViewModelFactory;
import com.fendevan.credit.ui.topup.TopUpMavericksViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import retrofit2.Retrofit;

public final class DaggerCreditComponent {
  /**
   * Each call starts a new Builder, so settings never carry over between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No Builder method sets this field; build() fills it with a new CreditApiFactory while it is
     * still null, so a second build() on the same Builder reuses that module.
     */
    private CreditApiFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException rather than later inside build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CreditComponent build() {
      if (module == null) {
        this.module = new CreditApiFactory();
      }
      // Throws IllegalStateException when appComponent() was never called, so a component cannot
      // be built without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CreditComponentImpl(module, appComponent);
    }
  }

  private static final class CreditComponentImpl implements CreditComponent {
    private final CreditComponentImpl component = this;

    Provider<CreditApi> creditApiProvider;

    Provider<CreditRepository> creditRepositoryProvider;

    /**
     * Despite its name this field holds the factory object returned by
     * TopUpViewModelFactory.create, not a Provider; the same holds for the other two
     * ViewModelFactoryProvider fields.
     */
    TopUpViewModelFactory topUpViewModelFactoryProvider;

    Provider<Object> topUpViewModelProvider;

    CreditCenterViewModelFactory creditCenterViewModelFactoryProvider;

    Provider<Object> creditCenterViewModelProvider;

    CreditDetailListViewModelFactory creditDetailListViewModelFactoryProvider;

    Provider<Object> creditDetailListViewModelProvider;

    Provider<AdLoader> adManagerProvider;

    Provider<Context> contextProvider;

    Provider<PayRepository> payRepositoryProvider;

    /**
     * This field and the next three are named differently from their types. This one serves
     * CreditNavigator from getTemplateRepository(), imageLoaderProvider serves AccountManager,
     * downloadManagerProvider serves DevicePreferences and preferencesProvider serves
     * SplashAdvertisementStore.
     */
    Provider<CreditNavigator> templateRepositoryProvider;

    Provider<AccountManager> imageLoaderProvider;

    Provider<DevicePreferences> downloadManagerProvider;

    Provider<SplashAdvertisementStore> preferencesProvider;

    Provider<EventTracker> analyticsProvider;

    Provider<Retrofit> apiRetrofitProvider;

    /**
     * Both builder providers return a new subcomponent builder on every get(); they are the values
     * of the map built in getMapOfClassOfAndProviderOfFactoryOf.
     */
    Provider<TopUpActivityComponent.Builder> topUpActivityComponentBuilderProvider;

    Provider<CreditDetailListComponent.Builder> creditDetailListComponentBuilderProvider;

    CreditComponentImpl(CreditApiFactory module, AppComponent appComponentParam) {
      // All providers are wired here before the constructor returns, so the getters can rely on
      // the fields being set.
      initialize(module, appComponentParam);

    }

    private final class TopUpActivityComponentBuilder implements TopUpActivityComponent.Builder {
      private TopUpActivityComponentBuilder() {
      }

      @Override
      public TopUpActivityComponent create(TopUpActivity arg0) {
        // Rejects a null activity with a NullPointerException; every call returns a separate
        // TopUpActivityComponentImpl.
        Preconditions.checkNotNull(arg0);
        return new TopUpActivityComponentImpl(arg0);
      }
    }

    private final class CreditDetailListComponentBuilder implements CreditDetailListComponent.Builder {
      private CreditDetailListComponentBuilder() {
      }

      @Override
      public CreditDetailListComponent create(CreditDetailListFragment arg0) {
        // Same contract as the top-up builder: null is rejected and each call returns a new
        // subcomponent.
        Preconditions.checkNotNull(arg0);
        return new CreditDetailListComponentImpl(arg0);
      }
    }

    private final class TopUpActivityComponentImpl implements TopUpActivityComponent {
      private final TopUpActivityComponentImpl topUpActivityComponentImpl = this;

      TopUpActivityComponentImpl(TopUpActivity instance) {

      }

      @Override
      public void inject(TopUpActivity arg0) {
      }
    }

    private final class CreditDetailListComponentImpl implements CreditDetailListComponent {
      private final CreditDetailListComponentImpl creditDetailListComponentImpl = this;

      CreditDetailListComponentImpl(CreditDetailListFragment instance) {

      }

      @Override
      public void inject(CreditDetailListFragment arg0) {
      }
    }

    private void initialize(final CreditApiFactory module, final AppComponent appComponentParam) {
      // Order matters because each factory receives a field's current value. Every provider must
      // be assigned before any line that passes it on; moving this line below creditApiProvider,
      // for example, would hand CreditApiFactory2.create a null.
      this.apiRetrofitProvider = new ApiRetrofitProvider(appComponentParam);
      // Only creditApi, creditRepository and the ad loader are passed through DoubleCheck.provider. All other
      // providers are used exactly as created.
      this.creditApiProvider = DoubleCheck.provider(CreditApiFactory2.create(module, apiRetrofitProvider));
      // DoubleCheck makes the first get() create the repository and later calls return that same
      // object, so every consumer of this provider receives one shared CreditRepository.
      this.creditRepositoryProvider = DoubleCheck.provider(CreditRepositoryFactory.create(creditApiProvider));
      this.contextProvider = new ContextProvider(appComponentParam);
      this.payRepositoryProvider = new PayRepositoryProvider(appComponentParam);
      this.templateRepositoryProvider = new TemplateRepositoryProvider(appComponentParam);
      this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
      this.analyticsProvider = new AnalyticsProvider(appComponentParam);
      // The top-up factory receives providers rather than values. The AppComponent-backed ones
      // query AppComponent again whenever they are read, while creditRepositoryProvider returns
      // its cached instance.
      this.topUpViewModelFactoryProvider = TopUpViewModelFactory.create(contextProvider, payRepositoryProvider, templateRepositoryProvider, imageLoaderProvider, creditRepositoryProvider, analyticsProvider);
      this.topUpViewModelProvider = TopUpMavericksViewModelFactory.create(topUpViewModelFactoryProvider);
      this.creditCenterViewModelFactoryProvider = CreditCenterViewModelFactory.create(creditRepositoryProvider);
      this.creditCenterViewModelProvider = CreditCenterViewModelProvider.create(creditCenterViewModelFactoryProvider);
      this.creditDetailListViewModelFactoryProvider = CreditDetailListViewModelFactory.create(imageLoaderProvider, creditRepositoryProvider);
      this.creditDetailListViewModelProvider = CreditDetailListViewModelProvider.create(creditDetailListViewModelFactoryProvider);
      this.downloadManagerProvider = new DownloadManagerProvider(appComponentParam);
      this.preferencesProvider = new PreferencesProvider(appComponentParam);
      // Placed after downloadManagerProvider and preferencesProvider because it needs both;
      // DoubleCheck keeps a single AdLoader per component.
      this.adManagerProvider = DoubleCheck.provider(AdFactory.create(contextProvider, downloadManagerProvider, preferencesProvider));
      this.topUpActivityComponentBuilderProvider = new Provider<TopUpActivityComponent.Builder>() {
        @Override
        public TopUpActivityComponent.Builder get() {
          return new TopUpActivityComponentBuilder();
        }
      };
      this.creditDetailListComponentBuilderProvider = new Provider<CreditDetailListComponent.Builder>() {
        @Override
        public CreditDetailListComponent.Builder get() {
          return new CreditDetailListComponentBuilder();
        }
      };
    }

    @Override
    public CreditRepository getCreditRepository() {
      // Delegates to the cached provider, so repeated calls return one CreditRepository.
      return creditRepositoryProvider.get();
    }

    @Override
    public Map<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>> getViewModelFactories(
        ) {
      // Builds a new immutable map on each call, keyed by view-model class, calling get() on each
      // of the three providers. The raw ViewModelFactory casts are needed because those providers
      // are typed as Provider of Object. ImmutableMap.of throws on a repeated key, so each
      // view-model class may appear only once.
      return ImmutableMap.<Class<? extends MavericksViewModel<?>>, ViewModelFactory<?, ?>>of(TopUpViewModel.class, ((ViewModelFactory) topUpViewModelProvider.get()), CreditCenterViewModel.class, ((ViewModelFactory) creditCenterViewModelProvider.get()), CreditDetailListViewModel.class, ((ViewModelFactory) creditDetailListViewModelProvider.get() ) );
    }

    @Override
    public AdLoader getAdManager() {
      // Always the same AdLoader for this component, since the provider is wrapped in DoubleCheck.
      return adManagerProvider.get();
    }

    @Override
    public void inject(CreditComponentProvider instance) {
      injectAndroidInjectorBase(instance);
    }

    @CanIgnoreReturnValue
    private CreditComponentProvider injectAndroidInjectorBase(
        CreditComponentProvider instance) {
      // The dispatching injector is attached before performInjection runs, and androidInjector()
      // builds a new one for this call.
      AndroidInjectorHelper.setInjector(instance, androidInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    DispatchingAndroidInjector<Object> androidInjector() {
      // Creates a new DispatchingAndroidInjector on each call from the class-keyed builder map.
      // The string-keyed map is empty, so TopUpActivity and CreditDetailListFragment are the only
      // entries it can dispatch to.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
    }

    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The builder providers are cast to raw javax.inject.Provider so they fit the map's value
      // type; a lookup for any other class finds no entry.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of(TopUpActivity.class, ((javax.inject.Provider) topUpActivityComponentBuilderProvider), CreditDetailListFragment.class, ((javax.inject.Provider) creditDetailListComponentBuilderProvider));
    }

    /**
     * This provider and the ones below keep no value of their own. Each get() asks appComponent
     * again and passes the result through checkNotNullFromComponent before returning it.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public Context get() {

        // checkNotNullFromComponent throws a NullPointerException when AppComponent returns null,
        // so a missing value fails at the first get() rather than later inside a consumer.
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class AnalyticsProvider implements Provider<EventTracker> {
      private final AppComponent appComponent;

      AnalyticsProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public EventTracker get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    private static final class ImageLoaderProvider implements Provider<AccountManager> {
      private final AppComponent appComponent;

      ImageLoaderProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public AccountManager get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getImageLoader());
      }
    }

    private static final class ApiRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      ApiRetrofitProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {

        // Retrofit is read from AppComponent on every get(); only the DoubleCheck around
        // creditApiProvider keeps the single CreditApi built from it.
        return Preconditions.checkNotNullFromComponent(appComponent.getApiRetrofit());
      }
    }

    private static final class DownloadManagerProvider implements Provider<DevicePreferences> {
      private final AppComponent appComponent;

      DownloadManagerProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public DevicePreferences get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getDownloadManager());
      }
    }

    private static final class PreferencesProvider implements Provider<SplashAdvertisementStore> {
      private final AppComponent appComponent;

      PreferencesProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public SplashAdvertisementStore get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
      }
    }

    private static final class PayRepositoryProvider implements Provider<PayRepository> {
      private final AppComponent appComponent;

      PayRepositoryProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public PayRepository get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getPayRepository());
      }
    }

    private static final class TemplateRepositoryProvider implements Provider<CreditNavigator> {
      private final AppComponent appComponent;

      TemplateRepositoryProvider(AppComponent appComponent) {

        this.appComponent = appComponent;
      }

      @Override
      public CreditNavigator get() {

        return Preconditions.checkNotNullFromComponent(appComponent.getTemplateRepository());
      }
    }
  }
}
