/*
 * Supplies a MaterialRecentUseDao from a MaterialDatabase provider: get() fetches the database and
 * the static proxy obtains the DAO through provideCategoryDao on MaterialDatabaseModule.INSTANCE.
 */
package app.materials.di;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import app.material.database.MaterialRecentUseDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialSyncFactory implements Factory<MaterialRecentUseDao> {
  private final Provider<MaterialDatabase> provider;

  public MaterialSyncFactory(Provider<MaterialDatabase> provider) {
    this.provider = provider;
  }

  /**
   * Nothing is cached, so every call reads the provider again and makes a new module call.
   */
  @Override
  public MaterialRecentUseDao get() {
    return proxyProvideMaterialSync(provider.get());
  }

  public static MaterialSyncFactory create(Provider<MaterialDatabase> provider) {
    return new MaterialSyncFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideCategoryDao(MaterialDatabase)} and rejects a null result. */
  public static MaterialRecentUseDao proxyProvideMaterialSync(MaterialDatabase database) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideCategoryDao(database));
  }
}
