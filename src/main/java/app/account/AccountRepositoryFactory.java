/*
 * Supplies AccountRepository instances to the injection graph. get() pulls one AccountApi and one
 * UserProfileDao from the two providers and passes them to newInstance, so each call builds a new
 * repository. create() wraps the providers into a factory, and newInstance() builds a repository
 * directly when both dependencies are already at hand.
 */
package app.account;

import javax.inject.Provider;

import com.fendevan.account.component.api.AccountApi;
import user.database.UserProfileDao;

import dagger.internal.Factory;

/**
 * Dagger factory for AccountRepository, the pass-through over AccountApi that the account graph
 * binds as its account service.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<AccountApi> apiProvider;

  private final Provider<UserProfileDao> userProfileDaoProvider;

  public AccountRepositoryFactory(Provider<AccountApi> apiProvider, Provider<UserProfileDao> userProfileDaoProvider) {
    this.apiProvider = apiProvider;
    this.userProfileDaoProvider = userProfileDaoProvider;
  }

  @Override
  public AccountRepository get() {
    // The providers are asked only here, on each get(), not when the factory is made.
    return newInstance(apiProvider.get(), userProfileDaoProvider.get());
  }

  public static AccountRepositoryFactory create(Provider<AccountApi> apiProvider, Provider<UserProfileDao> userProfileDaoProvider) {
    return new AccountRepositoryFactory(apiProvider, userProfileDaoProvider);
  }

  public static AccountRepository newInstance(AccountApi api, UserProfileDao userProfileDao) {
    return new AccountRepository(api, userProfileDao);
  }
}
