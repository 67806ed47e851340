package app.filter.di2;

import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDatabase;

/**
 * This DAO comes from OnlineFilterDatabase, not FilterDatabase, although the module is
 * FilterDatabaseModule.
 */
public final class OnlineFilterCategoryDaoFactory implements dagger.internal.c_2<OnlineFilterCategoryDao> {
  private final FilterDatabaseModule module;

  private final dagger.internal.f<OnlineFilterDatabase> databaseProvider;

  private OnlineFilterCategoryDaoFactory(FilterDatabaseModule module,
      dagger.internal.f<OnlineFilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnlineFilterCategoryDao get() {
    // Nothing is cached here; each call fetches the database again and asks the module for a new
    // DAO.
    return provideOnlineFilterCategoryDao(module, databaseProvider.get());
  }

  public static OnlineFilterCategoryDaoFactory create(FilterDatabaseModule module,
      dagger.internal.f<OnlineFilterDatabase> databaseProvider) {
    return new OnlineFilterCategoryDaoFactory(module, databaseProvider);
  }

  public static OnlineFilterCategoryDao provideOnlineFilterCategoryDao(FilterDatabaseModule instance,
      OnlineFilterDatabase database) {
    return dagger.internal.e.f(instance.provideOnlineFilterCategoryDao(database));
  }
}
