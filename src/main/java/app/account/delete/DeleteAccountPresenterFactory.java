/*
 * Dagger factory that builds a new DeleteAccountPresenter on each get call. It constructs the
 * presenter with a view from viewProvider. It then sets the AccountApi and AccountManager through
 * DeleteAccountPresenterInjector, taking each dependency from its provider at that moment. create
 * and newInstance are static entry points for building the factory or a bare presenter.
 */
package app.account.delete;

import javax.inject.Provider;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

public final class DeleteAccountPresenterFactory implements Factory<DeleteAccountPresenter> {
  private final Provider<DeleteAccountView> viewProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public DeleteAccountPresenterFactory(Provider<DeleteAccountView> viewProvider,
      Provider<AccountApi> accountApiProvider, Provider<AccountManager> accountManagerProvider) {
    this.viewProvider = viewProvider;
    this.accountApiProvider = accountApiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    DeleteAccountPresenter instance = newInstance(viewProvider.get());
    // Field injection has to follow construction because the constructor takes only the view;
    // newInstance on its own leaves both fields null.
    DeleteAccountPresenterInjector.injectAccountApi(instance, accountApiProvider.get());
    DeleteAccountPresenterInjector.injectAccountManager(instance, accountManagerProvider.get());
    return instance;
  }

  public static DeleteAccountPresenterFactory create(Provider<DeleteAccountView> viewProvider,
      Provider<AccountApi> accountApiProvider, Provider<AccountManager> accountManagerProvider) {
    return new DeleteAccountPresenterFactory(viewProvider, accountApiProvider,
        accountManagerProvider);
  }

  public static DeleteAccountPresenter newInstance(DeleteAccountView view) {
    return new DeleteAccountPresenter(view);
  }
}
