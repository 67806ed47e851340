/*
 * Supplies a MaterialFavoriteDao from a MaterialDatabase provider: get() fetches the database and
 * the static proxy obtains the DAO through provideFontDao on MaterialDatabaseModule.INSTANCE.
 */
package app.materials.di;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import app.material.database.MaterialFavoriteDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialRepositoryFactory implements Factory<MaterialFavoriteDao> {
  private final Provider<MaterialDatabase> provider;

  public MaterialRepositoryFactory(Provider<MaterialDatabase> provider) {
    this.provider = provider;
  }

  /**
   * Each call reads the database provider afresh and repeats the module call; this factory keeps
   * no DAO between calls.
   */
  @Override
  public MaterialFavoriteDao get() {
    return proxyProvideMaterialRepository(provider.get());
  }

  public static MaterialRepositoryFactory create(Provider<MaterialDatabase> provider) {
    return new MaterialRepositoryFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideFontDao(MaterialDatabase)} and rejects a null result. */
  public static MaterialFavoriteDao proxyProvideMaterialRepository(MaterialDatabase database) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideFontDao(database));
  }
}
