/*
 * Builds AccountRepository instances for Dagger. get() takes one value from each of the four
 * providers, in constructor order, and passes them to newAccountRepository, which calls the
 * AccountRepository constructor directly. The constructor is private, so create() is the only way
 * to get a factory. The providers supply the AccountApi, UserProfileDao, UserSession and second
 * AccountApi arguments in the order their types are declared, whatever the field names say.
 */
package com.fendevan.account.component.api;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.account.UserSession;
import user.database.UserProfileDao;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<UserProfileDao> sessionProvider;

  private final Provider<UserSession> appConfigProvider;

  /**
   * This has the same AccountApi type as accountApiProvider, so only argument position tells the
   * two apart. Swapping them in create or newAccountRepository still compiles but hands the
   * repository the wrong instance.
   */
  private final Provider<AccountApi> cachedAccountApiProvider;

  private AccountRepositoryFactory(Provider<AccountApi> accountApiProvider,
      Provider<UserProfileDao> sessionProvider, Provider<UserSession> appConfigProvider,
      Provider<AccountApi> cachedAccountApiProvider) {
    this.accountApiProvider = accountApiProvider;
    this.sessionProvider = sessionProvider;
    this.appConfigProvider = appConfigProvider;
    this.cachedAccountApiProvider = cachedAccountApiProvider;
  }

  @Override
  public AccountRepository get() {
    // Every call asks each provider again, so whether repositories share their parts depends on
    // the providers passed to create.
    return newAccountRepository(accountApiProvider.get(), sessionProvider.get(), appConfigProvider.get(), cachedAccountApiProvider.get());
  }

  public static AccountRepositoryFactory create(Provider<AccountApi> accountApiProvider,
      Provider<UserProfileDao> sessionProvider, Provider<UserSession> appConfigProvider,
      Provider<AccountApi> cachedAccountApiProvider) {
    return new AccountRepositoryFactory(accountApiProvider, sessionProvider, appConfigProvider, cachedAccountApiProvider);
  }

  public static AccountRepository newAccountRepository(AccountApi accountApi,
      UserProfileDao session, UserSession appConfig, AccountApi cachedAccountApi) {
    return new AccountRepository(accountApi, session, appConfig, cachedAccountApi);
  }
}
