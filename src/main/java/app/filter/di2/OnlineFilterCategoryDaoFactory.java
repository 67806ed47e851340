/*
 * Dagger factory for OnlineFilterCategoryDao. get() asks a javax.inject provider for the
 * OnlineFilterDatabase and hands it to provideOnlineFilterCategoryDao on the FilterDatabaseModule
 * from app.filter.inject. There is no caching, so each get() repeats the lookup and the module
 * call.
 */
package app.filter.di2;

import app.filter.inject.FilterDatabaseModule;
import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDatabase;

public final class OnlineFilterCategoryDaoFactory implements dagger.internal.Factory<OnlineFilterCategoryDao> {
  private final FilterDatabaseModule module;

  private final javax.inject.Provider<OnlineFilterDatabase> databaseProvider;

  private OnlineFilterCategoryDaoFactory(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnlineFilterCategoryDao get() {
    return provideOnlineFilterCategoryDao(module, databaseProvider.get());
  }

  public static OnlineFilterCategoryDaoFactory create(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    return new OnlineFilterCategoryDaoFactory(module, databaseProvider);
  }

  public static OnlineFilterCategoryDao provideOnlineFilterCategoryDao(FilterDatabaseModule instance,
      OnlineFilterDatabase database) {
    // Static entry point that needs no factory instance; a null from the module method is reported
    // as a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineFilterCategoryDao(database));
  }
}
