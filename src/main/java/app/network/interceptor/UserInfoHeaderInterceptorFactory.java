/*
 * Dagger factory for UserInfoHeaderInterceptor. get builds the interceptor from the user session
 * and Tracker providers through newInstance, then sets its API config through
 * UserInfoHeaderInterceptorInjector, since the constructor does not take one.
 */
package app.network.interceptor;

import app.account.UserSession;
import app.preference.Tracker;

import com.fendevan.common.component.api.ApiUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInfoHeaderInterceptorFactory implements Factory<UserInfoHeaderInterceptor> {
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<Tracker> userPreferencesProvider;
    private final Provider<UserSession> userRepositoryProvider;

    private UserInfoHeaderInterceptorFactory(Provider<UserSession> userRepositoryProvider, Provider<Tracker> userPreferencesProvider, Provider<ApiUrlProvider> apiProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.apiProvider = apiProvider;
    }

    public static UserInfoHeaderInterceptorFactory create(Provider<UserSession> userRepositoryProvider, Provider<Tracker> userPreferencesProvider, Provider<ApiUrlProvider> apiProvider) {
        return new UserInfoHeaderInterceptorFactory(userRepositoryProvider, userPreferencesProvider, apiProvider);
    }

    /**
     * The returned interceptor has no API config yet, and one must be injected before
     * shouldIntercept runs.
     */
    public static UserInfoHeaderInterceptor newInstance(UserSession userSession, Tracker analyticsPreference) {
        return new UserInfoHeaderInterceptor(userSession, analyticsPreference);
    }

    @Override
    public UserInfoHeaderInterceptor get() {
        // Each call builds a new interceptor, whose constructor registers another preference
        // listener.
        UserInfoHeaderInterceptor interceptor = newInstance(this.userRepositoryProvider.get(), this.userPreferencesProvider.get());
        UserInfoHeaderInterceptorInjector.injectApiConfig(interceptor, this.apiProvider.get());
        return interceptor;
    }
}
