/*
 * Produces the DownloadProjectDao by reading a Context and calling
 * CloudTaskDatabaseModule.provideDownloadProjectDao, with a null result raising
 * NullPointerException. This factory does no caching of its own. DaggerCloudComponent wraps it in
 * DoubleCheck, so CloudManager and the CloudProjectViewModel factory share one DAO.
 */
package app.cloud.di;

import android.content.Context;

import app.backup.DownloadProjectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideServiceCProvider implements Factory<DownloadProjectDao> {
  private final CloudTaskDatabaseModule module;

  private final Provider<Context> contextProvider;

  private ProvideServiceCProvider(CloudTaskDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadProjectDao get() {
    return provideInstance(module, contextProvider.get());
  }

  public static ProvideServiceCProvider create(CloudTaskDatabaseModule module,
      Provider<Context> contextProvider) {
    return new ProvideServiceCProvider(module, contextProvider);
  }

  public static DownloadProjectDao provideInstance(CloudTaskDatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDownloadProjectDao(context));
  }
}
