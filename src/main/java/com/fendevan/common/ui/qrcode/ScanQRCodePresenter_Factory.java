/*
 * Builds the presenter from an untyped argument, throwing ClassCastException if it is not a
 * ScanQRCodeView.
 */
package com.fendevan.common.ui.qrcode;

public final class ScanQRCodePresenter_Factory {
  public static ScanQRCodePresenter newInstance(Object view) {
    return new ScanQRCodePresenter((ScanQRCodeView) view);
  }
}
