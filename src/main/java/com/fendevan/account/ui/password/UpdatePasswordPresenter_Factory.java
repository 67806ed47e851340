/*
 * Dagger factory that builds a new UpdatePasswordPresenter on each get. It constructs the
 * presenter with the view from viewProvider, then sets four dependencies through
 * UpdatePasswordPresenterInjector. Provider names differ from field names: messageProvider
 * supplies checkPasswordApi, and userManagerProvider supplies accountManager.
 */
package com.fendevan.account.ui.password;

import app.account.AccountRepository;
import app.permission.ToastHelper;

import account2.AccountChecker;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordPresenter_Factory implements Factory<UpdatePasswordPresenter> {
  private final Provider<UpdatePasswordView> viewProvider;

  private final Provider<AccountRepository> apiProvider;

  private final Provider<ToastHelper> toasterProvider;

  private final Provider<AccountChecker> messageProvider;

  private final Provider<AccountManager> userManagerProvider;

  public UpdatePasswordPresenter_Factory(Provider<UpdatePasswordView> viewProvider,
      Provider<AccountRepository> apiProvider, Provider<ToastHelper> toasterProvider,
      Provider<AccountChecker> messageProvider, Provider<AccountManager> userManagerProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.toasterProvider = toasterProvider;
    this.messageProvider = messageProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static UpdatePasswordPresenter_Factory create(Provider<UpdatePasswordView> viewProvider,
      Provider<AccountRepository> apiProvider, Provider<ToastHelper> toasterProvider,
      Provider<AccountChecker> messageProvider, Provider<AccountManager> userManagerProvider) {
    return new UpdatePasswordPresenter_Factory(viewProvider, apiProvider, toasterProvider, messageProvider, userManagerProvider);
  }

  /**
   * view is typed Object and cast, so anything that is not an UpdatePasswordView fails here with
   * ClassCastException.
   */
  public static UpdatePasswordPresenter newInstance(Object view) {
    return new UpdatePasswordPresenter((UpdatePasswordView) view);
  }

  @Override
  public UpdatePasswordPresenter get() {
    // Fields are filled only after the constructor, so the constructor cannot use them; each get
    // queries every provider again.
    UpdatePasswordPresenter instance = newInstance(viewProvider.get());
    UpdatePasswordPresenterInjector.injectApiService(instance, apiProvider.get());
    UpdatePasswordPresenterInjector.injectToaster(instance, toasterProvider.get());
    UpdatePasswordPresenterInjector.injectCheckPasswordApi(instance, messageProvider.get());
    UpdatePasswordPresenterInjector.injectAccountManager(instance, userManagerProvider.get());
    return instance;
  }
}
