/*
 * Supplies VideoSubtitleFinder objects through Dagger's Factory interface: one shared factory, and
 * a new finder on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class PageStateFactory implements Factory<VideoSubtitleFinder> {
  @Override
  public VideoSubtitleFinder get() {
    return newInstance();
  }

  public static PageStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoSubtitleFinder newInstance() {
    return new VideoSubtitleFinder();
  }

  /**
   * Builds the shared factory only when getInstance first runs.
   */
  private static final class InstanceHolder {
    static final PageStateFactory INSTANCE = new PageStateFactory();
  }
}
