/*
 * Supplies an OkHttpClient by passing a Context and five collaborators from its providers to
 * ApiModule.provideLoggingOkHttpClient. SecondaryOkHttpClientFactory, TertiaryOkHttpClientFactory
 * and QuaternaryOkHttpClientFactory take the same six inputs but call other ApiModule methods, so
 * the four bindings differ only in what those module methods build. Nothing is cached here; each
 * get() resolves all six providers and calls the module again.
 */
package app.di5;

import android.content.Context;

import account.ClientParamsInterceptor;
import account.TokenRefreshInterceptor;
import account.UserAttributeProvider;
import app.cookie.CloudFrontCookieInterceptor;
import app.prefs.DebugPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings("nullness")
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a ClientParamsInterceptor, passed to the module as its second argument.
   */
  private final Provider<ClientParamsInterceptor> loggingInterceptorProvider;

  /**
   * Supplies a TokenRefreshInterceptor, the third module argument.
   */
  private final Provider<TokenRefreshInterceptor> authInterceptorProvider;

  /**
   * Supplies a UserAttributeProvider, the fourth module argument.
   */
  private final Provider<UserAttributeProvider> headerInterceptorProvider;

  /**
   * Supplies a CloudFrontCookieInterceptor, the fifth module argument.
   */
  private final Provider<CloudFrontCookieInterceptor> retryInterceptorProvider;

  /**
   * Supplies a DebugPreferences, the sixth and last module argument.
   */
  private final Provider<DebugPreferences> tokenInterceptorProvider;

  public OkHttpClientFactory(ApiModule module, Provider<Context> contextProvider,
      Provider<ClientParamsInterceptor> loggingInterceptorProvider,
      Provider<TokenRefreshInterceptor> authInterceptorProvider,
      Provider<UserAttributeProvider> headerInterceptorProvider,
      Provider<CloudFrontCookieInterceptor> retryInterceptorProvider,
      Provider<DebugPreferences> tokenInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All six providers are resolved on every call, so any cost of building those dependencies
    // repeats unless their own bindings are scoped.
    return provideOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), tokenInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(ApiModule module, Provider<Context> contextProvider,
      Provider<ClientParamsInterceptor> loggingInterceptorProvider,
      Provider<TokenRefreshInterceptor> authInterceptorProvider,
      Provider<UserAttributeProvider> headerInterceptorProvider,
      Provider<CloudFrontCookieInterceptor> retryInterceptorProvider,
      Provider<DebugPreferences> tokenInterceptorProvider) {
    return new OkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, tokenInterceptorProvider);
  }

  /**
   * checkNotNullFromProvides turns a null client from provideLoggingOkHttpClient into a
   * NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(ApiModule instance, Context context,
      ClientParamsInterceptor loggingInterceptor, TokenRefreshInterceptor authInterceptor,
      UserAttributeProvider headerInterceptor, CloudFrontCookieInterceptor retryInterceptor,
      DebugPreferences tokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingOkHttpClient(context, loggingInterceptor, authInterceptor, headerInterceptor, retryInterceptor, tokenInterceptor));
  }
}
