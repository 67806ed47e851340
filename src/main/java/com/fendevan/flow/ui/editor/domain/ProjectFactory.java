/*
 * Supplies SubtitleStyleCopier objects through Dagger's Factory interface: one shared factory, and
 * a new copier on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class ProjectFactory implements Factory<SubtitleStyleCopier> {
  @Override
  public SubtitleStyleCopier get() {
    return newInstance();
  }

  public static ProjectFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleStyleCopier newInstance() {
    return new SubtitleStyleCopier();
  }

  /**
   * Builds the shared factory only when getInstance first runs.
   */
  private static final class InstanceHolder {
    static final ProjectFactory INSTANCE = new ProjectFactory();
  }
}
