/*
 * Dagger factory that supplies a TemplateCategoryChildDao drawn from the OnlineTemplateDatabase.
 * get pulls the database from the provider and passes it, with the stored TemplateDatabaseModule,
 * to the static provideTemplateSyncService, which calls the module's provideOnlineSyncDao.
 */
package app.template.di2;

import app.template.database.TemplateCategoryChildDao;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

public final class OnlineTemplateServiceFactory implements dagger.internal.Factory<TemplateCategoryChildDao> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider;

  private OnlineTemplateServiceFactory(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static OnlineTemplateServiceFactory create(
      TemplateDatabaseModule module, dagger.internal.Provider<OnlineTemplateDatabase> databaseProvider) {
    return new OnlineTemplateServiceFactory(module, databaseProvider);
  }

  public static TemplateCategoryChildDao provideTemplateSyncService(TemplateDatabaseModule instance,
      OnlineTemplateDatabase database) {
    // A null from provideOnlineSyncDao throws here, so dependents never receive a null DAO.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineSyncDao(database));
  }

  @Override
  public TemplateCategoryChildDao get() {
    // The database provider is asked anew on each call, and nothing is stored.
    return provideTemplateSyncService(module, databaseProvider.get());
  }
}
