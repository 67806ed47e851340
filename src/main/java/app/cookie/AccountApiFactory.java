/*
 * Builds a CloudFrontCookieInterceptor and fills its four dependencies from the given providers.
 * get() makes a bare instance through newInstance(), then passes it to each ApiInjector setter
 * with one value taken from each provider, so every call to get() returns a new interceptor.
 */
package app.cookie;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountApiFactory implements Factory<CloudFrontCookieInterceptor> {
  private final Provider<AccountManager> accountProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ApiHostConfig> apiClientProvider;

  private final Provider<Context> contextProvider;

  public AccountApiFactory(
      Provider<AccountManager> accountProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHostConfig> apiClientProvider,
      Provider<Context> contextProvider) {
    this.accountProvider = accountProvider;
    this.gsonProvider = gsonProvider;
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudFrontCookieInterceptor get() {
    // Construction and filling are separate steps. The constructor takes no arguments, so the
    // account, Gson, host config and context reach the interceptor only through the setters that
    // follow, and those must run before the instance is returned.
    CloudFrontCookieInterceptor instance = newInstance();
    ApiInjector.setAccount(instance, accountProvider.get());
    ApiInjector.setGson(instance, gsonProvider.get());
    ApiInjector.setApiClient(instance, apiClientProvider.get());
    ApiInjector.setContext(instance, contextProvider.get());
    return instance;
  }

  public static AccountApiFactory create(
      Provider<AccountManager> accountProvider,
      Provider<Gson> gsonProvider,
      Provider<ApiHostConfig> apiClientProvider,
      Provider<Context> contextProvider) {
    return new AccountApiFactory(accountProvider, gsonProvider, apiClientProvider, contextProvider);
  }

  public static CloudFrontCookieInterceptor newInstance() {
    return new CloudFrontCookieInterceptor();
  }
}
