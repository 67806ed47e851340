package com.fendevan.flowmaterial.ui.lanrezo.color.create;

import android.content.Context;

import app.lanrezo.database.LanreZoColorDao;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.api.FlowLanreZoApi;

import nq.a_2;

/**
 * Creates an AddStyleColorViewModel per call. The state comes from the caller, while context, API,
 * color DAO and account are read from the fields each time.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddStyleColorViewModelFactory {
  private final a_2<Context> contextProvider;

  private final a_2<FlowLanreZoApi> apiProvider;

  private final a_2<LanreZoColorDao> colorRepositoryProvider;

  private final a_2<AccountManager> accountProvider;

  public AddStyleColorViewModelFactory(a_2<Context> contextProvider,
      a_2<FlowLanreZoApi> apiProvider,
      a_2<LanreZoColorDao> colorRepositoryProvider, a_2<AccountManager> accountProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.colorRepositoryProvider = colorRepositoryProvider;
    this.accountProvider = accountProvider;
  }

  public AddStyleColorViewModel createViewModel(AddStyleColorState state) {
    return newInstance(contextProvider.get(), state, apiProvider.get(), colorRepositoryProvider.get(), accountProvider.get());
  }

  public static AddStyleColorViewModelFactory create(a_2<Context> contextProvider,
      a_2<FlowLanreZoApi> apiProvider,
      a_2<LanreZoColorDao> colorRepositoryProvider,
      a_2<AccountManager> accountProvider) {
    return new AddStyleColorViewModelFactory(contextProvider, apiProvider, colorRepositoryProvider, accountProvider);
  }

  // Context leads and the state follows, the same order as the color list factory. The constructor
  // takes these five in exactly this order.
  public static AddStyleColorViewModel newInstance(Context context,
      AddStyleColorState initialState, FlowLanreZoApi lanreZoApi,
      LanreZoColorDao lanreZoColorDao, AccountManager accountManager) {
    return new AddStyleColorViewModel(context, initialState, lanreZoApi, lanreZoColorDao, accountManager);
  }
}
