package com.fendevan.common.ui.cover;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds DalnoRelCoverViewModel from a state given per call plus a Context taken from
 * contextProvider.
 */
public final class DalnoRelCoverViewModel_Factory {
  private final Provider<Context> contextProvider;

  public DalnoRelCoverViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DalnoRelCoverViewModel_Factory create(Provider<Context> contextProvider) {
    return new DalnoRelCoverViewModel_Factory(contextProvider);
  }

  public static DalnoRelCoverViewModel newInstance(DalnoRelCoverViewState state,
      Context context) {
    return new DalnoRelCoverViewModel(state, context);
  }

  /**
   * contextProvider.get() runs on every call, so each view model gets whatever Context the
   * provider returns at that moment.
   */
  public DalnoRelCoverViewModel get(DalnoRelCoverViewState state) {
    return newInstance(state, contextProvider.get());
  }
}
