/*
 * Builds a MaterialsRepository with its no-argument constructor, then injects seven dependencies
 * into its fields: a Context, a Gson, a FlowMaterialsApi and four DAOs. The factory holds one
 * Provider for each dependency. Every get() asks each provider once and passes the value to the
 * matching MaterialsRepository_MembersInjector method. The constructor is private, so factories
 * come only from create(), and each get() returns a fresh repository.
 */
package com.fendevan.flowmaterial.api.repository;

import app.material.db.MaterialCategoryChildrenDao;
import app.material.db.MaterialDao;
import app.material.db.MaterialFavoriteDao;
import app.material.db.MaterialRecentUseDao;

import android.content.Context;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaterialsRepository_Factory implements Factory<MaterialsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FlowMaterialsApi> flowMaterialsApiProvider;

  /**
   * Supplies the MaterialDao. injectLocalStore writes this value into the repository's materialDao
   * field.
   */
  private final Provider<MaterialDao> localStoreProvider;

  private final Provider<MaterialCategoryChildrenDao> databaseProvider;

  private final Provider<MaterialFavoriteDao> materialsCacheProvider;

  private final Provider<MaterialRecentUseDao> downloaderProvider;

  private MaterialsRepository_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FlowMaterialsApi> flowMaterialsApiProvider, Provider<MaterialDao> localStoreProvider,
      Provider<MaterialCategoryChildrenDao> databaseProvider, Provider<MaterialFavoriteDao> materialsCacheProvider,
      Provider<MaterialRecentUseDao> downloaderProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.flowMaterialsApiProvider = flowMaterialsApiProvider;
    this.localStoreProvider = localStoreProvider;
    this.databaseProvider = databaseProvider;
    this.materialsCacheProvider = materialsCacheProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public MaterialsRepository get() {
    // The injected fields of this instance keep their default values until the seven calls below
    // run. No other code sees the instance before it is returned.
    MaterialsRepository instance = newInstance();
    MaterialsRepository_MembersInjector.injectContext(instance, contextProvider.get());
    MaterialsRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    MaterialsRepository_MembersInjector.injectMaterialsApi(instance, flowMaterialsApiProvider.get());
    MaterialsRepository_MembersInjector.injectLocalStore(instance, localStoreProvider.get());
    MaterialsRepository_MembersInjector.injectDatabase(instance, databaseProvider.get());
    MaterialsRepository_MembersInjector.injectMaterialsCache(instance, materialsCacheProvider.get());
    // downloaderProvider supplies the MaterialRecentUseDao, which injectDownloader stores in
    // materialRecentUseDao.
    MaterialsRepository_MembersInjector.injectDownloader(instance, downloaderProvider.get());
    return instance;
  }

  public static MaterialsRepository_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<FlowMaterialsApi> flowMaterialsApiProvider,
      Provider<MaterialDao> localStoreProvider, Provider<MaterialCategoryChildrenDao> databaseProvider,
      Provider<MaterialFavoriteDao> materialsCacheProvider, Provider<MaterialRecentUseDao> downloaderProvider) {
    // The providers are stored as given and are not read until the first get().
    return new MaterialsRepository_Factory(contextProvider, gsonProvider, flowMaterialsApiProvider, localStoreProvider, databaseProvider, materialsCacheProvider, downloaderProvider);
  }

  /**
   * Returns a bare repository with no dependency set. A caller that uses this directly has to
   * inject every field itself.
   */
  public static MaterialsRepository newInstance() {
    return new MaterialsRepository();
  }
}
