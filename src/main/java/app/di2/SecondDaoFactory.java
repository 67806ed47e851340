/*
 * Supplies the UserBasicInfoDao by passing the Context from contextProvider to
 * DatabaseModule.createSecondDao, which reads the DAO from CommonDatabase. Every get call does the
 * lookup again.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.database.UserBasicInfoDao;

public final class SecondDaoFactory implements Factory<UserBasicInfoDao> {
  private final DatabaseModule databaseModule;

  private final Provider<Context> contextProvider;

  private SecondDaoFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
    this.databaseModule = databaseModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBasicInfoDao get() {
    return provideSecondDao(databaseModule, contextProvider.get());
  }

  public static SecondDaoFactory create(DatabaseModule databaseModule,
      Provider<Context> contextProvider) {
    return new SecondDaoFactory(databaseModule, contextProvider);
  }

  public static UserBasicInfoDao provideSecondDao(DatabaseModule instance, Context context) {
    // A null DAO from createSecondDao raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createSecondDao(context));
  }
}
