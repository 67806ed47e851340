/*
 * Supplies a NetworkStatusProvider by passing the provided Context to
 * AppModule.provideLocalStorage each time get() is called; no instance is kept here.
 */
package app.di5;

import android.content.Context;

import app.network.NetworkStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class CacheStoreFactory implements Factory<NetworkStatusProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public CacheStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    return provideCacheStore(module, contextProvider.get());
  }

  public static CacheStoreFactory create(AppModule module, Provider<Context> contextProvider) {
    return new CacheStoreFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance when the Context is already at hand; a null result from
   * provideLocalStorage throws NullPointerException.
   */
  public static NetworkStatusProvider provideCacheStore(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStorage(context));
  }
}
