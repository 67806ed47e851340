/*
 * Builds EditorComponentCopier objects for Dagger, asking the stored Context provider afresh on
 * every get call and passing its result to a new copier.
 */
package com.fendevan.flow.ui.editor.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditorContextFactory implements Factory<EditorComponentCopier> {
  private final Provider<Context> contextProvider;

  private EditorContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EditorComponentCopier get() {
    return newInstance(contextProvider.get());
  }

  public static EditorContextFactory create(Provider<Context> contextProvider) {
    return new EditorContextFactory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider.
   */
  public static EditorComponentCopier newInstance(Context context) {
    return new EditorComponentCopier(context);
  }
}
