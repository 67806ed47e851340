/*
 * Dagger factory that supplies a LikeTemplateDao drawn from the OnlineTemplateDatabase. get pulls
 * the database from the provider and passes it, with the stored TemplateDatabaseModule, to the
 * static provideOnlineTemplateDao, which calls the module's provideOnlineCollectionDao.
 */
package app.template.di2;

import app.template.database.LikeTemplateDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

public final class OnlineTemplateDaoFactory implements dagger.internal.Factory<LikeTemplateDao> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider;

  private OnlineTemplateDaoFactory(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static OnlineTemplateDaoFactory create(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    return new OnlineTemplateDaoFactory(module, databaseProvider);
  }

  public static LikeTemplateDao provideOnlineTemplateDao(
      TemplateDatabaseModule instance, OnlineTemplateDatabase database) {
    // A null result from provideOnlineCollectionDao throws here instead of being handed on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineCollectionDao(database));
  }

  @Override
  public LikeTemplateDao get() {
    // The database provider is asked on every call, and nothing is cached.
    return provideOnlineTemplateDao(module, databaseProvider.get());
  }
}
