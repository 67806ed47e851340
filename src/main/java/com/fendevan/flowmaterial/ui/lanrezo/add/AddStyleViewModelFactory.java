/*
 * Builds AddStyleViewModel objects from a state passed in by the caller plus a Context, an
 * AccountManager, a LanreZoStyleDao and the FlowLanreZoApi drawn from providers. The constructor
 * and create only store the providers. createViewModel resolves all four on each call and passes
 * everything to newInstance, which owns the constructor call.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add;

import android.content.Context;

import app.lanrezo.database.LanreZoStyleDao;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddStyleViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountProvider;

  // Supplies the LanreZoStyleDao that newInstance passes as its fourth argument.
  private final Provider<LanreZoStyleDao> colorRepositoryProvider;

  private final Provider<FlowLanreZoApi> apiProvider;

  public AddStyleViewModelFactory(Provider<Context> contextProvider,
      Provider<AccountManager> accountProvider,
      Provider<LanreZoStyleDao> colorRepositoryProvider, Provider<FlowLanreZoApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  public AddStyleViewModel createViewModel(AddStyleViewState state) {
    // The state comes first in newInstance's list, followed by the provider values in field order.
    // Each provider is read again on every call, so this factory caches nothing.
    return newInstance(state, contextProvider.get(), accountProvider.get(), colorRepositoryProvider.get(), apiProvider.get());
  }

  public static AddStyleViewModelFactory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountProvider,
      Provider<LanreZoStyleDao> colorRepositoryProvider, Provider<FlowLanreZoApi> apiProvider) {
    return new AddStyleViewModelFactory(contextProvider, accountProvider, colorRepositoryProvider, apiProvider);
  }

  public static AddStyleViewModel newInstance(AddStyleViewState initialState, Context context,
      AccountManager accountManager, LanreZoStyleDao lanreZoStyleDao,
      FlowLanreZoApi lanreZoApi) {
    return new AddStyleViewModel(initialState, context, accountManager, lanreZoStyleDao, lanreZoApi);
  }
}
