/*
 * Lets AIChooseColorPaletteViewModelCreator serve as a ViewModelFactory that builds from a generic
 * MavericksState. The static create wraps one factory in a Dagger InstanceFactory, whose Provider
 * hands back that same object on every get.
 */
package com.fendevan.ai.ui.dialog.color;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AIChooseColorPaletteViewModelFactory implements ViewModelFactory {
  private final AIChooseColorPaletteViewModelCreator creator;

  AIChooseColorPaletteViewModelFactory(AIChooseColorPaletteViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(AIChooseColorPaletteViewModelCreator creator) {
    return InstanceFactory.create(new AIChooseColorPaletteViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast means any state other than AIChooseColorPaletteViewState throws ClassCastException
    // here.
    return createViewModel((AIChooseColorPaletteViewState) state);
  }

  public AIChooseColorPaletteViewModel createViewModel(AIChooseColorPaletteViewState state) {
    return creator.get(state);
  }
}
