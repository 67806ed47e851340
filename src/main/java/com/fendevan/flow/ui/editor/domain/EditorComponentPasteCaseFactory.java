/*
 * Builds EditorComponentPasteCase objects for Dagger, pulling a Context from the stored provider
 * on each get call, so every instance receives whatever Context that provider yields at that
 * moment.
 */
package com.fendevan.flow.ui.editor.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditorComponentPasteCaseFactory implements Factory<EditorComponentPasteCase> {
  private final Provider<Context> contextProvider;

  private EditorComponentPasteCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EditorComponentPasteCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Sole way to build this factory, since the constructor is private.
   */
  public static EditorComponentPasteCaseFactory create(Provider<Context> contextProvider) {
    return new EditorComponentPasteCaseFactory(contextProvider);
  }

  public static EditorComponentPasteCase newInstance(Context context) {
    return new EditorComponentPasteCase(context);
  }
}
