/*
 * Supplies CanvasHeightAdjuster objects: create() returns one shared factory, and each get() call
 * builds a new adjuster through newInstance().
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class CanvasHeightAdjusterFactory implements Factory<CanvasHeightAdjuster> {
  public static CanvasHeightAdjusterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CanvasHeightAdjuster newInstance() {
    return new CanvasHeightAdjuster();
  }

  @Override
  public CanvasHeightAdjuster get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder once, on first use, so every create() call returns the same
   * factory.
   */
  private static final class SingletonHolder {
    private static final CanvasHeightAdjusterFactory INSTANCE = new CanvasHeightAdjusterFactory();
  }
}
