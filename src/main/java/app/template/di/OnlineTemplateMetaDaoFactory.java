/*
 * Dagger factory for LikeTemplateDao. On each get it asks the provider for an
 * OnlineTemplateDatabase, hands that to the module's provideOnlineCacheDao and returns the result
 * through Preconditions.f.
 */
package app.template.di;

import app.template.dao.LikeTemplateDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnlineTemplateMetaDaoFactory implements Factory<LikeTemplateDao> {
    private final TemplateDatabaseModule module;

    private final Provider<OnlineTemplateDatabase> databaseProvider;

    public OnlineTemplateMetaDaoFactory(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public LikeTemplateDao get() {
        // The static create and provideOnlineTemplateMetaDao let generated code either build this
        // factory or call the module directly, without keeping an instance.
        return provideOnlineTemplateMetaDao(this.module, databaseProvider.get());
    }

    public static OnlineTemplateMetaDaoFactory create(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        return new OnlineTemplateMetaDaoFactory(module, databaseProvider);
    }

    public static LikeTemplateDao provideOnlineTemplateMetaDao(TemplateDatabaseModule instance,
            OnlineTemplateDatabase database) {
        return Preconditions.f(instance.provideOnlineCacheDao(database));
    }
}
