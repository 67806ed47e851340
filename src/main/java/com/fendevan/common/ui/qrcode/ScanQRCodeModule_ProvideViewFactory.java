package com.fendevan.common.ui.qrcode;

import dagger.internal.c;
import dagger.internal.e_2;

import inject.InstanceProvider;

/**
 * Each get call resolves the activity from its provider again, then returns it as the view.
 */
public final class ScanQRCodeModule_ProvideViewFactory implements c<ScanQRCodeView> {
  private final ScanQRCodeModule module;

  private final InstanceProvider<ScanQRCodeActivity> activityProvider;

  public ScanQRCodeModule_ProvideViewFactory(ScanQRCodeModule module,
      InstanceProvider<ScanQRCodeActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ScanQRCodeView get() {
    return provideView(module, activityProvider.get());
  }

  public static ScanQRCodeModule_ProvideViewFactory create(ScanQRCodeModule module,
      InstanceProvider<ScanQRCodeActivity> activityProvider) {
    return new ScanQRCodeModule_ProvideViewFactory(module, activityProvider);
  }

  /**
   * Static form for callers that already hold the module and the activity.
   */
  public static ScanQRCodeView provideView(ScanQRCodeModule instance,
      ScanQRCodeActivity activity) {
    return e_2.f(instance.provideView(activity));
  }
}
