/*
 * Injects each MaterialsRepository dependency by writing straight to its field, one static method
 * per field, so those fields must be reachable from this package. Every setter overwrites its
 * field without any check, null included. MaterialsRepositoryFactory calls all seven right after
 * it constructs the repository.
 */
package com.fendevan.flowmaterial.api.repository;

import android.content.Context;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.google.gson.Gson;

import app.material.database.MaterialCategoryChildrenDao;
import app.material.database.MaterialDao;
import app.material.database.MaterialFavoriteDao;
import app.material.database.MaterialRecentUseDao;

public final class MaterialsRepositoryMembersInjector {
  /**
   * Each setter only assigns and returns, so calling one twice simply keeps the last value.
   */
  public static void injectContext(MaterialsRepository instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(MaterialsRepository instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCategoryChildrenDao(MaterialsRepository instance,
      MaterialCategoryChildrenDao categoryChildrenDao) {
    instance.categoryChildrenDao = categoryChildrenDao;
  }

  public static void injectMaterialDao(MaterialsRepository instance, MaterialDao materialDao) {
    instance.materialDao = materialDao;
  }

  public static void injectRecentUseDao(MaterialsRepository instance, MaterialRecentUseDao recentUseDao) {
    instance.recentUseDao = recentUseDao;
  }

  public static void injectFavoriteDao(MaterialsRepository instance,
      MaterialFavoriteDao favoriteDao) {
    instance.favoriteDao = favoriteDao;
  }

  public static void injectFlowMaterialsApi(MaterialsRepository instance,
      FlowMaterialsApi flowMaterialsApi) {
    instance.flowMaterialsApi = flowMaterialsApi;
  }
}
