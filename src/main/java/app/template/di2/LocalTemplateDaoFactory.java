/*
 * Dagger factory that supplies a LocalTemplateDao. get takes a LocalTemplateDatabase from the
 * provider and passes it, with the stored TemplateDatabaseModule, to the static
 * provideLocalTemplateDao, which asks the module for the DAO.
 */
package app.template.di2;

import app.template.database.LocalTemplateDao;

import com.fendevan.template.component.database.LocalTemplateDatabase;

public final class LocalTemplateDaoFactory implements dagger.internal.Factory<LocalTemplateDao> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<LocalTemplateDatabase> databaseProvider;

  private LocalTemplateDaoFactory(TemplateDatabaseModule module,
      dagger.internal.Provider<LocalTemplateDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalTemplateDaoFactory create(TemplateDatabaseModule module,
      dagger.internal.Provider<LocalTemplateDatabase> databaseProvider) {
    return new LocalTemplateDaoFactory(module, databaseProvider);
  }

  public static LocalTemplateDao provideLocalTemplateDao(TemplateDatabaseModule instance,
      LocalTemplateDatabase database) {
    // A null from the module method throws here, so it never reaches the class that depends on it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalTemplateDao(database));
  }

  @Override
  public LocalTemplateDao get() {
    // Nothing is kept between calls, and the database provider is asked again each time.
    return provideLocalTemplateDao(module, databaseProvider.get());
  }
}
