/*
 * Dagger factory for TokenRefreshInterceptor. The interceptor's constructor takes only the API
 * config. get builds it through newInstance, then sets the user session, Gson and toast helper
 * through TokenRefreshInterceptorInjector before returning it.
 */
package app.network.interceptor;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.google.gson.Gson;

import app.account.UserSession;
import app.anim.ToastHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenRefreshInterceptorFactory implements Factory<TokenRefreshInterceptor> {
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ToastHelper> sessionProvider;
    private final Provider<UserSession> userRepositoryProvider;

    /**
     * Providers arrive in the order API config, user session, Gson, toast helper, which differs
     * from the field order.
     */
    private TokenRefreshInterceptorFactory(Provider<ApiUrlProvider> apiProvider, Provider<UserSession> userRepositoryProvider, Provider<Gson> gsonProvider, Provider<ToastHelper> sessionProvider) {
        this.apiProvider = apiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.sessionProvider = sessionProvider;
    }

    public static TokenRefreshInterceptorFactory create(Provider<ApiUrlProvider> apiProvider, Provider<UserSession> userRepositoryProvider, Provider<Gson> gsonProvider, Provider<ToastHelper> sessionProvider) {
        return new TokenRefreshInterceptorFactory(apiProvider, userRepositoryProvider, gsonProvider, sessionProvider);
    }

    public static TokenRefreshInterceptor newInstance(ApiUrlProvider apiUrlProvider) {
        // Returns an interceptor whose three injected fields are still unset. A direct caller must
        // inject them before intercept runs.
        return new TokenRefreshInterceptor(apiUrlProvider);
    }

    @Override
    public TokenRefreshInterceptor get() {
        // All three injections finish before get returns, so callers of get receive a fully set
        // interceptor.
        TokenRefreshInterceptor interceptor = newInstance(this.apiProvider.get());
        TokenRefreshInterceptorInjector.injectUserRepository(interceptor, this.userRepositoryProvider.get());
        TokenRefreshInterceptorInjector.injectGson(interceptor, this.gsonProvider.get());
        TokenRefreshInterceptorInjector.injectSessionManager(interceptor, this.sessionProvider.get());
        return interceptor;
    }
}
