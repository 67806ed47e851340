/*
 * Supplies a FollowingUserDao by calling DatabaseModule.provideCommonDao, which returns
 * CommonDatabase's commonDao(), with the Context read from the provider on every get().
 */
package app.di5;

import android.content.Context;

import app.backup.db.FollowingUserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CommonDaoFactory implements Factory<FollowingUserDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CommonDaoFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowingUserDao get() {
    // The Context is taken here, at request time, not when the factory is built.
    return provideCommonDao(module, contextProvider.get());
  }

  public static CommonDaoFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new CommonDaoFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance; a null DAO from the module throws NullPointerException
   * instead of being returned.
   */
  public static FollowingUserDao provideCommonDao(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonDao(context));
  }
}
