/*
 * Builds TokenRefreshInterceptor instances for dependency injection. The constructor takes only
 * the API configuration; the account manager, Gson and toaster are then set through the injector's
 * static methods. get resolves all four providers on every call and returns a new instance with
 * every field set. create and the constructor only store the providers.
 */
package account;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

import app.permission.ToastHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRefreshInterceptorFactory implements Factory<TokenRefreshInterceptor> {
  private final Provider<ApiHostConfig> apiConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ToastHelper> toasterProvider;

  public TokenRefreshInterceptorFactory(
      Provider<ApiHostConfig> apiConfigProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<ToastHelper> toasterProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.gsonProvider = gsonProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    // All three fields must be set before the instance is used; intercept reads the account
    // manager on its first call.
    TokenRefreshInterceptor instance = newInstance(apiConfigProvider.get());
    TokenRefreshInterceptorInjector.injectAccountManager(instance, accountManagerProvider.get());
    TokenRefreshInterceptorInjector.injectGson(instance, gsonProvider.get());
    TokenRefreshInterceptorInjector.injectToaster(instance, toasterProvider.get());
    return instance;
  }

  public static TokenRefreshInterceptorFactory create(
      Provider<ApiHostConfig> apiConfigProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<ToastHelper> toasterProvider) {
    return new TokenRefreshInterceptorFactory(
        apiConfigProvider,
        accountManagerProvider,
        gsonProvider,
        toasterProvider);
  }

  /**
   * Public route to the package-private constructor; the returned instance still has its injected
   * fields unset.
   */
  public static TokenRefreshInterceptor newInstance(ApiHostConfig apiConfig) {
    return new TokenRefreshInterceptor(apiConfig);
  }
}
