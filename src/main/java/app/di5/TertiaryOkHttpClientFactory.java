/*
 * Supplies an OkHttpClient through ApiModule.provideDefaultOkHttpClient, using a Context and a
 * ClientParamsInterceptor, TokenRefreshInterceptor, UserAttributeProvider,
 * CloudFrontCookieInterceptor and DebugPreferences read from its providers. The same six inputs
 * feed the other OkHttpClient factories here; this one differs only in calling the default module
 * method. The graph's wiring, not this class, decides which client reaches a given consumer.
 * Nothing is retained, so every get() builds through the module again.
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
public final class TertiaryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * Context supplied as the module's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Returns the ClientParamsInterceptor used as the second argument.
   */
  private final Provider<ClientParamsInterceptor> loggingInterceptorProvider;

  /**
   * Returns the TokenRefreshInterceptor used as the third argument.
   */
  private final Provider<TokenRefreshInterceptor> authInterceptorProvider;

  /**
   * Returns the UserAttributeProvider used as the fourth argument.
   */
  private final Provider<UserAttributeProvider> headerInterceptorProvider;

  /**
   * Returns the CloudFrontCookieInterceptor used as the fifth argument.
   */
  private final Provider<CloudFrontCookieInterceptor> retryInterceptorProvider;

  /**
   * Returns the DebugPreferences used as the sixth and last argument.
   */
  private final Provider<DebugPreferences> tokenInterceptorProvider;

  public TertiaryOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider,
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
    // Every provider is consulted on each call, so dependencies that are not scoped elsewhere are
    // rebuilt for each client.
    return provideTertiaryOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), tokenInterceptorProvider.get());
  }

  public static TertiaryOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<ClientParamsInterceptor> loggingInterceptorProvider,
      Provider<TokenRefreshInterceptor> authInterceptorProvider,
      Provider<UserAttributeProvider> headerInterceptorProvider,
      Provider<CloudFrontCookieInterceptor> retryInterceptorProvider,
      Provider<DebugPreferences> tokenInterceptorProvider) {
    return new TertiaryOkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, tokenInterceptorProvider);
  }

  /**
   * A null client from provideDefaultOkHttpClient is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static OkHttpClient provideTertiaryOkHttpClient(ApiModule instance, Context context,
      ClientParamsInterceptor loggingInterceptor, TokenRefreshInterceptor authInterceptor,
      UserAttributeProvider headerInterceptor, CloudFrontCookieInterceptor retryInterceptor,
      DebugPreferences tokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultOkHttpClient(context, loggingInterceptor, authInterceptor, headerInterceptor, retryInterceptor, tokenInterceptor));
  }
}
