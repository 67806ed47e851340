/*
 * Builds the object graph for the account screens on top of an AppComponent and hands each screen
 * its dependencies. The Builder requires an AppComponent and supplies a default ApiModule, then
 * builds AccountComponentImpl, whose initialize wires every provider once. Providers that forward
 * to AppComponent call it again on each get, while the DoubleCheck-wrapped ones build their object
 * once and share it with every subcomponent. Calling inject on an ApplicationComponentProvider
 * installs a class-keyed dispatching injector. For each injected activity, that injector picks a
 * subcomponent factory, which creates a subcomponent bound to that one instance; the subcomponent
 * builds the view and presenter and sets the activity's fields.
 */
package app.account.di;

import android.content.Context;

import app.account.AccountRepository;
import app.account.AccountRepositoryFactory;
import roomdao.CommonDatabase;
import app.account.delete.DeleteAccountModule;
import app.account.delete.DeleteAccountPresenter;
import app.account.delete.DeleteAccountPresenterFactory;
import app.account.delete.DeleteAccountView;
import app.account.delete.DeleteAccountViewFactory;
import app.account.signup.SignUpModule;
import app.account.signup.SignUpModule_ProvideViewFactory;
import app.account.signup.SignUpView;
import app.backup.db.UserBasicInfoDao;
import app.di4.AppComponent;
import app.network.NetworkStatusProvider;
import app.nickname.di.NickNameActivityModule;
import app.nickname.di.NickNameActivityModuleProvideFactory;
import app.nickname.di.NickNamePresenterFactory;
import app.nickname.di.NickNameView;
import app.permission.ToastHelper;
import app.profile.UserProfileModule;
import app.profile.UserProfileModuleProvideFactory;
import app.profile.UserProfilePresenterFactory;
import app.profile.UserProfileView;

import account2.AccountChecker;
import account2.AccountCheckerFactory;

import base.BaseActivityInjector;

import com.fendevan.account.AccountApplication;
import com.fendevan.account.AccountApplicationInjector;
import com.fendevan.account.component.api.AccountApi;
import com.fendevan.account.repositor.BaiduMapApi;
import com.fendevan.account.repositor.InstagramApi;
import com.fendevan.account.repositor.InstagramGraphApi;
import com.fendevan.account.repositor.TiktokApi;
import com.fendevan.account.repositor.WeiboApi;
import com.fendevan.account.repositor.WxApi;
import com.fendevan.account.ui.delete.DeleteAccountActivity;
import com.fendevan.account.ui.login.LoginActivity;
import com.fendevan.account.ui.login.LoginActivityInjector;
import com.fendevan.account.ui.login.LoginModule;
import com.fendevan.account.ui.login.LoginPresenter;
import com.fendevan.account.ui.login.LoginPresenterFactory;
import com.fendevan.account.ui.login.LoginPresenterInjector;
import com.fendevan.account.ui.login.LoginViewFactory;
import com.fendevan.account.ui.nickname.UpdateNickNameActivity;
import com.fendevan.account.ui.nickname.UpdateNickNameActivityInjector;
import com.fendevan.account.ui.nickname.UpdateNickNamePresenter;
import com.fendevan.account.ui.password.UpdatePasswordActivity;
import com.fendevan.account.ui.password.UpdatePasswordActivityInjector;
import com.fendevan.account.ui.password.UpdatePasswordModule;
import com.fendevan.account.ui.password.UpdatePasswordModule_ProvideViewFactory;
import com.fendevan.account.ui.password.UpdatePasswordPresenter;
import com.fendevan.account.ui.password.UpdatePasswordPresenter_Factory;
import com.fendevan.account.ui.profile.UserProfileActivity;
import com.fendevan.account.ui.profile.UserProfileActivityInjector;
import com.fendevan.account.ui.profile.UserProfilePresenter;
import com.fendevan.account.ui.profile.bio.UpdateBioActivity;
import com.fendevan.account.ui.profile.bio.UpdateBioActivityFieldInjector;
import com.fendevan.account.ui.profile.stringchoose.StringChooseActivity;
import com.fendevan.account.ui.profile.stringchoose.StringChooseActivityFieldInjector;
import com.fendevan.account.ui.signup.SignUpActivity;
import com.fendevan.account.ui.signup.SignUpActivityInjector;
import com.fendevan.account.ui.signup.SignUpMembersInjector;
import com.fendevan.account.ui.signup.SignUpPresenter;
import com.fendevan.account.ui.signup.SignUpPresenter_Factory;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivity;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivityInjector;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpModule;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpPresenter;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpPresenterFactory;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpPresenterInjector;
import com.fendevan.account.ui.thirdsignup.ThirdSignUpViewFactory;
import com.fendevan.account.ui.thirdsignup.ins.InsAuthActivity;
import com.fendevan.common.component.account.AccountManager;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import injection.AndroidInjectorHelper;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Map;

/**
 * Entry point of the graph: callers get a Builder here, configure it and call build.
 */
public final class DaggerAccountComponent {
  /**
   * Each call returns a new, independent Builder, so two builders never share modules or
   * dependencies.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one component; setDependencies must be called before build.
   */
  public static final class Builder {
    /**
     * Stays null until build, which then fills in a fresh ApiModule.
     */
    private ApiModule accountModule;

    private AppComponent dependencies;

