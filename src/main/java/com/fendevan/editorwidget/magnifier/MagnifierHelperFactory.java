/*
 * Dagger factory in which get() and provideInstance() each build a new MagnifierSliceFactory,
 * while create() returns one shared factory.
 */
package com.fendevan.editorwidget.magnifier;

import dagger.internal.Factory;

public final class MagnifierHelperFactory implements Factory<MagnifierSliceFactory> {
  @Override
  public MagnifierSliceFactory get() {
    return provideInstance();
  }

  public static MagnifierSliceFactory provideInstance() {
    return new MagnifierSliceFactory();
  }

  public static MagnifierHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Java creates INSTANCE only on the first create() call, when this holder class is first used.
   */
  private static final class InstanceHolder {
    static final MagnifierHelperFactory INSTANCE = new MagnifierHelperFactory();
  }
}
