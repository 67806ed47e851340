/*
 * Builds SettingViewModel instances: create wraps a Context provider, and createViewModel pairs
 * the given SettingState with a Context fetched from that provider.
 */
package com.fendevan.flow.ui.setting;

import android.content.Context;

import dagger.internal.Provider;

public final class SettingViewModelFactory {
  private final Provider<Context> contextProvider;

  private SettingViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SettingViewModelFactory create(Provider<Context> contextProvider) {
    return new SettingViewModelFactory(contextProvider);
  }

  public static SettingViewModel newInstance(SettingState settingState, Context context) {
    return new SettingViewModel(settingState, context);
  }

  public SettingViewModel createViewModel(SettingState settingState) {
    // The Context is requested from the provider on each call rather than held from construction.
    return newInstance(settingState, contextProvider.get());
  }
}
