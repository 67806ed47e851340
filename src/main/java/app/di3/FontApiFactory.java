/*
 * Dagger factory supplying FontApi. The RetrofitApiFactory module and a Retrofit provider are
 * fixed at create time, and each get resolves Retrofit and calls module.createFontApi through
 * provideInstance.
 */
package app.di3;

import com.fendevan.flowmaterial.api.FontApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FontApiFactory implements Factory<FontApi> {
    private final RetrofitApiFactory module;

    private final Provider<Retrofit> retrofitProvider;

    private FontApiFactory(RetrofitApiFactory module,
                           Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FontApiFactory create(RetrofitApiFactory module,
                                        Provider<Retrofit> retrofitProvider) {
        return new FontApiFactory(module, retrofitProvider);
    }

    /**
     * Static, so callers holding a module and a Retrofit can build FontApi without a factory. A
     * null result becomes a NullPointerException.
     */
    public static FontApi provideInstance(RetrofitApiFactory module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.createFontApi(retrofit));
    }

    @Override
    public FontApi get() {
        return provideInstance(module, retrofitProvider.get());
    }
}
