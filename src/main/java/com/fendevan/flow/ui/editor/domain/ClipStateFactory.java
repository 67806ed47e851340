/*
 * Supplies SubtitleCanvasResizer objects through Dagger's Factory interface: one shared factory,
 * and a new resizer on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class ClipStateFactory implements Factory<SubtitleCanvasResizer> {
  @Override
  public SubtitleCanvasResizer get() {
    return newInstance();
  }

  public static ClipStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleCanvasResizer newInstance() {
    return new SubtitleCanvasResizer();
  }

  /**
   * Lazily builds the shared factory the first time getInstance loads this class.
   */
  private static final class InstanceHolder {
    static final ClipStateFactory INSTANCE = new ClipStateFactory();
  }
}
