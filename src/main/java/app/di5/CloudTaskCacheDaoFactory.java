/*
 * Supplies a DownloadProjectDao by passing the provided Context to
 * DatabaseModule.provideCloudTaskCacheDao, which reads it from CloudTaskDatabase's
 * downloadProjectRecordDao(). The Context provider is resolved on every get(), and no DAO is kept
 * here.
 */
package app.di5;

import android.content.Context;

import app.backup.DownloadProjectDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CloudTaskCacheDaoFactory implements Factory<DownloadProjectDao> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public CloudTaskCacheDaoFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadProjectDao get() {
    return provideCloudTaskCacheDao(module, contextProvider.get());
  }

  public static CloudTaskCacheDaoFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new CloudTaskCacheDaoFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module hands back a null DAO.
   */
  public static DownloadProjectDao provideCloudTaskCacheDao(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudTaskCacheDao(context));
  }
}
