/*
 * Provides SubtitleStateCopier objects with no dependencies; the shared factory from create()
 * delegates get() to newInstance(), which builds a new copier per request.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SubtitleStateCopierFactory implements Factory<SubtitleStateCopier> {
  public static SubtitleStateCopierFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubtitleStateCopier newInstance() {
    return new SubtitleStateCopier();
  }

  @Override
  public SubtitleStateCopier get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SubtitleStateCopierFactory INSTANCE = new SubtitleStateCopierFactory();
  }
}
