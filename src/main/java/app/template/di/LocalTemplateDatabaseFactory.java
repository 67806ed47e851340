/*
 * Dagger factory for LocalTemplateDatabase. On each get it asks the provider for a Context, passes
 * it to the module's provideLocalTemplateDatabase and returns the result through Preconditions.f.
 */
package app.template.di;

import android.content.Context;

import com.fendevan.template.component.database.LocalTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalTemplateDatabaseFactory implements Factory<LocalTemplateDatabase> {
    private final TemplateDatabaseModule module;

    private final Provider<Context> contextProvider;

    public LocalTemplateDatabaseFactory(TemplateDatabaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalTemplateDatabase get() {
        // The static create and provideLocalTemplateDatabase let generated code either build this
        // factory or call the module directly, without keeping an instance.
        return provideLocalTemplateDatabase(this.module, contextProvider.get());
    }

    public static LocalTemplateDatabaseFactory create(TemplateDatabaseModule module,
            Provider<Context> contextProvider) {
        return new LocalTemplateDatabaseFactory(module, contextProvider);
    }

    public static LocalTemplateDatabase provideLocalTemplateDatabase(
            TemplateDatabaseModule instance, Context context) {
        return Preconditions.f(instance.provideLocalTemplateDatabase(context));
    }
}
