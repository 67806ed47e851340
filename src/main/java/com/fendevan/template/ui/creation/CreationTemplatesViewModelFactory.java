/*
 * Makes CreationTemplatesViewModel instances from a state given at call time plus a Context taken
 * from the provider; CreationTemplatesMavericksFactory calls get.
 */
package com.fendevan.template.ui.creation;

import android.content.Context;

import dagger.internal.Provider;

public final class CreationTemplatesViewModelFactory {
  private final Provider<Context> contextProvider;

  public CreationTemplatesViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CreationTemplatesViewModelFactory create(Provider<Context> contextProvider) {
    return new CreationTemplatesViewModelFactory(contextProvider);
  }

  public static CreationTemplatesViewModel newInstance(CreationTemplatesViewState state,
      Context context) {
    return new CreationTemplatesViewModel(state, context);
  }

  public CreationTemplatesViewModel get(CreationTemplatesViewState state) {
    // Fetches the Context again on every call instead of keeping it in the factory.
    return newInstance(state, contextProvider.get());
  }
}
