package app.credit.di;

import com.fendevan.credit.component.api.CreditApi;

import dagger.internal.f;

import retrofit2.y;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreditApiFactory2 implements dagger.internal.c_2<CreditApi> {
    private final CreditApiFactory module;

    private final f<y> retrofitProvider;

    // Private, so instances are obtained only through create().
    private CreditApiFactory2(CreditApiFactory module, f<y> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CreditApi get() {
        // Each get() calls retrofitProvider.get() again and builds a new CreditApi; this class
        // caches nothing.
        return provideCreditApi(module, retrofitProvider.get());
    }

    public static CreditApiFactory2 create(CreditApiFactory module,
        f<y> retrofitProvider) {
        return new CreditApiFactory2(module, retrofitProvider);
    }

    // Static, so a CreditApi can be built from a module and retrofit value without a factory
    // instance.
    public static CreditApi provideCreditApi(CreditApiFactory instance, y retrofit) {
        return dagger.internal.e.f(instance.createCreditApi(retrofit));
    }
}
