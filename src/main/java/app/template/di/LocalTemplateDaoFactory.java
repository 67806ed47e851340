/*
 * Dagger factory for LocalTemplateDao. On each get it asks the provider for a
 * LocalTemplateDatabase, hands that to the module's provideLocalDao and returns the result through
 * Preconditions.f.
 */
package app.template.di;

import app.template.dao.LocalTemplateDao;

import com.fendevan.template.component.database.LocalTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalTemplateDaoFactory implements Factory<LocalTemplateDao> {
    private final TemplateDatabaseModule module;

    private final Provider<LocalTemplateDatabase> databaseProvider;

    public LocalTemplateDaoFactory(TemplateDatabaseModule module,
            Provider<LocalTemplateDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LocalTemplateDao get() {
        // The static create and provideLocalTemplateDao let generated code either build this
        // factory or call the module directly, without keeping an instance.
        return provideLocalTemplateDao(this.module, databaseProvider.get());
    }

    public static LocalTemplateDaoFactory create(TemplateDatabaseModule module,
            Provider<LocalTemplateDatabase> databaseProvider) {
        return new LocalTemplateDaoFactory(module, databaseProvider);
    }

    public static LocalTemplateDao provideLocalTemplateDao(TemplateDatabaseModule instance,
            LocalTemplateDatabase database) {
        return Preconditions.f(instance.provideLocalDao(database));
    }
}
