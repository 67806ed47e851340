package com.fendevan.flowmaterial.ui.lanrezo.font;

import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

@SuppressWarnings("unchecked")
public final class LanreZoFontListMavericksFactory implements ViewModelFactory {
  private final LanreZoFontListViewModelFactory factory;

  LanreZoFontListMavericksFactory(LanreZoFontListViewModelFactory factory) {
    this.factory = factory;
  }

  public LanreZoFontListViewModel createViewModel(final LanreZoFontListViewState state) {
    return factory.createViewModel(state);
  }

  public static javax.inject.Provider<Object> create(final LanreZoFontListViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new LanreZoFontListMavericksFactory(factory));
  }

  /**
   * Any state that is not a LanreZoFontListViewState throws ClassCastException at this cast. Null
   * passes and reaches the view model constructor.
   */
  @java.lang.Override
  public MavericksViewModel create(final com.airbnb.mvrx.MavericksState state) {
    return this.createViewModel((LanreZoFontListViewState) state);
  }
}
