/*
 * Builds a QRCodePresenter by casting the untyped view to QRCodeView.
 */
package com.fendevan.common.ui.qrcode;

import dagger.internal.Factory;

public final class QRCodePresenterFactory implements Factory<QRCodePresenter> {

  public static QRCodePresenter create(Object view) {
    return new QRCodePresenter((QRCodeView) view);
  }
}
