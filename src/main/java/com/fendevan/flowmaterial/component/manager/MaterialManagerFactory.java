/*
 * Creates MaterialManager objects for Dagger by passing the provided Context to the constructor.
 * Each get() asks the provider again and builds a new manager.
 */
package com.fendevan.flowmaterial.component.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialManagerFactory implements Factory<MaterialManager> {
  private final Provider<Context> contextProvider;

  public MaterialManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MaterialManager get() {
    return newInstance(contextProvider.get());
  }

  public static MaterialManagerFactory create(Provider<Context> contextProvider) {
    return new MaterialManagerFactory(contextProvider);
  }

  /**
   * Unlike field-injected types, this one takes its Context through the constructor.
   */
  public static MaterialManager newInstance(Context context) {
    return new MaterialManager(context);
  }
}
