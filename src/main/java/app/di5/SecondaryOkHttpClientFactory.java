/*
 * Supplies an OkHttpClient from ApiModule.provideOkHttpClientWithUrlManager, fed a Context plus a
 * ClientParamsInterceptor, TokenRefreshInterceptor, UserAttributeProvider,
 * CloudFrontCookieInterceptor and DebugPreferences from its providers. It shares these six inputs
 * with the other OkHttpClient factories here and differs only in the module method it calls. Which
 * client a consumer gets depends on how the graph wires each binding. The factory keeps nothing,
 * so each get() asks the module again.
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
public final class SecondaryOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * Context passed to the module first.
   */
  private final Provider<Context> contextProvider;

  /**
   * Provides the ClientParamsInterceptor that fills the module's second parameter.
   */
  private final Provider<ClientParamsInterceptor> loggingInterceptorProvider;

  /**
   * Provides the TokenRefreshInterceptor for the third parameter.
   */
  private final Provider<TokenRefreshInterceptor> authInterceptorProvider;

  /**
   * Provides the UserAttributeProvider for the fourth parameter.
   */
  private final Provider<UserAttributeProvider> headerInterceptorProvider;

  /**
   * Provides the CloudFrontCookieInterceptor for the fifth parameter.
   */
  private final Provider<CloudFrontCookieInterceptor> retryInterceptorProvider;

  /**
   * Provides the DebugPreferences for the sixth and last parameter.
   */
  private final Provider<DebugPreferences> tokenInterceptorProvider;

  public SecondaryOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider,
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
    // All six lookups happen per request, so the cost of any unscoped dependency recurs with every
    // client built.
    return provideSecondaryOkHttpClient(module, contextProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), tokenInterceptorProvider.get());
  }

  public static SecondaryOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider,
      Provider<ClientParamsInterceptor> loggingInterceptorProvider,
      Provider<TokenRefreshInterceptor> authInterceptorProvider,
      Provider<UserAttributeProvider> headerInterceptorProvider,
      Provider<CloudFrontCookieInterceptor> retryInterceptorProvider,
      Provider<DebugPreferences> tokenInterceptorProvider) {
    return new SecondaryOkHttpClientFactory(module, contextProvider, loggingInterceptorProvider, authInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, tokenInterceptorProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null from provideOkHttpClientWithUrlManager with a
   * NullPointerException.
   */
  public static OkHttpClient provideSecondaryOkHttpClient(ApiModule instance, Context context,
      ClientParamsInterceptor loggingInterceptor, TokenRefreshInterceptor authInterceptor,
      UserAttributeProvider headerInterceptor, CloudFrontCookieInterceptor retryInterceptor,
      DebugPreferences tokenInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientWithUrlManager(context, loggingInterceptor, authInterceptor, headerInterceptor, retryInterceptor, tokenInterceptor));
  }
}
