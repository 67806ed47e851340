/*
 * Dagger factory that builds a new UserAttributeProvider on every get call from its two
 * constructor dependencies, then sets its checker. The constructor already reads the user and
 * registers a preference listener before ClientInjector assigns the checker, so the instance is
 * complete only once get returns.
 */
package account;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;

import app.prefs.AccountPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAttributeProviderFactory implements Factory<UserAttributeProvider> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountPreferences> preferencesProvider;

  private final Provider<ApiHostConfig> checkerProvider;

  public UserAttributeProviderFactory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<ApiHostConfig> checkerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public UserAttributeProvider get() {
    UserAttributeProvider instance =
        newInstance(accountManagerProvider.get(), preferencesProvider.get());
    ClientInjector.injectChecker(instance, checkerProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers for later lookups; nothing is resolved until get is called.
   */
  public static UserAttributeProviderFactory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountPreferences> preferencesProvider,
      Provider<ApiHostConfig> checkerProvider) {
    return new UserAttributeProviderFactory(
        accountManagerProvider, preferencesProvider, checkerProvider);
  }

  /**
   * Builds the provider without a checker, so a caller using this directly must still inject one
   * before any request is checked.
   */
  public static UserAttributeProvider newInstance(
      AccountManager accountManager, AccountPreferences preferences) {
    return new UserAttributeProvider(accountManager, preferences);
  }
}
