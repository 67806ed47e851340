/*
 * Supplies an OkHttpClient from ApiModule.provideOkHttpClientWithTimeouts, given a Context plus a
 * ClientParamsInterceptor, TokenRefreshInterceptor, UserAttributeProvider,
 * CloudFrontCookieInterceptor and DebugPreferences from its providers. Its inputs match
 * OkHttpClientFactory's exactly; only the module method differs. Because several factories here
 * produce OkHttpClient, which one a consumer receives is set by how the graph wires them, not by
 * this class. Every get() goes back to the module with no caching.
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
public final class QuaternaryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * Context handed to the module as its first parameter.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields the ClientParamsInterceptor given as the module's second parameter.
   */
  private final Provider<ClientParamsInterceptor> loggingInterceptorProvider;

  /**
   * Yields the TokenRefreshInterceptor, the third parameter.
   */
  private final Provider<TokenRefreshInterceptor> authInterceptorProvider;

  /**
   * Yields the UserAttributeProvider, the fourth parameter.
   */
  private final Provider<UserAttributeProvider> headerInterceptorProvider;

  /**
   * Yields the CloudFrontCookieInterceptor, the fifth parameter.
   */
  private final Provider<CloudFrontCookieInterceptor> retryInterceptorProvider;

  /**
   * Yields the DebugPreferences, the sixth and last parameter.
   */
  private final Provider<DebugPreferences> tokenInterceptorProvider;

  public QuaternaryOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider,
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
    // Each provider is read on every call, so unscoped dependencies are created anew whenever a
    // client is requested.
    return provideQuaternaryOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), tokenInterceptorProvider.get());
  }

  public static QuaternaryOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<ClientParamsInterceptor> loggingInterceptorProvider,
      Provider<TokenRefreshInterceptor> authInterceptorProvider,
      Provider<UserAttributeProvider> headerInterceptorProvider,
      Provider<CloudFrontCookieInterceptor> retryInterceptorProvider,
      Provider<DebugPreferences> tokenInterceptorProvider) {
    return new QuaternaryOkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, tokenInterceptorProvider);
  }

  /**
   * A null result from provideOkHttpClientWithTimeouts raises NullPointerException through
   * checkNotNullFromProvides.
   */
  public static OkHttpClient provideQuaternaryOkHttpClient(ApiModule instance, Context context,
      ClientParamsInterceptor loggingInterceptor, TokenRefreshInterceptor authInterceptor,
      UserAttributeProvider headerInterceptor, CloudFrontCookieInterceptor retryInterceptor,
      DebugPreferences tokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientWithTimeouts(context, loggingInterceptor, authInterceptor, headerInterceptor, retryInterceptor, tokenInterceptor));
  }
}
