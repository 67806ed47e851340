/*
 * Supplies an OkHttpClient by passing a Context, the CommonParams, TokenRefresh, UserInfoHeader,
 * Cookie, ProToken and TransactionId interceptors, and a DebugPreference to
 * ApiModule.createHttpClient. get reads all eight providers in the order the module method takes
 * its arguments, then hands them to the static provideHttpClient. Nothing is stored between calls,
 * so each get asks every provider again and has the module build a new client.
 */
package app.di2;

import android.content.Context;

import app.cookie.CookieInterceptor;
import app.network.interceptor.CommonParamsInterceptor;
import app.network.interceptor.ProTokenInterceptor;
import app.network.interceptor.TokenRefreshInterceptor;
import app.network.interceptor.TransactionIdInterceptor;
import app.network.interceptor.UserInfoHeaderInterceptor;
import app.preference.DebugPreference;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule apiModule;

  private final Provider<Context> contextProvider;

  private final Provider<CommonParamsInterceptor> firstInterceptorProvider;

  private final Provider<TokenRefreshInterceptor> secondInterceptorProvider;

  private final Provider<UserInfoHeaderInterceptor> thirdInterceptorProvider;

  /**
   * Holds the CookieInterceptor, which goes to createHttpClient as its fifth argument, after the
   * context and the first three interceptors.
   */
  private final Provider<CookieInterceptor> authProvider;

  /**
   * Despite the name cacheProvider, this holds the ProTokenInterceptor, which goes in the sixth
   * argument slot.
   */
  private final Provider<ProTokenInterceptor> cacheProvider;

  /**
   * Despite the name loggingProvider, this holds the TransactionIdInterceptor, which goes in the
   * seventh argument slot.
   */
  private final Provider<TransactionIdInterceptor> loggingProvider;

  /**
   * Despite the name hostProvider, this holds the DebugPreference, which is the last argument to
   * createHttpClient.
   */
  private final Provider<DebugPreference> hostProvider;

  private OkHttpClientFactory(ApiModule apiModule, Provider<Context> contextProvider,
      Provider<CommonParamsInterceptor> firstInterceptorProvider,
      Provider<TokenRefreshInterceptor> secondInterceptorProvider,
      Provider<UserInfoHeaderInterceptor> thirdInterceptorProvider, Provider<CookieInterceptor> authProvider,
      Provider<ProTokenInterceptor> cacheProvider, Provider<TransactionIdInterceptor> loggingProvider,
      Provider<DebugPreference> hostProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
    this.firstInterceptorProvider = firstInterceptorProvider;
    this.secondInterceptorProvider = secondInterceptorProvider;
    this.thirdInterceptorProvider = thirdInterceptorProvider;
    this.authProvider = authProvider;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(apiModule, contextProvider.get(), firstInterceptorProvider.get(), secondInterceptorProvider.get(), thirdInterceptorProvider.get(), authProvider.get(), cacheProvider.get(), loggingProvider.get(), hostProvider.get());
  }

  public static OkHttpClientFactory create(ApiModule apiModule, Provider<Context> contextProvider,
      Provider<CommonParamsInterceptor> firstInterceptorProvider,
      Provider<TokenRefreshInterceptor> secondInterceptorProvider,
      Provider<UserInfoHeaderInterceptor> thirdInterceptorProvider, Provider<CookieInterceptor> authProvider,
      Provider<ProTokenInterceptor> cacheProvider, Provider<TransactionIdInterceptor> loggingProvider,
      Provider<DebugPreference> hostProvider) {
    return new OkHttpClientFactory(apiModule, contextProvider, firstInterceptorProvider, secondInterceptorProvider, thirdInterceptorProvider, authProvider, cacheProvider, loggingProvider, hostProvider);
  }

  public static OkHttpClient provideHttpClient(ApiModule instance, Context context,
      CommonParamsInterceptor firstInterceptor, TokenRefreshInterceptor secondInterceptor,
      UserInfoHeaderInterceptor thirdInterceptor, CookieInterceptor auth,
      ProTokenInterceptor cache, TransactionIdInterceptor logging, DebugPreference host) {
    // All eight parameter types differ, so a swapped argument fails to compile. A null client from
    // the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createHttpClient(context, firstInterceptor, secondInterceptor, thirdInterceptor, auth, cache, logging, host));
  }
}
