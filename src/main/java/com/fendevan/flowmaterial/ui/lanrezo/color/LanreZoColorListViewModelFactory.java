/*
 * Acts as the assisted factory behind LanreZoColorListMavericksFactory. The caller supplies only
 * the view state, while Context, FlowLanreZoApi, LanreZoManager, LanreZoColorDao and
 * AccountManager come from the graph. newInstance holds the one constructor call and is fed by
 * createViewModel, so parameter order must stay aligned across the constructor, create,
 * createViewModel and newInstance.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color;

import android.content.Context;

import app.lanrezo.database.LanreZoColorDao;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

import javax.inject.Provider;

/**
 * Builds a color list view model from a caller-supplied state plus five values. Those values, the
 * LanreZoManager included, are read again from the fields on each call.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanreZoColorListViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FlowLanreZoApi> apiProvider;

  // Whether two view models share a LanreZoManager depends on this provider's binding. If the
  // provider is a LanreZoManagerFactory, each view model gets its own manager, because that
  // factory's get() constructs a new one per call.
  private final Provider<LanreZoManager> managerProvider;

  private final Provider<LanreZoColorDao> colorRepositoryProvider;

  private final Provider<AccountManager> accountProvider;

  public LanreZoColorListViewModelFactory(Provider<Context> contextProvider,
      Provider<FlowLanreZoApi> apiProvider, Provider<LanreZoManager> managerProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider,
      Provider<AccountManager> accountProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.managerProvider = managerProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.accountProvider = accountProvider;
  }

  public LanreZoColorListViewModel createViewModel(LanreZoColorListViewState state) {
    // Context is placed before the state here to match the view model constructor. Providers are
    // read left to right, so an exception from one leaves the later ones unread and no view model
    // is built.
    return newInstance(contextProvider.get(), state, apiProvider.get(), managerProvider.get(), colorRepositoryProvider.get(), accountProvider.get());
  }

  public static LanreZoColorListViewModelFactory create(Provider<Context> contextProvider,
      Provider<FlowLanreZoApi> apiProvider, Provider<LanreZoManager> managerProvider,
      Provider<LanreZoColorDao> colorRepositoryProvider,
      Provider<AccountManager> accountProvider) {
    return new LanreZoColorListViewModelFactory(contextProvider, apiProvider, managerProvider, colorRepositoryProvider, accountProvider);
  }

  public static LanreZoColorListViewModel newInstance(Context context,
      LanreZoColorListViewState initialState, FlowLanreZoApi lanreZoApi,
      LanreZoManager lanreZoManager, LanreZoColorDao lanreZoColorDao,
      AccountManager accountManager) {
    return new LanreZoColorListViewModel(context, initialState, lanreZoApi, lanreZoManager, lanreZoColorDao, accountManager);
  }
}
