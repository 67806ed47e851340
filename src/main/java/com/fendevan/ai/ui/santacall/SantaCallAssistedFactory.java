package com.fendevan.ai.ui.santacall;

import dagger.internal.d;
import dagger.internal.f;

/**
 * Adapts SantaCallSuccessViewModel.Factory onto SantaCallFactory. Its only state is that
 * reference.
 */
public final class SantaCallAssistedFactory
    implements SantaCallSuccessViewModel.Factory {
  private final SantaCallFactory factory;

  SantaCallAssistedFactory(SantaCallFactory factory) {
    this.factory = factory;
  }

  @Override public SantaCallSuccessViewModel createViewModel(SantaCallSuccessViewState initialState) {
    // This delegates to the instance method, which ends up in the same static newInstance.
    return factory.create(initialState);
  }

  public static f<SantaCallSuccessViewModel.Factory> provider(
      SantaCallFactory factory) {
    return d.a(new SantaCallAssistedFactory(factory));
  }
}
