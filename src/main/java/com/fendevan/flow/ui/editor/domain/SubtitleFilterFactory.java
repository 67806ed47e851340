/*
 * Provides SubtitleFilter objects through one shared, stateless factory; get() and newInstance()
 * both call the no-argument constructor, so nothing is cached between calls.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SubtitleFilterFactory implements Factory<SubtitleFilter> {
  public static SubtitleFilterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubtitleFilter newInstance() {
    return new SubtitleFilter();
  }

  @Override
  public SubtitleFilter get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SubtitleFilterFactory INSTANCE = new SubtitleFilterFactory();
  }
}
