/*
 * Sets the presenter's package-private AccountApi and AccountManager fields after construction;
 * DeleteAccountPresenterFactory calls both right after creating the presenter.
 */
package app.account.delete;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;

public final class DeleteAccountPresenterInjector {
  public static void injectAccountApi(DeleteAccountPresenter instance, AccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void injectAccountManager(DeleteAccountPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
