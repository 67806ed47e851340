/*
 * Dagger factory in which get() and provideInstance() each build a new MosaicSliceHelper, while
 * create() returns one shared factory.
 */
package com.fendevan.editorwidget.mosaic;

import dagger.internal.Factory;

public final class MosaicMaskModelFactory implements Factory<MosaicSliceHelper> {
  @Override
  public MosaicSliceHelper get() {
    return provideInstance();
  }

  public static MosaicSliceHelper provideInstance() {
    return new MosaicSliceHelper();
  }

  public static MosaicMaskModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Java initializes this holder, and so INSTANCE, on the first create() call.
   */
  private static final class InstanceHolder {
    static final MosaicMaskModelFactory INSTANCE = new MosaicMaskModelFactory();
  }
}
