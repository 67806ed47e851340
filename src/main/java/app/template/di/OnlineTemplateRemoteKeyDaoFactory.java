/*
 * Dagger factory for TemplateCategoryChildDao. On each get it asks the provider for an
 * OnlineTemplateDatabase, hands that to the module's provideOnlineGroupDao and returns the result
 * through Preconditions.f.
 */
package app.template.di;

import app.template.dao.TemplateCategoryChildDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnlineTemplateRemoteKeyDaoFactory implements Factory<TemplateCategoryChildDao> {
    private final TemplateDatabaseModule module;

    private final Provider<OnlineTemplateDatabase> databaseProvider;

    public OnlineTemplateRemoteKeyDaoFactory(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TemplateCategoryChildDao get() {
        // The static create and provideOnlineTemplateRemoteKeyDao let generated code either build
        // this factory or call the module directly, without keeping an instance, and both still
        // produce a TemplateCategoryChildDao.
        return provideOnlineTemplateRemoteKeyDao(this.module, databaseProvider.get());
    }

    public static OnlineTemplateRemoteKeyDaoFactory create(TemplateDatabaseModule module,
            Provider<OnlineTemplateDatabase> databaseProvider) {
        return new OnlineTemplateRemoteKeyDaoFactory(module, databaseProvider);
    }

    public static TemplateCategoryChildDao provideOnlineTemplateRemoteKeyDao(
            TemplateDatabaseModule instance, OnlineTemplateDatabase database) {
        return Preconditions.f(instance.provideOnlineGroupDao(database));
    }
}
