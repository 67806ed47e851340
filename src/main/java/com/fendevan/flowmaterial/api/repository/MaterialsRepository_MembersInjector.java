/*
 * Writes each dependency straight into a MaterialsRepository field, with one static method per
 * field. The Java rules for field access mean those fields must be visible from this package.
 * Several method and parameter names differ from the field they set; for example, injectDatabase
 * writes materialCategoryChildDao.
 */
package com.fendevan.flowmaterial.api.repository;

import app.material.db.MaterialCategoryChildrenDao;
import app.material.db.MaterialDao;
import app.material.db.MaterialFavoriteDao;
import app.material.db.MaterialRecentUseDao;

import android.content.Context;

import com.fendevan.flowmaterial.api.FlowMaterialsApi;
import com.google.gson.Gson;

public final class MaterialsRepository_MembersInjector {
  public static void injectContext(MaterialsRepository instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(MaterialsRepository instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMaterialsApi(MaterialsRepository instance,
      FlowMaterialsApi materialsApi) {
    instance.materialsApi = materialsApi;
  }

  public static void injectLocalStore(MaterialsRepository instance, MaterialDao localStore) {
    // The localStore argument lands in materialDao. The factory fills it from localStoreProvider.
    instance.materialDao = localStore;
  }

  public static void injectDatabase(MaterialsRepository instance,
      MaterialCategoryChildrenDao database) {
    instance.materialCategoryChildDao = database;
  }

  public static void injectMaterialsCache(MaterialsRepository instance,
      MaterialFavoriteDao materialsCache) {
    instance.materialFavoriteDao = materialsCache;
  }

  public static void injectDownloader(MaterialsRepository instance,
      MaterialRecentUseDao downloader) {
    instance.materialRecentUseDao = downloader;
  }
}
