package app.viewmodel.factory;

import app.viewmodel.AssistedViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.f;

public final class MavericksViewModelCreator implements AssistedViewModelFactory {
  private final ViewModelFactory factory;

  /**
   * Package-private, so other packages obtain instances through createProvider.
   */
  MavericksViewModelCreator(ViewModelFactory factory) {
    this.factory = factory;
  }

  public static f<Object> createProvider(ViewModelFactory factory) {
    return dagger.internal.d.a(new MavericksViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Any state that is not a CommonSearchViewState fails here with a ClassCastException.
    return createViewModel((CommonSearchViewState) state);
  }

  public CommonSearchViewModel createViewModel(CommonSearchViewState state) {
    return factory.provide(state);
  }
}
