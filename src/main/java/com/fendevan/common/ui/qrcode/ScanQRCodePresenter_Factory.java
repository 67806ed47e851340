package com.fendevan.common.ui.qrcode;

import dagger.internal.c;

public final class ScanQRCodePresenter_Factory implements c<ScanQRCodePresenter> {
  /**
   * The view arrives as Object and is cast, so any other type throws ClassCastException.
   */
  public static ScanQRCodePresenter newInstance(Object view) {
    return new ScanQRCodePresenter((ScanQRCodeView) view);
  }
}
