/*
 * Creates UpdateNickNamePresenter instances. get() constructs the presenter with the view, then
 * sets its account manager, API service and toaster through the injector's static methods. Each
 * get() calls every provider once and returns a new presenter, so nothing is shared between calls
 * unless the providers themselves cache.
 */
package app.nickname.di;

import app.account.AccountRepository;

import app.permission.ToastHelper;

import com.fendevan.account.ui.nickname.UpdateNickNamePresenter;

import com.fendevan.account.ui.nickname.UpdateNickNamePresenterInjector;

import com.fendevan.common.component.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickNamePresenterFactory implements Factory<UpdateNickNamePresenter> {
  private final Provider<NickNameView> viewProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ToastHelper> toastHelperProvider;

  public NickNamePresenterFactory(Provider<NickNameView> viewProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ToastHelper> toastHelperProvider) {
    this.viewProvider = viewProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.toastHelperProvider = toastHelperProvider;
  }

  @Override
  public UpdateNickNamePresenter get() {
    // Construction comes first because the member setters need an existing instance. Those members
    // are therefore still unset while the constructor runs.
    UpdateNickNamePresenter instance = newInstance(viewProvider.get());
    UpdateNickNamePresenterInjector.injectAccountManager(instance, accountManagerProvider.get());
    UpdateNickNamePresenterInjector.injectApiService(instance, accountRepositoryProvider.get());
    UpdateNickNamePresenterInjector.injectToaster(instance, toastHelperProvider.get());
    return instance;
  }

  public static NickNamePresenterFactory create(Provider<NickNameView> viewProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ToastHelper> toastHelperProvider) {
    return new NickNamePresenterFactory(viewProvider, accountManagerProvider, accountRepositoryProvider, toastHelperProvider);
  }

  /**
   * Builds the presenter with only the view. A caller using this directly must set the other
   * members itself.
   */
  public static UpdateNickNamePresenter newInstance(NickNameView view) {
    return new UpdateNickNamePresenter(view);
  }
}
