/*
 * Provides SubtitleStyleCopier objects; newInstance() is the single place the copier is
 * constructed, and both get() and direct callers go through it, each time producing a new copier.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SubtitleStyleCopierFactory implements Factory<SubtitleStyleCopier> {
  public static SubtitleStyleCopierFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubtitleStyleCopier newInstance() {
    return new SubtitleStyleCopier();
  }

  @Override
  public SubtitleStyleCopier get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SubtitleStyleCopierFactory INSTANCE = new SubtitleStyleCopierFactory();
  }
}
