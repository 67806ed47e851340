/*
 * Supplies the UserProfileDao by passing the Context from contextProvider to
 * DatabaseModule.createThirdDao, which reads the DAO from CommonDatabase. Every get call does the
 * lookup again.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.database.UserProfileDao;

public final class ThirdDaoFactory implements Factory<UserProfileDao> {
  private final DatabaseModule databaseModule;

  private final Provider<Context> contextProvider;

  private ThirdDaoFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
    this.databaseModule = databaseModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserProfileDao get() {
    return provideThirdDao(databaseModule, contextProvider.get());
  }

  public static ThirdDaoFactory create(DatabaseModule databaseModule,
      Provider<Context> contextProvider) {
    return new ThirdDaoFactory(databaseModule, contextProvider);
  }

  public static UserProfileDao provideThirdDao(DatabaseModule instance, Context context) {
    // A null DAO from createThirdDao raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createThirdDao(context));
  }
}
