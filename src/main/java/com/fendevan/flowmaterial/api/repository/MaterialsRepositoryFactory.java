/*
 * Builds MaterialsRepository objects for Dagger. The factory keeps seven providers, and each get()
 * creates a new repository with the no-argument constructor, then fills its fields one at a time
 * through MaterialsRepositoryMembersInjector. Providers are queried again on every get(), so
 * scoping on those providers decides whether the context, Gson, API and DAOs are shared across
 * repositories. create() and the constructor build the same factory. newInstance() returns a
 * repository with none of its dependencies set.
 */
package com.fendevan.flowmaterial.api.repository;

import android.content.Context;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.google.gson.Gson;

import app.material.database.MaterialCategoryChildrenDao;
import app.material.database.MaterialDao;
import app.material.database.MaterialFavoriteDao;
import app.material.database.MaterialRecentUseDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialsRepositoryFactory implements Factory<MaterialsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FlowMaterialsApi> apiProvider;

  private final Provider<MaterialDao> materialDaoProvider;

  private final Provider<MaterialCategoryChildrenDao> categoryChildrenDaoProvider;

  private final Provider<MaterialRecentUseDao> recentUseDaoProvider;

  private final Provider<MaterialFavoriteDao> favoriteDaoProvider;

  public MaterialsRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<FlowMaterialsApi> apiProvider, Provider<MaterialDao> materialDaoProvider,
      Provider<MaterialCategoryChildrenDao> categoryChildrenDaoProvider,
      Provider<MaterialRecentUseDao> recentUseDaoProvider,
      Provider<MaterialFavoriteDao> favoriteDaoProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.materialDaoProvider = materialDaoProvider;
    this.categoryChildrenDaoProvider = categoryChildrenDaoProvider;
    this.recentUseDaoProvider = recentUseDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  @Override
  public MaterialsRepository get() {
    // The object exists before any provider is called, so its constructor cannot use the injected
    // fields; they stay null until the calls below run.
    MaterialsRepository instance = newInstance();
    // The setters write independent fields, so their order here has no effect on the result.
    MaterialsRepositoryMembersInjector.injectContext(instance, contextProvider.get());
    MaterialsRepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    MaterialsRepositoryMembersInjector.injectFlowMaterialsApi(instance, apiProvider.get());
    MaterialsRepositoryMembersInjector.injectMaterialDao(instance, materialDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectCategoryChildrenDao(instance, categoryChildrenDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectRecentUseDao(instance, recentUseDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectFavoriteDao(instance, favoriteDaoProvider.get());
    // All seven fields are set at this point. If any provider throws, the exception leaves get()
    // and the half-filled repository is never returned.
    return instance;
  }

  /**
   * Same effect as calling the constructor; the static form lets callers build the factory without
   * naming the constructor.
   */
  public static MaterialsRepositoryFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<FlowMaterialsApi> apiProvider,
      Provider<MaterialDao> materialDaoProvider,
      Provider<MaterialCategoryChildrenDao> categoryChildrenDaoProvider,
      Provider<MaterialRecentUseDao> recentUseDaoProvider,
      Provider<MaterialFavoriteDao> favoriteDaoProvider) {
    return new MaterialsRepositoryFactory(contextProvider, gsonProvider, apiProvider, materialDaoProvider, categoryChildrenDaoProvider, recentUseDaoProvider, favoriteDaoProvider);
  }

  /**
   * Callers that use this directly get a bare repository and must set its fields themselves before
   * use.
   */
  public static MaterialsRepository newInstance() {
    return new MaterialsRepository();
  }
}
