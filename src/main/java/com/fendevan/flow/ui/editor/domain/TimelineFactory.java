/*
 * Supplies SubtitleStateTransfer objects through Dagger's Factory interface: one shared factory,
 * and a new object on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class TimelineFactory implements Factory<SubtitleStateTransfer> {
  @Override
  public SubtitleStateTransfer get() {
    // Delegates to newInstance, so get and the static path yield identical fresh objects.
    return newInstance();
  }

  public static TimelineFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SubtitleStateTransfer newInstance() {
    return new SubtitleStateTransfer();
  }

  private static final class InstanceHolder {
    static final TimelineFactory INSTANCE = new TimelineFactory();
  }
}
