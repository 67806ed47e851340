/*
 * Supplies GridSpacingUpdater objects through Dagger's Factory interface: one shared factory, and
 * a new updater on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class EditorSessionFactory implements Factory<GridSpacingUpdater> {
  @Override
  public GridSpacingUpdater get() {
    return newInstance();
  }

  public static EditorSessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GridSpacingUpdater newInstance() {
    return new GridSpacingUpdater();
  }

  /**
   * Lazily builds the shared factory when getInstance first loads this class.
   */
  private static final class InstanceHolder {
    static final EditorSessionFactory INSTANCE = new EditorSessionFactory();
  }
}
