/*
 * Creates AddStyleColorViewModel objects from a caller-given view state plus a Context, the
 * FlowLanreZoApi, a LanreZoColorDao and an AccountManager taken from providers. The constructor
 * and create only store the four providers. createViewModel resolves them on each call and
 * forwards everything to newInstance, the single constructor call, so all three signatures must
 * change together when the view model's parameters change.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create;

import android.content.Context;

import app.lanrezo.database.LanreZoColorDao;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddStyleColorViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FlowLanreZoApi> apiProvider;

  private final Provider<LanreZoColorDao> colorRepositoryProvider;

  private final Provider<AccountManager> accountProvider;

  public AddStyleColorViewModelFactory(Provider<Context> contextProvider,
      Provider<FlowLanreZoApi> apiProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider, Provider<AccountManager> accountProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.accountProvider = accountProvider;
  }

  public AddStyleColorViewModel createViewModel(AddStyleColorViewState state) {
    // The order is Context, state, API, DAO, account, matching newInstance. The providers are read
    // again on every call, so this factory caches no resolved value.
    return newInstance(contextProvider.get(), state, apiProvider.get(), colorRepositoryProvider.get(), accountProvider.get());
  }

  public static AddStyleColorViewModelFactory create(Provider<Context> contextProvider,
      Provider<FlowLanreZoApi> apiProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider,
      Provider<AccountManager> accountProvider) {
    return new AddStyleColorViewModelFactory(contextProvider, apiProvider, colorRepositoryProvider, accountProvider);
  }

  public static AddStyleColorViewModel newInstance(Context context,
      AddStyleColorViewState initialState, FlowLanreZoApi lanreZoApi,
      LanreZoColorDao lanreZoColorDao, AccountManager accountManager) {
    return new AddStyleColorViewModel(context, initialState, lanreZoApi, lanreZoColorDao, accountManager);
  }
}
