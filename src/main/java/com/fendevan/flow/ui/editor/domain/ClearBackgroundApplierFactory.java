/*
 * Supplies ClearBackgroundApplier objects with no dependencies; create() always returns the
 * holder's single factory, while get() and newInstance() construct a new applier each time, so
 * callers never share one.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class ClearBackgroundApplierFactory implements Factory<ClearBackgroundApplier> {
  public static ClearBackgroundApplierFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ClearBackgroundApplier newInstance() {
    return new ClearBackgroundApplier();
  }

  @Override
  public ClearBackgroundApplier get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ClearBackgroundApplierFactory INSTANCE = new ClearBackgroundApplierFactory();
  }
}
