/*
 * Dagger factory that supplies an OnlineTemplateDao drawn from the OnlineTemplateDatabase. get
 * pulls the database from the provider and passes it, with the stored TemplateDatabaseModule, to
 * the static provideOnlineTemplateRepository, which calls the module's provideOnlineTemplateDao.
 */
package app.template.di2;

import app.template.database.OnlineTemplateDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

public final class OnlineTemplateRepositoryFactory implements dagger.internal.Factory<OnlineTemplateDao> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider;

  private OnlineTemplateRepositoryFactory(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static OnlineTemplateRepositoryFactory create(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    return new OnlineTemplateRepositoryFactory(module, databaseProvider);
  }

  public static OnlineTemplateDao provideOnlineTemplateRepository(
      TemplateDatabaseModule instance, OnlineTemplateDatabase database) {
    // A null from the module's provideOnlineTemplateDao throws here rather than being handed to a
    // dependent.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineTemplateDao(database));
  }

  @Override
  public OnlineTemplateDao get() {
    // The provider is asked for the database on every call, and this class caches no result.
    return provideOnlineTemplateRepository(module, databaseProvider.get());
  }
}
