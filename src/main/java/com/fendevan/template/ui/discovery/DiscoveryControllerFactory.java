/*
 * Dagger factory that builds a new DiscoveryController on every get(), passing the Context the
 * provider yields at that moment; newInstance does the same with a Context given directly.
 */
package com.fendevan.template.ui.discovery;

import android.content.Context;

import dagger.internal.Factory;

public final class DiscoveryControllerFactory
    implements Factory<DiscoveryController> {
  @Override
  public DiscoveryController get() {
    return newInstance(contextProvider.get());
  }

  private final javax.inject.Provider<Context> contextProvider;

  public DiscoveryControllerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DiscoveryController newInstance(Context context) {
    return new DiscoveryController(context);
  }
}
