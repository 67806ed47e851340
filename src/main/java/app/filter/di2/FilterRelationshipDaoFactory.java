/*
 * Dagger factory for FilterRelationshipDao. get() obtains a FilterDatabase from databaseProvider
 * and passes it to FilterDatabaseModule.provideFilterRelationshipDao. Instances are made only
 * through the static create(), because the constructor is private.
 */
package app.filter.di2;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterRelationshipDao;

public final class FilterRelationshipDaoFactory implements dagger.internal.Factory<FilterRelationshipDao> {
  private final FilterDatabaseModule module;

  private final dagger.internal.Provider<FilterDatabase> databaseProvider;

  private FilterRelationshipDaoFactory(FilterDatabaseModule module,
      dagger.internal.Provider<FilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterRelationshipDao get() {
    return provideFilterRelationshipDao(module, databaseProvider.get());
  }

  public static FilterRelationshipDaoFactory create(FilterDatabaseModule module,
      dagger.internal.Provider<FilterDatabase> databaseProvider) {
    return new FilterRelationshipDaoFactory(module, databaseProvider);
  }

  public static FilterRelationshipDao provideFilterRelationshipDao(FilterDatabaseModule instance,
      FilterDatabase database) {
    // Can be called directly without a factory instance; if the module returns null,
    // checkNotNullFromProvides throws NullPointerException instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterRelationshipDao(database));
  }
}
