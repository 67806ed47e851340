package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SubtitleSelectorFactory implements Factory<SubtitleSelector> {
  public static SubtitleSelectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubtitleSelector newInstance() {
    return new SubtitleSelector();
  }

  /**
   * Nothing is cached here, so each get() yields a distinct SubtitleSelector and callers must
   * not rely on identity.
   */
  @Override
  public SubtitleSelector get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SubtitleSelectorFactory INSTANCE = new SubtitleSelectorFactory();
  }
}