    /**
     * Each call creates a new AccountComponentImpl, so components built from the same Builder
     * share the AppComponent but not their memoized providers.
     */
    public ApplicationComponent build() {
      if (accountModule == null) {
        accountModule = new ApiModule();
      }
      // Throws IllegalStateException when setDependencies was never called, so a component without
      // its parent graph can't be built.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new AccountComponentImpl(accountModule, dependencies);
    }

    public Builder setDependencies(AppComponent dependencies) {
      // A null argument is rejected here with NullPointerException rather than later at build;
      // calling again replaces the earlier value.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Holds one Provider per binding; subcomponents reach back into these fields and into
   * dependencies to resolve what their activities need.
   */
  private static final class AccountComponentImpl implements ApplicationComponent {
    /**
     * The anonymous Providers in initialize need the outer component, and inside them this would
     * refer to the Provider itself, so they pass this field instead.
     */
    private final AccountComponentImpl self = this;

    /**
     * This and the next ten injector providers create a new factory object on every get; only the
     * component reference inside it is shared.
     */
    private Provider<AccountInjector.Factory> accountApplicationInjectorProvider;

    private Provider<LoginSubcomponent.Factory> loginInjectorProvider;

    private Provider<SignUpSubcomponent.Factory> signUpInjectorProvider;

    private Provider<ThirdSignUpSubcomponent.Factory> thirdSignUpInjectorProvider;

    private Provider<UserProfileSubcomponent.Factory> userProfileInjectorProvider;

    private Provider<UpdateNickNameSubcomponent.Factory> updateNickNameInjectorProvider;

    private Provider<UpdatePasswordSubcomponent.Factory> updatePasswordInjectorProvider;

    private Provider<StringChooseSubcomponent.Factory> stringChooseInjectorProvider;

    private Provider<UpdateBioSubcomponent.Factory> updateBioInjectorProvider;

    private Provider<InsAuthSubcomponent.Factory> insAuthInjectorProvider;

    private Provider<DeleteAccountSubcomponent.Factory> deleteAccountInjectorProvider;

    /**
     * Forwards to AppComponent on every get, with no caching.
     */
    private Provider<Gson> gsonProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Wrapped in DoubleCheck, so all callers of this component share one instance.
     */
    private Provider<BaiduMapApi> baiduMapApiProvider;

    private Provider<WeiboApi> weiboApiProvider;

    private Provider<WxApi> wxApiProvider;

    private Provider<TiktokApi> tiktokApiProvider;

    private Provider<Context> contextProvider;

    private Provider<IWXAPI> iwxapiProvider;

    private Provider<InstagramApi> instagramApiProvider;

    private Provider<InstagramGraphApi> instagramGraphApiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AccountApi> accountApiProvider;

    /**
     * The single AccountRepository instance used by the application injector, the login presenter
     * and the profile and password presenters.
     */
    private Provider<AccountRepository> accountServiceProvider;

    /**
     * Holds the UserBasicInfoDao that AppComponent returns from getWsClient.
     */
    private Provider<UserBasicInfoDao> wsServiceProvider;

    /**
     * Memoized AccountChecker, built from the repository and the DAO providers; the sign-up and
     * password screens receive it.
     */
    private Provider<AccountChecker> accountStorageProvider;

    private Provider<AccountManager> userInfoProvider;

    private Provider<ToastHelper> toastHelperProvider;

    private Provider<NetworkStatusProvider> networkStatusProviderProvider;

    /**
     * Read directly by every subcomponent, which calls its getters each time an activity is
     * injected.
     */
    private final AppComponent dependencies;

    /**
     * Builds a new map and injector on each call; the second, empty map is the string-keyed one,
     * so lookups go only by class, and injecting a class with no entry fails.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    /**
     * Later assignments take earlier provider fields as arguments and keep the reference they
     * receive, so gson, OkHttp, context and retrofit providers must be set before the factories
     * that use them or those factories would hold null.
     */
    private void initialize(ApiModule apiModuleParam, AppComponent dependenciesParam) {
      // These anonymous providers read self only when get is called, so they can be assigned first
      // without depending on the rest of initialize.
      accountApplicationInjectorProvider = new Provider<AccountInjector.Factory>() {
        @Override
        public AccountInjector.Factory get() {
          return new AccountApplicationSubcomponentFactory(self);
        }
      };
      loginInjectorProvider = new Provider<LoginSubcomponent.Factory>() {
        @Override
        public LoginSubcomponent.Factory get() {
          return new LoginSubcomponentFactory(self);
        }
      };
      signUpInjectorProvider = new Provider<SignUpSubcomponent.Factory>() {
        @Override
        public SignUpSubcomponent.Factory get() {
          return new SignUpSubcomponentFactory(self);
        }
      };
      thirdSignUpInjectorProvider = new Provider<ThirdSignUpSubcomponent.Factory>() {
        @Override
        public ThirdSignUpSubcomponent.Factory get() {
          return new ThirdSignUpSubcomponentFactory(self);
        }
      };
      userProfileInjectorProvider = new Provider<UserProfileSubcomponent.Factory>() {
        @Override
        public UserProfileSubcomponent.Factory get() {
          return new UserProfileSubcomponentFactory(self);
        }
      };
      updateNickNameInjectorProvider = new Provider<UpdateNickNameSubcomponent.Factory>() {
        @Override
        public UpdateNickNameSubcomponent.Factory get() {
          return new UpdateNickNameSubcomponentFactory(self);
        }
      };
      updatePasswordInjectorProvider = new Provider<UpdatePasswordSubcomponent.Factory>() {
        @Override
        public UpdatePasswordSubcomponent.Factory get() {
          return new UpdatePasswordSubcomponentFactory(self);
        }
      };
      stringChooseInjectorProvider = new Provider<StringChooseSubcomponent.Factory>() {
        @Override
        public StringChooseSubcomponent.Factory get() {
          return new StringChooseSubcomponentFactory(self);
        }
      };
      updateBioInjectorProvider = new Provider<UpdateBioSubcomponent.Factory>() {
        @Override
        public UpdateBioSubcomponent.Factory get() {
          return new UpdateBioSubcomponentFactory(self);
        }
      };
      insAuthInjectorProvider = new Provider<InsAuthSubcomponent.Factory>() {
        @Override
        public InsAuthSubcomponent.Factory get() {
          return new InsAuthSubcomponentFactory(self);
        }
      };
      deleteAccountInjectorProvider = new Provider<DeleteAccountSubcomponent.Factory>() {
        @Override
        public DeleteAccountSubcomponent.Factory get() {
          return new DeleteAccountSubcomponentFactory(self);
        }
      };
      // AppComponent's Gson and OkHttpClient feed six of the memoized API clients below.
      this.gsonProvider = new GsonProvider(dependenciesParam);
      this.okHttpClientProvider = new OkHttpClientProvider(dependenciesParam);
      // DoubleCheck makes the first get build the client through ApiModule and later gets return
      // that same object.
      this.baiduMapApiProvider = DoubleCheck.provider(BaiduMapApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      this.weiboApiProvider = DoubleCheck.provider(WeiboApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      this.wxApiProvider = DoubleCheck.provider(WxApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      this.tiktokApiProvider = DoubleCheck.provider(TiktokApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      this.contextProvider = new ContextProvider(dependenciesParam);
      // Needs only the application Context, taken from AppComponent when the client is first
      // built.
      this.iwxapiProvider = DoubleCheck.provider(IWXAPIFactory.create(apiModuleParam, contextProvider));
      this.instagramApiProvider = DoubleCheck.provider(InstagramApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      this.instagramGraphApiProvider = DoubleCheck.provider(InstagramGraphApiFactory.create(apiModuleParam, gsonProvider, okHttpClientProvider));
      // AccountApi is built from AppComponent's Retrofit and memoized, so the sign-up, bio, delete
      // and repository code share one client.
      this.retrofitProvider = new RetrofitProvider(dependenciesParam);
      // Its provider is passed to the repository factory on the next statement, so this assignment
      // must stay above it.
      this.accountApiProvider = DoubleCheck.provider(AccountApiFactory.create(apiModuleParam, retrofitProvider));
      // The profile cache is the app's common database, as the first graph's DatabaseModule gives it.
      this.accountServiceProvider = DoubleCheck.provider(AccountRepositoryFactory.create(accountApiProvider,
          () -> CommonDatabase.Companion.getInstance(contextProvider.get()).userProfileDao()));
      // Must be set before the AccountChecker factory below, which captures this provider.
      this.wsServiceProvider = new WsServiceProvider(dependenciesParam);
      // The checker receives providers, not values, so neither the repository nor the DAO is
      // resolved until the checker is first requested.
      this.accountStorageProvider = DoubleCheck.provider(AccountCheckerFactory.create(accountServiceProvider, wsServiceProvider));
      // This and the next two providers forward to AppComponent on each get: AccountManager from
      // getAccountManager, ToastHelper from getTimelineEngine, NetworkStatusProvider from
      // getDraftStore.
      this.userInfoProvider = new UserInfoProvider(dependenciesParam);
      this.toastHelperProvider = new ToastHelperProvider(dependenciesParam);
      this.networkStatusProviderProvider = new NetworkStatusProviderProvider(dependenciesParam);
    }

    /**
     * Runs only after the constructor has finished initialize, so every provider placed in the
     * injector map is already non-null; each call installs a fresh dispatching injector on the
     * instance and then hands it to performInjection.
     */
    @CanIgnoreReturnValue
    private ApplicationComponentProvider injectBase(ApplicationComponentProvider instance) {
      AndroidInjectorHelper.setInjector(instance, dispatchingInjector());
      AndroidInjectorHelper.performInjection(instance);
      return instance;
    }

    // Each injector factory is registered under the class it injects; raw casts bridge the factory types.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // The expected size 11 matches the eleven entries below; the map builder throws at build if
      // any class key is added twice.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(11)
          .put(AccountApplication.class, (Provider) accountApplicationInjectorProvider)
          .put(LoginActivity.class, (Provider) loginInjectorProvider)
          .put(SignUpActivity.class, (Provider) signUpInjectorProvider)
          .put(ThirdSignUpActivity.class, (Provider) thirdSignUpInjectorProvider)
          .put(UserProfileActivity.class, (Provider) userProfileInjectorProvider)
          .put(UpdateNickNameActivity.class, (Provider) updateNickNameInjectorProvider)
          .put(UpdatePasswordActivity.class, (Provider) updatePasswordInjectorProvider)
          .put(StringChooseActivity.class, (Provider) stringChooseInjectorProvider)
          .put(UpdateBioActivity.class, (Provider) updateBioInjectorProvider)
          .put(InsAuthActivity.class, (Provider) insAuthInjectorProvider)
          .put(DeleteAccountActivity.class, (Provider) deleteAccountInjectorProvider)
          .build();
    }

    /**
     * Returns the memoized client, so repeated calls give the same object.
     */
    @Override
    public WeiboApi getWeiboApi() {
      return weiboApiProvider.get();
    }

    /**
     * Reads AppComponent directly instead of going through gsonProvider; a null from AppComponent
     * throws NullPointerException here.
     */
    @Override
    public Gson getGson() {
      return Preconditions.checkNotNullFromComponent(dependencies.getGson());
    }

    /**
     * Returns the memoized AccountChecker shared with the subcomponents.
     */
    @Override
    public AccountChecker getAppConfig() {
      return accountStorageProvider.get();
    }

    /**
     * Returns the memoized IWXAPI built from Context; the HTTP client WxApi comes from
     * getWxApiService instead.
     */
    @Override
    public IWXAPI getWxApi() {
      return iwxapiProvider.get();
    }

    /**
     * Passes AppComponent's AccountManager through with a non-null check on every call.
     */
    @Override
    public AccountManager getAccountService() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
    }

    /**
     * The same memoized instance that the subcomponents receive from accountServiceProvider.
     */
    @Override
    public AccountRepository accountRepository() {
      return accountServiceProvider.get();
    }

    @Override
    public WxApi getWxApiService() {
      return wxApiProvider.get();
    }

    @Override
    public TiktokApi getTiktokApi() {
      return tiktokApiProvider.get();
    }

    /**
     * The only public injection entry point on this component; the activity injectors are reached
     * through the map that injectBase installs.
     */
    @Override
    public void inject(ApplicationComponentProvider instance) {
      injectBase(instance);
    }

    /**
     * dependencies is stored before initialize runs, though initialize works from its parameter;
     * subcomponents later read the field.
     */
    private AccountComponentImpl(ApiModule apiModuleParam,
        AppComponent dependenciesParam) {
      this.dependencies = dependenciesParam;
      initialize(apiModuleParam, dependenciesParam);
    }

    /**
     * This and the seven providers after it follow one pattern: keep the AppComponent, forward
     * each get to one of its getters, and throw NullPointerException if that getter returns null.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent dependencies;

      GsonProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Gson get() {
        // Called anew on each get, so any caching depends on AppComponent.
        return Preconditions.checkNotNullFromComponent(dependencies.getGson());
      }
    }

    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final AppComponent dependencies;

      OkHttpClientProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public OkHttpClient get() {
        // Feeds the OkHttpClient to the six memoized API clients built in initialize.
        return Preconditions.checkNotNullFromComponent(dependencies.getHttpClient());
      }
    }

    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent dependencies;

      ContextProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Context get() {
        // Supplies Context to the IWXAPI client, the repository's database lambda and the profile
        // presenter.
        return Preconditions.checkNotNullFromComponent(dependencies.getContext());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent dependencies;

      RetrofitProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public Retrofit get() {
        // Supplies the Retrofit used to build AccountApi.
        return Preconditions.checkNotNullFromComponent(dependencies.getApiRetrofit());
      }
    }

    /**
     * Provides the UserBasicInfoDao, which AppComponent supplies through getWsClient.
     */
    private static final class WsServiceProvider implements Provider<UserBasicInfoDao> {
      private final AppComponent dependencies;

      WsServiceProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public UserBasicInfoDao get() {
        // Null here fails when the AccountChecker is first built.
        return Preconditions.checkNotNullFromComponent(dependencies.getWsClient());
      }
    }

    private static final class UserInfoProvider implements Provider<AccountManager> {
      private final AppComponent dependencies;

      UserInfoProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public AccountManager get() {
        // Used by the nickname, profile, password and delete presenters.
        return Preconditions.checkNotNullFromComponent(dependencies.getAccountManager());
      }
    }

    /**
     * Provides the ToastHelper, which AppComponent supplies through getTimelineEngine.
     */
    private static final class ToastHelperProvider implements Provider<ToastHelper> {
      private final AppComponent dependencies;

      ToastHelperProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public ToastHelper get() {
        // Each presenter that takes toastHelperProvider receives whatever this getter returns at
        // the time the presenter is built.
        return Preconditions.checkNotNullFromComponent(dependencies.getTimelineEngine());
      }
    }

    /**
     * Provides the NetworkStatusProvider, which AppComponent supplies through getDraftStore.
     */
    private static final class NetworkStatusProviderProvider implements Provider<NetworkStatusProvider> {
      private final AppComponent dependencies;

      NetworkStatusProviderProvider(AppComponent dependencies) {
        this.dependencies = dependencies;
      }

      @Override
      public NetworkStatusProvider get() {
        // Only the profile presenter takes this provider.
        return Preconditions.checkNotNullFromComponent(dependencies.getDraftStore());
      }
    }
  }

  /**
   * Extends AccountInjector.Factory; a new one is made for each lookup through
   * accountApplicationInjectorProvider.
   */
  private static final class AccountApplicationSubcomponentFactory extends AccountInjector.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public AccountInjector create(AccountApplication instance) {
      Preconditions.checkNotNull(instance);
      return new AccountApplicationSubcomponent(accountComponentImpl, instance);
    }

          private AccountApplicationSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Injects the application object; it keeps only the parent component, not the instance passed at
   * creation.
   */
  private static final class AccountApplicationSubcomponent implements AccountInjector {
    /**
     * Not read within this class.
     */
    private final AccountApplicationSubcomponent self = this;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * Sets four members: AccountManager, the session repository from getSessionRepository, the
     * shared AccountRepository and Context; all except the repository are read from AppComponent
     * at this moment.
     */
    @CanIgnoreReturnValue
    private AccountApplication injectApplication(AccountApplication instance) {
      AccountApplicationInjector.setAccountService(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      AccountApplicationInjector.setDependencies(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getSessionRepository()));
      // The repository comes from the memoized provider, so the application and the screens share
      // one instance.
      AccountApplicationInjector.setAccountApi(instance, accountComponentImpl.accountServiceProvider.get());
      AccountApplicationInjector.setContext(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getContext()));
      return instance;
    }

    @Override
    public void inject(AccountApplication app) {
      injectApplication(app);
    }

    /**
     * The application parameter is accepted but not stored; injection works on the instance passed
     * to inject.
     */
    private AccountApplicationSubcomponent(AccountComponentImpl accountComponentImpl,
        AccountApplication accountApplicationParam) {
      this.accountComponentImpl = accountComponentImpl;

    }
  }

  /**
   * Makes one login subcomponent for each LoginActivity it is given.
   */
  private static final class LoginSubcomponentFactory implements LoginSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public LoginSubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginSubcomponentImpl(accountComponentImpl, new LoginModule(), instance);
    }

          private LoginSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Scoped to a single LoginActivity; its view provider is memoized per activity, while the
   * presenter is built again for each injection.
   */
  private static final class LoginSubcomponentImpl implements LoginSubcomponent {
    private final LoginSubcomponentImpl self = this;

    private Provider<LoginActivity> activityProvider;

    /**
     * Raw type, so the view reaches the presenter factory without compile-time type checking.
     */
    private Provider viewProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * InstanceFactory turns the given activity into a Provider; the view built from it by
     * LoginModule is memoized for this subcomponent's life.
     */
    private void initialize(final LoginModule loginModuleParam, final LoginActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(LoginViewFactory.create(loginModuleParam, activityProvider));
    }

    /**
     * The presenter is created and set first, then five fields come from AppComponent getters
     * whose names differ from the field names; each getter result is null-checked.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectActivity(LoginActivity instance) {
      BaseActivityInjector.injectPresenter(instance, createPresenter());
      LoginActivityInjector.injectApiConfig(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getLoginApi()));
      LoginActivityInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      LoginActivityInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getDraftStore()));
      LoginActivityInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getNetworkMonitor()));
      LoginActivityInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getSessionRepository()));
      return instance;
    }

    /**
     * Runs after the presenter's constructor, so the constructor cannot rely on these four
     * members; the login API field gets the shared AccountRepository.
     */
    @CanIgnoreReturnValue
    private LoginPresenter injectPresenter(LoginPresenter instance) {
      LoginPresenterInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      LoginPresenterInjector.injectLoginCache(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getCacheManager()));
      LoginPresenterInjector.injectToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      LoginPresenterInjector.injectLoginApi(instance, accountComponentImpl.accountServiceProvider.get());
      return instance;
    }

    /**
     * Not cached: every call asks LoginPresenterFactory again, but all presenters of this
     * subcomponent get the same memoized view.
     */
    private LoginPresenter createPresenter() {
      return injectPresenter(LoginPresenterFactory.newInstance(viewProvider.get()));
    }

    /**
     * Each call goes through injectActivity, so a second inject gives the activity another
     * presenter.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectActivity(activity);
    }

    /**
     * Stores the parent before initialize runs; initialize needs only its parameters.
     */
    private LoginSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        LoginModule loginModuleParam, LoginActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(loginModuleParam, arg);

    }
  }

