/*
 * Supplies BrandColorPicker objects through Dagger's Factory interface: one shared factory, and a
 * new picker on every get call.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

public final class MaterialSourceFactory implements Factory<BrandColorPicker> {
  @Override
  public BrandColorPicker get() {
    // Delegates to newInstance, so get and the static path yield identical fresh pickers.
    return newInstance();
  }

  public static MaterialSourceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandColorPicker newInstance() {
    return new BrandColorPicker();
  }

  private static final class InstanceHolder {
    static final MaterialSourceFactory INSTANCE = new MaterialSourceFactory();
  }
}
