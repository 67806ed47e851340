/*
 * Implements viewmodel.factory.ViewModelFactory by delegating to the app-level ViewModelFactory.
 * create casts the incoming state to CommonSearchViewState, so any other state type fails with
 * ClassCastException, then calls factory.provide.
 */
package app.viewmodel.factory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MavericksViewModelCreator implements viewmodel.factory.ViewModelFactory {
  private final ViewModelFactory factory;

  MavericksViewModelCreator(ViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createProvider(ViewModelFactory factory) {
    // Dagger's InstanceFactory hands back this same creator on every get().
    return InstanceFactory.create(new MavericksViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((CommonSearchViewState) state);
  }

  public CommonSearchViewModel createViewModel(CommonSearchViewState state) {
    return factory.provide(state);
  }
}
