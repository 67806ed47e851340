/*
 * Creates a MaterialManager through constructor injection. Each get() asks the Context provider
 * again and hands the result to a new manager, so this factory caches nothing.
 */
package com.fendevan.flowmaterial.component.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaterialManager_Factory implements Factory<MaterialManager> {
  private final Provider<Context> contextProvider;

  private MaterialManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MaterialManager get() {
    return newInstance(contextProvider.get());
  }

  public static MaterialManager_Factory create(Provider<Context> contextProvider) {
    return new MaterialManager_Factory(contextProvider);
  }

  /**
   * Builds a manager from a Context passed in directly, without using the provider.
   */
  public static MaterialManager newInstance(Context context) {
    return new MaterialManager(context);
  }
}
