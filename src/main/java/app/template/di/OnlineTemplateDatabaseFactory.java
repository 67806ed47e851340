/*
 * Dagger factory for OnlineTemplateDatabase. On each get it asks the provider for a Context,
 * passes it to the module's provideOnlineTemplateDatabase and returns the result through
 * Preconditions.f.
 */
package app.template.di;

import android.content.Context;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnlineTemplateDatabaseFactory implements Factory<OnlineTemplateDatabase> {
    private final TemplateDatabaseModule module;

    private final Provider<Context> contextProvider;

    public OnlineTemplateDatabaseFactory(TemplateDatabaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OnlineTemplateDatabase get() {
        // The static create and provideOnlineTemplateDatabase let generated code either build this
        // factory or call the module directly, without keeping an instance.
        return provideOnlineTemplateDatabase(this.module, contextProvider.get());
    }

    public static OnlineTemplateDatabaseFactory create(TemplateDatabaseModule module,
            Provider<Context> contextProvider) {
        return new OnlineTemplateDatabaseFactory(module, contextProvider);
    }

    public static OnlineTemplateDatabase provideOnlineTemplateDatabase(
            TemplateDatabaseModule instance, Context context) {
        return Preconditions.f(instance.provideOnlineTemplateDatabase(context));
    }
}
