package app.filter.di2;

import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterDatabase;

/**
 * This DAO comes from OnlineFilterDatabase, not FilterDatabase, although FilterDatabaseModule
 * provides both.
 */
public final class FilterFavoriteDaoFactory implements dagger.internal.c_2<FilterFavoriteDao> {
  private final FilterDatabaseModule module;

  private final dagger.internal.f<OnlineFilterDatabase> databaseProvider;

  private FilterFavoriteDaoFactory(FilterDatabaseModule module,
      dagger.internal.f<OnlineFilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FilterFavoriteDao get() {
    // Nothing is cached here; each call fetches the database again and asks the module for a DAO.
    return provideFilterFavoriteDao(module, databaseProvider.get());
  }

  public static FilterFavoriteDaoFactory create(FilterDatabaseModule module,
      dagger.internal.f<OnlineFilterDatabase> databaseProvider) {
    return new FilterFavoriteDaoFactory(module, databaseProvider);
  }

  public static FilterFavoriteDao provideFilterFavoriteDao(FilterDatabaseModule instance,
      OnlineFilterDatabase database) {
    return dagger.internal.e.f(instance.provideFilterFavoriteDao(database));
  }
}
