package app.materials.di;

import android.content.Context;

import app.lanrezo.database.LanreZoColorDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the LanreZoColorDao from a Context alone, not from a MaterialDatabase provider.
 */
public final class AssetStoreFactory implements Factory<LanreZoColorDao> {
  private final Provider<Context> provider;

  public AssetStoreFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  /**
   * No caching: every call reads the Context provider and calls provideLanreZoLinkDao again.
   */
  @Override
  public LanreZoColorDao get() {
    return proxyProvideAssetStore(provider.get());
  }

  public static AssetStoreFactory create(Provider<Context> provider) {
    return new AssetStoreFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideLanreZoLinkDao(Context)} and rejects a null result. */
  public static LanreZoColorDao proxyProvideAssetStore(Context context) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideLanreZoLinkDao(context));
  }
}
