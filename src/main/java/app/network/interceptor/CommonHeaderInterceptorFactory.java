/*
 * Dagger factory for TransactionIdInterceptor, built from an ApiUrlProvider and a
 * DevicePreference. create keeps both providers, newInstance constructs the interceptor from
 * resolved values, and get resolves both providers and calls newInstance.
 */
package app.network.interceptor;

import app.preference.DevicePreference;

import com.fendevan.common.component.api.ApiUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonHeaderInterceptorFactory implements Factory<TransactionIdInterceptor> {
    private final Provider<ApiUrlProvider> apiProvider;
    private final Provider<DevicePreference> settingsProvider;

    private CommonHeaderInterceptorFactory(Provider<ApiUrlProvider> apiProvider, Provider<DevicePreference> settingsProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CommonHeaderInterceptorFactory create(Provider<ApiUrlProvider> apiProvider, Provider<DevicePreference> settingsProvider) {
        return new CommonHeaderInterceptorFactory(apiProvider, settingsProvider);
    }

    public static TransactionIdInterceptor newInstance(ApiUrlProvider apiUrlProvider, DevicePreference devicePreference) {
        return new TransactionIdInterceptor(apiUrlProvider, devicePreference);
    }

    @Override
    public TransactionIdInterceptor get() {
        // Both providers are resolved on every call and passed in the constructor's order, API
        // config first, so each get yields a fresh interceptor.
        return newInstance(this.apiProvider.get(), this.settingsProvider.get());
    }
}
