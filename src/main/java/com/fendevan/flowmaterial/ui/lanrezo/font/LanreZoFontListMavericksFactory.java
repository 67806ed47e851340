package com.fendevan.flowmaterial.ui.lanrezo.font;

import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.AssistedViewModelFactory;

@SuppressWarnings("unchecked")
public final class LanreZoFontListMavericksFactory implements AssistedViewModelFactory {
  private final LanreZoFontListViewModelFactory factory;

  LanreZoFontListMavericksFactory(LanreZoFontListViewModelFactory factory) {
    this.factory = factory;
  }

  public LanreZoFontListViewModel createViewModel(final LanreZoFontListViewState state) {
    return factory.createViewModel(state);
  }

  public static nq.Provider<Object> create(final LanreZoFontListViewModelFactory factory) {
    return dagger.internal.d_2.a(new LanreZoFontListMavericksFactory(factory));
  }

  /**
   * Any state that is not a LanreZoFontListViewState throws ClassCastException at this cast. Null
   * passes and reaches the view model constructor.
   */
  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.i1_2 state) {
    return this.createViewModel((LanreZoFontListViewState) state);
  }
}
