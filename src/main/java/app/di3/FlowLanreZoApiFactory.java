/*
 * Dagger factory that builds the FlowLanreZoApi service from a Retrofit instance, using the
 * RetrofitApiFactory instance it is given. create stores that module and the Retrofit provider,
 * and get resolves Retrofit before delegating to provideInstance.
 */
package app.di3;

import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Holds no FlowLanreZoApi itself; every get() calls module.createLanreZoApi again.
 */
public final class FlowLanreZoApiFactory implements Factory<FlowLanreZoApi> {
    /**
     * RetrofitApiFactory instance whose createLanreZoApi does the building. Unlike the database
     * factories, this one calls a passed-in module rather than a static INSTANCE.
     */
    private final RetrofitApiFactory module;

    private final Provider<Retrofit> retrofitProvider;

    private FlowLanreZoApiFactory(RetrofitApiFactory module,
                                   Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FlowLanreZoApiFactory create(RetrofitApiFactory module,
                                                Provider<Retrofit> retrofitProvider) {
        return new FlowLanreZoApiFactory(module, retrofitProvider);
    }

    public static FlowLanreZoApi provideInstance(RetrofitApiFactory module,
                                                  Retrofit retrofit) {
        // A null from createLanreZoApi fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createLanreZoApi(retrofit));
    }

    @Override
    public FlowLanreZoApi get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
