/*
 * Dagger factory producing FilterGroupDao. get() takes a FilterDatabase from databaseProvider and
 * calls FilterDatabaseModule.provideFilterGroupDao with it. Neither the database nor the DAO is
 * stored, so repeated get() calls go back to the provider and the module each time.
 */
package app.filter.di2;

import com.fendevan.data.database.FilterDatabase;
import com.fendevan.data.database.FilterGroupDao;

public final class FilterGroupDaoFactory implements dagger.internal.Factory<FilterGroupDao> {
  private final FilterDatabaseModule module;

  private final dagger.internal.Provider<FilterDatabase> databaseProvider;

  private FilterGroupDaoFactory(FilterDatabaseModule module,
      dagger.internal.Provider<FilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterGroupDao get() {
    return provideFilterGroupDao(module, databaseProvider.get());
  }

  public static FilterGroupDaoFactory create(FilterDatabaseModule module,
      dagger.internal.Provider<FilterDatabase> databaseProvider) {
    return new FilterGroupDaoFactory(module, databaseProvider);
  }

  public static FilterGroupDao provideFilterGroupDao(FilterDatabaseModule instance,
      FilterDatabase database) {
    // A null return from the module is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterGroupDao(database));
  }
}
