/*
 * Assigns FilterRepository's dependency fields directly from outside the class, one static setter
 * per field, with no checks and no return value. FilterRepositoryFactory.get() calls all five
 * right after construction.
 */
package com.fendevan.filter.manage.api;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDao;

import com.fendevan.common.component.account.AccountManager;

public final class FilterRepositoryInjector {
  public static void setFilterDao(FilterRepository instance, FilterDao filterDao) {
    instance.filterDao = filterDao;
  }

  public static void setFavoriteDao(FilterRepository instance,
      FilterFavoriteDao filterFavoriteDao) {
    instance.filterFavoriteDao = filterFavoriteDao;
  }

  /**
   * Writes the account manager into frvAccountManager; the factory supplies it from its
   * filterStorageProvider.
   */
  public static void setStorage(FilterRepository instance, AccountManager accountManager) {
    instance.frvAccountManager = accountManager;
  }

  public static void setCategoryDao(FilterRepository instance,
      OnlineFilterCategoryDao onlineFilterCategoryDao) {
    instance.onlineFilterCategoryDao = onlineFilterCategoryDao;
  }

  public static void setOnlineFilterDao(FilterRepository instance,
      OnlineFilterDao onlineFilterDao) {
    instance.onlineFilterDao = onlineFilterDao;
  }
}
