/*
 * Builds fully wired SignUpValidator instances: get creates a fresh validator and fills its
 * repository and analytics fields from the two providers, asking each provider anew on every call.
 */
package app.signup;

import com.fendevan.account.component.api.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import user.database.UserBasicInfoDao;

public final class SignUpValidatorFactory implements Factory<SignUpValidator> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserBasicInfoDao> analyticsProvider;

  /**
   * Private; instances come from create.
   */
  private SignUpValidatorFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<UserBasicInfoDao> analyticsProvider) {

    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SignUpValidator get() {
    // newInstance returns an unwired validator, so the two injections below must follow before the
    // validator makes server checks.
    SignUpValidator instance = newInstance();
    SignUpValidatorInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    SignUpValidatorInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static SignUpValidatorFactory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<UserBasicInfoDao> analyticsProvider) {
    return new SignUpValidatorFactory(accountRepositoryProvider, analyticsProvider);
  }

  /**
   * Fields stay unset; callers using this directly must inject them themselves.
   */
  public static SignUpValidator newInstance() {
    return new SignUpValidator();
  }
}
