package app.cookie;

import android.content.Context;

import com.google.gson.Gson;

import com.fendevan.common.component.api.ApiUrlProvider;

import app.account.UserSession;

import dagger.internal.f;

/**
 * Builds CookieInterceptor bare and then fills four fields. Nothing is cached, so every get()
 * returns a new interceptor with its own set of injected values.
 */
public final class CreditBaseFactory implements dagger.internal.c_2<CookieInterceptor> {

    private final f<UserSession> repositoryProvider;
    private final f<Gson> gsonProvider;
    private final f<ApiUrlProvider> apiProvider;
    private final f<Context> contextProvider;

    private CreditBaseFactory(f<UserSession> repositoryProvider,f<Gson> gsonProvider,f<ApiUrlProvider> apiProvider,f<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }
    

    /**
     * The constructor is private, so this is the only way to get a factory.
     */
    public static CreditBaseFactory create(f<UserSession> repositoryProvider,f<Gson> gsonProvider,f<ApiUrlProvider> apiProvider,f<Context> contextProvider) {
        return new CreditBaseFactory(repositoryProvider,gsonProvider,apiProvider,contextProvider);
    }

    public static CookieInterceptor newInstance() {
        return new CookieInterceptor();
    }

    @Override
    public CookieInterceptor get() {
        // Fields are set only after construction, so CookieInterceptor's constructor cannot use
        // any of them.
        CookieInterceptor instance = newInstance();
        CreditBaseInjector.injectRepository(instance, repositoryProvider.get());
        CreditBaseInjector.injectGson(instance, gsonProvider.get());
        CreditBaseInjector.injectApi(instance, apiProvider.get());
        CreditBaseInjector.injectContext(instance, contextProvider.get());
        return instance;
    }
}
