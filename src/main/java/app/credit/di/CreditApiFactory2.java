/*
 * Supplies CreditApi instances: get() pulls a Retrofit from the provider and passes it, with the
 * held CreditApiFactory, to provideCreditApi, which calls createCreditApi. Nothing is cached, so
 * each get() asks the module again.
 */
package app.credit.di;

import com.fendevan.credit.component.api.CreditApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreditApiFactory2 implements dagger.internal.Factory<CreditApi> {
    private final CreditApiFactory module;

    private final Provider<Retrofit> retrofitProvider;

    private CreditApiFactory2(CreditApiFactory module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CreditApi get() {
        return provideCreditApi(module, retrofitProvider.get());
    }

    public static CreditApiFactory2 create(CreditApiFactory module,
        Provider<Retrofit> retrofitProvider) {
        return new CreditApiFactory2(module, retrofitProvider);
    }

    public static CreditApi provideCreditApi(CreditApiFactory instance, Retrofit retrofit) {
        // checkNotNullFromProvides throws if createCreditApi returns null, so get() never hands
        // out null.
        return Preconditions.checkNotNullFromProvides(instance.createCreditApi(retrofit));
    }
}
