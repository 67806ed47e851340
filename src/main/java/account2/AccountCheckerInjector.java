/*
 * Assigns AccountChecker's package-private api and cache fields from outside its constructor;
 * AccountCheckerFactory.get calls both before handing out an instance.
 */
package account2;

import app.account.AccountRepository;
import app.backup.db.UserBasicInfoDao;

public final class AccountCheckerInjector {
  public static void injectApi(AccountChecker instance, AccountRepository api) {
    instance.api = api;
  }

  public static void injectCache(AccountChecker instance, UserBasicInfoDao cache) {
    instance.cache = cache;
  }
}
