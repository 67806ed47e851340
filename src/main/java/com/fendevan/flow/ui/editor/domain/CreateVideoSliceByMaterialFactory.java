/*
 * Dagger factory that builds CreateVideoSliceByMaterial with a color picker taken from its
 * provider.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateVideoSliceByMaterialFactory implements Factory<CreateVideoSliceByMaterial> {
  private final Provider<LanreZoColorPicker> provider;

  public CreateVideoSliceByMaterialFactory(Provider<LanreZoColorPicker> provider) {
    this.provider = provider;
  }

  public static CreateVideoSliceByMaterialFactory create(Provider<LanreZoColorPicker> provider) {
    return new CreateVideoSliceByMaterialFactory(provider);
  }

  public static CreateVideoSliceByMaterial newInstance(LanreZoColorPicker lanreZoColorPicker) {
    return new CreateVideoSliceByMaterial(lanreZoColorPicker);
  }

  @Override
  public CreateVideoSliceByMaterial get() {
    // Asks the provider again on every call and returns a new use case each time, so this factory
    // shares no instance.
    return newInstance(provider.get());
  }
}