  /**
   * Makes one sign-up subcomponent per SignUpActivity, each with a new SignUpModule.
   */
  private static final class SignUpSubcomponentFactory implements SignUpSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public SignUpSubcomponent create(SignUpActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignUpSubcomponentImpl(accountComponentImpl, new SignUpModule(), instance);
    }

          private SignUpSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Scoped to one SignUpActivity; like login, its view is memoized and its presenter is not.
   */
  private static final class SignUpSubcomponentImpl implements SignUpSubcomponent {
    private final SignUpSubcomponentImpl self = this;

    private Provider<SignUpActivity> activityProvider;

    private Provider<SignUpView> viewProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The view comes from SignUpModule's view factory for this activity and is built at most once.
     */
    private void initialize(final SignUpModule signUpModuleParam, final SignUpActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(SignUpModule_ProvideViewFactory.create(signUpModuleParam, activityProvider));
    }

    /**
     * Sets the presenter and then three fields from getDraftStore, getTimelineEngine and
     * getNetworkMonitor.
     */
    @CanIgnoreReturnValue
    private SignUpActivity injectActivity(SignUpActivity instance) {
      BaseActivityInjector.injectPresenter(instance, createPresenter());
      SignUpActivityInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getDraftStore()));
      SignUpActivityInjector.injectMessenger(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      SignUpActivityInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getNetworkMonitor()));
      return instance;
    }

    /**
     * Unlike login, this presenter gets the AccountApi client rather than the repository, and the
     * shared AccountChecker as its error-message member.
     */
    @CanIgnoreReturnValue
    private SignUpPresenter injectPresenter(SignUpPresenter instance) {
      SignUpMembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      SignUpMembersInjector.injectSignUpErrorMessages(instance, accountComponentImpl.accountStorageProvider.get());
      SignUpMembersInjector.injectAccountApi(instance, accountComponentImpl.accountApiProvider.get());
      SignUpMembersInjector.injectToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    /**
     * Builds the presenter around the memoized view, then sets its members.
     */
    private SignUpPresenter createPresenter() {
      return injectPresenter(SignUpPresenter_Factory.newInstance(viewProvider.get()));
    }

    @Override
    public void inject(SignUpActivity activity) {
      injectActivity(activity);
    }

    /**
     * The parent reference is needed by injectPresenter and injectActivity, which read its
     * providers and dependencies.
     */
    private SignUpSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        SignUpModule signUpModuleParam, SignUpActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(signUpModuleParam, arg);

    }
  }

  /**
   * Makes one third-party sign-up subcomponent per ThirdSignUpActivity, each with a new
   * ThirdSignUpModule.
   */
  private static final class ThirdSignUpSubcomponentFactory implements ThirdSignUpSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public ThirdSignUpSubcomponent create(ThirdSignUpActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ThirdSignUpSubcomponentImpl(accountComponentImpl, new ThirdSignUpModule(), instance);
    }

          private ThirdSignUpSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Same view-memoized, presenter-per-injection pattern as the sign-up subcomponent.
   */
  private static final class ThirdSignUpSubcomponentImpl implements ThirdSignUpSubcomponent {
    private final ThirdSignUpSubcomponentImpl self = this;

    private Provider<ThirdSignUpActivity> activityProvider;

    /**
     * Raw type, as in the login subcomponent.
     */
    private Provider viewProvider;

    private final AccountComponentImpl accountComponentImpl;

    private void initialize(final ThirdSignUpModule thirdSignUpModuleParam,
        final ThirdSignUpActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(ThirdSignUpViewFactory.create(thirdSignUpModuleParam, activityProvider));
    }

    /**
     * Two fields come from getDraftStore and getTimelineEngine after the presenter is set.
     */
    @CanIgnoreReturnValue
    private ThirdSignUpActivity injectActivity(ThirdSignUpActivity instance) {
      BaseActivityInjector.injectPresenter(instance, createPresenter());
      ThirdSignUpActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getDraftStore()));
      ThirdSignUpActivityInjector.injectToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    /**
     * Uses set methods; the validator is the shared AccountChecker and the API member is the
     * AccountApi client.
     */
    @CanIgnoreReturnValue
    private ThirdSignUpPresenter injectPresenter(ThirdSignUpPresenter instance) {
      ThirdSignUpPresenterInjector.setAccountManager(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      ThirdSignUpPresenterInjector.setValidator(instance, accountComponentImpl.accountStorageProvider.get());
      ThirdSignUpPresenterInjector.setAccountApi(instance, accountComponentImpl.accountApiProvider.get());
      ThirdSignUpPresenterInjector.setToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    /**
     * Every call builds a new presenter through ThirdSignUpPresenterFactory.createPresenter.
     */
    private ThirdSignUpPresenter createPresenter() {
      return injectPresenter(ThirdSignUpPresenterFactory.createPresenter(viewProvider.get()));
    }

    @Override
    public void inject(ThirdSignUpActivity activity) {
      injectActivity(activity);
    }

    private ThirdSignUpSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        ThirdSignUpModule thirdSignUpModuleParam, ThirdSignUpActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(thirdSignUpModuleParam, arg);

    }
  }

  /**
   * Makes one profile subcomponent per UserProfileActivity, each with a new UserProfileModule.
   */
  private static final class UserProfileSubcomponentFactory implements UserProfileSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public UserProfileSubcomponent create(UserProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UserProfileSubcomponentImpl(accountComponentImpl, new UserProfileModule(), instance);
    }

          private UserProfileSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Unlike login and sign-up, the presenter here is memoized, so repeated injections of this
   * activity reuse one presenter.
   */
  private static final class UserProfileSubcomponentImpl implements UserProfileSubcomponent {
    private final UserProfileSubcomponentImpl self = this;

    private Provider<UserProfileActivity> activityProvider;

    private Provider<UserProfileView> viewProvider;

    private Provider<UserProfilePresenter> presenterProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The view provider must be assigned before the presenter provider, which captures it.
     */
    private void initialize(final UserProfileModule userProfileModuleParam,
        final UserProfileActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(UserProfileModuleProvideFactory.create(userProfileModuleParam, activityProvider));
      // The presenter factory receives nine providers, mixing this activity's own with the
      // parent's shared ones, and resolves them when the presenter is first built; their order
      // must follow the factory's create signature.
      this.presenterProvider = DoubleCheck.provider(UserProfilePresenterFactory.create(viewProvider, accountComponentImpl.accountServiceProvider, accountComponentImpl.userInfoProvider, accountComponentImpl.contextProvider, accountComponentImpl.toastHelperProvider, activityProvider, accountComponentImpl.networkStatusProviderProvider, accountComponentImpl.instagramApiProvider, accountComponentImpl.instagramGraphApiProvider));
    }

    /**
     * Sets the memoized presenter, then six fields from AppComponent getters with names unlike the
     * fields, each null-checked.
     */
    @CanIgnoreReturnValue
    private UserProfileActivity injectActivity(UserProfileActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      UserProfileActivityInjector.injectToastHelper(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      UserProfileActivityInjector.injectNetworkStatusProvider(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getDraftStore()));
      UserProfileActivityInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      UserProfileActivityInjector.injectDevicePreferences(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getEventTracker()));
      UserProfileActivityInjector.injectNetworkMonitor(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getNetworkMonitor()));
      UserProfileActivityInjector.injectAccountPreferences(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getCacheManager()));
      return instance;
    }

    @Override
    public void inject(UserProfileActivity activity) {
      injectActivity(activity);
    }

    /**
     * The parent must be stored before initialize, because initialize reads its providers.
     */
    private UserProfileSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        UserProfileModule userProfileModuleParam, UserProfileActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(userProfileModuleParam, arg);

    }
  }

  /**
   * Makes one nickname subcomponent per UpdateNickNameActivity, each with a new
   * NickNameActivityModule.
   */
  private static final class UpdateNickNameSubcomponentFactory implements UpdateNickNameSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public UpdateNickNameSubcomponent create(UpdateNickNameActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateNickNameSubcomponentImpl(accountComponentImpl, new NickNameActivityModule(), instance);
    }

          private UpdateNickNameSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * View and presenter are both memoized for the activity's subcomponent.
   */
  private static final class UpdateNickNameSubcomponentImpl implements UpdateNickNameSubcomponent {
    private final UpdateNickNameSubcomponentImpl self = this;

    private Provider<UpdateNickNameActivity> activityProvider;

    private Provider<NickNameView> viewProvider;

    private Provider<UpdateNickNamePresenter> presenterProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The presenter takes the view, AccountManager, the shared repository and the toast provider,
     * in the order the factory expects.
     */
    private void initialize(final NickNameActivityModule nickNameActivityModuleParam,
        final UpdateNickNameActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(NickNameActivityModuleProvideFactory.create(nickNameActivityModuleParam, activityProvider));
      this.presenterProvider = DoubleCheck.provider(NickNamePresenterFactory.create(viewProvider, accountComponentImpl.userInfoProvider, accountComponentImpl.accountServiceProvider, accountComponentImpl.toastHelperProvider));
    }

    /**
     * Besides the presenter, only the toaster is set.
     */
    @CanIgnoreReturnValue
    private UpdateNickNameActivity injectActivity(UpdateNickNameActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      UpdateNickNameActivityInjector.injectToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    @Override
    public void inject(UpdateNickNameActivity activity) {
      injectActivity(activity);
    }

    /**
     * Stores the parent first, since initialize reads accountComponentImpl.
     */
    private UpdateNickNameSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        NickNameActivityModule nickNameActivityModuleParam, UpdateNickNameActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(nickNameActivityModuleParam, arg);

    }
  }

  /**
   * Makes one password subcomponent per UpdatePasswordActivity, each with a new
   * UpdatePasswordModule.
   */
  private static final class UpdatePasswordSubcomponentFactory implements UpdatePasswordSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public UpdatePasswordSubcomponent create(UpdatePasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdatePasswordSubcomponentImpl(accountComponentImpl, new UpdatePasswordModule(), instance);
    }

          private UpdatePasswordSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * View and presenter are memoized, so both presenter fields of the activity receive the same
   * object.
   */
  private static final class UpdatePasswordSubcomponentImpl implements UpdatePasswordSubcomponent {
    private final UpdatePasswordSubcomponentImpl self = this;

    private Provider<UpdatePasswordActivity> activityProvider;

    /**
     * Raw type; the presenter factory accepts it without a generic check.
     */
    @SuppressWarnings("rawtypes")
    private Provider viewProvider;

    private Provider<UpdatePasswordPresenter> presenterProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The presenter gets the view, repository, toast helper, AccountChecker and AccountManager
     * providers, in that order.
     */
    private void initialize(final UpdatePasswordModule updatePasswordModuleParam,
        final UpdatePasswordActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(UpdatePasswordModule_ProvideViewFactory.create(updatePasswordModuleParam, activityProvider));
      this.presenterProvider = DoubleCheck.provider(UpdatePasswordPresenter_Factory.create(viewProvider, accountComponentImpl.accountServiceProvider, accountComponentImpl.toastHelperProvider, accountComponentImpl.accountStorageProvider, accountComponentImpl.userInfoProvider));
    }

    /**
     * The presenter is set twice, through the base injector and through this activity's own
     * injector; because presenterProvider is memoized, both fields hold one instance.
     */
    @CanIgnoreReturnValue
    private UpdatePasswordActivity injectActivity(UpdatePasswordActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      UpdatePasswordActivityInjector.injectPresenter(instance, presenterProvider.get());
      UpdatePasswordActivityInjector.injectToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      UpdatePasswordActivityInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      return instance;
    }

    @Override
    public void inject(UpdatePasswordActivity activity) {
      injectActivity(activity);
    }

    /**
     * The parent must be stored first, because initialize reads its providers.
     */
    private UpdatePasswordSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        UpdatePasswordModule updatePasswordModuleParam, UpdatePasswordActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(updatePasswordModuleParam, arg);

    }
  }

  /**
   * Makes a subcomponent per StringChooseActivity with no module, since this screen needs no view
   * or presenter.
   */
  private static final class StringChooseSubcomponentFactory implements StringChooseSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public StringChooseSubcomponent create(StringChooseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StringChooseSubcomponentImpl(accountComponentImpl, instance);
    }

          private StringChooseSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Holds only the parent reference; nothing is memoized per activity.
   */
  private static final class StringChooseSubcomponentImpl implements StringChooseSubcomponent {
    private final StringChooseSubcomponentImpl self = this;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The single member set is the toaster, taken from getTimelineEngine on each injection.
     */
    @CanIgnoreReturnValue
    private StringChooseActivity injectActivity(StringChooseActivity instance) {
      StringChooseActivityFieldInjector.setToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    @Override
    public void inject(StringChooseActivity activity) {
      injectActivity(activity);
    }

    /**
     * The activity parameter is not stored.
     */
    private StringChooseSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        StringChooseActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

    }
  }

  /**
   * Makes a subcomponent per UpdateBioActivity with no module.
   */
  private static final class UpdateBioSubcomponentFactory implements UpdateBioSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public UpdateBioSubcomponent create(UpdateBioActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateBioSubcomponentImpl(accountComponentImpl, instance);
    }

          private UpdateBioSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Has no providers of its own; everything comes from the parent.
   */
  private static final class UpdateBioSubcomponentImpl implements UpdateBioSubcomponent {
    private final UpdateBioSubcomponentImpl self = this;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * Sets the shared AccountApi client, AccountManager as the user store and the toaster; the
     * activity gets no presenter here.
     */
    @CanIgnoreReturnValue
    private UpdateBioActivity injectActivity(UpdateBioActivity instance) {
      UpdateBioActivityFieldInjector.setAccountApi(instance, accountComponentImpl.accountApiProvider.get());
      UpdateBioActivityFieldInjector.setUserStore(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getAccountManager()));
      UpdateBioActivityFieldInjector.setToaster(instance, Preconditions.checkNotNullFromComponent(accountComponentImpl.dependencies.getTimelineEngine()));
      return instance;
    }

    @Override
    public void inject(UpdateBioActivity activity) {
      injectActivity(activity);
    }

    /**
     * The activity parameter is not stored.
     */
    private UpdateBioSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        UpdateBioActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

    }
  }

  /**
   * Makes a subcomponent per InsAuthActivity with no module.
   */
  private static final class InsAuthSubcomponentFactory implements InsAuthSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public InsAuthSubcomponent create(InsAuthActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsAuthSubcomponentImpl(accountComponentImpl, instance);
    }

          private InsAuthSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * Has nothing to provide.
   */
  private static final class InsAuthSubcomponentImpl implements InsAuthSubcomponent {
    private final InsAuthSubcomponentImpl self = this;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * Injects nothing, but the class still needs its entry in the injector map so that dispatching
     * finds a factory for it.
     */
    @Override
    public void inject(InsAuthActivity activity) {
    }

    /**
     * Stores the parent and ignores the activity parameter.
     */
    private InsAuthSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        InsAuthActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

    }
  }

  /**
   * Makes one delete-account subcomponent per DeleteAccountActivity, each with a new
   * DeleteAccountModule.
   */
  private static final class DeleteAccountSubcomponentFactory implements DeleteAccountSubcomponent.Factory {
    private final AccountComponentImpl accountComponentImpl;

    @Override
    public DeleteAccountSubcomponent create(DeleteAccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteAccountSubcomponentImpl(accountComponentImpl, new DeleteAccountModule(), instance);
    }

          private DeleteAccountSubcomponentFactory(AccountComponentImpl accountComponentImpl) {
        this.accountComponentImpl = accountComponentImpl;
      }
  }

  /**
   * View and presenter are memoized for the activity's subcomponent.
   */
  private static final class DeleteAccountSubcomponentImpl implements DeleteAccountSubcomponent {
    private final DeleteAccountSubcomponentImpl self = this;

    private Provider<DeleteAccountActivity> activityProvider;

    private Provider<DeleteAccountView> viewProvider;

    private Provider<DeleteAccountPresenter> presenterProvider;

    private final AccountComponentImpl accountComponentImpl;

    /**
     * The presenter gets the view, the AccountApi client and AccountManager, resolved when it is
     * first built.
     */
    private void initialize(final DeleteAccountModule deleteAccountModuleParam,
        final DeleteAccountActivity arg) {
      this.activityProvider = InstanceFactory.create(arg);
      this.viewProvider = DoubleCheck.provider(DeleteAccountViewFactory.create(deleteAccountModuleParam, activityProvider));
      this.presenterProvider = DoubleCheck.provider(DeleteAccountPresenterFactory.create(viewProvider, accountComponentImpl.accountApiProvider, accountComponentImpl.userInfoProvider));
    }

    /**
     * Only the memoized presenter is set; no other fields are set on this activity.
     */
    @CanIgnoreReturnValue
    private DeleteAccountActivity injectActivity(DeleteAccountActivity instance) {
      BaseActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      injectActivity(activity);
    }

    /**
     * The parent must be stored before initialize, which reads its providers.
     */
    private DeleteAccountSubcomponentImpl(AccountComponentImpl accountComponentImpl,
        DeleteAccountModule deleteAccountModuleParam, DeleteAccountActivity arg) {
      this.accountComponentImpl = accountComponentImpl;

      initialize(deleteAccountModuleParam, arg);

    }
  }
}
