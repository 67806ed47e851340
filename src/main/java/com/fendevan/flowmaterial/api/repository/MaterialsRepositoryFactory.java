package com.fendevan.flowmaterial.api.repository;

import android.content.Context;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.google.gson.Gson;

import app.material.database.MaterialCategoryChildrenDao;
import app.material.database.MaterialDao;
import app.material.database.MaterialFavoriteDao;
import app.material.database.MaterialRecentUseDao;

import dagger.internal.Factory;

import nq.a_2;

/**
 * Builds MaterialsRepository by no-arg construction followed by field injection. Every get()
 * creates a new repository and reads all seven providers again.
 */
public final class MaterialsRepositoryFactory implements Factory<MaterialsRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<FlowMaterialsApi> apiProvider;

  private final a_2<MaterialDao> materialDaoProvider;

  private final a_2<MaterialCategoryChildrenDao> categoryChildrenDaoProvider;

  private final a_2<MaterialRecentUseDao> recentUseDaoProvider;

  private final a_2<MaterialFavoriteDao> favoriteDaoProvider;

  public MaterialsRepositoryFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider,
      a_2<FlowMaterialsApi> apiProvider, a_2<MaterialDao> materialDaoProvider,
      a_2<MaterialCategoryChildrenDao> categoryChildrenDaoProvider,
      a_2<MaterialRecentUseDao> recentUseDaoProvider,
      a_2<MaterialFavoriteDao> favoriteDaoProvider) {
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
    // The fields stay null until the inject calls below run, so the repository's constructor
    // cannot rely on them. newInstance on its own returns a repository with nothing injected.
    MaterialsRepository instance = newInstance();
    MaterialsRepositoryMembersInjector.injectContext(instance, contextProvider.get());
    MaterialsRepositoryMembersInjector.injectGson(instance, gsonProvider.get());
    MaterialsRepositoryMembersInjector.injectFlowMaterialsApi(instance, apiProvider.get());
    MaterialsRepositoryMembersInjector.injectMaterialDao(instance, materialDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectCategoryChildrenDao(instance, categoryChildrenDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectRecentUseDao(instance, recentUseDaoProvider.get());
    MaterialsRepositoryMembersInjector.injectFavoriteDao(instance, favoriteDaoProvider.get());
    return instance;
  }

  public static MaterialsRepositoryFactory create(a_2<Context> contextProvider,
      a_2<Gson> gsonProvider, a_2<FlowMaterialsApi> apiProvider,
      a_2<MaterialDao> materialDaoProvider,
      a_2<MaterialCategoryChildrenDao> categoryChildrenDaoProvider,
      a_2<MaterialRecentUseDao> recentUseDaoProvider,
      a_2<MaterialFavoriteDao> favoriteDaoProvider) {
    return new MaterialsRepositoryFactory(contextProvider, gsonProvider, apiProvider, materialDaoProvider, categoryChildrenDaoProvider, recentUseDaoProvider, favoriteDaoProvider);
  }

  public static MaterialsRepository newInstance() {
    return new MaterialsRepository();
  }
}
