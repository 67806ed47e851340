/*
 * Dagger factory for OnlineFilterDao. get() obtains an OnlineFilterDatabase from a javax.inject
 * provider and calls the app.filter.inject FilterDatabaseModule's provideOnlineFilterDao with it.
 * create() is the only way to build the factory, since the constructor is private.
 */
package app.filter.di2;

import app.filter.inject.FilterDatabaseModule;
import com.fendevan.data.database.OnlineFilterDao;
import com.fendevan.data.database.OnlineFilterDatabase;

public final class OnlineFilterDaoFactory implements dagger.internal.Factory<OnlineFilterDao> {
  private final FilterDatabaseModule module;

  private final javax.inject.Provider<OnlineFilterDatabase> databaseProvider;

  private OnlineFilterDaoFactory(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnlineFilterDao get() {
    return provideOnlineFilterDao(module, databaseProvider.get());
  }

  public static OnlineFilterDaoFactory create(FilterDatabaseModule module,
      javax.inject.Provider<OnlineFilterDatabase> databaseProvider) {
    return new OnlineFilterDaoFactory(module, databaseProvider);
  }

  public static OnlineFilterDao provideOnlineFilterDao(FilterDatabaseModule instance,
      OnlineFilterDatabase database) {
    // Turns a null result from the module into a NullPointerException instead of handing null to
    // the requester.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineFilterDao(database));
  }
}
