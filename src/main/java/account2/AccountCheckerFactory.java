/*
 * Builds AccountChecker instances for dependency injection: get creates a new checker on every
 * call and fills its api and cache fields with values pulled from the two providers at that
 * moment. create is the static entry point that wraps the providers, and newInstance only runs the
 * package-private constructor without injecting anything.
 */
package account2;

import app.account.AccountRepository;
import dagger.internal.Factory;
import app.backup.db.UserBasicInfoDao;
import javax.inject.Provider;

public final class AccountCheckerFactory implements Factory<AccountChecker> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserBasicInfoDao> userBasicInfoDaoProvider;

  public AccountCheckerFactory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserBasicInfoDao> userBasicInfoDaoProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userBasicInfoDaoProvider = userBasicInfoDaoProvider;
  }

  @Override
  public AccountChecker get() {
    AccountChecker instance = newInstance();
    AccountCheckerInjector.injectApi(instance, accountRepositoryProvider.get());
    AccountCheckerInjector.injectCache(instance, userBasicInfoDaoProvider.get());
    return instance;
  }

  public static AccountCheckerFactory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserBasicInfoDao> userBasicInfoDaoProvider) {
    return new AccountCheckerFactory(accountRepositoryProvider, userBasicInfoDaoProvider);
  }

  public static AccountChecker newInstance() {
    return new AccountChecker();
  }
}
