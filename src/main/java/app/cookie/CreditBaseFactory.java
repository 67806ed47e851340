/*
 * Builds CookieInterceptor objects for dependency injection. create stores four providers, and
 * each get() makes a new interceptor with the no-argument constructor, then hands it to
 * CreditBaseInjector to set its four fields from those providers. Nothing is cached, so every
 * get() returns a new instance and calls each provider once.
 */
package app.cookie;

import android.content.Context;

import com.google.gson.Gson;

import com.fendevan.common.component.api.ApiUrlProvider;

import app.account.UserSession;

import javax.inject.Provider;

public final class CreditBaseFactory implements dagger.internal.Factory<CookieInterceptor> {

    private final Provider<UserSession> repositoryProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<Context> contextProvider;

    private CreditBaseFactory(Provider<UserSession> repositoryProvider,Provider<Gson> gsonProvider,Provider<ApiUrlProvider> apiProvider,Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }
    

    /**
     * The constructor is private, so this is the only way to obtain a factory; no provider is
     * called here.
     */
    public static CreditBaseFactory create(Provider<UserSession> repositoryProvider,Provider<Gson> gsonProvider,Provider<ApiUrlProvider> apiProvider,Provider<Context> contextProvider) {
        return new CreditBaseFactory(repositoryProvider,gsonProvider,apiProvider,contextProvider);
    }

    /**
     * Returns an interceptor whose injected fields are still unset; only get() fills them.
     */
    public static CookieInterceptor newInstance() {
        return new CookieInterceptor();
    }

    @Override
    public CookieInterceptor get() {
        CookieInterceptor instance = newInstance();
        CreditBaseInjector.injectRepository(instance, repositoryProvider.get());
        CreditBaseInjector.injectGson(instance, gsonProvider.get());
        CreditBaseInjector.injectApi(instance, apiProvider.get());
        CreditBaseInjector.injectContext(instance, contextProvider.get());
        return instance;
    }
}
