/*
 * Supplies TemplateStackFinder objects through Dagger's Factory interface: one shared factory, and
 * a new finder on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class SliceStateFactory implements Factory<TemplateStackFinder> {
  @Override
  public TemplateStackFinder get() {
    return newInstance();
  }

  public static SliceStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TemplateStackFinder newInstance() {
    return new TemplateStackFinder();
  }

  /**
   * Lazily builds the shared factory when getInstance first loads this class.
   */
  private static final class InstanceHolder {
    static final SliceStateFactory INSTANCE = new SliceStateFactory();
  }
}
