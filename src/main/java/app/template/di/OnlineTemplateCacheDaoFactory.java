/*
 * Dagger factory for OnlineTemplateDao. On each get it asks the provider for an
 * OnlineTemplateDatabase, hands that to the module's provideOnlineDao and returns the result
 * through Preconditions.f.
 */
package app.template.di;

import app.template.dao.OnlineTemplateDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnlineTemplateCacheDaoFactory implements Factory<OnlineTemplateDao> {
    private final TemplateDatabaseModule module;

    private final Provider<OnlineTemplateDatabase> databaseProvider;

    public OnlineTemplateCacheDaoFactory(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public OnlineTemplateDao get() {
        // The static create and provideOnlineTemplateCacheDao let generated code either build this
        // factory or call the module directly, without keeping an instance.
        return provideOnlineTemplateCacheDao(this.module, databaseProvider.get());
    }

    public static OnlineTemplateCacheDaoFactory create(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        return new OnlineTemplateCacheDaoFactory(module, databaseProvider);
    }

    public static OnlineTemplateDao provideOnlineTemplateCacheDao(TemplateDatabaseModule instance,
            OnlineTemplateDatabase database) {
        return Preconditions.f(instance.provideOnlineDao(database));
    }
}
