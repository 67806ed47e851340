/*
 * Dagger factory for FilterDao. get() fetches a FilterDatabase from databaseProvider and hands it
 * to FilterDatabaseModule.provideFilterDao. The constructor is private, so instances come only
 * from create().
 */
package app.filter.di2;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterDatabase;

public final class FilterDaoFactory implements dagger.internal.Factory<FilterDao> {
  private final FilterDatabaseModule module;

  private final dagger.internal.Provider<FilterDatabase> databaseProvider;

  private FilterDaoFactory(FilterDatabaseModule module, dagger.internal.Provider<FilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterDao get() {
    return provideFilterDao(module, databaseProvider.get());
  }

  public static FilterDaoFactory create(FilterDatabaseModule module,
      dagger.internal.Provider<FilterDatabase> databaseProvider) {
    return new FilterDaoFactory(module, databaseProvider);
  }

  public static FilterDao provideFilterDao(FilterDatabaseModule instance,
      FilterDatabase database) {
    // Rejects a null result from the module with a NullPointerException rather than passing it on
    // to whatever requested the DAO.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterDao(database));
  }
}
