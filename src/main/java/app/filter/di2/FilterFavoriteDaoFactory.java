/*
 * Dagger factory for FilterFavoriteDao. get() asks a javax.inject provider for an
 * OnlineFilterDatabase and passes it to provideFilterFavoriteDao on the FilterDatabaseModule type
 * imported from app.filter.inject. The favorite DAO therefore comes from the online database, not
 * from FilterDatabase.
 */
package app.filter.di2;

import app.filter.inject.FilterDatabaseModule;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterDatabase;

public final class FilterFavoriteDaoFactory implements dagger.internal.Factory<FilterFavoriteDao> {
  private final FilterDatabaseModule module;

  private final javax.inject.Provider<OnlineFilterDatabase> databaseProvider;

  private FilterFavoriteDaoFactory(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterFavoriteDao get() {
    return provideFilterFavoriteDao(module, databaseProvider.get());
  }

  public static FilterFavoriteDaoFactory create(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    return new FilterFavoriteDaoFactory(module, databaseProvider);
  }

  public static FilterFavoriteDao provideFilterFavoriteDao(FilterDatabaseModule instance,
      OnlineFilterDatabase database) {
    // Static, so it can be called without a factory instance; a null from the module becomes a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterFavoriteDao(database));
  }
}
