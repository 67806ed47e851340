/*
 * Dagger factory for TemplateApi. On each get it asks the provider for a Retrofit instance, passes
 * it to the module's provideTemplateApi and returns the result through Preconditions.f.
 */
package app.template.di;

import com.fendevan.template.component.repository.TemplateApi;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class TemplateApiFactory implements Factory<TemplateApi> {
    private final TemplateApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public TemplateApiFactory(TemplateApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TemplateApi get() {
        // The static create and provideTemplateApi let generated code either build this factory or
        // call the module directly, without keeping an instance.
        return provideTemplateApi(this.module, retrofitProvider.get());
    }

    public static TemplateApiFactory create(TemplateApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new TemplateApiFactory(module, retrofitProvider);
    }

    public static TemplateApi provideTemplateApi(TemplateApiModule instance,
            Retrofit retrofit) {
        return Preconditions.f(instance.provideTemplateApi(retrofit));
    }
}
