/*
 * Supplies a MaterialCategoryChildrenDao from a MaterialDatabase provider: get() fetches the
 * database and passes it to the static proxy, which calls provideTemplateDao on
 * MaterialDatabaseModule.INSTANCE.
 */
package app.materials.di;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import app.material.database.MaterialCategoryChildrenDao;
import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialDaoFactory implements Factory<MaterialCategoryChildrenDao> {
  private final Provider<MaterialDatabase> provider;

  public MaterialDaoFactory(Provider<MaterialDatabase> provider) {
    this.provider = provider;
  }

  /**
   * Each call reads the database provider again, so whether the same database comes back depends
   * on that provider, not on this factory.
   */
  @Override
  public MaterialCategoryChildrenDao get() {
    return proxyProvideMaterialDao(provider.get());
  }

  public static MaterialDaoFactory create(Provider<MaterialDatabase> provider) {
    return new MaterialDaoFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideTemplateDao(MaterialDatabase)} and rejects a null result. */
  public static MaterialCategoryChildrenDao proxyProvideMaterialDao(MaterialDatabase database) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideTemplateDao(database));
  }
}
