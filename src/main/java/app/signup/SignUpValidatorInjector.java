/*
 * Assigns the validator's package-visible dependency fields directly, with no null check, so
 * whatever value is passed becomes the field's value.
 */
package app.signup;

import com.fendevan.account.component.api.AccountRepository;

import user.database.UserBasicInfoDao;

public final class SignUpValidatorInjector {
  public static void injectAccountRepository(SignUpValidator instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAnalytics(SignUpValidator instance, UserBasicInfoDao analytics) {
    instance.analytics = analytics;
  }
}
