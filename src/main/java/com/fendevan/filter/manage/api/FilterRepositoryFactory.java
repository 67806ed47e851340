/*
 * Builds FilterRepository objects through Dagger's Factory interface. Each get() call pulls a
 * FilterApi to construct the repository, then pulls the account manager and four DAOs and assigns
 * them through FilterRepositoryInjector before returning it. The six providers are fixed once
 * through create(). Every get() asks each provider again, so whether instances are shared depends
 * on the providers' own scoping.
 */
package com.fendevan.filter.manage.api;

import com.fendevan.data.database.FilterDao;
import com.fendevan.data.database.FilterFavoriteDao;
import com.fendevan.data.database.OnlineFilterCategoryDao;
import com.fendevan.data.database.OnlineFilterDao;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterRepositoryFactory implements Factory<FilterRepository> {
  private final Provider<FilterApi> filterApiProvider;

  /**
   * Feeds FilterRepositoryInjector.setStorage, which assigns the repository's frvAccountManager
   * field.
   */
  private final Provider<AccountManager> filterStorageProvider;

  private final Provider<OnlineFilterCategoryDao> categoryDaoProvider;

  private final Provider<OnlineFilterDao> onlineFilterDaoProvider;

  private final Provider<FilterDao> filterDaoProvider;

  private final Provider<FilterFavoriteDao> favoriteDaoProvider;

  /**
   * Only create() calls this constructor; it stores the providers without calling any of them.
   */
  private FilterRepositoryFactory(Provider<FilterApi> filterApiProvider,
      Provider<AccountManager> filterStorageProvider,
      Provider<OnlineFilterCategoryDao> categoryDaoProvider,
      Provider<OnlineFilterDao> onlineFilterDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterFavoriteDao> favoriteDaoProvider) {
    this.filterApiProvider = filterApiProvider;
    this.filterStorageProvider = filterStorageProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.onlineFilterDaoProvider = onlineFilterDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
  }

  @Override
  public FilterRepository get() {
    // Only FilterApi goes through the constructor; the other five dependencies are assigned as
    // fields afterwards. The repository's constructor therefore runs before any DAO or account
    // manager is set and cannot rely on them.
    FilterRepository instance = newInstance(filterApiProvider.get());
    FilterRepositoryInjector.setStorage(instance, filterStorageProvider.get());
    FilterRepositoryInjector.setCategoryDao(instance, categoryDaoProvider.get());
    FilterRepositoryInjector.setOnlineFilterDao(instance, onlineFilterDaoProvider.get());
    FilterRepositoryInjector.setFilterDao(instance, filterDaoProvider.get());
    FilterRepositoryInjector.setFavoriteDao(instance, favoriteDaoProvider.get());
    return instance;
  }

  public static FilterRepositoryFactory create(Provider<FilterApi> filterApiProvider,
      Provider<AccountManager> filterStorageProvider,
      Provider<OnlineFilterCategoryDao> categoryDaoProvider,
      Provider<OnlineFilterDao> onlineFilterDaoProvider, Provider<FilterDao> filterDaoProvider,
      Provider<FilterFavoriteDao> favoriteDaoProvider) {
    return new FilterRepositoryFactory(filterApiProvider, filterStorageProvider, categoryDaoProvider, onlineFilterDaoProvider, filterDaoProvider, favoriteDaoProvider);
  }

  /**
   * Returns a repository with only its FilterApi set; its DAO and account manager fields stay
   * unset until the injector setters run, as get() does.
   */
  public static FilterRepository newInstance(FilterApi filterApi) {
    return new FilterRepository(filterApi);
  }
}
