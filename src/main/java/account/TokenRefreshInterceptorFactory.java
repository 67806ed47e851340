package account;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

import app.permission.ToastHelper;

import dagger.internal.Factory;

import nq.a_2;

/**
 * Each get() returns a new interceptor, so refresh throttling holds per instance.
 */
public final class TokenRefreshInterceptorFactory implements Factory<TokenRefreshInterceptor> {
  private final a_2<ApiHostConfig> apiConfigProvider;

  private final a_2<AccountManager> accountManagerProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<ToastHelper> toasterProvider;

  public TokenRefreshInterceptorFactory(
      a_2<ApiHostConfig> apiConfigProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<Gson> gsonProvider,
      a_2<ToastHelper> toasterProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.gsonProvider = gsonProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public TokenRefreshInterceptor get() {
    // The constructor takes only the config; the other three fields are set afterwards and must be
    // in place before intercept runs.
    TokenRefreshInterceptor instance = newInstance(apiConfigProvider.get());
    TokenRefreshInterceptorInjector.injectAccountManager(instance, accountManagerProvider.get());
    TokenRefreshInterceptorInjector.injectGson(instance, gsonProvider.get());
    TokenRefreshInterceptorInjector.injectToaster(instance, toasterProvider.get());
    return instance;
  }

  public static TokenRefreshInterceptorFactory create(
      a_2<ApiHostConfig> apiConfigProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<Gson> gsonProvider,
      a_2<ToastHelper> toasterProvider) {
    return new TokenRefreshInterceptorFactory(
        apiConfigProvider,
        accountManagerProvider,
        gsonProvider,
        toasterProvider);
  }

  public static TokenRefreshInterceptor newInstance(ApiHostConfig apiConfig) {
    return new TokenRefreshInterceptor(apiConfig);
  }
}
