package com.fendevan.flowmaterial.component.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Uses constructor injection. The Context goes straight into LanreZoStyleManager, and every get()
 * makes a new manager after a fresh provider lookup.
 */
public final class LanreZoStyleManager_Factory implements Factory<LanreZoStyleManager> {
  private final Provider<Context> contextProvider;

  private LanreZoStyleManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanreZoStyleManager get() {
    return newInstance(contextProvider.get());
  }

  public static LanreZoStyleManager_Factory create(Provider<Context> contextProvider) {
    return new LanreZoStyleManager_Factory(contextProvider);
  }

  /**
   * Builds a manager from a Context the caller already holds, bypassing the provider.
   */
  public static LanreZoStyleManager newInstance(Context context) {
    return new LanreZoStyleManager(context);
  }
}
