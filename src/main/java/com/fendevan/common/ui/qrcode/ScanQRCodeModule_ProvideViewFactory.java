/*
 * Produces a ScanQRCodeView on demand by taking the activity from its provider and passing it
 * through the module's provideView. The result is checked for null there, so a null view fails at
 * provision rather than later. create is the static way to build the factory.
 */
package com.fendevan.common.ui.qrcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanQRCodeModule_ProvideViewFactory implements Factory<ScanQRCodeView> {
  private final ScanQRCodeModule module;

  private final Provider<ScanQRCodeActivity> activityProvider;

  public ScanQRCodeModule_ProvideViewFactory(ScanQRCodeModule module,
      Provider<ScanQRCodeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScanQRCodeView get() {
    return provideView(module, activityProvider.get());
  }

  public static ScanQRCodeModule_ProvideViewFactory create(ScanQRCodeModule module,
      Provider<ScanQRCodeActivity> activityProvider) {
    return new ScanQRCodeModule_ProvideViewFactory(module, activityProvider);
  }

  /**
   * Throws at once if the module returns null.
   */
  public static ScanQRCodeView provideView(ScanQRCodeModule instance,
      ScanQRCodeActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
  }
}
