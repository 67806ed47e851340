/*
 * Dagger factory for the FlowMaterialsApi service. get pulls a Retrofit from retrofitProvider and
 * passes it, with the stored module, to provideInstance, which calls createMaterialsApi. Nothing
 * is kept, so each get builds through the module again.
 */
package app.di3;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FlowMaterialsApiFactory implements Factory<FlowMaterialsApi> {
    private final RetrofitApiFactory module;

    /**
     * Resolved on every get call; no Retrofit is stored in this class.
     */
    private final Provider<Retrofit> retrofitProvider;

    private FlowMaterialsApiFactory(RetrofitApiFactory module,
                                    Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FlowMaterialsApiFactory create(RetrofitApiFactory module,
                                                 Provider<Retrofit> retrofitProvider) {
        return new FlowMaterialsApiFactory(module, retrofitProvider);
    }

    public static FlowMaterialsApi provideInstance(RetrofitApiFactory module,
                                                   Retrofit retrofit) {
        // A null from createMaterialsApi fails here with a NullPointerException rather than being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.createMaterialsApi(retrofit));
    }

    @Override
    public FlowMaterialsApi get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
