/*
 * Supplies a MaterialDao from a MaterialDatabase provider: get() fetches the database and the
 * static proxy asks MaterialDatabaseModule.INSTANCE for the DAO via provideMaterialDao.
 */
package app.materials.di;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import app.material.database.MaterialDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialQueryFactory implements Factory<MaterialDao> {
  private final Provider<MaterialDatabase> provider;

  /**
   * The provider is stored as given and only read inside get(), so building the factory does not
   * open the database.
   */
  public MaterialQueryFactory(Provider<MaterialDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public MaterialDao get() {
    return proxyProvideMaterialQuery(provider.get());
  }

  public static MaterialQueryFactory create(Provider<MaterialDatabase> provider) {
    return new MaterialQueryFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideMaterialDao(MaterialDatabase)} and rejects a null result. */
  public static MaterialDao proxyProvideMaterialQuery(MaterialDatabase database) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideMaterialDao(database));
  }
}
