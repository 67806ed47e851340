/*
 * Supplies QRCodeView to Dagger by passing the ScanQRCodeActivity from activityProvider to
 * ScanQRCodeModule.provideActivity. Instances come only from create, and the static
 * provideActivity passes the module's result through Preconditions.f before returning it.
 */
package com.fendevan.common.ui.qrcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScanQRCodeModule_ProvideActivityFactory implements Factory<QRCodeView> {
  private final ScanQRCodeModule module;

  private final Provider<ScanQRCodeActivity> activityProvider;

  private ScanQRCodeModule_ProvideActivityFactory(
      ScanQRCodeModule module, Provider<ScanQRCodeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public QRCodeView get() {
    // Each call reads the provider again and calls the module again, because nothing is cached
    // here.
    return provideActivity(module, activityProvider.get());
  }

  public static ScanQRCodeModule_ProvideActivityFactory create(
      ScanQRCodeModule module, Provider<ScanQRCodeActivity> activityProvider) {
    return new ScanQRCodeModule_ProvideActivityFactory(module, activityProvider);
  }

  public static QRCodeView provideActivity(
      ScanQRCodeModule instance, ScanQRCodeActivity activity) {
    return Preconditions.f(instance.provideActivity(activity));
  }
}
