/*
 * Supplies RenderRectCalculator objects through Dagger's Factory interface: one shared factory,
 * and a new calculator on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class PasteStateFactory implements Factory<RenderRectCalculator> {
  @Override
  public RenderRectCalculator get() {
    return newInstance();
  }

  public static PasteStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RenderRectCalculator newInstance() {
    return new RenderRectCalculator();
  }

  /**
   * Lazily builds the shared factory when getInstance first loads this class.
   */
  private static final class InstanceHolder {
    static final PasteStateFactory INSTANCE = new PasteStateFactory();
  }
}
