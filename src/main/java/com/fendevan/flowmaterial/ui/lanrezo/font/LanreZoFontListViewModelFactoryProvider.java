/*
 * Lets a caller holding only a MavericksState build a LanreZoFontListViewModel: create(state)
 * narrows the state, createFromState hands it to the LanreZoFontListViewModelFactory held in a
 * final field, and the static create wraps one adapter in a Provider<Object>.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class LanreZoFontListViewModelFactoryProvider implements ViewModelFactory {
  private final LanreZoFontListViewModelFactory factory;

  LanreZoFontListViewModelFactoryProvider(LanreZoFontListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Any state that is not a LanreZoFontListViewState fails this cast with ClassCastException.
    return createFromState((LanreZoFontListViewState) initialState);
  }

  /**
   * Callers that already hold a LanreZoFontListViewState can use this directly and avoid the cast.
   */
  public LanreZoFontListViewModel createFromState(LanreZoFontListViewState initialState) {
    return factory.createViewModel(initialState);
  }

  public static Provider<Object> create(LanreZoFontListViewModelFactory factory) {
    return InstanceFactory.create(new LanreZoFontListViewModelFactoryProvider(factory));
  }
}
