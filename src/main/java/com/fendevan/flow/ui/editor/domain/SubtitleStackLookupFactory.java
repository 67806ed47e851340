/*
 * Provides SubtitleStackLookup objects: create() returns the holder's lazily built factory, and
 * each get() constructs a new lookup, so no two callers receive the same one.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SubtitleStackLookupFactory implements Factory<SubtitleStackLookup> {
  public static SubtitleStackLookupFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SubtitleStackLookup newInstance() {
    return new SubtitleStackLookup();
  }

  @Override
  public SubtitleStackLookup get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final SubtitleStackLookupFactory INSTANCE = new SubtitleStackLookupFactory();
  }
}
