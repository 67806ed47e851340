package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDalnoRelByMaterialFactory implements Factory<CreateDalnoRelByMaterial> {
  private final Provider<LanreZoColorPicker> provider;

  public CreateDalnoRelByMaterialFactory(Provider<LanreZoColorPicker> provider) {
    this.provider = provider;
  }

  public static CreateDalnoRelByMaterialFactory create(Provider<LanreZoColorPicker> provider) {
    return new CreateDalnoRelByMaterialFactory(provider);
  }

  public static CreateDalnoRelByMaterial newInstance(LanreZoColorPicker lanreZoColorPicker) {
    return new CreateDalnoRelByMaterial(lanreZoColorPicker);
  }

  /**
   * The picker is fetched when get() runs, not when this factory is built, so the provider must be
   * usable by then.
   */
  @Override
  public CreateDalnoRelByMaterial get() {
    return newInstance(provider.get());
  }
}
