/*
 * Supplies GridMarginsApplier objects through Dagger's Factory interface: one shared factory, and
 * a new applier on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class DraftStateFactory implements Factory<GridMarginsApplier> {
  @Override
  public GridMarginsApplier get() {
    return newInstance();
  }

  public static DraftStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GridMarginsApplier newInstance() {
    return new GridMarginsApplier();
  }

  /**
   * Builds the shared factory only when getInstance first runs.
   */
  private static final class InstanceHolder {
    static final DraftStateFactory INSTANCE = new DraftStateFactory();
  }
}
