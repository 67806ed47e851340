/*
 * Builds a SettingViewModel from a caller-supplied initial state and a Context. The Context comes
 * from the injected provider on every get call, not once when the factory is made.
 */
package com.fendevan.flow.ui.setting;

import android.content.Context;

import javax.inject.Provider;

public final class SettingViewModel_Factory {
  private final Provider<Context> contextProvider;

  public SettingViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SettingViewModel_Factory create(Provider<Context> contextProvider) {
    return new SettingViewModel_Factory(contextProvider);
  }

  /**
   * Skips the provider and uses the Context given by the caller.
   */
  public static SettingViewModel newInstance(SettingState initialState, Context context) {
    return new SettingViewModel(initialState, context);
  }

  public SettingViewModel get(SettingState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
