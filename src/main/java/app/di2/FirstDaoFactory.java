/*
 * Supplies the FollowingUserDao by passing the Context from contextProvider to
 * DatabaseModule.createFirstDao, which reads the DAO from CommonDatabase. Every get call does the
 * lookup again.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.database.FollowingUserDao;

public final class FirstDaoFactory implements Factory<FollowingUserDao> {
  private final DatabaseModule databaseModule;

  private final Provider<Context> contextProvider;

  private FirstDaoFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
    this.databaseModule = databaseModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowingUserDao get() {
    return provideFirstDao(databaseModule, contextProvider.get());
  }

  public static FirstDaoFactory create(DatabaseModule databaseModule,
      Provider<Context> contextProvider) {
    return new FirstDaoFactory(databaseModule, contextProvider);
  }

  public static FollowingUserDao provideFirstDao(DatabaseModule instance, Context context) {
    // A null DAO from createFirstDao raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createFirstDao(context));
  }
}
