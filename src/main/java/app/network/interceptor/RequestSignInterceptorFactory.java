/*
 * Dagger factory for ProTokenInterceptor, built from an ApiUrlProvider and a DevicePreference.
 * create keeps the providers, newInstance constructs the interceptor from resolved values, and get
 * resolves both providers on each call and delegates to newInstance.
 */
package app.network.interceptor;

import app.preference.DevicePreference;

import com.fendevan.common.component.api.ApiUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestSignInterceptorFactory implements Factory<ProTokenInterceptor> {
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<DevicePreference> settingsProvider;

    private RequestSignInterceptorFactory(Provider<ApiUrlProvider> apiProvider, Provider<DevicePreference> settingsProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RequestSignInterceptorFactory create(Provider<ApiUrlProvider> apiProvider, Provider<DevicePreference> settingsProvider) {
        return new RequestSignInterceptorFactory(apiProvider, settingsProvider);
    }

    public static ProTokenInterceptor newInstance(ApiUrlProvider apiUrlProvider, DevicePreference devicePreference) {
        return new ProTokenInterceptor(apiUrlProvider, devicePreference);
    }

    @Override
    public ProTokenInterceptor get() {
        // Values are passed API config first, matching newInstance and the interceptor's
        // constructor, and each call returns a new instance.
        return newInstance(this.apiProvider.get(), this.settingsProvider.get());
    }
}
