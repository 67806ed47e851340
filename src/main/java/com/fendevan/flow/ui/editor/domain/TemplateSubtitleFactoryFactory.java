/*
 * Provides TemplateSubtitleFactory objects; create() returns one shared provider, while get()
 * builds a new TemplateSubtitleFactory per call, so each caller owns its own instance.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class TemplateSubtitleFactoryFactory implements Factory<TemplateSubtitleFactory> {
  public static TemplateSubtitleFactoryFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static TemplateSubtitleFactory newInstance() {
    return new TemplateSubtitleFactory();
  }

  @Override
  public TemplateSubtitleFactory get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final TemplateSubtitleFactoryFactory INSTANCE = new TemplateSubtitleFactoryFactory();
  }
}
