package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class LanreZoColorPickerFactory implements Factory<LanreZoColorPicker> {
  public static LanreZoColorPickerFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static LanreZoColorPicker newInstance() {
    return new LanreZoColorPicker();
  }

  /**
   * Returns a new picker each time; nothing here caches or reuses a LanreZoColorPicker built
   * earlier.
   */
  @Override
  public LanreZoColorPicker get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final LanreZoColorPickerFactory INSTANCE = new LanreZoColorPickerFactory();
  }
}
