/*
 * Supplies TemplateSubtitleFactory objects through Dagger's Factory interface: one shared factory,
 * and a new object on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class PageModelFactory implements Factory<TemplateSubtitleFactory> {
  @Override
  public TemplateSubtitleFactory get() {
    return newInstance();
  }

  public static PageModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static TemplateSubtitleFactory newInstance() {
    return new TemplateSubtitleFactory();
  }

  /**
   * Lazily builds the shared factory when getInstance first loads this class.
   */
  private static final class InstanceHolder {
    static final PageModelFactory INSTANCE = new PageModelFactory();
  }
}
