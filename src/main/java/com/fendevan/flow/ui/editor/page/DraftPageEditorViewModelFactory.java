/*
 * Combines a caller-supplied DraftPageEditorState with a Context from the provider to build a
 * DraftPageEditorViewModel; the state varies per call, while the Context is resolved again each
 * time createViewModel runs.
 */
package com.fendevan.flow.ui.editor.page;

import android.content.Context;

import javax.inject.Provider;

public final class DraftPageEditorViewModelFactory {
  private final Provider<Context> contextProvider;

  public DraftPageEditorViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DraftPageEditorViewModelFactory create(Provider<Context> contextProvider) {
    return new DraftPageEditorViewModelFactory(contextProvider);
  }

  /**
   * Static path that takes the Context directly, bypassing the stored provider.
   */
  public static DraftPageEditorViewModel newInstance(DraftPageEditorState initialState,
      Context context) {
    return new DraftPageEditorViewModel(initialState, context);
  }

  public DraftPageEditorViewModel createViewModel(DraftPageEditorState initialState) {
    return newInstance(initialState, contextProvider.get());
  }
}
