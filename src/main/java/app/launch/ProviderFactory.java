/*
 * Builds a SplashAdRepository for dependency injection. create stores one provider per dependency.
 * Each get() asks all five providers for their current values and passes them to newInstance,
 * which calls the repository constructor. newInstance can also be called directly with values that
 * are already resolved. No repository is cached, so every get() constructs a new one.
 */
package app.launch;

import android.content.Context;

import com.fendevan.common.component.api.LaunchApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import account.ClientParamsInterceptor;
import app.prefs.DevicePreferences;

public final class ProviderFactory implements Factory<SplashAdRepository> {
    private final Provider<Gson> gsonProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LaunchApi> launchApiProvider;
    private final Provider<ClientParamsInterceptor> configProvider;
    private final Provider<DevicePreferences> hostProvider;

    /**
     * Private, so instances come only from create.
     */
    private ProviderFactory(Provider<Gson> gson, Provider<Context> context, Provider<LaunchApi> launch, Provider<ClientParamsInterceptor> config, Provider<DevicePreferences> device){
        this.gsonProvider = gson;
        this.contextProvider = context;
        this.launchApiProvider = launch;
        this.configProvider = config;
        this.hostProvider = device;
    }

    public static ProviderFactory create(Provider<Gson> gson, Provider<Context> context, Provider<LaunchApi> launch, Provider<ClientParamsInterceptor> config, Provider<DevicePreferences> device){
        return new ProviderFactory(gson,context,launch,config, device);
    }

    public static SplashAdRepository newInstance(Gson gson, Context context, LaunchApi launchApi, ClientParamsInterceptor config, DevicePreferences host){
        return new SplashAdRepository(gson,context,launchApi,config,host);
    }

    @Override
    public SplashAdRepository get() {
        // The arguments must stay in the constructor's order: gson, context, launch API, the
        // ClientParamsInterceptor, and then the DevicePreferences from hostProvider.
        return newInstance(this.gsonProvider.get(),this.contextProvider.get(),this.launchApiProvider.get(),this.configProvider.get(),this.hostProvider.get());
    }
}
