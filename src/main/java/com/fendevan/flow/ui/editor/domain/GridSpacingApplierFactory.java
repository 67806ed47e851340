/*
 * Supplies GridSpacingApplier objects: the one factory from create() holds no state, and get()
 * forwards to newInstance(), which constructs a new applier on every call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class GridSpacingApplierFactory implements Factory<GridSpacingApplier> {
  public static GridSpacingApplierFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static GridSpacingApplier newInstance() {
    return new GridSpacingApplier();
  }

  @Override
  public GridSpacingApplier get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final GridSpacingApplierFactory INSTANCE = new GridSpacingApplierFactory();
  }
}
