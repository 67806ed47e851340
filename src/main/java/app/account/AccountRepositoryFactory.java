package app.account;

import javax.inject.Provider;

import com.fendevan.account.component.api.AccountApi;

import dagger.internal.Factory;

/**
 * Dagger factory for AccountRepository, the pass-through over AccountApi that the account graph
 * binds as its account service.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<AccountApi> apiProvider;

  public AccountRepositoryFactory(Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AccountRepositoryFactory create(Provider<AccountApi> apiProvider) {
    return new AccountRepositoryFactory(apiProvider);
  }

  public static AccountRepository newInstance(AccountApi api) {
    return new AccountRepository(api);
  }
}
