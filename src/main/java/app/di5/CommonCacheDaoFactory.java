/*
 * Supplies a UserBasicInfoDao via DatabaseModule.provideCommonCacheDao, which returns
 * CommonDatabase's fileDao(), the same database CommonDaoFactory reads its FollowingUserDao from.
 * Each get() reads the Context provider again.
 */
package app.di5;

import android.content.Context;

import app.backup.db.UserBasicInfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CommonCacheDaoFactory implements Factory<UserBasicInfoDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CommonCacheDaoFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserBasicInfoDao get() {
    return provideCommonCacheDao(module, contextProvider.get());
  }

  public static CommonCacheDaoFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new CommonCacheDaoFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module yields a null DAO.
   */
  public static UserBasicInfoDao provideCommonCacheDao(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommonCacheDao(context));
  }
}
