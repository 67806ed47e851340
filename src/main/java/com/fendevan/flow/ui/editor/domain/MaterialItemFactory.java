/*
 * Supplies ColorClearSliceInitializer objects through Dagger's Factory interface: one shared
 * factory, and a new initializer on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class MaterialItemFactory implements Factory<ColorClearSliceInitializer> {
  @Override
  public ColorClearSliceInitializer get() {
    return newInstance();
  }

  public static MaterialItemFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorClearSliceInitializer newInstance() {
    return new ColorClearSliceInitializer();
  }

  /**
   * Lazily builds the shared factory when getInstance first loads this class.
   */
  private static final class InstanceHolder {
    static final MaterialItemFactory INSTANCE = new MaterialItemFactory();
  }
}
